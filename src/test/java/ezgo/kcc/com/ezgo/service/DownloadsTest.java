/*
 * Drives the two map download screens against a LocalServer whose countries.json lists Myanmar and
 * Thailand. Myanmar's map and route archives are valid zips; Thailand's map is plain text and its
 * route archive isn't served, so one country covers installation and the other covers the failure
 * paths. server() points the download server and base directory at the server and a temporary
 * folder, and clears AppSettings.items, which the second test expects to stay empty when nothing
 * is queued. The tests then poll with waitFor while advancing the main looper, so that download
 * and UI callbacks get to run.
 */
package ezgo.kcc.com.ezgo.service;

import static ezgo.kcc.com.ezgo.searching.PoiFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import coverage.MapFileLocator;
import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.settings.AppSettings;
import ezgo.kcc.com.ezgo.v2.V2_MapsDownloadActivity;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private LocalServer server;
    private File base;

    @Before
    public void server() throws Exception {
        server = new LocalServer();
        // One country entry. The placeholders fill iso2, the two names, then the server URL and
        // iso2 for each of the map and route links, so Myanmar's map link is the server URL
        // followed by "mm_map.zip".
        String country = "{\"iso2\":\"%s\",\"name\":\"%s\",\"name:mm\":\"%s\",\"mdate\":\"Jan 1, 2020\",\"rdate\":\"Jan 1, 2020\","
                + "\"mapSize\":\"1 MB\",\"routeSize\":\"2 MB\",\"mapLink\":\"%s%s_map.zip\",\"routeLink\":\"%s%s_route.zip\"}";
        server.put("/countries.json", "[" + String.format(country, "mm", "Myanmar", "Myanmar", server.url(), "mm", server.url(), "mm")
                + "," + String.format(country, "th", "Thailand", "Thailand", server.url(), "th", server.url(), "th") + "]");
        // The map archive holds the POI and base files under the country's folder; the route
        // archive holds a node file under mm/rr.
        server.put("/mm_map.zip", LocalServer.zip("mm/", "mm/pp/", "mm/pp/mm_poi.ezg", "mm/b/", "mm/b/mm_base.ezg"));
        server.put("/mm_route.zip", LocalServer.zip("mm/", "mm/rr/", "mm/rr/mm_route/", "mm/rr/mm_route/nodes"));
        // A body that is not a zip, so extraction fails; th_route.zip is left unserved, so its
        // download gets a 404.
        server.put("/th_map.zip", "this is no zip");
        AppSettings.downloadServer = server.url();
        base = tmp.getRoot();
        MapFileLocator.baseDirectory = base.getPath() + File.separator;
        // A static list shared across tests, cleared so each test starts with it empty.
        AppSettings.items.clear();
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Text of the progress label, where the screen reports download state.
     */
    private static String label(V2_MapsDownloadActivity screen) {
        return ((TextView) screen.findViewById(R.id.txtprogressLabel)).getText().toString();
    }

    /** Installs Thailand's map before 2020, so the server's is newer, and opens the list once the server's countries show. */
    private V2_MapsDownloadActivity openWithAnOldThaiMap() throws Exception {
        // An empty POI file with an old modification time (1.5e12 ms since the epoch) marks
        // Thailand's map as installed and older than the server's mdate, so its row offers an
        // update.
        File oldPoi = new File(base, "th/pp/th_poi.ezg");
        oldPoi.getParentFile().mkdirs();
        oldPoi.createNewFile();
        oldPoi.setLastModified(1500000000000L);
        V2_MapsDownloadActivity screen = Robolectric.buildActivity(V2_MapsDownloadActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listViewMaps);
        // The list is fetched again a second after the start, and shown a second after it arrives.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Each poll advances the looper another second, until both countries are listed.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return list.getAdapter().getCount() == 2;
        });
        return screen;
    }

    @Test
    public void countriesComeFromTheServerAndTheirArchivesInstall() throws Exception {
        V2_MapsDownloadActivity screen = openWithAnOldThaiMap();
        ListView list = screen.findViewById(R.id.listViewMaps);

        // Myanmar: the route button asks for the map first, then the route, and both install.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_navigation_download).performClick();
        // Polls in 200 ms looper steps until the route archive's node file appears, which happens
        // only after both the map and the route downloads have run.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return new File(base, "mm/rr/mm_route/nodes").isFile();
        });
        assertTrue(new File(base, "mm/pp/mm_poi.ezg").isFile());
        assertTrue(new File(base, "mm/b/mm_base.ezg").isFile());
        // The downloaded archive is removed from the base folder after extraction.
        assertFalse(new File(base, "mm_map.zip").exists());
        // Once the map is installed, the row's map button is expected to read "Map up to date".
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return ((Button) list.getAdapter().getView(0, null, list).findViewById(R.id.btn_map_download)).getText().toString().equals("Map up to date");
        });

        // Thailand: the newer map's archive is broken, so it fails to install; its route archive is missing.
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_map_download).performClick();
        // The failure is reported on the progress label with the country's name.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return label(screen).equals("Thailand map extraction failed");
        });
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_navigation_download).performClick();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return label(screen).equals("Thailand navigation download failed");
        });
        // Row 1's download gets one retry: two requests.
        assertEquals(2, server.requests.stream().filter(r -> r.equals("GET /th_route.zip ")).count());

        // Leaving the screen after an install reports "true" for refresh in the result intent.
        screen.onBackPressed();
        assertEquals("true", shadowOf(screen).getResultIntent().getStringExtra("refresh"));
    }

    @Test
    public void underAGermanLocaleTheDatesAreReadAndOneDownloadRunsAtATime() throws Exception {
        // The default locale is saved here and restored in finally, so other tests keep their own
        // locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // The server holds back the last byte of Thailand's newer map.
            server.put("/th_map.zip", LocalServer.zip("th/", "th/pp/", "th/pp/th_poi.ezg"));
            // With a latch registered for this path, the server sends all but the last byte and
            // then waits, so the Thailand download keeps running until release is counted down.
            CountDownLatch release = new CountDownLatch(1);
            server.held.put("/th_map.zip", release);
            V2_MapsDownloadActivity screen = openWithAnOldThaiMap();
            ListView list = screen.findViewById(R.id.listViewMaps);
            File oldPoi = new File(base, "th/pp/th_poi.ezg");
            View thailand = list.getAdapter().getView(1, null, list);
            // The server's English-style mdate still parses under a German default locale, and is
            // shown as day/month/year.
            assertEquals("01/01/2020", ((TextView) thailand.findViewById(R.id.txtMapDate)).getText().toString());
            // The older installed map makes the button offer an update.
            assertEquals("Update map now", ((Button) thailand.findViewById(R.id.btn_map_download)).getText().toString());
            thailand.findViewById(R.id.btn_map_download).performClick();
            // Waits until the label reports Thailand's map download.
            waitFor(() -> {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return label(screen).startsWith("Thailand map");
            });

            // Myanmar has nothing installed, but its route button queues nothing while Thailand downloads.
            list.getAdapter().getView(0, null, list).findViewById(R.id.btn_navigation_download).performClick();
            // A click while a download is running leaves the queue empty.
            assertTrue(AppSettings.items.isEmpty());
            release.countDown();
            // After release, the valid archive installs over the empty POI file; the new file
            // holds its own entry name, so its length becomes nonzero.
            waitFor(() -> {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return oldPoi.length() > 0;
            });
            // Myanmar's map was not requested, so the blocked click had started no download by the
            // time Thailand finished.
            assertFalse(server.requests.contains("GET /mm_map.zip "));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aRegionsMapIsDownloadedIntoTheStorage() throws Exception {
        // A second download screen, whose list row 2 is expected to be Myanmar.
        MapDownloadActivity screen = Robolectric.buildActivity(MapDownloadActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lstResult);
        assertEquals("Myanmar", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.name)).getText().toString());
        // Tapping a row asks for confirmation in a dialog; the positive button starts the
        // download.
        shadowOf(list).performItemClick(2);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Done once the POI file is installed and the latest dialog shown has closed.
        waitFor(() -> new File(base, "mm/pp/mm_poi.ezg").isFile() && !ShadowDialog.getLatestDialog().isShowing());
        screen.onBackPressed();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("true", result.getStringExtra("refresh"));
        assertTrue(server.requests.contains("GET /mm_map.zip "));

        // Thailand's archive is no zip (a login page, say): the download fails and asks for no refresh.
        screen = Robolectric.buildActivity(MapDownloadActivity.class).setup().get();
        list = screen.findViewById(R.id.lstResult);
        // Thailand's row is found by scanning the names rather than by a fixed index.
        int thailand = 0;
        while (!((TextView) list.getAdapter().getView(thailand, null, list).findViewById(R.id.name)).getText().toString().equals("Thailand")) thailand++;
        shadowOf(list).performItemClick(thailand);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.requests.contains("GET /th_map.zip ") && !ShadowDialog.getLatestDialog().isShowing());
        // The failed download is reported in a toast, and going back then reports "false" for
        // refresh.
        assertEquals("download failed", ShadowToast.getTextOfLatestToast());
        screen.onBackPressed();
        assertEquals("false", shadowOf(screen).getResultIntent().getStringExtra("refresh"));
    }
}
