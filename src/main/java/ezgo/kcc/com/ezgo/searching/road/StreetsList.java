/*
 * Lists the streets of one town read from a mapsforge POI file and returns the picked street's
 * name and position to the calling screen. onCreate reads the map language and intent extras, then
 * starts PoiLoadTask. The task queries street-type POIs tagged with the town and state ids off the
 * UI thread. Back on the UI thread it fills streetNames for the autocomplete field and the shared
 * pois list for the ListView. Both pickers end in returnResult, which sets RESULT_OK with name,
 * lat and lon and finishes. mapLanguage must be set before results are shown, since every name
 * lookup here reads it.
 */
package ezgo.kcc.com.ezgo.searching.road;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import ezgo.kcc.com.ezgo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Tag;
import org.mapsforge.poi.android.storage.AndroidPoiPersistenceManagerFactory;
import org.mapsforge.poi.storage.ExactMatchPoiCategoryFilter;
import org.mapsforge.poi.storage.PoiCategoryFilter;
import org.mapsforge.poi.storage.PoiCategoryManager;
import org.mapsforge.poi.storage.PoiPersistenceManager;
import org.mapsforge.poi.storage.PointOfInterest;

public class StreetsList extends AppCompatActivity {

    private ProgressBar progressBar;
    private ListView streetsList;

    private AutoCompleteTextView searchField;

    /**
     * Display names for the autocomplete field, in the TreeMap's case-sensitive key order; built
     * once in showResults.
     */
    private String[] streetNames;

    /**
     * Map language from preferences: "mm" shows each POI's default name (getName("")) but keys and
     * sorts by its "my" name; any other value is passed straight through as the language code.
     */
    private String mapLanguage;

    private Handler handler = new Handler();

    /**
     * Path of the POI file from the "poiname" extra; without it the activity finishes and no query
     * is started.
     */
    private String poiName ;

    private LatLong center;

    /**
     * One POI per distinct name, appended by showResults and then sorted by poiNameComparator;
     * PoiAdapter and the list click handler index straight into it, so row positions and list
     * positions match.
     */
    private List<PointOfInterest> pois = new ArrayList<>();

    /**
     * Category titles resolved through the POI file's category manager; only POIs in these 13
     * categories are queried.
     */
    private String [] wayTypes ={"Unclassified way","Secondary way","Secondary way link","Primary way","Primary way link",
            "Track way","Tertiary way","Tertiary way link","Trunk way","Service way","Living street",
            "Path","Residential way"};

    /**
     * Town title from the "title" extra; returnResult appends it after a newline to the street
     * name.
     */
    private String title = "";

    /**
     * Reads the POI file path and the lat/lon centre from the launching intent. A null path shows
     * a toast and finishes. Any exception is printed and swallowed, so the fields keep whatever
     * was set before it.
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
                // finish() does not leave this method, so the lat/lon reads below still run.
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
     * Returns the first POI in pois whose display name equals name. pois is re-sorted after
     * streetNames is filled, so the two are not in the same order. Returns null when no name
     * matches, and returnResult then does nothing.
     */
    private PointOfInterest findPoiByName(String name) {
        for (int i = 0; i < pois.size(); i++) {
            if (pois.get(i).getName(mapLanguage.equals("mm") ? "" : mapLanguage).equals(name)) {
                return pois.get(i);
            }
        }
        return null;
    }
    /**
     * Loads the town's streets off the UI thread; execute takes the town id first and the state id
     * second.
     */
    private class PoiLoadTask extends AsyncTask<String, Void, List<PointOfInterest>> {

        /**
         * Checked in showResults so nothing is bound once the activity has been collected.
         */
        private final WeakReference<StreetsList> activityRef;
        List<Tag> tags = new ArrayList<Tag>();
        /**
         * Opened in queryPois and closed in its finally block; showResults also calls close on
         * each of its paths.
         */
        private PoiPersistenceManager persistenceManager = null;
        private PoiLoadTask(StreetsList activity) {
            activityRef = new WeakReference<StreetsList>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background query; showResults hides the spinner
            // again first thing.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<PointOfInterest> doInBackground(String... ids) {
            return queryPois(ids);
        }

        @Override
        protected void onPostExecute(List<PointOfInterest> pointsOfInterest) {
            showResults(pointsOfInterest);
        }

        /**
         * Builds an exact-match category filter from wayTypes and two address tags, then searches
         * the whole file's bounding box with Integer.MAX_VALUE as the result limit. ids[0] becomes
         * addr:suburb and ids[1] addr:state, so at least two ids are required. Any Throwable
         * finishes the activity and yields null, which showResults reports as not found.
         */
        protected List<PointOfInterest> queryPois(String... ids) {

            if (poiName.contains("\\")) {
                poiName.substring(0, poiName.lastIndexOf("\\"));
            } else {
                if (poiName.contains("/")) {
                    poiName.substring(0, poiName.lastIndexOf("/"));
                } else {
                    finish();
                }
            }
            try {
                persistenceManager = AndroidPoiPersistenceManagerFactory.getPoiPersistenceManager(poiName);

                PoiCategoryManager poiCategoryManager = persistenceManager.getCategoryManager();

                PoiCategoryFilter poiCategoryFilter = new ExactMatchPoiCategoryFilter();

                    for (String wayType : wayTypes) {
                        poiCategoryFilter.addCategory(poiCategoryManager.getPoiCategoryByTitle(wayType));
                    }

                // The town id goes into the suburb tag and the state id into the state tag.
                tags.add(new Tag("addr:suburb", ids[0]));
                tags.add(new Tag("addr:state", ids[1]));

                return (ArrayList<PointOfInterest>)persistenceManager.findInRect(persistenceManager.getPoiFileInfo().bounds,
                        poiCategoryFilter,tags,Integer.MAX_VALUE);

            } catch (Throwable throwable) {
                finish();
            } finally {
                if (persistenceManager != null) {
                    persistenceManager.close();
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread with the query result. It builds a TreeMap keyed by each POI's
         * name, using the "my" name when the language is "mm". POIs with no display name or with
         * the English name "U Turn" are skipped. The map's values are appended to pois and their
         * display names to streetNames, both in key order. Only pois is then re-sorted
         * case-insensitively.
         */
        protected void showResults(List<PointOfInterest> pois) {
            StreetsList activity = activityRef.get();
            // Hidden before the activity check so the spinner never stays on.
            progressBar.setVisibility(View.GONE);

            if (activity == null) {
                if (persistenceManager != null) {
                    persistenceManager.close();
                }
                return;
            }


            if (pois != null && !pois.isEmpty()) {
                try {
                    // Keys iterate case-sensitively. For example, "Banana" comes before "apple"
                    // because uppercase sorts first, while poiNameComparator later puts "apple"
                    // first, so the dropdown and the list can differ in order.
                    Map<String, PointOfInterest> poiMap = new TreeMap<String, PointOfInterest>();
                    for (PointOfInterest poi : pois) {
                        if (poi.getName(mapLanguage.equals("mm") ? "" : mapLanguage) != null
                                && poi.getName(mapLanguage.equals("mm") ? "" : mapLanguage).trim().isEmpty() == false){


                            // The "U Turn" check ignores case and uses the English name whatever
                            // mapLanguage is.
                            if (poi.getName("en").trim().equalsIgnoreCase("U Turn") == false) {
                                // put replaces any earlier POI with the same key, so each name is
                                // listed once and the last POI read wins.
                                poiMap.put(poi.getName(mapLanguage.equals("mm") ? "my" : mapLanguage), poi);
                            }
                        }
                    }
                    streetNames = new String[poiMap.size()];
                    int n = 0;
                    for (Map.Entry<String, PointOfInterest> poiStringEntry : poiMap.entrySet()) {
                        // Writes to the activity's list; the parameter named pois shadows it
                        // inside this method.
                        StreetsList.this.pois.add(poiStringEntry.getValue());
                        streetNames[n++] = poiStringEntry.getValue().getName(mapLanguage.equals("mm") ? "" : mapLanguage);
                    }
                    ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(
                            getBaseContext(),
                            android.R.layout.select_dialog_item,
                            streetNames);

                    searchField.setAdapter(mAdapter);
                    try {
                        if (StreetsList.this.pois.size() > 1) {
                            Collections.sort(StreetsList.this.pois, poiNameComparator);
                        }
                    } catch (Exception e) {
                    }
                    // The adapter is set after sorting so the first layout already shows the final
                    // order.
                    streetsList.setAdapter(new PoiAdapter(getBaseContext()));
                    Snackbar.make(streetsList, StreetsList.this.getResources().getString(R.string.village_activity_show_on_map), Snackbar.LENGTH_LONG)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (persistenceManager != null) {
                        persistenceManager.close();
                    }
                }
            } else {
                // Both a null and an empty result end here; the Snackbar's Close action finishes
                // the activity.
                if (persistenceManager != null) {
                    persistenceManager.close();
                }
                Snackbar.make(streetsList, "Not found, please check maps update!", Snackbar.LENGTH_LONG)
                        .setAction("Close", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setDuration(5000)
                        .show();
            }

        }
    }

    /**
     * Compares names ignoring case, using the "my" name for both "my" and "mm". A missing name
     * sorts before any name, and two missing names compare equal.
     */
    public Comparator<PointOfInterest> poiNameComparator = new Comparator<PointOfInterest>() {
        @Override
        public int compare(PointOfInterest o1, PointOfInterest o2) {
            return compareNames(o1, o2);
        }

        private int compareNames(PointOfInterest first, PointOfInterest second) {
            String lang = mapLanguage;
            // Unlike the display code, "mm" sorts by the "my" name, which matches the TreeMap key
            // used in showResults.
            if(mapLanguage.equals("my") || mapLanguage.equals("mm")){
                lang = "my";
            }
            if (first.getName(lang) != null && second.getName(lang) != null) {
                return first.getName(lang).compareToIgnoreCase(second.getName(lang));
            } else {
                return Boolean.compare(first.getName(lang) != null, second.getName(lang) != null);
            }
        }
    };

    /**
     * Hands name, lat and lon back to the caller, which TownsRoad reads under request code 2. The
     * name is the display name, a newline and the town title. For example, street "Main" with
     * title "Alpha" gives "Main\nAlpha".
     */
    private void returnResult(PointOfInterest poi) {
        if (poi == null) {
            return;
        }
        Intent i = new Intent(getBaseContext(),TownsRoad.class);
        i.putExtra("name",poi.getName(mapLanguage.equals("mm") ? "" : mapLanguage) + "\n"+ title);
        i.putExtra("lat",poi.getLatitude());
        i.putExtra("lon",poi.getLongitude());
        setResult(RESULT_OK,i);
        finish();
    }

    /**
     * Falls back to a new, unattached View when nothing has focus, so there is always an object to
     * call getWindowToken on; any failure is ignored.
     */
    private void hideKeyboard() {
        try {
            // Check if no view has focus:
            InputMethodManager inputManager = (InputMethodManager) StreetsList.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = this.getCurrentFocus();
            if (v == null) {
                v = new View(StreetsList.this);
            }
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        } catch (Exception e) {

        }
    }

    /**
     * Views and mapLanguage are set up before loadArguments and the task start, because the task's
     * results read mapLanguage, searchField, streetsList and progressBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streets_list);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        searchField = (AutoCompleteTextView) findViewById(R.id.txt_streetslist_search);
        // Suggestions appear after a single typed character.
        searchField.setThreshold(1);
        searchField.setTextColor(Color.BLUE);

        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);

        streetsList = (ListView) this.findViewById(R.id.lstStreets);
        streetsList.setFastScrollEnabled(true);

        SharedPreferences prefer = this.getSharedPreferences("ezgo", MODE_PRIVATE);

        // An unset preference gives "", which is then used as the language code.
        mapLanguage = prefer.getString("lang_map", "");

        loadArguments();
        //Retrieve the town and state ids to query streets for
        Bundle extras = getIntent().getExtras();
        String id = "";
        String stateId = "";
        if (extras != null) {
            if (extras.getString("sid") != null) {
                // stateId stays empty when "sid" is absent and is still passed as the second task
                // argument.
                stateId = extras.getString("sid").trim();
            }
        }
        if (extras != null) {
            if (extras.getString("id") != null && poiName != null) {
                id = extras.getString("id").trim();
                // The query starts only when an "id" extra and a POI file are present. Otherwise
                // the list stays empty.
                new PoiLoadTask(StreetsList.this).execute(id, stateId);
            }
        }
        if (extras != null) {
            if (extras.getString("title") != null) {
                title = extras.getString("title");
                setTitle(title);
            }
        }

        searchField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the chosen suggestion text back to a POI by name, because the position
                // indexes the filtered dropdown rather than pois.
                PointOfInterest poi = findPoiByName(parent.getItemAtPosition(position).toString());
                StreetsList.this.returnResult(poi);
            }
        });

        streetsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes pois directly, which is the same list PoiAdapter renders.
                StreetsList.this.returnResult(StreetsList.this.pois.get(position));
            }
        });

        // Runs once, 1000 ms after creation, on the handler's thread.
        handler.postDelayed(new Runnable() {

            @Override
            public synchronized void run() {
                // Hide the keyboard that pops up on start
                try {
                    hideKeyboard();
                } catch (Exception e) {
                }
            }
        }, 1000);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try{

            // Starts the ads SDK with the app id resource; failures are ignored so the list still
            // works.
            MobileAds.initialize(getBaseContext(), getResources().getString(R.string.ads_app_id));

        }catch (Exception e){

        }

    }

    /**
     * Renders the outer pois list directly, so it reflects whatever that list holds when the
     * ListView asks; item ids are simply positions.
     */
    class PoiAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        Context context;

        public PoiAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return pois.size();
        }


        @Override
        public Object getItem(int location) {
            return pois.get(location);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int internalPosition, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid unneccessary calls
            // to findViewById() on each row.
            PoiRowHolder holder = null;

            // When convertView is not null, we can reuse it directly, there is no need
            // to reinflate it. We only inflate a new View when the convertView supplied
            // by ListView is null.
            if (convertView == null) {
                // Inflated without a parent; the ListView attaches the row itself.
                convertView = inflater.inflate(R.layout.village_list_adapter, null);

                // Creates a ViewHolder and store references to the children views
                // we want to bind data to.
                holder = new PoiRowHolder();
                holder.layer = (LinearLayout) convertView.findViewById(R.id.layervillage);
                holder.districtView = (TextView) convertView.findViewById(R.id.txtdistrictname);
                holder.nameView = (TextView) convertView.findViewById(R.id.txtname);
                holder.adView = (AdView) convertView.findViewById(R.id.adView);
                Drawable img;
                // Lollipop and later load the vector marker through AppCompatResources, while
                // older versions build it with VectorDrawableCompat.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    img = AppCompatResources.getDrawable(context, R.drawable.ic_map_marker_place);
                } else {
                    img = VectorDrawableCompat.create(StreetsList.this.getResources(), R.drawable.ic_map_marker_place, null);
                }
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                holder.nameView.setFocusable(false);
                holder.districtView.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextViews.
                holder = (PoiRowHolder) convertView.getTag();
            }

            try {

                if (pois.isEmpty() == false) {
                    // Bind the data efficiently with the holder.
                    PointOfInterest curPoi = pois.get(internalPosition);

                    holder.layer.setVisibility(View.VISIBLE);
                    holder.districtView.setVisibility(View.GONE);
                    holder.nameView.setText(curPoi.getName(mapLanguage.equals("mm") ? "" : mapLanguage));

                    // Every 36th row after the first shows and loads a banner, for example
                    // positions 36 and 72. Position 0 and all other rows hide it, which also
                    // resets recycled rows that had shown an ad.
                    if (internalPosition % 36 == 0 && internalPosition > 0 && holder.adView != null) {
                        holder.adView.setVisibility(View.VISIBLE);
                        AdRequest request = new AdRequest.Builder().addTestDevice("7116F6D31D7C7747C1E0414B8474E079").build();
                        holder.adView.loadAd(request);
                    } else {
                        if (holder.adView != null) {
                            holder.adView.setVisibility(View.GONE);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class PoiRowHolder {
            LinearLayout layer;
            TextView districtView;
            TextView nameView;
            AdView adView;
        }
    }
}
