/*
 * Lets the user search a POI file named in the launch intent, either by typed text or category, or
 * by picking a state and then a township. Each text change restarts a delayed runnable on one
 * shared Handler. When it fires, the query is split into a category plus name filter tags,
 * PoiSearcher runs with the bounding box, and the list shows a NearbyPoiAdapter. Background tasks
 * load the category list and the POIs of a chosen township. The current adapter type decides what
 * a row tap does. Results go back to the caller through setResult as either "single" with a row
 * position or "result" with "all".
 */
package ezgo.kcc.com.ezgo.searching;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.searching.adapters.LocationTable;
import ezgo.kcc.com.ezgo.searching.adapters.NearbyPoiAdapter;
import ezgo.kcc.com.ezgo.searching.adapters.PoiResultAdapter;
import ezgo.kcc.com.ezgo.searching.adapters.PoiSearcher;
import ezgo.kcc.com.ezgo.searching.adapters.SearchResult;
import ezgo.kcc.com.ezgo.searching.adapters.SearchResultAdapter;
import ezgo.kcc.com.ezgo.searching.adapters.SearchResultWithAdsAdapter;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Tag;
import org.mapsforge.poi.android.storage.AndroidPoiPersistenceManagerFactory;
import org.mapsforge.poi.storage.PoiCategory;
import org.mapsforge.poi.storage.PoiPersistenceManager;
import org.mapsforge.poi.storage.PointOfInterest;
import org.oscim.core.BoundingBox;

public class Searching extends AppCompatActivity {

    //Declare variables
    public static List<SearchResult> searchResults = new ArrayList<>();

    //Declare views
    private SearchView txtSearch;
    private ListView lstResult;
    private ProgressBar progressBar;
    private ActionBar actionBar;
    private FloatingActionButton fab;
    private BoundingBox bbox;
    private PoiSearcher searchManager;
    /**
     * Built with no Looper argument while the activity is constructed, so the search and keyboard
     * runnables run on the UI thread and may touch views directly.
     */
    private Handler handler=new Handler();
    /**
     * One filter list shared by both search paths: addNameFilter adds name tags, PoiLoadTask
     * replaces them with address tags, and the same instance is handed to PoiSearcher.
     */
    List<Tag>      tags = new ArrayList<>();

    /**
     * Chooses between the two branches in runSearchList; the run resets it to false after each
     * search.
     */
    private boolean flagTyping = false;
    /**
     * POI file path from the "poiname" extra; while it is null onCreate finishes the activity and
     * initSearch refuses to start.
     */
    private String readFile = null;
    private String filePath = "";
    /**
     * True only while township rows are shown; it makes back and the fab return to the state list
     * instead of leaving.
     */
    private boolean inTownshipList = false;
    /**
     * Debounced search. If the searcher is still busy it re-posts itself every 1.1 s. Otherwise a
     * trimmed query of three or more characters starts a new search, an empty query shows the
     * categories, and one or two characters do nothing.
     */
    private Runnable runSearchList = new Runnable() {
        @Override
        public synchronized void run() {

            if (searchManager.isSearching()){
                handler.removeCallbacks(runSearchList);
                handler.postDelayed(this, 1100);
            }else {

                String s = txtSearch.getQuery().toString().trim();
                // Example: "ca " trims to "ca", length 2, so neither branch runs and the list
                // keeps its current contents.
                if (s.length() >= 3) {
                    searchManager.setSearching(true);

                    // Results, tags, category and name from the previous query are all reset, so
                    // filters from an earlier search cannot carry into this one.
                    searchResults.clear();
                    searchManager.getResults().clear();
                    tags.clear();

                    searchManager.setCategory("");
                    searchManager.setName("");
                    System.gc();
                    // Placeholder row shown while the new search is prepared; the real adapter
                    // replaces it at the end of this run.
                    lstResult.setAdapter(new ArrayAdapter<String>(getBaseContext(), R.layout.simplelist, new String[]{"Welcome"}));

                    if(!flagTyping) {
                        // Example with a category "Restaurant" loaded: "rest cafe" gives
                        // {"Restaurant","cafe"}, so the category is set and "%cafe%" becomes the
                        // name filter. With no match the whole query becomes the name filter.
                        String[] cat = parseCategoryQuery(s);

                        if (cat != null) {
                            searchManager.setCategory(cat[0]);
                            if (cat[1].length() > 0) {
                                s = cat[1];
                                if (s != null && s.trim().length() > 0)
                                    addNameFilter(s);
                            }
                        } else
                            addNameFilter(s);

                        // When a category matched with no leftover words, s is still the full
                        // query, and that is what is passed as the name.
                        searchManager.setName(s);
                    }
                    else {
                        searchManager.setCategory(s);
                    }
                    flagTyping = false;
                    // Tags and box must be set before search(). The adapter below is built only
                    // after search() returns, from the searcher's own results.
                    searchManager.setTags(tags);
                    searchManager.setBoundingBox(bbox);
                    searchManager.search();
                    searchManager.close();

                    // The adapter is anchored at the centre of the bounding box passed in at
                    // launch.
                    NearbyPoiAdapter adapter = new NearbyPoiAdapter(getBaseContext(),searchManager,new LatLong(bbox.getCenterPoint().getLatitude(),bbox.getCenterPoint().getLongitude()));
                    lstResult.setAdapter(adapter);


                    // Hides the keyboard a second later; runHideKeyboard keeps waiting while the
                    // searcher still reports searching.
                    handler.postDelayed(runHideKeyboard, 1000);
                } else if (s == null || s.length() == 0) {
                    // An empty box brings the category list back, so clearing the query returns to
                    // browsing.
                    lstResult.setAdapter(new CategoryAdapter(getBaseContext()));
                }
            }
        }
    };

    /**
     * Polls every 0.5 s until the searcher is idle, then hides the keyboard. With no searcher it
     * hides at once.
     */
    private Runnable runHideKeyboard = new Runnable() {
        @Override
        public synchronized void run() {
            if (searchManager != null) {
                if (searchManager.isSearching()) {
                    handler.removeCallbacks(runHideKeyboard);
                    handler.postDelayed(this, 500);
                } else {
                    hideKeyboard();
                }
            }else hideKeyboard();
        }
    };

    /**
     * Orders categories by title, ignoring case.
     */
    public Comparator<PoiCategory> categoryComparator = new Comparator<PoiCategory>() {
        public int compare(PoiCategory p, PoiCategory p1)
        {
            return p.getTitle().compareToIgnoreCase(p1.getTitle());
        }
    };

    //Declare variable
    private List<PoiCategory> categoryList = new ArrayList<>();

    /**
     * Labels of the two modes in the choice dialog: index 0 leads to the state/township list and
     * index 1 to text search, as handled in onCreateDialog.
     */
    private CharSequence[] choices  = {"\u101c\u1019\u1039\u1038 / \u107f\u1019\u102d\u1033\u1094\u1014\u101a\u1039","\u1021\u103b\u1001\u102c\u1038"};
    /**
     * Preselected index in the mode dialog, so pressing OK without choosing starts text search.
     */
    private int searchChoice = 1;

    /**
     * Both maps are replaced by LocationTable's maps in loadRegions. State values hold two names.
     * Township values hold two names plus, at index 2, the key of their state.
     */
    private Map<String,String[]> states = new LinkedHashMap<>();
    private Map<String,String[]> townships = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run before setListeners and before the extras are read, because both use
        // the bound views and the fab and action bar. Any exception in the extras handling is only
        // printed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching);

        //Link or bind views
        bindViews();

        //Handle view actions or events
        setListeners();

        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                if (bundle.getStringArray("bbox") != null) {
                    String ss[] = bundle.getStringArray("bbox");
                    // The "bbox" array holds four numeric strings, passed in order to the
                    // BoundingBox constructor.
                    bbox = new BoundingBox(Double.parseDouble(ss[0]), Double.parseDouble(ss[1]), Double.parseDouble(ss[2]), Double.parseDouble(ss[3]));
                } else {
                    // Fallback box whose min and max are the same point, used when no "bbox" extra
                    // is given.
                    bbox = new BoundingBox(16.78255,96.4165,16.78255,96.4165);
                }
                if (bundle.getString("poiname") != null) {

                    readFile = bundle.getString("poiname");
                }
            } else {
                bbox = new BoundingBox(16.78255,96.4165,16.78255,96.4165);
            }
            if (readFile == null) {
                Toast.makeText(getBaseContext(),"Sorry!, no searching available for current positioning country",Toast.LENGTH_LONG).show();
                finish();
            }else {
                // A path containing "mm" first shows dialog 1 to pick the search mode; any other
                // file goes straight to text search.
                if(readFile.contains("mm"))
                    showDialog(1);
                else
                    initSearch();
            }

            // A "routing" extra hides the fab and the up arrow, so the screen can only be left by
            // choosing a result or pressing back.
            if (bundle != null && bundle.getString("routing") != null) {
                filePath = bundle.getString("routing");
                fab.setVisibility(View.GONE);
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // loadRegions runs after the dialog is requested, but the dialog's OK click can only come
        // after onCreate returns, so the state list is loaded by then.
        searchResults.clear();
        loadRegions();

    }

    /**
     * The fab starts hidden and is shown only once initSearch sets up text search.
     */
    private void bindViews() {

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        txtSearch = (SearchView) findViewById(R.id.txtsearch);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setVisibility(View.GONE);

        lstResult = (ListView)findViewById(R.id.lstResult);
        lstResult.setFastScrollEnabled(true);
    }

    /**
     * Returns {category title, leftover words} or null. It gives null when no categories are
     * loaded yet or on any exception, and the caller then uses the whole query as the name filter.
     */
    private String[] parseCategoryQuery(String query) {
        try {
            if (categoryList.isEmpty()) return null;
            String cats[] = findCategory(query);
            if (cats != null) return cats;

            String queries[];
            if (query.trim().contains(" ")) {
                queries = query.trim().toLowerCase().split(" ");
            } else queries = new String[]{ query.trim().toLowerCase() };

            // Categories are checked in sorted title order, and the first one that any word
            // prefixes wins. Words that prefix no title of that category are joined by single
            // spaces into the leftover.
            for (PoiCategory pc: categoryList) {
                String category = "";
                String exQuery  = "";
                for (String q:queries) {
                    if (pc.getTitle().toLowerCase().startsWith(q.trim())) {
                        category = pc.getTitle();
                    } else exQuery += (exQuery.length() > 0) ? " " + q : q;

                }
                if (category.length() > 0)
                    return new String[]{ category, exQuery };
            }
        } catch (Exception e) {}
        return null;
    }

    /**
     * Returns the first category in sorted order whose title equals the query ignoring case, or
     * whose lowercased title starts with it. The leftover part is always empty. Example: "caf"
     * returns "Cafe" if no earlier title starts with "caf".
     */
    private String[] findCategory(String query) {
        try {
            for (PoiCategory pc: categoryList) {
                if (pc.getTitle().trim().equalsIgnoreCase(query))
                    return new String[]{ pc.getTitle(),"" };
                if (pc.getTitle().trim().toLowerCase().startsWith(query.trim()))
                    return new String[]{ pc.getTitle(),"" };
            }
        } catch (Exception e) {}
        return null;
    }

    private void setListeners() {
        txtSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to the SearchView; searching is driven
                // only by text changes.
                return false;

            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Removing before re-posting restarts the 1.5 s wait on every keystroke, so one
                // search runs 1.5 s after typing stops.
                handler.removeCallbacks(runSearchList);

                handler.postDelayed(runSearchList,1500);  // typing delay

                return false;
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Outside the township list the fab returns "all" to the caller. Inside it, the
                // fab goes back to the states.
                if(!inTownshipList)
                finishWithResult("result", "all");
                else
                    showStateList();

            }
        });

        lstResult.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Category rows are in categoryList order, the same sorted list CategoryAdapter
                // shows. Setting the query fires onQueryTextChange, which runs the debounced
                // search for that category.
                if(parent.getAdapter() instanceof CategoryAdapter) {
                    txtSearch.setQuery(categoryList.get(position).getTitle(),true);
                }
                else if(parent.getAdapter() instanceof NearbyPoiAdapter) {
                    // Nearby and POI results return only the tapped row position, as a string
                    // under "single".
                    finishWithResult("single", position + "");
                }
                else if(parent.getAdapter() instanceof SearchResultAdapter) {
                    // State rows lead to that state's townships; township rows start a POI load
                    // for the tapped township.
                    loadTownships(position);
                }
                else if(parent.getAdapter() instanceof SearchResultWithAdsAdapter) {
                    new PoiLoadTask(Searching.this).execute(new String[]{"" + position});
                }
                else if(parent.getAdapter() instanceof PoiResultAdapter) {
                    finishWithResult("single", position + "");
                }
            }
        });
    }

    /**
     * Sets up text search: hint, expanded and focused box, background category load, a placeholder
     * row, and a searcher bound to the shared results and tags. It is reached from onCreate or
     * from the mode dialog's OK.
     */
    private void initSearch() {
        if (readFile != null) {

            txtSearch.setQueryHint("\u101e\u102d\u101c\u102d\u102f\u101b\u102c\u101b\u103d\u102c (\u101c\u1019\u1039\u1038\u104a \u107f\u1019\u102d\u1033\u1094\u104a \u101b\u103c\u102c)");
            txtSearch.setIconifiedByDefault(false);
            txtSearch.requestFocus();
            new CategoryLoadTask(this).execute(new String[0]);
            lstResult.setAdapter(new ArrayAdapter<String>(getBaseContext(), R.layout.simplelist, new String[]{"Search everything you need!"}));
            searchManager = new PoiSearcher(this, searchResults, readFile, "", this.tags, "");
        } else finish();
        fab.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    private void loadRegions(){

        // The fields now point at LocationTable's own maps rather than copies.
        states = LocationTable.states;
        townships = LocationTable.townships;
    }

    /**
     * Rows are {key, value[0], value[1]} in states insertion order, which loadTownships relies on.
     */
    private void showStateList(){

        inTownshipList = false;
        List<String[]> alist = new ArrayList<>();
            for (Map.Entry<String,String[]> entry : states.entrySet()) {
                alist.add(new String[]{entry.getKey(),
                        entry.getValue()[0] , entry.getValue()[1]});
            }
        lstResult.setAdapter(new SearchResultAdapter(getBaseContext(),alist));

        handler.postDelayed(runHideKeyboard, 1000);
    }

    void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // check if no view has focus:
            View v = this.getCurrentFocus();
            // With nothing focused, a new unattached view supplies the window token; any failure
            // is ignored.
            if (v == null)
                v = new View(this);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(),0);
        }catch (Exception e){}
    }


    @Override
    public void onBackPressed(){
        // Mirrors the fab. From the township list, back shows the states; otherwise it clears the
        // shared results and leaves without setting a result.
        if(!inTownshipList) {
            if (searchResults != null)
                searchResults.clear();
            this.finish();
        }else {
            showStateList();
        }
    }

    /**
     * Every result carries RESULT_OK and exactly one extra, key and value as given.
     */
    private void finishWithResult(String key, String value){
        setResult(RESULT_OK,new Intent().putExtra(key, value));
        finish();
    }

    /**
     * stateID is a row position in the state list. It maps back to a key only because
     * showStateList walks states in the same LinkedHashMap order. Townships are the entries of
     * townships whose value[2] equals that key. With a position out of range, the key stays "".
     */
    private void loadTownships(int stateID){
        Log.i("kcc","Township loading, State ID=" + stateID +". townships size()=" + townships.size());
        inTownshipList = true;
        townshipResults.clear();
        String selectedKey = "";
        int i = 0;
        for (Map.Entry<String,String[]> entry : states.entrySet()) {
            if(i==stateID) {
                selectedKey = entry.getKey();
                break;
            }
            i++;
        }
        Log.i("kcc",selectedKey + " << selected key");
        for (Map.Entry<String,String[]> entry : townships.entrySet()) {
            if(entry.getValue()[2].equals(selectedKey))
            townshipResults.add(new String[]{entry.getKey(),
                    entry.getValue()[0],entry.getValue()[1],entry.getValue()[2]});
        }

        Collections.sort(townshipResults,townshipComparator);

        lstResult.setAdapter(new SearchResultWithAdsAdapter(getBaseContext(), townshipResults));

    }



    @Override
    protected void onPause() {
        // The searcher is closed on every pause; runSearchList calls search() and then close()
        // again on each run.
        if (searchManager != null)
            searchManager.close();
        super.onPause();
    }

    /**
     * Rows come straight from categoryList, so the count and the row titles follow whatever that
     * list holds when the view is drawn.
     */
    class CategoryAdapter extends BaseAdapter {
        Context context;
        private LayoutInflater inflater;

        public CategoryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() { return categoryList.size(); }

        @Override
        public Object getItem(int position) { return position; }

        @Override
        public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.resultlist, null);

                holder = new CategoryAdapter.ViewHolder();

                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.addressView = (TextView) convertView.findViewById(R.id.address);
                holder.iconView = (ImageButton)convertView.findViewById(R.id.imgcategory);

                // Child views are made non-focusable so that taps reach the ListView's item click
                // listener instead of the child views.
                holder.nameView.setFocusable(false);
                holder.addressView.setFocusable(false);
                holder.iconView.setFocusable(false);

                convertView.setTag(holder);
            } else {
                holder = (CategoryAdapter.ViewHolder) convertView.getTag();
            }

            try {
                if (position < categoryList.size()) {
                    PoiCategory pc = categoryList.get(position);
                    holder.nameView.setText(pc.getTitle());
                    holder.addressView.setVisibility(View.GONE);
                    holder.iconView.setImageResource(R.drawable.ic_categories);
                }
            } catch (Exception e) {}
            return convertView;
        }


        class ViewHolder {
            TextView nameView;
            TextView addressView;
            ImageButton iconView;
        }

    }

    /**
     * Rows are {township key, name, name, state key}, sorted by townshipComparator. PoiLoadTask
     * reads a row by the tapped position, so this order must match the shown adapter.
     */
    List<String[]> townshipResults = new ArrayList<>();

    /**
     * Loads every category below the root of the POI file off the UI thread, then appends them to
     * categoryList, sorts them and shows them. The persistence manager is closed in finally and
     * again in showCategories.
     */
    private class CategoryLoadTask extends AsyncTask {

        private final WeakReference<Searching> activityRef;
        private PoiPersistenceManager pm = null;

        private CategoryLoadTask(Searching activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Collection<PoiCategory> doInBackground(Object[] params) {
            return queryCategories((String[]) params);
        }

        protected Collection<PoiCategory> queryCategories(String... args) {
            try {
                pm = AndroidPoiPersistenceManagerFactory.getPoiPersistenceManager(readFile);
                Log.i("kcc","BBox="+pm.getPoiFileInfo().bounds.toString());
                // deepChildren returns every descendant of the root category, not only its direct
                // children.
                return pm.getCategoryManager().getRootCategory().deepChildren();
            } catch (Exception e) {
                Log.e("kcc",e.toString());
                e.printStackTrace();
                finish();
            } finally {
                if (pm != null) pm.close();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Object result) {
            showCategories((Collection<PoiCategory>) result);
        }

        protected void showCategories(Collection<PoiCategory> categories) {
            Searching activity = activityRef.get();

            if (activity == null) {
                if (pm != null) pm.close();
                return;
            }
            // On a failed load the list is left as it was; categoryList stays empty, so
            // parseCategoryQuery keeps returning null.
            if (categories == null) {
                if (pm != null) pm.close();
                return;
            }
            for(PoiCategory pc : categories) categoryList.add(pc);
            Collections.sort(categoryList, categoryComparator);

            lstResult.setAdapter(new CategoryAdapter(getBaseContext()));
            progressBar.setVisibility(View.GONE);

            if (pm != null) pm.close();
        }
    }

    /**
     * Loads the POIs of the tapped township row. It filters the whole file by suburb and state
     * tags, keeps one POI per name, then sorts and shows them as PoiResultAdapter rows.
     */
    private class PoiLoadTask extends AsyncTask {

        private final WeakReference<Searching> activityRef;
        private PoiPersistenceManager pm = null;

        private PoiLoadTask(Searching activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected List<PointOfInterest> doInBackground(Object[] params) {
            return queryPois((String[]) params);
        }

        protected List<PointOfInterest> queryPois(String... args) {
            String dbPath;
            List<PointOfInterest> result = null;
            if (readFile.contains("\\"))
                dbPath = readFile.substring(0, readFile.lastIndexOf("\\"));
            else if (readFile.contains("/"))
                dbPath = readFile.substring(0, readFile.lastIndexOf("/"));
            else
                Searching.this.finish();
            try {
                pm = AndroidPoiPersistenceManagerFactory.getPoiPersistenceManager(readFile);

                String ss[] = townshipResults.get(Integer.parseInt(args[0]));
                tags.clear();
                // ss[0] is the township key and ss[3] its state key, matched against the
                // addr:suburb and addr:state tags.
                tags.add(new Tag("addr:suburb",ss[0]));
                tags.add(new Tag("addr:state",ss[3]+""));
                Log.i("kcc","State id="+ss[3]+", ts id="+ss[0]);

                // Searches the full bounds of the file with no category and no practical limit, so
                // only the address tags narrow the result.
                result = (ArrayList<PointOfInterest>) pm.findInRect(pm.getPoiFileInfo().bounds,null,Searching.this.tags,Integer.MAX_VALUE);


                List<PointOfInterest> filterpois = new ArrayList<>();
                // Keying by name keeps one POI per name. A later duplicate replaces the value but
                // keeps the first position, so names A, B, A give the second A followed by B.
                Map<String,PointOfInterest> poimap = new LinkedHashMap<>();
                for (PointOfInterest poi1 :result) {
                    poimap.put(poi1.getName(),poi1);
                }

                for (Map.Entry<String,PointOfInterest> entry : poimap.entrySet()) {
                    filterpois.add(entry.getValue());
                }
                result =  filterpois;

            } catch(Throwable th) {
                Log.e("kcc",th.getMessage(),th);
                finish();
                return null;
            }finally {
                if (pm != null) pm.close();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            searchResults.clear();
            // Leaving township mode here means a back press after the load exits the screen
            // instead of returning to the states.
            inTownshipList = false;
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Object se) {
            showPois((List<PointOfInterest>) se);
        }

        protected void showPois(List<PointOfInterest> pois) {
            Searching activity = activityRef.get();
            progressBar.setVisibility(View.GONE);
            if (activity == null) {
                if (pm != null) pm.close();
                return;
            }
            if (pois == null) {
                if (pm != null) pm.close();
                return;
            }

            if(pois.isEmpty()){
                Toast.makeText(getBaseContext(),"Sorry! No road found, please try other",Toast.LENGTH_LONG).show();
            }else {
                Collections.sort(pois,poiComparator);
                for (PointOfInterest p : pois){
                    // Result numbers start at 1 and follow the sorted order.
                    searchResults.add(new SearchResult(searchResults.size() + 1,0,p));
                }
                lstResult.setAdapter(new PoiResultAdapter(getBaseContext(), searchResults));
            }
        }
    }

    /**
     * With mapLanguage empty, rows are compared on column 1 after stripPrefix. Otherwise column 2
     * is compared as stored. Both comparisons ignore case.
     */
    public Comparator<String[]> townshipComparator = new Comparator<String[]>() {
        public int compare(String[] strings, String[] strings1){
            String s,s1;
            if(V2_BasedMapActivity.mapLanguage.equals("")){
                s = stripPrefix(strings[1]);
                s1 = stripPrefix(strings1[1]);
            }else {
                s = strings[2];
                s1 = strings1[2];
            }
            return s.compareToIgnoreCase(s1);
        }
    };

    /**
     * Compares POI names in the current map language after stripPrefix, ignoring case.
     */
    public Comparator<PointOfInterest> poiComparator = new Comparator<PointOfInterest>() {
        public int compare(PointOfInterest p, PointOfInterest p1)
        {
            return stripPrefix(p.getName(V2_BasedMapActivity.mapLanguage)).compareToIgnoreCase(stripPrefix(p1.getName(V2_BasedMapActivity.mapLanguage)));
        }
    };

    //To add name filter
    private void addNameFilter(String name) {
        // The name is wrapped in % on both sides under the "name:en" key; for example "cafe"
        // becomes "%cafe%".
        tags.add(new Tag("name:en",("%" + (name) + "%")));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 1 is the mode choice dialog and id 0 a cancelable progress dialog; any other id
        // yields null.
        switch (id) {
            case 1:
                return new AlertDialog.Builder(this)
                        .setIcon(R.drawable.ic_search_engine)
                        .setTitle("Search in")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Mode 0 shows the state list and hides the search box, so only
                                // list navigation remains. Any other mode starts text search.
                                if(searchChoice == 0){
                                    showStateList();
                                    hideKeyboard();
                                    txtSearch.setVisibility(View.GONE);
                                }else initSearch();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        })
                        .setSingleChoiceItems(choices, searchChoice, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                searchChoice = which;
                            }
                        })
                        .create();
            case 0:
                ProgressDialog dialog = new ProgressDialog(this);
                dialog.setMessage("Please wait while loading...");
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
                return dialog;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // A search or keyboard task still waiting would touch the closed searcher and views.
        handler.removeCallbacksAndMessages(null);
        if (searchManager != null) searchManager.close();
        super.onDestroy();
    }

    /**
     * Removes at most one leading prefix so that sorting ignores it. A string starting with one of
     * four two-character sequences loses two characters, else one starting with one of five single
     * characters loses one; null passes through unchanged.
     */
    private String stripPrefix(String st){

        if(st==null) return st;

        if(st.startsWith("\u1031\u103b") || st.startsWith("\u1031\u107f") || st.startsWith("\u1031\u107e") || st.startsWith("\u1031\u1080")){
            st = st.substring(2);
        }else if(st.startsWith("\u1031") || st.startsWith("\u103b") || st.startsWith("\u107f") || st.startsWith("\u107e") || st.startsWith("\u1080")){
            st = st.substring(1);
        }

        return st;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow returns the same "result"="all" as the fab does outside the township
            // list.
            setResult(RESULT_OK,new Intent().putExtra("result", "all"));
            finish();
         }
        return super.onOptionsItemSelected(item);
    }

}
