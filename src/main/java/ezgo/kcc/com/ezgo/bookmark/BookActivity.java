/*
 * Shows saved bookmarks in tabbed lists and returns a picked place to the caller. The activity
 * reads an optional origin and start tab from its intent, opens the bookmark database and shares
 * both through static fields with every BookFragment the pager creates. Each fragment queries one
 * bookmark type and shows it with PointListAdapter, or with TripHistoryAdapter on the fourth tab.
 * Tapping a point row returns its name, lat and lon with RESULT_OK and finishes; a long press asks
 * before deleting the row from both the database and the shown list.
 */
package ezgo.kcc.com.ezgo.bookmark;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;
import ezgo.util.bookmark.BookmarkDatabase;

import java.util.List;

import org.mapsforge.core.model.LatLong;

public class BookActivity extends AppCompatActivity {

    private BookPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Static so the static nested BookFragment can reach it; opened in onCreate before the pager
     * builds any fragment, and closed in onDestroy.
     */
    private static BookmarkDatabase database;
    private int initialTab = 0;
    /**
     * Origin for the distances that PointListAdapter shows; static for the same reason as the
     * database.
     */
    private static LatLong centerLocation;
    private static boolean itemClickBlocked;

    /**
     * Reads lat, lon and tab, using defaults for any missing key. With no extras the bundle is
     * null, the exception is printed and swallowed, initialTab stays 0 and centerLocation keeps
     * its earlier static value.
     */
    private void loadIntentExtras() {
        try {
            Bundle bundle = getIntent().getExtras();
            double lat = bundle.getDouble("lat", 16.798472);
            double lon = bundle.getDouble("lon", 96.149499);
            centerLocation = new LatLong(lat, lon);
            initialTab = bundle.getInt("tab", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);

        loadIntentExtras();

        // Must come before setAdapter, because fragment views query this database as soon as the
        // pager builds them.
        database = new BookmarkDatabase(getBaseContext());
        pagerAdapter = new BookPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setup, so an extra of tab=2 opens the third tab.
        viewPager.setCurrentItem(initialTab);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (database != null)
            database.close();
        super.onDestroy();
    }

    public static class BookFragment extends Fragment {

        /**
         * The position goes into the arguments, where onCreateView reads it back; arguments
         * survive fragment re-creation, unlike constructor fields.
         */
        public static BookFragment newInstance(int sectionNumber) {
            BookFragment fragment = new BookFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Only the positive button deletes: it removes the database row whose _id is row[0], then
         * removes the entry from rows. Because rows is the list the adapter holds,
         * notifyDataSetChanged redraws the list without it. Errors while building the dialog, such
         * as having no activity after detaching, are swallowed.
         */
        private void confirmRemove(final int index, final List<String[]> rows,
                                   final ListView listView) {
            try {
                new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Yes")
                        .setMessage(getActivity().getResources().getString(R.string.activity_book_confirm_remove))
                        .setPositiveButton(getActivity().getResources().getString(R.string.activity_book_confirm_yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        database.execSql("DELETE FROM [bookmark] WHERE [_id]=" + rows.get(index)[0]);
                                        rows.remove(index);
                                        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                                    }
                                })
                        .setNegativeButton(getActivity().getResources().getString(R.string.activity_book_confirm_no), null).show();
            } catch (Exception ignored) {
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.fragment_book, container, false);
            final int sectionNumber = getArguments().getInt("section_number");
            final ListView listView = (ListView) rootView.findViewById(R.id.lstbookmark);
            listView.setFastScrollEnabled(true);

            // bookmark type stored in the database for each tab
            int type = 0;
            // Tabs 0 to 3 map to types 1, 3, 4 and 5; any other position queries type 0.
            if (sectionNumber == 0)
                type = 1;
            else if (sectionNumber == 1)
                type = 3;
            else if (sectionNumber == 2)
                type = 4;
            else if (sectionNumber == 3)
                type = 5;

            // In point rows, [0] is both the _id used for deletion and the epoch millis shown as
            // the date, [1] is the name, [2] the description, [3] the latitude and [4] the
            // longitude.
            final List<String[]> bookmarks = database.queryBookmarks(type);

            BaseAdapter adapter;
            if (sectionNumber == 3)
                adapter = new TripHistoryAdapter(getActivity().getBaseContext(), bookmarks);
            else
                adapter = new PointListAdapter(getActivity().getBaseContext(), bookmarks, centerLocation);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!itemClickBlocked) {
                        if (sectionNumber == 3) {
                            // trip history entries cannot be picked
                            return;
                        }
                        // The label is the name plus the trimmed description: "Home" with " by the
                        // lake " gives "Home\nby the lake", and a blank description leaves just
                        // "Home". A malformed coordinate throws during parsing.
                        String[] row = bookmarks.get(i);
                        Intent resultIntent = new Intent(getActivity().getBaseContext(), V2_BasedMapActivity.class);
                        resultIntent.putExtra("name", row[1] + ""
                                + (row[2].trim().isEmpty() ? "" : "\n" + row[2].trim()));
                        resultIntent.putExtra("lat", Double.parseDouble(row[3]));
                        resultIntent.putExtra("lon", Double.parseDouble(row[4]));
                        getActivity().setResult(RESULT_OK, resultIntent);
                        getActivity().finish();
                    }
                }
            });

            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Trip rows can't be deleted; returning false leaves the press unconsumed.
                    if (sectionNumber == 3)
                        return false;
                    itemClickBlocked = true;
                    confirmRemove(i, bookmarks, listView);
                    itemClickBlocked = false;
                    // The long press is consumed, so releasing the finger fires no item click.
                    return true;
                }
            });

            return rootView;
        }
    }

    /**
     * An inner class so it can read the activity's resources. There is one page per entry in
     * bookmark_tab_titles.
     */
    public class BookPagerAdapter extends FragmentPagerAdapter {

        public BookPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return getResources().getStringArray(R.array.bookmark_tab_titles).length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its manager has no fragment for the
            // position yet.
            return BookFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getStringArray(R.array.bookmark_tab_titles)[position];
        }
    }
}
