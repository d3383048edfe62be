/*
 * Drives the category selection screen against a temporary POI file through typed queries, a
 * tapped category group and a picked row. Each test opens the activity with the file path, a
 * bounding box, a position and a language list as extras, then types into its search view. Results
 * arrive on later looper passes, so the helpers advance the looper and poll until the adapter and
 * the shared static results list are filled. Clearing that static list before each search keeps an
 * earlier answer from satisfying the wait.
 */
package ezgo.kcc.com.ezgo.searching;

import static ezgo.kcc.com.ezgo.searching.PoiFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.searching.adapters.NearbyPoiAdapter;
import ezgo.kcc.com.ezgo.searching.v2.CategorySelectionActivity;

@RunWith(RobolectricTestRunner.class)
public class CategorySearchTest {

    /**
     * Each test gets a fresh folder, so POI files written by one test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CategorySelectionActivity activity;
    private ListView results;

    @Before
    public void open() {
        // Every test starts from the sample file with English as the only language; tests needing
        // another file or list call open again, replacing the activity and list fields.
        open(PoiFiles.sample(tmp.getRoot(), "places.poi"), "en");
    }

    private void open(String poiFile, String languages) {
        // The box spans latitudes 16.5 to 17.1, so the Yangon places at about 16.8 fall inside it
        // and the Mandalay ones at 21.97 do not, which is why Mandalay Hotel never appears. "lans"
        // is an ordered, comma-separated language list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategorySelectionActivity.class)
                .putExtra("poiname", poiFile)
                .putExtra("bbox", new String[]{"16.5", "95.9", "17.1", "96.4"})
                .putExtra("lat", 16.80).putExtra("lon", 96.15).putExtra("lans", languages);
        activity = Robolectric.buildActivity(CategorySelectionActivity.class, intent).setup().get();
        results = activity.findViewById(R.id.lstResult);
    }

    /** Types the query and lets the search that it starts run to its end. */
    private void type(String query) throws Exception {
        // Clearing the shared list first means a later wait can only succeed on this query's
        // results.
        CategorySelectionActivity.results.clear();
        ((SearchView) activity.findViewById(R.id.txtsearch)).setQuery(query, false);
        // Moving the looper clock 1.1 s runs anything the query change scheduled within that time.
        // The real sleep then gives background work time before the looper runs what it posted
        // back.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    private List<String> search(String query) throws Exception {
        type(query);
        // Polls until the list holds a nearby-places adapter and the shared results are non-empty,
        // failing after the default ten seconds.
        waitFor(() -> results.getAdapter() instanceof NearbyPoiAdapter && !CategorySelectionActivity.results.isEmpty());
        return names(results.getAdapter());
    }

    /**
     * Builds each row through the adapter and reads its R.id.name text, so it works for any
     * adapter with such a view; SearchingTest reuses it.
     */
    static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            names.add(((TextView) adapter.getView(i, null, null).findViewById(R.id.name)).getText().toString());
        return names;
    }

    @Test
    public void typedGroupAndCategorySearchesListPlacesNearestFirst() throws Exception {
        // "hotels" names the category: every hotel in the box, nearest first, none from Mandalay.
        assertEquals(List.of("Strand Hotel", "Park Hotel"), search("hotels"));
        // A name word alone becomes a name pattern.
        assertEquals(List.of("Park Hotel"), search("park"));

        // A tapped group searches its categories (group 9 is Food).
        CategorySelectionActivity.results.clear();
        // The grid's adapter builds the cell at position 9, and the click goes to the image inside
        // it, whose listener starts the group search.
        GridView groups = activity.findViewById(R.id.gridlayer);
        groups.getAdapter().getView(9, null, groups).findViewById(R.id.grid_item_image).performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        waitFor(() -> !CategorySelectionActivity.results.isEmpty());
        assertEquals(List.of("Tea Shop"), names(results.getAdapter()));

        // Picking a row returns its position, which indexes the shared results.
        shadowOf(results).performItemClick(0);
        // The returned extra is the row position as a string; it indexes the static results list,
        // as the next check does.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("0", shadowOf(activity).getResultIntent().getStringExtra("single"));
        assertEquals("Tea Shop", CategorySelectionActivity.results.get(0).getPointOfInterest().getName());
    }

    @Test
    public void shortQueriesStartNoSearchAndAnEmptyOneBringsTheTabsBack() throws Exception {
        // A two-letter query leaves the results empty, yet the next full query must still run.
        type("ho");
        assertTrue(CategorySelectionActivity.results.isEmpty());
        // A short query must not keep the searcher busy: the next query still runs.
        assertEquals(List.of("Strand Hotel", "Park Hotel"), search("hotels"));
        // Clearing the query shows the tab container again and hides the result list.
        type("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void nameTagFollowsTheScriptOfTheQueryAndTheLanguageList() throws Exception {
        // The place has an English name tag and a plain name that is not Latin text, so which tag
        // the search reads decides whether "lucky" matches.
        String file = new PoiFiles(new File(tmp.getRoot(), "tea.poi"))
                .add("Food", 16.80, 96.15, "name:en=Lucky Tea", "name=\u101b\u103d\u103e\u1031").close();
        // Latin text with English listed after another language searches the English name.
        open(file, "my,en");
        assertEquals(1, search("lucky").size());
        // With English first, the plain name is searched, and it is not Latin.
        open(file, "en,my");
        // This uses type rather than search, because search would wait ten seconds for results
        // that never come.
        type("lucky");
        assertTrue(CategorySelectionActivity.results.isEmpty());
    }

    @Test
    public void anUnreadablePoiFileFindsNothing() throws Exception {
        // The path names a file never written: the search still installs the nearby-places
        // adapter, but with no rows.
        open(new File(tmp.getRoot(), "missing.poi").getPath(), "en");
        type("hotels");
        assertTrue(results.getAdapter() instanceof NearbyPoiAdapter);
        assertEquals(0, results.getAdapter().getCount());
    }
}
