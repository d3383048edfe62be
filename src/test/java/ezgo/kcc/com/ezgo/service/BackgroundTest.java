/*
 * Checks the app's background work against a LocalServer on the loopback address: update checks
 * that post a notice or queue a map download, the GPS service recording a GPX track once the
 * screen is off, its provider and network state codes, and POST requests. Before each test,
 * server() points the static AppSettings.downloadServer and MapFileLocator.baseDirectory at a new
 * server and a temporary folder, and clears the static pending command list, so no test sees
 * another's state. Update checks run on their own thread, so check() waits for each one before its
 * effects are asserted.
 */
package ezgo.kcc.com.ezgo.service;

import static ezgo.kcc.com.ezgo.searching.PoiFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.PowerManager;
import android.os.SystemClock;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import coverage.MapFileLocator;
import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.settings.AppSettings;
import ezgo.kcc.com.ezgo.v2.MainGridActivity;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * A new empty folder for each test; it becomes the base directory that map updates and GPX
     * tracks are written under.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started before each test and closed after it, so every test gets its own port and its own
     * set of files.
     */
    private LocalServer server;

    @Before
    public void server() throws Exception {
        server = new LocalServer();
        AppSettings.downloadServer = server.url();
        MapFileLocator.baseDirectory = tmp.getRoot().getPath() + File.separator;
        // The pending command list is static and outlives a test; without clearing it, the index-0
        // assertion on queued downloads could read an earlier test's entry.
        CommandListener.getPendingCommands().clear();
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Runs one update check of the given type against the URL, then waits up to 10 s for its
     * thread to end so the assertions that follow see its results; a check still running after 10
     * s is not waited for any longer.
     */
    private static void check(String url, String type) throws Exception {
        UpdateChecker checker = new UpdateChecker(url, type, RuntimeEnvironment.getApplication());
        checker.join(10000);
    }

    @Test
    public void aVersionUpdateNoticeOpensTheMessageAndAMapUpdateIsQueued() throws Exception {
        // The map update page names its archive inside an HTML comment.
        server.put("/versionupdate", "<b>Version 2</b> is out").put("/mapupdate", "<html><!-- maps/city_mm.zip --></html>");
        check(server.url() + "versionupdate", "versionupdate");
        assertEquals("<b>Version 2</b> is out", AppSettings.message);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The version notice is expected under notification id 1.
        Notification notice = shadowOf(notifications).getNotification(1);
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(SoftwareUpdateActivity.class.getName(), open.getComponent().getClassName());
        SoftwareUpdateActivity page = Robolectric.buildActivity(SoftwareUpdateActivity.class, open).setup().get();
        String shown = shadowOf((WebView) page.findViewById(R.id.webupdate)).getLastLoadDataWithBaseURL().data;
        // The page wraps the server's message in a body element before loading it.
        assertTrue(shown, shown.contains("<body><b>Version 2</b> is out</body>"));
        // The server's message runs no script and reads no files.
        WebSettings settings = ((WebView) page.findViewById(R.id.webupdate)).getSettings();
        assertFalse(settings.getJavaScriptEnabled());
        assertFalse(settings.getAllowFileAccess());
        // Opening the page is expected to clear the notice, leaving no notifications.
        assertEquals(0, shadowOf(notifications).size());

        check(server.url() + "mapupdate", "mapupdate");
        // From "maps/city_mm.zip" the check stores "mm" as the "mpoi" preference in the "ezgo"
        // preferences and queues "dl;" followed by the archive path as a download command.
        assertEquals("mm", app.getSharedPreferences("ezgo", 0).getString("mpoi", ""));
        assertEquals("dl;maps/city_mm.zip", CommandListener.getPendingCommands().get(0));
    }

    @Test
    public void theMenuPointsItsBackgroundWorkAtTheStorageFolder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(MainGridActivity.class).setup();
        // Map updates and GPS tracks go to the storage's "easygo" folder, where the map screen looks.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "easygo").getPath() + File.separator, MapFileLocator.baseDirectory);
    }

    @Test
    public void updateChecksActOnlyOnAnswersTheyUnderstand() throws Exception {
        // A map check must ignore all three of these answers: plain text, text with no HTML
        // comment, and a comment naming a .tar rather than a .zip archive. The fourth check asks
        // for an unserved path and gets a 404.
        server.put("/a", "updated").put("/b", "no comment here").put("/c", "<!-- city_mm.tar -->");
        check(server.url() + "a", "mapupdate");
        check(server.url() + "b", "mapupdate");
        check(server.url() + "c", "mapupdate");
        check(server.url() + "missing", "versionupdate");
        assertTrue(CommandListener.getPendingCommands().isEmpty());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void afterTheScreenGoesOffMovingFixesAreRecordedAndSavedAsGpx() throws Exception {
        // The service needs the fine location permission to request GPS positions; the GPS
        // provider is enabled and the screen starts on, so the service begins in its screen-on
        // state.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(power).setIsInteractive(true);
        Robolectric.setupService(GpsService.class);
        // The screen monitor first looks after 30 s, and starts polling when the screen has gone off.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        shadowOf(power).setIsInteractive(false);
        // Five positions, each 0.001 degrees further north, with times 10 s apart to match the 10
        // s the looper advances after each one; the fifth is at 16.80 + 0.004 = 16.804.
        for (int i = 0; i < 5; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(16.80 + 0.001 * i);
            fix.setLongitude(96.15);
            fix.setSpeed(3);
            fix.setTime(System.currentTimeMillis() + i * 10000L);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        }
        // Between polls the GPS listener stays registered, so fresh fixes arrive.
        assertFalse(shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        // One more 10 s step after the last position before looking for the track file.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // The track folder is "gpx" under the base directory, which here is the temporary folder.
        File gpx = new File(tmp.getRoot(), "gpx");
        // Waits until a track file exists and ends with the closing tag and a newline, so it is
        // read only once it is fully written.
        waitFor(() -> gpx.list() != null && gpx.list().length > 0 && read(new File(gpx, gpx.list()[0])).endsWith("</gpx>\n"));
        String track = read(new File(gpx, gpx.list()[0]));
        // Splitting on "<trkpt " gives one piece more than there are points, hence the minus one;
        // all five positions must be in the track.
        assertTrue(track, track.split("<trkpt ").length - 1 >= 5);
        // Coordinates are written with seven decimals, so the last position's 16.804 appears as
        // 16.8040000.
        assertTrue(track, track.contains("<trkpt lat=\"16.8040000\" lon=\"96.1500000\">"));
    }

    /**
     * Reads the whole file as UTF-8 text.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void providerAndNetworkStatesCountGpsAsOneAndNetworkAsTwo() {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Robolectric.setupService(GpsService.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // The provider state adds 1 for an enabled GPS provider and 2 for an enabled network
        // provider: GPS alone gives 1, both give 3, the network alone gives 2.
        assertEquals(1, GpsService.getProviderState());
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertEquals(3, GpsService.getProviderState());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals(2, GpsService.getProviderState());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With mobile disconnected and Wi-Fi connected, the network state is expected to be 2.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, GpsService.getNetworkState(app));
        // A device with no mobile radio has no mobile network info at all.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertEquals(2, GpsService.getNetworkState(app));
        // Only the network gives fixes, and there is Wi-Fi, so a fix may be had.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // With Wi-Fi disconnected too, the state falls to 0.
        assertEquals(0, GpsService.getNetworkState(app));
        // This test simulated no location, and the best location is expected to be null.
        assertEquals(null, GpsService.getBestLocation(app));
    }

    @Test
    public void postRequestSendsTheBodyAndGivesNothingBackOnAnError() throws Exception {
        server.put("/report", "thanks");
        // postData returns the response body; the server logs the request as its method, its path
        // and the form body that was sent.
        assertEquals("thanks", new PostRequestTask().postData(server.url() + "report", "trip=42"));
        assertTrue(server.requests.contains("POST /report trip=42"));
        // A 404 answer gives an empty string rather than an exception.
        assertEquals("", new PostRequestTask().postData(server.url() + "missing", "trip=42"));
    }
}
