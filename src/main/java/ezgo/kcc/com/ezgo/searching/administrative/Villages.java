/*
 * Lists the villages and wards of one town, read from a mapsforge POI file, and hands the one the
 * user picks back to the caller. onCreate reads the POI file path, map centre and map language,
 * then starts PoiQueryTask with the town id. The task runs the query in the background, groups the
 * hits by their place tag in villagesByPlace, and flattens them into items as a heading string
 * followed by that group's sorted POIs. It then installs PoiAdapter. The adapter and the click
 * listener both index items, where a String is a heading row and a PointOfInterest is a selectable
 * row.
 */
package ezgo.kcc.com.ezgo.searching.administrative;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Tag;
import org.mapsforge.poi.android.storage.AndroidPoiPersistenceManagerFactory;
import org.mapsforge.poi.storage.PoiPersistenceManager;
import org.mapsforge.poi.storage.PointOfInterest;

public class Villages extends AppCompatActivity {
    private ProgressBar progressBar;
    private String poiName;
    private ListView villageList;
    private LatLong center;
    /**
     * Holds heading Strings and PointOfInterest rows together, so a list position maps straight to
     * an index here. Only showResults fills it, after the query finishes.
     */
    private List<Object> items = new ArrayList<Object>();
    private String language;
    private String title = "";
    /**
     * A TreeMap, so the groups come out in ascending order of the place tag value, and the heading
     * order in items follows from that.
     */
    private Map<String, List<PointOfInterest>> villagesByPlace = new TreeMap<String, List<PointOfInterest>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_villages);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        villageList = (ListView) findViewById(R.id.lstVillages);
        villageList.setFastScrollEnabled(true);
        SharedPreferences pref = getSharedPreferences("ezgo", MODE_PRIVATE);
        // The default "" keeps language non-null, which the comparator, the adapter and
        // returnSelection rely on when they call language.equals.
        language = pref.getString("lang_map","");

        // Must run before the check below, because it is the only place that sets poiName from the
        // "poiname" extra.
        readIntent();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The query only starts when an "id" extra and a POI file are present. The id is
            // trimmed and used as the addr:town value to match.
            if (extras.getString("id") != null && poiName != null) {
                new PoiQueryTask(this).execute(new String[]{extras.getString("id").trim()});
            }
        }
        if (extras != null) {
            if (extras.getString("title") != null) {
                this.title = extras.getString("title");
                this.setTitle(title);
            }
        }
        villageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows that hold a String are headings, so a tap on them does nothing.
                Object po = items.get(position);
                if (po  instanceof PointOfInterest){
                    PointOfInterest pi = (PointOfInterest) po;
                    returnSelection(pi);
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // Any failure to start the ads SDK is swallowed, so the list still works without ads.
            MobileAds.initialize(getBaseContext(), getResources().getString(R.string.ads_app_id));
        } catch (Exception e) {
        }
    }

    /**
     * Sorts by the "my" name for both "my" and "mm". A missing name sorts before any name, and
     * two missing names compare equal.
     */
    public Comparator<PointOfInterest> nameComparator = new Comparator<PointOfInterest>() {
        @Override
        public int compare(PointOfInterest  poi1, PointOfInterest poi2) {
            String srcname  = language;
            // For sorting, "mm" reads the "my" names, but getView and returnSelection read the ""
            // name for "mm". The sort key can therefore differ from the text on screen.
            if((language.equals("my") || language.equals("mm"))) srcname ="my";
            if(poi1.getName(srcname) != null && poi2.getName(srcname) != null )
                return poi1.getName(srcname).compareToIgnoreCase(poi2.getName(srcname));
            return Boolean.compare(poi1.getName(srcname) != null, poi2.getName(srcname) != null);
        }
    };

    /**
     * Reads the outer items list directly rather than a copy, so it shows whatever showResults put
     * there.
     */
    class PoiAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        Context ct;

        public PoiAdapter( Context context) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            inflater = LayoutInflater.from(context);
            ct = context;
        }

        /**
         * The number of items in the list
         */
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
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
                convertView = inflater.inflate(R.layout.village_list_adapter, null);
                holder = new PoiViewHolder();
                holder.layer = (LinearLayout)convertView.findViewById(R.id.layervillage);
                holder.districtName = (TextView) convertView.findViewById(R.id.txtdistrictname);
                holder.nameView = (TextView) convertView.findViewById(R.id.txtname);
                holder.adView = (AdView) convertView.findViewById(R.id.adView);
                // Below Lollipop the vector marker is built through VectorDrawableCompat; from
                // Lollipop up, AppCompatResources loads it.
                Drawable drawable = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable = AppCompatResources.getDrawable(ct, R.drawable.ic_map_marker_place);
                } else {
                    drawable = VectorDrawableCompat.create(Villages.this.getResources(), R.drawable.ic_map_marker_place, null);
                }
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.nameView.setFocusable(false);

                // Cache all the views in the holder with theirs ids for fast access later.
                convertView.setTag(holder);
            } else {
                holder = (PoiViewHolder) convertView.getTag();
            }
            try {
                // A heading row hides the POI layer and shows the text with a "- " prefix. Because
                // views are recycled, both visibilities are set on every call.
                if (!items.isEmpty()) {
                    Object po = items.get(position);
                    if (!(po instanceof PointOfInterest)){
                        holder.layer.setVisibility(View.GONE);
                        holder.districtName.setVisibility(View.VISIBLE);
                        holder.districtName.setText("- " + items.get(position));
                        return convertView;
                    }
                    PointOfInterest pi = (PointOfInterest) po;
                    holder.layer.setVisibility(View.VISIBLE);
                    holder.districtName.setVisibility(View.GONE);
                    String srcname  = language;
                    // "mm" reads the POI name under the empty key; any other language reads the
                    // name under its own key.
                    if(language.equals("mm")) srcname ="";
                    holder.nameView.setText(pi.getName(srcname));

                    // Shows an ad on every 36th row (positions 36, 72 and so on) but never on row
                    // 0. The else branch hides the ad again, so a recycled view from row 36 does
                    // not carry it onto another row.
                    if(position % 36 ==0 && position > 0 && holder.adView != null) {
                        holder.adView.setVisibility(View.VISIBLE);
                        AdRequest adRequest = new AdRequest.Builder().addTestDevice("7116F6D31D7C7747C1E0414B8474E079").build();
                        holder.adView.loadAd(adRequest);
                    }else{
                        if(holder.adView != null)
                            holder.adView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class PoiViewHolder {
            TextView districtName;
            TextView nameView;
            LinearLayout layer;
            AdView adView;
        }
    }

    /**
     * Scans the POI's tags in order and returns the value of the first tag whose key matches. It
     * returns "" when no tag has that key, which showResults uses as a group key.
     */
    private String findTagValue(String tag, PointOfInterest poi) {
        String value = "";
        Iterator<Tag> it = poi.getTags().iterator();
        while (it.hasNext()) {
            Tag current = it.next();

            if (current.key.equals(tag)) {
                value = current.value;
                break;
            }
        }
        return value;
    }

    /**
     * finish only schedules the close, so the lat and lon reads still run after the toast. A
     * missing lat or lon reads as 0.0. onCreate checks poiName again before it starts the query.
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
            double lat = extras.getDouble("lat");
            double lon = extras.getDouble("lon");
            center = new LatLong(lat, lon);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the POI name, a localized village suffix when the place tag starts with "village", a
     * newline and the list title. For example, name "A", place "village" and title "T" give "A
     * <village word>\nT". The result goes back with setResult and the activity finishes; the Towns
     * class on the Intent is not started here.
     */
    private void returnSelection(PointOfInterest poi) {

        if (poi == null) {
            return;
        }

        Intent i = new Intent(getBaseContext(), Towns.class);
        String place = findTagValue("place", poi);
        String append = "";
        if (place == null) place = "";
        if (place.toLowerCase().startsWith("village"))
            append = " " + this.getResources().getString(R.string.str_village);

        String srcname  = language;
        if(language.equals("mm")) srcname ="";

        String name = poi.getName(srcname) +  append + "\n"  + title;
        i.putExtra("name", name);
        i.putExtra("lat", poi.getLatitude());
        i.putExtra("lon", poi.getLongitude());
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * A single-use raw AsyncTask. onPreExecute shows the progress bar, doInBackground runs
     * queryPois, and onPostExecute passes the list to showResults on the UI thread.
     */
    private class PoiQueryTask extends AsyncTask {
        /**
         * The only filter for findInRect: one addr:town tag per execution, added inside queryPois.
         */
        List<Tag> tags = new ArrayList<Tag>();
        private PoiPersistenceManager pm = null;
        private final WeakReference<Villages> activityRef;

        private PoiQueryTask(Villages context) {
            this.activityRef = new WeakReference<Villages>(context);
        }

        /**
         * Searches the whole file bounds with no category filter and no result limit. It keeps
         * only POIs whose addr:town equals townPlace[0].
         */
        protected List<PointOfInterest> queryPois(String... townPlace) {
            String path = "";
            // When poiName has neither a backslash nor a slash, the activity is told to finish.
            if (poiName.contains("\\")) {
                path = poiName.substring(0, poiName.lastIndexOf("\\")) ;
            } else if (poiName.contains("/")) {
                path = poiName.substring(0, poiName.lastIndexOf("/"));
            }else{Villages.this.finish();}

            List<PointOfInterest> pois = null;
            try {
                // The finally below closes pm whether the query succeeds or throws, so the later
                // close calls in showResults act on the same manager.
                pm = AndroidPoiPersistenceManagerFactory.getPoiPersistenceManager(poiName);
                tags.add(new Tag("addr:town",townPlace[0]) );
                BoundingBox bounds = pm.getPoiFileInfo().bounds;

                // The result is cast to ArrayList, so a different List type from findInRect would
                // throw here and take the catch path.
                pois = (ArrayList<PointOfInterest>)  pm.findInRect(bounds,null, tags, Integer.MAX_VALUE);

            } catch (Throwable th) {
                // Any Throwable, including errors, finishes the activity and yields null, which
                // showResults treats as no results.
                Villages.this.finish();
                return null;
            } finally {
                if (pm != null) {
                    pm.close();
                }
            }
            return pois;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast holds because onCreate passes a String[] to execute.
            return queryPois((String[])objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResults((List<PointOfInterest>) result);
        }

        protected void showResults(List<PointOfInterest> results) {
            // The progress bar is hidden before the check, so it disappears even when the activity
            // has been collected.
            final Villages activity = this.activityRef.get();
            progressBar.setVisibility(View.GONE);
            if (activity == null) {
                if (pm != null) {
                    pm.close();
                }
                return;
            }

            // A null result (query failure) and an empty one both show a Close snackbar that
            // finishes the activity. setDuration replaces LENGTH_LONG with 5000 ms.
            if (results == null || results.isEmpty()) {
                if (pm != null) {
                    pm.close();
                }
                Snackbar.make(villageList, "Not found, please check maps update!", Snackbar.LENGTH_LONG).setAction("Close", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                }).setDuration(5000).show();
                return;
            }

            try {
                String key;
                List<PointOfInterest> villages;
                String heading;

                // Groups POIs by their place value and drops "town" entries. POIs without a place
                // tag go under "", which the TreeMap orders first.
                for (PointOfInterest poi : results) {
                    key = activity.findTagValue("place", poi);
                    if (key.equals("town")) continue;

                    villages = villagesByPlace.get(key);
                    if (villages == null) {
                        villages = new ArrayList<PointOfInterest>();
                        villagesByPlace.put(key, villages);
                    }
                    villages.add(poi);
                }

                for (Map.Entry<String, List<PointOfInterest>> entry : villagesByPlace.entrySet()) {
                    villages = entry.getValue();
                    try {
                        // Groups of one are left as they are. An exception from the comparator
                        // skips sorting for that group only.
                        if (villages.size() > 1) Collections.sort(villages, nameComparator);
                    }catch (Exception ex){}
                    // A key equal to "village", ignoring case and surrounding spaces, gets the
                    // villages heading; every other key gets the wards heading.
                    heading = entry.getKey().trim().equalsIgnoreCase("village") ? activity.getResources().getString(R.string.village_activity_villages) : activity.getResources().getString(R.string.village_activity_wards);
                    items.add(heading);
                    items.addAll(villages);
                }

                // items can still be empty here when every result was a town.
                if(items.isEmpty()){
                    Snackbar.make(villageList, "Not found, please check maps update!", Snackbar.LENGTH_LONG).setAction("Close", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    }).setDuration(5000).show();
                    return;
                }

                activity.villageList.setAdapter(new PoiAdapter(activity.getBaseContext()));
                String msg = activity.getResources().getString(R.string.village_activity_show_on_map);
                Snackbar.make(villageList, msg, Snackbar.LENGTH_LONG).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Runs on the success, failure and early-return paths in this block.
                if (pm != null) {
                    pm.close();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the bar is visible for the whole
            // query.
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
