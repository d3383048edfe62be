/*
 * Lists the stored bookmarks of type 1 and lets the user delete one with a long press followed by
 * a confirmation dialog. The bookmarks field is shared by the activity and the inner adapter,
 * which reads it on every call. After a delete the list is loaded again from BookmarkDatabase and
 * a new adapter is set. When no rows exist, a one-row placeholder adapter is shown in their place.
 * The database is opened in onCreate and closed in onDestroy.
 */
package ezgo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ezgo.kcc.com.ezgo.R;
import ezgo.util.bookmark.BookmarkDatabase;

import java.util.ArrayList;
import java.util.List;

public class BookmarkList extends Activity {

    private ListView listView;
    private boolean itemLongPressed = false;
    /**
     * Each entry is the 12-column array from queryBookmarks: [0] is the _id used for deletion and
     * [1] is the name shown. The adapter reads this field directly, so replacing the list must be
     * followed by setting a new adapter.
     */
    private List<String[]> bookmarks = new ArrayList<String[]>();
    private BookmarkDatabase database;

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0: {
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait while loading...");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                return progressDialog;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Errors while closing are swallowed so that destroying the activity always completes.
        try {
            if (this.database != null) {
                this.database.close();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The dialog only captures position. The row is looked up when Yes is pressed, and No
     * dismisses without changes. Any exception while building the dialog is ignored, so no dialog
     * appears.
     */
    private void confirmDelete(final int position) {

        try {
            AlertDialog alertDialog = new AlertDialog.Builder(
                    this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(
                    "Yes").setMessage("Are you sure want to remove it?")
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Example: a long press on row 2 deletes the bookmark whose
                                    // _id sits in bookmarks.get(2)[0].
                                    String[] selectedbookmark = bookmarks.get(position);
                                    BookmarkList.this.database.execSql("DELETE FROM bookmark WHERE _id=" + selectedbookmark[0]);
                                    // Loading again from the table, rather than removing one list
                                    // entry, keeps the list identical to what is stored.
                                    bookmarks = BookmarkList.this.database.queryBookmarks(1);
                                    if (!bookmarks.isEmpty()) {
                                        listView.setAdapter(new BookmarkAdapter(
                                                getBaseContext()));
                                    } else {
                                        // After the last bookmark is deleted, the placeholder row
                                        // replaces the bookmark adapter.
                                        listView.setAdapter(new ArrayAdapter<String>(
                                                getBaseContext(),
                                                R.layout.simplelist,
                                                new String[]{"Empty!"}));
                                    }
                                }

                            }).setNegativeButton("No", null).show();
        } catch (Exception ex) {
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharelocationlist);
        this.listView = (ListView) this
                .findViewById(R.id.sharelist);

        listView.setFastScrollEnabled(true);

        database = new BookmarkDatabase(getBaseContext());
        // Type 1 limits the list to one bookmark type; queryBookmarks returns an empty list on
        // failure, which shows the placeholder.
        bookmarks = database.queryBookmarks(1); //Bookmark Types
        if (!bookmarks.isEmpty()) {
            listView.setAdapter(new BookmarkAdapter(getBaseContext()));
        } else {
            listView.setAdapter(new ArrayAdapter<String>(getBaseContext(),
                    R.layout.simplelist, new String[]{"No bookmarks in list!"}));
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A plain tap only shows a toast; it neither opens nor changes a bookmark.
                Toast.makeText(getBaseContext(), " Press", Toast.LENGTH_SHORT).show();

            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // The "No bookmarks" or "Empty!" row stands for no bookmark, so there is nothing
                // to remove.
                if (bookmarks.isEmpty()) return false;
                itemLongPressed = true;
                // Returns as soon as the dialog is shown; the delete itself happens later in the
                // Yes callback.
                confirmDelete(position);
                itemLongPressed = false;
                // The long click is consumed, so releasing the finger fires no item click.
                return true;
            }
        });


    }


    /**
     * Takes its count and rows from the outer bookmarks field at call time rather than from a
     * copy.
     */
    class BookmarkAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        Context context;

        public BookmarkAdapter(Context c) {
            inflater = LayoutInflater.from(c);
            this.context = c;
        }

        @Override
        public int getCount() {
            return bookmarks.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the bookmark array.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView nameView;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            if (view == null) {
                // Inflates only when no recycled view is supplied; otherwise the cached holder
                // saves the lookup.
                view = inflater.inflate(R.layout.bookmarkview, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.txtname);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            String[] bookmark = bookmarks.get(position);
            holder.nameView.setText(bookmark[1]);
            holder.nameView.setFocusable(false);

            return view;
        }
    }
}
