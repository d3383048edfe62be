/*
 * Lists the townships of one district from LocationTable and relays a street picked in StreetsList
 * back to its own caller. onCreate requires an "id" extra naming the district. It copies the
 * matching township rows into townRows, sorts them with townComparator and binds TownAdapter. A
 * tap starts StreetsList for that township with request code 2, forwarding the POI file path and
 * centre. onActivityResult wraps the returned street into a RESULT_OK intent with name, lat and
 * lon, then finishes.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.mapsforge.core.model.LatLong;

public class TownsRoad extends AppCompatActivity {

    private String mapLanguage;
    private String poiName;

    private LatLong center;

    /**
     * District id from the "id" extra; without it the activity finishes at once.
     */
    private String districtId;

    /**
     * Title from the "title" extra; onActivityResult appends it after a comma to the returned
     * name.
     */
    private String townName ;

    /**
     * Each row is {rows[0], rows[1], rows[3], map key} from LocationTable. Index 0 is shown for
     * "mm", 2 for "my" and 1 otherwise, and index 3 is the id sent to StreetsList.
     */
    private List<String[]> townRows = new ArrayList<>();

    public Comparator<String[]> townComparator = new Comparator<String[]>() {
        @Override
        public int compare(String[] o1, String[] o2) {
            return compareTowns(o1, o2);
        }

        // Sorts by index 2 for "my" and "mm" and by index 1 otherwise, so for "mm" the order
        // follows index 2 while the rows display index 0.
        private int compareTowns(String[] first, String[] second) {
            String f1 = first[1]; String f2 = second[1];
            if(mapLanguage.equals("my") || mapLanguage.equals("mm")){
                f1 = first[2]; f2 = second[2];
            }
            
            return f1.compareToIgnoreCase(f2);
        }
    };


    /**
     * The POI file path and centre are read here only to be forwarded to StreetsList on a tap; a
     * null path shows a toast and finishes.
     */
    private void loadArguments() {
        try {

            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.getString("poiname") != null) {
                    //Retrieve wanted POI filename
                    poiName = extras.getString("poiname");
                }
            }
            if (poiName == null) {
                Toast.makeText(getBaseContext(), "Sorry!, no searching available for current positioning country", Toast.LENGTH_LONG).show();
                finish();
            }

            double latitude = extras.getDouble("lat");
            double longitude = extras.getDouble("lon");

            this.center = new LatLong(latitude,longitude);



        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only request code 2, from a township tap, is handled, and only on RESULT_OK with a non-null
     * "name". For example, "Main\nAlpha" with this screen's title "Beta" gives "Main\nAlpha,Beta".
     * trim strips only the ends, so the inner newline stays. Missing lat/lon default to 0.0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    String name = data.getStringExtra("name");
                    if(name == null){
                        return;
                    }
                    // This intent only carries the result back; setResult does not start
                    // StateDivisionRoad.
                    Intent i = new Intent(getBaseContext(), StateDivisionRoad.class);
                    i.putExtra("name", name.trim() + "," + townName);
                    i.putExtra("lat",data.getDoubleExtra("lat",0.0));
                    i.putExtra("lon",data.getDoubleExtra("lon",0.0));
                    setResult(RESULT_OK, i);
                    finish();
                }
                break;
        }

    }

    /**
     * Reads the language and extras, leaves early without a district, then fills, sorts and binds
     * the township list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_towns_road);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView level = (ListView) findViewById(R.id.lstTowns);
        level.setFastScrollEnabled(true);

        SharedPreferences prefer = this.getSharedPreferences("ezgo", MODE_PRIVATE);

        mapLanguage = prefer.getString("lang_map", "");

        Bundle extras = this.getIntent().getExtras();

        if (extras != null) {

            if (extras.getString("id") != null) {
                districtId = extras.getString("id").trim();
            }
        }

        if (extras != null) {
            if (extras.getString("title") != null) {
                townName = extras.getString("title");
                setTitle(townName);
            }
        }
        if(districtId == null || districtId.isEmpty()){
            finish();
            // Returning here keeps the table scan from running without a district id.
            return;
        }
        loadArguments();

        // Scans the whole townships table and keeps rows whose index 2 equals the district id.
        for (Map.Entry<String, String[]> ulocation : LocationTable.townships.entrySet()) {
            String[] rows = ulocation.getValue();
            if (districtId.equals(rows[2])) {
                townRows.add(new String[]{rows[0],rows[1],rows[3],ulocation.getKey()});
            }
        }

        if(townRows.isEmpty()){
            // finish() does not return, so an empty list is still sorted and bound before the
            // activity closes.
            finish();
        }

        Collections.sort(townRows, townComparator);
        level.setAdapter(new TownAdapter(getBaseContext(), townRows));

        level.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Picks the same name TownAdapter shows for this row, so the next screen's title
                // matches the tapped label.
                String namex = null;
                if (mapLanguage.equals("mm")) {
                    namex = townRows.get(position)[0];
                } else {
                    if (mapLanguage.equals("my")) {
                        namex = townRows.get(position)[2];
                    } else {
                        namex = townRows.get(position)[1];
                    }
                }
                Intent i = new Intent(getBaseContext(), StreetsList.class);
                // Index 3 becomes StreetsList's "id", which it queries as addr:suburb; the
                // district id becomes its "sid", queried as addr:state.
                i.putExtra("id", townRows.get(position)[3]);
                i.putExtra("sid", districtId);
                i.putExtra("title", namex);

                i.putExtra("poiname", poiName);
                i.putExtra("lat", center.getLatitude());
                i.putExtra("lon", center.getLongitude());
                // Request code 2 must match the case handled in onActivityResult.
                startActivityForResult(i, 2);
            }
        });
    }

    /**
     * Holds the list it is given rather than a copy, so it shows townRows in the order sorted just
     * before binding.
     */
    class TownAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        Context context;
        private final List<String[]> towns;
        public TownAdapter(Context context,List<String[]> cities) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.towns = cities;
        }

        @Override
        public int getCount() {
            return towns.size();
        }

        @Override
        public Object getItem(int location) {
            return towns.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int internalPosition, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid unneccessary calls
            // to findViewById() on each row.
            TownRowHolder holder;

            // When convertView is not null, we can reuse it directly, there is no need
            // to reinflate it. We only inflate a new View when the convertView supplied
            // by ListView is null.
            if (convertView == null) {
                // Inflated without attaching to a parent; the ListView attaches the row itself.
                convertView = inflater.inflate(R.layout.state_list_adapter, null,false);

                // Creates a ViewHolder and store references to the children views
                // we want to bind data to.
                holder = new TownRowHolder();

                holder.layer = (LinearLayout) convertView.findViewById(R.id.stateLayer);
                holder.nameView = (TextView) convertView.findViewById(R.id.txtname);
                holder.populationView = (TextView) convertView.findViewById(R.id.txtpopulation);
                holder.detailsView = (TextView) convertView.findViewById(R.id.txtdetails);

                holder.nameView.setPadding(10, 0, 0, 0);
                holder.nameView.setFocusable(false);
                // Only the name with its icon is shown; the population and details views stay
                // hidden.
                holder.populationView.setVisibility(View.GONE);
                holder.detailsView.setVisibility(View.GONE);
                Drawable img;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    img = AppCompatResources.getDrawable(context, R.drawable.ic_more_villages);
                } else {
                    img = VectorDrawableCompat.create(getResources(), R.drawable.ic_more_villages, null);
                }
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                convertView.setTag(holder);
            } else {

                holder = (TownRowHolder) convertView.getTag();
            }

            try {

                if (towns.isEmpty() == false) {
                    // Bind the data efficiently with the holder.
                    String[] region = towns.get(internalPosition);

                        // Same language rule as the click handler: index 0 for "mm", 2 for "my", 1
                        // otherwise.
                        if (mapLanguage.equals("mm")) {
                            holder.nameView.setText(region[0]);
                        } else {
                            if (mapLanguage.equals("my")) {
                                holder.nameView.setText(region[2]);
                            } else {
                                holder.nameView.setText(region[1]);
                            }
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class TownRowHolder {
            LinearLayout layer;
            TextView nameView;
            TextView populationView;
            TextView detailsView;
        }
    }
}
