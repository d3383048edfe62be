/*
 * Shows one tab per computed route, each holding that route's step-by-step instructions. The data
 * lives in two static lists on V2_BasedMapActivity that share indexes: routeSteps holds a
 * RouteResult per route, and routeDetailLists holds a String array of steps per route. The pager
 * makes as many tabs as routeSteps has entries. For each page, a RouteFragment uses its index to
 * read the header from routeSteps and the steps from routeDetailLists. Both lists must be filled
 * before this activity starts.
 */
package ezgo.kcc.com.ezgo.routing;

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
import android.widget.ListView;
import android.widget.TextView;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

import java.util.ArrayList;
import java.util.List;

public class TurnByTurnActivity extends AppCompatActivity {

    private SectionPagerAdapter pagerAdapter;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_by_turn);

        pagerAdapter = new SectionPagerAdapter(getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * The route index is passed through the fragment's arguments rather than a constructor, so the
     * fragment can be recreated by the framework with its arguments intact.
     */
    public static class RouteFragment extends Fragment {
        public RouteFragment() {
        }

        public static RouteFragment newInstance(int sectionNumber) {

            RouteFragment fragment = new RouteFragment();

            Bundle args = new Bundle();

            args.putInt("section_number", sectionNumber);

            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.fragment_turn_by_turn, container, false);

            ListView list = (ListView) rootView.findViewById(R.id.lstdirections);
            TextView txtfrom = (TextView) rootView.findViewById(R.id.txtfrom);
            TextView txtto = (TextView) rootView.findViewById(R.id.txtto);
            TextView txtdistance = (TextView) rootView.findViewById(R.id.txtdistance);

            list.setFastScrollEnabled(true);

            Bundle bd = getArguments();
            // The section number is the route's index in both static lists.
            int index = bd.getInt("section_number");
            RouteResult routeResult = V2_BasedMapActivity.routeSteps.get(index);

            txtfrom.setText( getResources().getString(R.string.route_from_label)+" "+routeResult.getStartName());

            // Line breaks in the end name are turned into " - " so the destination fits on one
            // line.
            txtto.setText(getResources().getString(R.string.route_to_label)+" "+routeResult.getEndName().replaceAll("\n", " - "));

            txtdistance.setText(getResources().getString(R.string.route_distance_label)+" "+routeResult.getDistanceKm()+" "+getResources().getString(R.string.nav_instruction_kilometer_short));

            List<String[]> names = new ArrayList<String[]>();
            String[] items = V2_BasedMapActivity.routeDetailLists.get(index);
            // Each step string is split on commas into the sign, street and distance fields that
            // DirectionsAdapter reads.
            for(String s : items){
                names.add(s.split(","));
            }

            DirectionsAdapter adapter = new DirectionsAdapter(getActivity().getBaseContext(), names);

            list.setAdapter(adapter);

            return rootView;
        }
    }

    public class SectionPagerAdapter extends FragmentPagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment for its position; FragmentPagerAdapter calls this only
            // when it has no fragment stored for that page.
            return RouteFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return  V2_BasedMapActivity.routeSteps.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are numbered from 1, so position 0 shows the route label followed by "
            // 1".
            return  getResources().getString(R.string.route_route_label)+ " "+(position + 1);
        }

    }
}
