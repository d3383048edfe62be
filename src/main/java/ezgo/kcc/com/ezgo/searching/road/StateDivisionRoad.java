/*
 * Lists the states from LocationTable and, when one is tapped, opens TownsRoad for it, then passes
 * TownsRoad's result back up. onCreate reads the POI file path and centre through readIntent,
 * copies each LocationTable.states entry into a four-element row, and binds StateAdapter. The
 * adapter and the click handler use the same rule to pick the label column from the map language.
 * When TownsRoad returns RESULT_OK with a name, that name and its coordinates become this
 * activity's result and the activity finishes.
 */
package ezgo.kcc.com.ezgo.searching.road;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.searching.adapters.LocationTable;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.mapsforge.core.model.LatLong;

public class StateDivisionRoad extends AppCompatActivity {
    private String poiName;
    private String language;
    private LatLong center = new LatLong(0, 0);
    /**
     * Each row is {value[0], value[1], value[2], key}. Column 0 is shown for "mm", column 2 for
     * "my" and column 1 otherwise, and column 3 is sent as the id.
     */
    private List<String[]> states = new ArrayList<String[]>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_division_road);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView stateList = (ListView) findViewById(R.id.lstState);
        stateList.setFastScrollEnabled(true);

        readIntent();

        SharedPreferences pref = getSharedPreferences("ezgo", MODE_PRIVATE);
        language = pref.getString("lang_map","");

        // Rows follow the iteration order of LocationTable.states. Each value array needs at least
        // three elements or indexing fails.
        for (Map.Entry<String, String[]> entry : LocationTable.states.entrySet()) {
            String val[] = entry.getValue();
            states.add(new String[]{val[0], val[1], val[2], entry.getKey()});
        }

        stateList.setAdapter(new StateAdapter(getBaseContext(), states));
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same column choice as getView, so the title passed on matches the
                // tapped label.
                String txt = language.equals("mm") ? states.get(position)[0] : language.equals("my") ? states.get(position)[2] : states.get(position)[1];
                Intent i = new Intent(getBaseContext(), TownsRoad.class);
                // Forwards the state key, the POI path and the centre, which TownsRoad reads as
                // the same extras this activity got. Request code 1 is what onActivityResult
                // checks.
                i.putExtra("id", states.get(position)[3]);
                i.putExtra("title", txt);
                i.putExtra("poiname", poiName);
                i.putExtra("lat", center.getLatitude());
                i.putExtra("lon", center.getLongitude());
                startActivityForResult(i, 1);
            }
        });
    }

    /**
     * Keeps the list reference it is given, which is the outer states list, so it is not a
     * separate copy.
     */
    class StateAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private final List<String[]> states;
        Context ct;

        public StateAdapter(Context context, List<String[]> states) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            inflater = LayoutInflater.from(context);
            ct = context;
            this.states = states;
        }

        /**
         * The number of items in the list
         */
        @Override
        public int getCount() {
            return states.size();
        }

        @Override
        public Object getItem(int position) {
            return states.get(position);
        }

        /**
         * Use the array index as a unique id.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Make a view to hold each row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PoiViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.state_list_adapter, null);
                holder = new PoiViewHolder();
                holder.layer = (LinearLayout)convertView.findViewById(R.id.stateLayer);
                holder.name = (TextView) convertView.findViewById(R.id.txtname);
                holder.population = (TextView) convertView.findViewById(R.id.txtpopulation);
                holder.details = (TextView) convertView.findViewById(R.id.txtdetails);
                // Only the name is shown. Population and details are hidden once when the view is
                // inflated, and later calls never change them.
                holder.name.setPadding(10, 0, 0, 0);
                holder.name.setFocusable(false);

                holder.population.setVisibility(View.GONE);
                holder.details.setVisibility(View.GONE);
                Drawable drawable = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable = AppCompatResources.getDrawable(ct, R.drawable.ic_more_villages);
                } else {
                    drawable = VectorDrawableCompat.create(StateDivisionRoad.this.getResources(), R.drawable.ic_more_villages, null);
                }
                holder.name.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                // Cache all the views in the holder with theirs ids for fast access later.
                convertView.setTag(holder);
            } else {
                holder = (PoiViewHolder) convertView.getTag();
            }
            try {
                if (!states.isEmpty()) {
                    String[] state = states.get(position);
                    // Picks the label by language: "mm" gives column 0, "my" gives column 2, and
                    // anything else gives column 1.
                    if(language.equals("mm")){
                        holder.name.setText(state[0]);

                    }
                    else{
                        if(language.equals("my"))
                            holder.name.setText(state[2]);
                        else
                            holder.name.setText(state[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class PoiViewHolder {
            LinearLayout layer;
            TextView name;
            TextView population;
            TextView details;
        }
    }

    /**
     * Reads "poiname" from the extras. When it is missing, a toast is shown and finish is
     * scheduled, but the method still goes on to read lat and lon, and any exception is printed
     * and ignored.
     */
    private void readIntent() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.getString("poiname") != null) {
                    poiName = extras.getString("poiname");
                }
            }

            if (poiName == null) {
                Toast toast = Toast.makeText(getBaseContext(), "Sorry!, no searching available for current positioning country", Toast.LENGTH_LONG);
                toast.show();
                finish();
            }

            // center is set only when the lat extra is non-zero. Otherwise it stays at 0,0, which
            // is also what a missing lat reads as.
            double lat = extras.getDouble("lat", 0);
            if (lat != 0) {
                lat = extras.getDouble("lat");
                double lon = extras.getDouble("lon");
                center = new LatLong(lat, lon);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK from request 1 is relayed. A null Intent or a missing name leaves this
        // activity open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            if (data.getStringExtra("name") == null) return;
            Intent returnIntent = new Intent(getBaseContext(), V2_BasedMapActivity.class);
            // The name is trimmed before it is passed up. A missing lat or lon is sent as 0.
            returnIntent.putExtra("name", data.getStringExtra("name").trim());
            returnIntent.putExtra("lat", data.getDoubleExtra("lat", 0));
            returnIntent.putExtra("lon", data.getDoubleExtra("lon", 0));
            setResult(RESULT_OK, returnIntent);
            finish();
            return;
        }
    }
}
