/*
 * Lists the towns of one state from a mapsforge POI file, grouped under district headers, and
 * sends a picked place back to the calling screen. onCreate reads the map language and the intent
 * extras, then starts TownLoader, which queries the file off the UI thread. It groups the towns by
 * district on the UI thread and flattens them into the shared items list, which TownAdapter
 * renders and the click handlers read. Tapping a town opens Villages for a result with request
 * code 2. The map button, or a village returned from there, ends this screen through returnResult
 * with a name and coordinates.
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

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.searching.adapters.LocationTable;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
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

public class Towns extends AppCompatActivity {

    // District headers (String) interleaved with their towns (PointOfInterest)
    private List<Object> items = new ArrayList<Object>();
    /**
     * Keyed by translated district name, so the TreeMap's natural String order decides the order
     * of the header groups; filled only in populateList.
     */
    private Map<String, List<PointOfInterest>> townsByDistrict = new TreeMap<String, List<PointOfInterest>>();
    private ListView townList;
    private String mapLanguage;
    private LatLong center;
    private String mapFile;
    private String stateName;
    private ProgressBar progressBar;
    /**
     * Set from the "routing" extra; when true, each map button shows a check icon and no text.
     */
    private boolean routing = false;

    /**
     * Returns the value of the first tag whose key matches, or "" when no tag has that key.
     */
    private String getTagValue(String key, PointOfInterest poi) {
        for (Tag tag : poi.getTags())
            if (tag.key.equals(key)) {
                return tag.value;
            }

        return "";
    }

    /**
     * Looks up the first matching tag's value in LocationTable.districts and picks one entry of
     * the returned array: index 0 for "mm", 2 for "my", 1 for any other language.
     */
    private String getTagTranslation(String key, PointOfInterest poi, String mapLang) {
        for (Tag tag : poi.getTags())
            if (tag.key.equals(key)) {
                String[] names = LocationTable.districts.get(tag.value);

                if (mapLang.equals("mm")) {
                    return names[0];
                } else if (mapLang.equals("my")) {
                    return names[2];
                } else {
                    return names[1];
                }
            }
        return "";
    }

    /**
     * The "poiname" extra becomes mapFile. finish() only schedules closing, so after the toast the
     * method still reads lat, lon and routing. Any exception here is printed and swallowed, which
     * can leave center unset.
     */
    private void loadExtras() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.getString("poiname") != null)
                mapFile = extras.getString("poiname");
            if (mapFile == null) {
                Toast.makeText(getBaseContext(), "Sorry!, no searching available for current positioning country", Toast.LENGTH_LONG).show();
                Towns.this.finish();
            }
            double lat = extras.getDouble("lat");
            double lon = extras.getDouble("lon");
            center = new LatLong(lat, lon);
            routing = extras.getBoolean("routing", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	  /**
	   * Holds the activity through a WeakReference; doInBackground runs queryPois on a worker
	   * thread and onPostExecute hands the result to populateList on the UI thread.
	   */
	  private class TownLoader extends AsyncTask {
        private final WeakReference<Towns> townsRef;
        private PoiPersistenceManager persistenceManager = null;
        /**
         * Filter tags added by queryPois: place=town plus addr:state set to the requested state.
         */
        List<Tag> tags = new ArrayList<Tag>();
        private TownLoader(Towns towns) {
            this.townsRef = new WeakReference<Towns>(towns);
        }
        protected List<PointOfInterest> queryPois(String... states) {
            String storageDir;
            // Takes the directory part before the last backslash or slash; a path with neither
            // finishes the activity, but the query below still runs.
            if (mapFile.contains("\\")) {
                storageDir = mapFile.substring(0, mapFile.lastIndexOf("\\"));
            } else if (mapFile.contains("/")) {
                storageDir = mapFile.substring(0, mapFile.lastIndexOf("/"));
            } else {
                finish();
            }
            try {
                // The finally block closes this manager before any result is returned, so the
                // closes in populateList act on an already used manager.
                this.persistenceManager = AndroidPoiPersistenceManagerFactory.getPoiPersistenceManager(mapFile);
                PoiCategoryManager poiCategories = this.persistenceManager.getCategoryManager();
                PoiCategoryFilter pcf = new ExactMatchPoiCategoryFilter();
                pcf.addCategory(poiCategories.getPoiCategoryByTitle("Towns"));
                tags.add(new Tag("place", "town"));
                tags.add(new Tag("addr:state", states[0]));
                // Searches the whole file's bounds with no practical result limit, so every town
                // tagged with this state is returned.
                return (ArrayList) this.persistenceManager.findInRect(this.persistenceManager.getPoiFileInfo().bounds, pcf, tags, Integer.MAX_VALUE);
            } catch (Throwable t) {
                Towns.this.finish();
            } finally {
                if (this.persistenceManager != null) {
                    this.persistenceManager.close();
                }
            }
            return null;
        }

        protected void populateList(List<PointOfInterest> pois) {
            Towns towns = this.townsRef.get();
            // Hidden before the checks below, so the spinner goes away even when the activity is
            // gone or the query failed.
            Towns.this.progressBar.setVisibility(View.GONE);
            if (towns == null) {
                if (this.persistenceManager != null)
                    this.persistenceManager.close();
                return;
            }

            if (pois == null) {
                if (this.persistenceManager != null)
					this.persistenceManager.close();
                return;
            }
            try {
                for (PointOfInterest poi : pois) {
                    String district;
                    String mapLang = mapLanguage;
                    // "my" and "mm" both group by the index-2 name, while the header text below
                    // uses mapLanguage as is, so for "mm" the header comes from index 0.
                    if (mapLanguage.equals("my") || mapLanguage.equals("mm")) {
                        mapLang = "my";
                    }
                    district = getTagTranslation("addr:district",poi,mapLang);
					List<PointOfInterest> poiByDistrict = townsByDistrict.get(district);
					if (poiByDistrict == null) {
						poiByDistrict = new ArrayList<PointOfInterest>();
						townsByDistrict.put(district, poiByDistrict);
					}

					poiByDistrict.add(poi);

				}

				// For each district the towns are sorted, then the header string goes in, followed
				// by the towns. Example: A with [t2, t1] and B with [t3] gives items ["A", t1, t2,
				// "B", t3]. Sort errors are ignored and leave the list unsorted.
				for (Map.Entry<String, List<PointOfInterest>> entry : townsByDistrict.entrySet()) {
					List<PointOfInterest> poiListByDistrict = entry.getValue();
					try {
					    if (poiListByDistrict.size() > 1)
					    	Collections.sort(poiListByDistrict, Towns.this.nameComparator);
					} catch (Exception ex) { }
					// Each list holds at least one town, because a district key is only created
					// when a town is added.
					PointOfInterest obj = poiListByDistrict.get(0);
                    String district = getTagTranslation("addr:district", obj, mapLanguage);
					items.add(district);
					items.addAll(poiListByDistrict);
				}
				// No towns found: the snackbar's Close action finishes the screen, and
				// setDuration(5000) replaces LENGTH_SHORT with five seconds.
				if (items.isEmpty()) {
					Snackbar.make(townList,"Not found, please check maps update!", Snackbar.LENGTH_SHORT)
							.setAction("Close", new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Towns.this.finish();
								}
							}).setDuration(5000).show();
				} else {
					// The adapter reads items directly, so it is only attached once the list is
					// complete.
					Towns.this.townList.setAdapter(new Towns.TownAdapter(Towns.this.getBaseContext()));
				}

			} catch (Exception e) {
				if (this.persistenceManager != null) {
					this.persistenceManager.close();
				}
				return;
			} catch (Throwable t) {
				if (this.persistenceManager != null) {
					this.persistenceManager.close();
				}
				throw t;
			}
			if (this.persistenceManager == null)
				return;
			this.persistenceManager.close();

		}

		@Override
		protected Object doInBackground(Object[] objects) {
			return queryPois((String[]) objects);
		}

		@Override
		protected void onPostExecute(Object o) {
			populateList((List<PointOfInterest>) o);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Towns.this.progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One row layout serves both headers and towns; getView toggles which part is visible.
	 */
	class TownAdapter extends BaseAdapter {
		Context context;

		public TownAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
			this.context = context;
		}

		private LayoutInflater inflater;

		public int getCount() {
			return Towns.this.items.size();
		}

		public Object getItem(int position) {
			return Towns.this.items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Icons and focus settings are applied only when a row is first inflated; recycled rows
		 * get their holder back from the view tag.
		 */
		public View getView(final int position, View view, ViewGroup viewGroup) {
			Towns.TownAdapter.ViewHolder holder;
			if (view == null) {
				view = this.inflater.inflate(R.layout.town_list_adapter, null);
				holder = new Towns.TownAdapter.ViewHolder();
				holder.townLayout = ((LinearLayout) view.findViewById(R.id.layertown));
				holder.districtNameView = ((TextView) view.findViewById(R.id.txtdistrictname));
				holder.nameView = ((TextView) view.findViewById(R.id.txtname));
				holder.populationView = ((TextView) view.findViewById(R.id.txtpopulation));
				holder.villagesView = ((TextView) view.findViewById(R.id.txtvillages));
				holder.mapView = ((TextView) view.findViewById(R.id.txtmap));
				// API 21 and up loads the vector icons through AppCompatResources; older versions
				// build them with VectorDrawableCompat.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					if (routing) {
						Drawable draw = AppCompatResources.getDrawable(context, R.drawable.ic_done_black_24dp);
						holder.mapView.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
						holder.mapView.setText("");
					} else {
						Drawable draw = AppCompatResources.getDrawable(context, R.drawable.ic_map_marker_place);
						holder.mapView.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
					}
					Drawable draw = AppCompatResources.getDrawable(context, R.drawable.ic_more_villages);
					holder.villagesView.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);

				} else {
					if (routing) {
						VectorDrawableCompat draw = VectorDrawableCompat.create(getResources(), R.drawable.ic_done_black_24dp, null);
						holder.mapView.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
						holder.mapView.setText("");
					} else {
						VectorDrawableCompat draw = VectorDrawableCompat.create(getResources(), R.drawable.ic_map_marker_place, null);
						holder.mapView.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
					}
					VectorDrawableCompat draw = VectorDrawableCompat.create(getResources(), R.drawable.ic_more_villages, null);
					holder.villagesView.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
				}
				// These views are kept unfocusable so they do not take focus in the row, which
				// leaves the list's item click to fire.
				holder.nameView.setFocusable(false);
				holder.populationView.setFocusable(false);
				holder.villagesView.setFocusable(false);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			try {
				if (!Towns.this.items.isEmpty()) {
					String val;
					// String entries are district headers, shown with a "- " prefix while the town
					// part is hidden.
					if (!(Towns.this.items.get(position) instanceof PointOfInterest)) {
						holder.townLayout.setVisibility(View.GONE);
						holder.districtNameView.setVisibility(View.VISIBLE);
						holder.districtNameView.setText("- " + Towns.this.items.get(position));
					} else {
						PointOfInterest poi = (PointOfInterest) Towns.this.items.get(position);
						holder.townLayout.setVisibility(View.VISIBLE);
						holder.districtNameView.setVisibility(View.GONE);
						// For "mm" the name is read with an empty language code; other languages
						// pass through unchanged.
						String mapLang = mapLanguage;
						if (mapLang.equals("mm")) {
							mapLang = "";
						}
						val = poi.getName(mapLang);
						holder.nameView.setText(val);
						val = getTagValue("population", poi);
						// A positive count is formatted with the default locale's grouping, e.g.
						// "12000" shows as "12,000" in an English locale; zero or less shows "
						// :-". Non-numeric text throws, the catch below prints it, and the row
						// keeps its old text.
						if (val != null && !val.trim().isEmpty()) {
							int intVal = Integer.parseInt(val);
							val = Towns.this.getResources().getString(R.string.state_division_population)
									+ ((intVal > 0) ? NumberFormat.getInstance().format(intVal) : " :-");
							holder.populationView.setText(val);
						} else {
							holder.populationView.setText(Towns.this.getResources().getString(R.string.state_division_population) + " :-");
						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Set on every bind because a recycled row now stands for a new position; it returns
			// the town name, a newline and the state name.
			holder.mapView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					PointOfInterest poi = (PointOfInterest) items.get(position);
					String mapLang = mapLanguage;
					if (mapLang.equals("mm")) {
						mapLang = "";
					}
					String name = poi.getName(mapLang) + "\n" + stateName;
					Towns.this.returnResult(name, poi.getLatitude(), poi.getLongitude());
				}
			});
			return view;
		}


		class ViewHolder {
			TextView nameView;
			TextView populationView;
			TextView villagesView;
			TextView mapView;
			TextView districtNameView;
			LinearLayout townLayout;
		}
	}
    /**
     * Compares names case-insensitively, using "my" names for both "my" and "mm". If either name
     * is null, the pair counts as equal.
     */
    public Comparator<PointOfInterest> nameComparator = new Comparator<PointOfInterest>() {
        private int compareNames(PointOfInterest o1, PointOfInterest o2) {
            String mapLang = mapLanguage;

            if (mapLanguage.equals("my") || mapLanguage.equals("mm")) {
                mapLang = "my";
            }
            if ((o1.getName(mapLang) != null) && (o2.getName(mapLang) != null)) {
                return o1.getName(mapLang).compareToIgnoreCase(o2.getName(mapLang));
            }
            return 0;
        }

        @Override
        public int compare(PointOfInterest o, PointOfInterest t1) {
            return compareNames(o, t1);
        }
    };

    /**
     * Hands name, lat and lon back to the caller as RESULT_OK and closes this screen.
     */
    private void returnResult(String name, double lat, double lon) {
        Intent i = new Intent(Towns.this.getBaseContext(), StateDivision.class);
        i.putExtra("name", name);
        i.putExtra("lat", lat);
        i.putExtra("lon", lon);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the Villages screen; the trimmed village name is joined to the state
        // name with ",". Missing coordinates become 0.
        if (requestCode == 2 && resultCode == RESULT_OK) { //Result from drilling down
            String returnName;
            double returnLat;
            double returnLon;
            if (data == null)
                return;
            if (data.getStringExtra("name") == null)
                return;
            returnName = data.getStringExtra("name").trim() + "," + Towns.this.stateName;
            returnLat = data.getDoubleExtra("lat", 0);
            returnLon = data.getDoubleExtra("lon", 0);
            returnResult(returnName, returnLat, returnLon);
        }
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_towns);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.townList = (ListView) findViewById(R.id.lstTowns);
        this.townList.setFastScrollEnabled(true);
        // The map language comes from the private "ezgo" preferences and is "" when never set.
        SharedPreferences settings = this.getSharedPreferences("ezgo", MODE_PRIVATE);
        this.mapLanguage = settings.getString("lang_map", "");
        // Must run before the loader starts, since queryPois needs mapFile and the town click
        // needs center.
        loadExtras();
        Bundle extras = getIntent().getExtras();
        if ((extras != null) && (extras.getString("id") != null) && (mapFile != null)) {
            // Only the trimmed "id" extra selects the state. Without it, or without a POI file, no
            // query runs and the list stays empty.
            new TownLoader(this).execute(new String[]{extras.getString("id").trim()});
        }
        // stateName is used only later, in results built after a click, so setting it after the
        // loader starts is enough.
        if ((extras != null) && (extras.getString("title") != null)) {
            this.stateName = extras.getString("title");
            setTitle(this.stateName);
        }


        this.townList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                Towns activity = Towns.this;
                // Header rows do nothing when tapped.
                if ((activity.items.get(pos) instanceof String)) {
                    return;
                }

                PointOfInterest poi = (PointOfInterest) activity.items.get(pos);
                // The town's addr:town tag becomes the "id" that Villages queries by; its display
                // name, the map file and this screen's center go along with it.
                String name = Towns.this.getTagValue("addr:town", poi);
                String mapLang = Towns.this.mapLanguage;
                if (mapLang.equals("mm")) {
                    mapLang = "";
                }


                String title = poi.getName(mapLang);
                Intent i = new Intent(activity.getBaseContext(), Villages.class);
                i.putExtra("id", name);
                i.putExtra("title", title);
                i.putExtra("poiname",Towns.this.mapFile);
                i.putExtra("lat",activity.center.getLatitude());
                i.putExtra("lon",activity.center.getLongitude());
                activity.startActivityForResult(i, 2); //Drill-down
            }
        });
    }

}
