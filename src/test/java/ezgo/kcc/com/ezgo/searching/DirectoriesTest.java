/*
 * Walks the administrative and road directory screens from region or state down to a village or
 * street against the sample POI file, and checks the picked place that travels back up.
 * Robolectric does not launch the next screen, so each step builds the activity from the intent
 * the previous screen started for result. It waits where a list is filled in the background and
 * clicks a row. Finally, passResultBack feeds each screen's result intent to its parent, innermost
 * pair first. The last test checks that screens started without a POI path finish during setup.
 */
package ezgo.kcc.com.ezgo.searching;

import static ezgo.kcc.com.ezgo.searching.PoiFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.searching.administrative.StateDivision;
import ezgo.kcc.com.ezgo.searching.administrative.Towns;
import ezgo.kcc.com.ezgo.searching.administrative.Villages;
import ezgo.kcc.com.ezgo.searching.road.StateDivisionRoad;
import ezgo.kcc.com.ezgo.searching.road.StreetsList;
import ezgo.kcc.com.ezgo.searching.road.TownsRoad;

@RunWith(RobolectricTestRunner.class)
public class DirectoriesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String poiFile;

    @Before
    public void writePoiFile() {
        poiFile = PoiFiles.sample(tmp.getRoot(), "places.poi");
    }

    /** Opens the screen that the activity started last, as Android would. */
    private static Activity next(Activity from) {
        // Takes the next intent off the queue of started activities, so a second call returns the
        // one after it; the activity class is loaded by the name in the intent's component.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An intent naming a class that cannot be loaded fails the test as an assertion
            // instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    private static List<String> rows(ListView list, int textId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built by the adapter with the list as parent and read by the given id,
            // so one helper reads names, populations or district headings.
            TextView text = list.getAdapter().getView(i, null, list).findViewById(textId);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    private static void passResultBack(Activity to, Activity from) {
        // Takes the parent's pending request and delivers the child's result code and intent to
        // it. Calling it for the inner pair first lets the middle screen build its own result
        // before the outer one reads it.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void administrativeDirectoryGoesFromRegionToTownToVillage() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), StateDivision.class)
                .putExtra("poiname", poiFile).putExtra("lat", 16.8).putExtra("lon", 96.15);
        StateDivision regions = Robolectric.buildActivity(StateDivision.class, start).setup().get();
        ListView regionList = regions.findViewById(R.id.lstState);
        // The state list is filled during setup, and the test relies on Yangon being its seventh
        // row.
        assertEquals("Yangon", rows(regionList, R.id.txtname).get(6));
        // Region rows show the population without a thousands separator, unlike town rows, where
        // the tag 12500 shows as "Population:12,500".
        assertEquals("Population: 7360703", rows(regionList, R.id.txtpopulation).get(6));

        shadowOf(regionList).performItemClick(6);
        // Peek leaves the request queued, so passResultBack can still take it later with
        // getNextStartedActivityForResult.
        Towns towns = (Towns) Robolectric.buildActivity(Towns.class, shadowOf(regions).peekNextStartedActivityForResult().intent).setup().get();
        ListView townList = towns.findViewById(R.id.lstTowns);
        // Town rows are loaded in the background; the adapter is set only once they are ready.
        waitFor(() -> townList.getAdapter() != null);
        // District headings are interleaved with towns: Yangon East, Bahan, Yangon West, Kamayut,
        // four rows in all. Chanayethazan is absent because its state is Mandalay.
        assertEquals("- Yangon East", rows(townList, R.id.txtdistrictname).get(0));
        assertEquals("Bahan", rows(townList, R.id.txtname).get(1));
        assertEquals("Population:12,500", rows(townList, R.id.txtpopulation).get(1));
        assertEquals("- Yangon West", rows(townList, R.id.txtdistrictname).get(2));
        assertEquals(4, townList.getAdapter().getCount());

        // Positions count heading rows, so row 1 is Bahan, not the Yangon East heading at 0.
        shadowOf(townList).performItemClick(1);
        Villages villages = (Villages) Robolectric.buildActivity(Villages.class, shadowOf(towns).peekNextStartedActivityForResult().intent).setup().get();
        ListView villageList = villages.findViewById(R.id.lstVillages);
        waitFor(() -> villageList.getAdapter() != null);
        // The village list also opens with a heading row, so Inya and Kaba Aye, both tagged
        // addr:town=Bahan, sit at rows 1 and 2.
        assertEquals("- Villages", rows(villageList, R.id.txtdistrictname).get(0));
        assertEquals(List.of("Inya", "Kaba Aye"), rows(villageList, R.id.txtname).subList(1, 3));

        // Row 1 is Inya, whose point 16.83, 96.17 must come back as the picked coordinates.
        shadowOf(villageList).performItemClick(1);
        passResultBack(towns, villages);
        passResultBack(regions, towns);
        Intent picked = shadowOf(regions).getResultIntent();
        // The name is the village plus " village", then a line break, the town, a comma and the
        // region.
        assertEquals("Inya village\nBahan,Yangon", picked.getStringExtra("name"));
        assertEquals(16.83, picked.getDoubleExtra("lat", 0), 1e-5);
        assertEquals(96.17, picked.getDoubleExtra("lon", 0), 1e-5);
    }

    @Test
    public void roadDirectoryGoesFromStateToTownshipToStreet() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), StateDivisionRoad.class)
                .putExtra("poiname", poiFile).putExtra("lat", 16.8).putExtra("lon", 96.15);
        StateDivisionRoad states = Robolectric.buildActivity(StateDivisionRoad.class, start).setup().get();
        ListView stateList = states.findViewById(R.id.lstState);
        assertEquals("Yangon", rows(stateList, R.id.txtname).get(6));

        shadowOf(stateList).performItemClick(6);
        TownsRoad towns = (TownsRoad) Robolectric.buildActivity(TownsRoad.class, shadowOf(states).peekNextStartedActivityForResult().intent).setup().get();
        ListView townList = towns.findViewById(R.id.lstTowns);
        // Road townships need no wait and have no heading rows: the list is already filled after
        // setup.
        assertEquals(List.of("Bahan", "Dagon", "Kamayut", "Sanchaung"), rows(townList, R.id.txtname));

        shadowOf(townList).performItemClick(0);
        StreetsList streets = (StreetsList) Robolectric.buildActivity(StreetsList.class, shadowOf(towns).peekNextStartedActivityForResult().intent).setup().get();
        ListView streetList = streets.findViewById(R.id.lstStreets);
        waitFor(() -> streetList.getAdapter() != null);
        // Only ways tagged with suburb Bahan and state Yangon appear; both sample streets qualify.
        assertEquals(List.of("Golden Valley Road", "Kaba Aye Pagoda Road"), rows(streetList, R.id.txtname));

        shadowOf(streetList).performItemClick(1);
        passResultBack(towns, streets);
        passResultBack(states, towns);
        Intent picked = shadowOf(states).getResultIntent();
        // The street result names the street, then suburb and state; 16.822 is the latitude of the
        // Primary way entry.
        assertEquals("Kaba Aye Pagoda Road\nBahan,Yangon", picked.getStringExtra("name"));
        assertEquals(16.822, picked.getDoubleExtra("lat", 0), 1e-5);

        // Without a position, a state still opens its townships.
        states = Robolectric.buildActivity(StateDivisionRoad.class, new Intent(RuntimeEnvironment.getApplication(),
                StateDivisionRoad.class).putExtra("poiname", poiFile)).setup().get();
        // Without lat and lon extras the click still starts the township screen, checked through
        // the class of the next started intent.
        shadowOf((ListView) states.findViewById(R.id.lstState)).performItemClick(6);
        assertEquals(TownsRoad.class.getName(), shadowOf(states).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStreetPickedFromTheSuggestionsIsTheOneNamed() throws Exception {
        // Case-sensitive order puts "bogyoke Road" last, the list (ignoring case) puts it first.
        String streetsFile = new PoiFiles(new File(tmp.getRoot(), "streets.poi"))
                .add("Residential way", 16.821, 96.158, "name=Golden Valley Road", "addr:suburb=Bahan", "addr:state=Yangon")
                .add("Primary way", 16.822, 96.159, "name=Kaba Aye Pagoda Road", "addr:suburb=Bahan", "addr:state=Yangon")
                .add("Primary way", 16.78, 96.16, "name=bogyoke Road", "addr:suburb=Bahan", "addr:state=Yangon")
                .close();
        // The street screen is opened directly, with the suburb under "id" and the state under
        // "sid".
        Intent start = new Intent(RuntimeEnvironment.getApplication(), StreetsList.class).putExtra("poiname", streetsFile)
                .putExtra("id", "Bahan").putExtra("sid", "Yangon").putExtra("title", "Bahan");
        StreetsList streets = Robolectric.buildActivity(StreetsList.class, start).setup().get();
        ListView streetList = streets.findViewById(R.id.lstStreets);
        waitFor(() -> streetList.getAdapter() != null);
        AutoCompleteTextView search = streets.findViewById(R.id.txt_streetslist_search);
        // A separate ListView holding the suggestion adapter gives the item click a parent to read
        // from, since no dropdown is opened here.
        ListView suggestions = new ListView(streets);
        suggestions.setAdapter(search.getAdapter());
        int bogyoke = 0;
        while (!"bogyoke Road".equals(search.getAdapter().getItem(bogyoke))) bogyoke++;
        // The checks below show that the result follows the suggestion's name, giving 16.78, not
        // the street at that index in the list.
        search.getOnItemClickListener().onItemClick(suggestions, null, bogyoke, bogyoke);
        assertEquals("bogyoke Road\nBahan", shadowOf(streets).getResultIntent().getStringExtra("name"));
        assertEquals(16.78, shadowOf(streets).getResultIntent().getDoubleExtra("lat", 0), 1e-5);
    }

    @Test
    public void screensWithoutAPoiFileCloseWithoutQuerying() {
        // Queries run at once on this thread, so one started without a file would fail the start.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Each screen gets a town id and a position but no "poiname"; each must already be
        // finishing when setup returns.
        for (Class<? extends Activity> screen : List.of(Towns.class, Villages.class, StreetsList.class)) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", "Bahan")
                    .putExtra("lat", 16.8).putExtra("lon", 96.15);
            // The simple class name labels which screen failed the check.
            assertTrue(screen.getSimpleName(), Robolectric.buildActivity(screen, start).setup().get().isFinishing());
        }
    }
}
