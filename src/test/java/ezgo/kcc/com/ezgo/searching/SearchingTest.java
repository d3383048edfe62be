/*
 * Exercises the Searching screen: the category list it shows first, a typed query that mixes a
 * category word with a name, browsing states and townships to their streets, and closing when the
 * POI file cannot be read. Each test opens the activity with a POI path and the same bounding box
 * used elsewhere. The static map language is reset after every test, since the street browsing
 * test sets it and a static field would otherwise keep the value for later tests.
 */
package ezgo.kcc.com.ezgo.searching;

import static ezgo.kcc.com.ezgo.searching.PoiFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.searching.adapters.NearbyPoiAdapter;
import ezgo.kcc.com.ezgo.searching.adapters.PoiResultAdapter;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void resetLanguage() {
        V2_BasedMapActivity.mapLanguage = "";
    }

    private Searching open(String poiFile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Searching.class)
                .putExtra("poiname", poiFile).putExtra("bbox", new String[]{"16.5", "95.9", "17.1", "96.4"});
        return Robolectric.buildActivity(Searching.class, intent).setup().get();
    }

    @Test
    public void listsCategoriesThenFindsPlacesByCategoryAndName() throws Exception {
        Searching searching = open(PoiFiles.sample(tmp.getRoot(), "places.poi"));
        ListView list = searching.findViewById(R.id.lstResult);
        // All categories except root give 18 rows; Banks, Food and Hotels come first, although
        // they were written as Hotels, Food, Banks.
        waitFor(() -> list.getAdapter().getCount() == PoiFiles.CATEGORIES.length - 1);
        assertEquals(List.of("Banks", "Food", "Hotels"), CategorySearchTest.names(list.getAdapter()).subList(0, 3));

        // A query of two letters starts no search and leaves the searcher free for the next one.
        ((SearchView) searching.findViewById(R.id.txtsearch)).setQuery("ho", false);
        // Advancing the looper 1.6 s lets any delayed work from the short query run before the
        // real one is typed.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        // "hotel" names the Hotels category, "park" is left as a name pattern.
        ((SearchView) searching.findViewById(R.id.txtsearch)).setQuery("hotel park", false);
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        // Both the nearby-places adapter and the shared static results must be in place before
        // names are read.
        waitFor(() -> list.getAdapter() instanceof NearbyPoiAdapter && !Searching.searchResults.isEmpty());
        // Only Park Hotel is both in Hotels and matches "park"; Strand Hotel and the out-of-box
        // Mandalay Hotel drop out.
        assertEquals(List.of("Park Hotel"), CategorySearchTest.names(list.getAdapter()));

        shadowOf(list).performItemClick(0);
        // The extra is the row position as a string, which indexes Searching.searchResults.
        assertEquals("0", shadowOf(searching).getResultIntent().getStringExtra("single"));
    }

    @Test
    public void browsesStatesAndTownshipsToTheirStreets() throws Exception {
        V2_BasedMapActivity.mapLanguage = "en";
        // With this file and the map language set to English, opening shows a choice dialog;
        // choosing item 0 and OK makes the list show states.
        Searching searching = open(PoiFiles.sample(tmp.getRoot(), "mm_places.poi"));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice).clickOnItem(0);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ListView list = searching.findViewById(R.id.lstResult);
        assertEquals("Yangon", CategorySearchTest.names(list.getAdapter()).get(6));
        shadowOf(list).performItemClick(6);
        // Clicking a state replaces the rows of the same list with its townships instead of
        // opening another screen.
        assertEquals(List.of("Bahan", "Dagon", "Kamayut", "Sanchaung"), CategorySearchTest.names(list.getAdapter()));

        shadowOf(list).performItemClick(0);
        // Streets arrive in the background, so the test waits for the numbered result adapter to
        // replace the township rows.
        waitFor(() -> list.getAdapter() instanceof PoiResultAdapter);
        assertEquals(List.of("1. Golden Valley Road", "2. Kaba Aye Pagoda Road"), CategorySearchTest.names(list.getAdapter()));
        shadowOf(list).performItemClick(1);
        // Position 1 is the second street, so searchResults at index 1 must be Kaba Aye Pagoda
        // Road.
        assertEquals("1", shadowOf(searching).getResultIntent().getStringExtra("single"));
        assertEquals("Kaba Aye Pagoda Road", Searching.searchResults.get(1).getPointOfInterest().getName());
    }

    @Test
    public void closesWhenThePoiFileCannotBeRead() throws Exception {
        // The path names a file never written, so the screen must finish; the wait fails after ten
        // seconds if it does not.
        Searching searching = open(new File(tmp.getRoot(), "missing.poi").getPath());
        waitFor(searching::isFinishing);
        assertTrue(searching.isFinishing());
    }
}
