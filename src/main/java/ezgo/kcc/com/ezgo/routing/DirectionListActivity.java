/*
 * Shows one computed route as a header (start, end and distance in kilometres) above a scrolling
 * list of direction rows. onCreate reads an "index" extra and uses it to pick both the RouteResult
 * in V2_BasedMapActivity.routeSteps and the string array at the same position in
 * V2_BasedMapActivity.routeDetailLists. Each array entry is split on commas into one row for
 * DirectionsAdapter. initViews must run before setListeners, because the listeners attach to views
 * that initViews looks up. Any exception while loading the route prints its trace and closes the
 * screen, and the floating button also closes it.
 */
package ezgo.kcc.com.ezgo.routing;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

import java.util.ArrayList;
import java.util.List;

public class DirectionListActivity extends AppCompatActivity {

    private TextView fromText;
    private TextView toText;
    private TextView distanceText;
    private FloatingActionButton fab;
    private ListView directionList;

    /**
     * One String[] per direction row, filled in onCreate by splitting each raw entry on commas and
     * handed to DirectionsAdapter.
     */
    List<String[]> directions = new ArrayList<String[]>();

    private void initViews(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Relies on setSupportActionBar just above, since getSupportActionBar returns the action
        // bar installed from that toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fromText = (TextView) this.findViewById(R.id.txtfrom);
        toText = (TextView) this.findViewById(R.id.txtto);
        distanceText = (TextView) this.findViewById(R.id.txtdistance);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        directionList = (ListView) findViewById(R.id.lstdirections);
        directionList.setFastScrollEnabled(true);
    }

    private void setListeners(){
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        directionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int i, long l) {
                if(adapter.getAdapter() instanceof  DirectionsAdapter){
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direction_list);

        // Order matters: setListeners dereferences fab and directionList, which stay null until
        // initViews assigns them.
        initViews();
        setListeners();
        try {
            int routeIndex = 0;
            Bundle bundle = getIntent().getExtras();
            // Bundle.getInt returns 0 for a missing key, so an intent without "index" reads as
            // route 0, while a negative index goes to finish().
            if(bundle != null && bundle.getInt("index") >= 0){
                routeIndex = bundle.getInt("index");
            }else{
                this.finish();
            }
            // The same routeIndex is used for routeSteps and routeDetailLists, so the two lists
            // must be parallel: entry n of each describes the same route.
            RouteResult route = V2_BasedMapActivity.routeSteps.get(routeIndex);
            fromText.setText(getResources().getString(R.string.route_from_label) + " " + route.getStartName());
            // Line breaks in the end name become " - ", so "Station\nGate 2" shows as "Station -
            // Gate 2" on a single line.
            toText.setText(getResources().getString(R.string.route_to_label) + " " + route.getEndName().replaceAll("\n"," - "));
            distanceText.setText(getResources().getString(R.string.route_distance_label) + " " + route.getDistanceKm() + " " + getResources().getString(R.string.nav_instruction_kilometer_short));
            String[] rawItems = V2_BasedMapActivity.routeDetailLists.get(routeIndex);
            for(String rawItem : rawItems){
                // The split has no limit, so "Turn left,200 m" gives ["Turn left", "200 m"] and
                // every comma adds another field to the row.
                String[] item = rawItem.split(",");
                directions.add(item);
            }
            directionList.setAdapter(new DirectionsAdapter(getBaseContext(),directions));
            ((DirectionsAdapter)directionList.getAdapter()).notifyDataSetChanged();
        }catch (Exception ex){
            // An index past the end of either list, or a null name or array, lands here and closes
            // the activity.
            ex.printStackTrace();
            this.finish();
        }
    }
}
