/*
 * Plans routes through the app's own screens. It starts the map on a storage holding the sample
 * POI file and the grid graph, then opens Routing from the navigation drawer. It picks start and
 * destination through the directory and hands Routing's result back to the map. The tests check
 * the routes found, the dialog that lists them, the path layers drawn and the step list, or the
 * error toast for a place the graph cannot reach. startMapWithGraph, latestDialog and planRoute
 * are also used by NavigationTest.
 */
package ezgo.kcc.com.ezgo.routing;

import static ezgo.kcc.com.ezgo.searching.PoiFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.layers.Layer;
import org.oscim.layers.vector.PathLayer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.searching.PoiFiles;
import ezgo.kcc.com.ezgo.searching.administrative.StateDivision;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanningTest {

    private V2_BasedMapActivity map;

    @Before
    public void startMap() throws Exception {
        map = startMapWithGraph();
    }

    /** A map storage with the Myanmar POI file and the grid's route graph, and the map started on it. */
    static V2_BasedMapActivity startMapWithGraph() throws Exception {
        // External storage must report mounted for files under its directory to be used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File base = new File(Environment.getExternalStorageDirectory(), "easygo");
        // The POI file goes under easygo/v1/p and the graph under easygo/v1/rr/mm_route.
        new File(base, "v1/p").mkdirs();
        PoiFiles.sample(new File(base, "v1/p"), "mm_poi.ezg");
        Graphs.write(new File(base, "v1/rr/mm_route"));
        V2_BasedMapActivity map = Robolectric.buildActivity(V2_BasedMapActivity.class).setup().get();
        Field hopper = V2_BasedMapActivity.class.getDeclaredField("hopper");
        hopper.setAccessible(true);
        // Graph loading ends off the main thread; polling waits until the private hopper field is
        // non-null.
        waitFor(() -> hopper.get(map) != null);
        return map;
    }

    @After
    public void clearRoutes() {
        V2_BasedMapActivity.routeSteps.clear();
        V2_BasedMapActivity.routeDetailLists.clear();
    }

    static AlertDialog latestDialog() {
        // Runs pending main-thread work first, so a dialog shown by that work counts as the
        // latest.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** In Routing, taps a field, picks the administrative directory and answers with a place from it. */
    private static void pick(Routing routing, int field, String name, double lat, double lon) {
        routing.findViewById(field).performClick();
        AlertDialog scope = latestDialog();
        // Chooses position 1, the second entry of the scope list; the check below requires it to
        // open the StateDivision directory.
        scope.getListView().performItemClick(null, 1, 1);
        scope.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent directory = shadowOf(routing).getNextStartedActivityForResult().intent;
        assertEquals(StateDivision.class.getName(), directory.getComponent().getClassName());
        // The result code -1 is Activity.RESULT_OK, with the chosen place in the name, lat and lon
        // extras.
        shadowOf(routing).receiveResult(directory, -1, new Intent().putExtra("name", name).putExtra("lat", lat).putExtra("lon", lon));
    }

    private void planRoute(double toLat, double toLon) {
        // Starts on 1st Road (96.150), halfway between A Street (16.800) and B Street (16.802).
        planRoute(map, 16.801, 96.150, toLat, toLon);
    }

    /** Plans a route on the map from one place to another, as picked in Routing from the directory. */
    static void planRoute(V2_BasedMapActivity map, double fromLat, double fromLon, double toLat, double toLon) {
        ((NavigationView) map.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_routing, 0);
        Intent opened = shadowOf(map).getNextStartedActivityForResult().intent;
        Routing routing = Robolectric.buildActivity(Routing.class, opened).setup().get();
        pick(routing, R.id.txtstart, "Home", fromLat, fromLon);
        pick(routing, R.id.txtdestination, "Market", toLat, toLon);
        routing.findViewById(R.id.btn_go).performClick();
        // Robolectric passes no result between the activities by itself, so Routing's result code
        // and intent are handed to the map here.
        shadowOf(map).receiveResult(opened, shadowOf(routing).getResultCode(), shadowOf(routing).getResultIntent());
    }

    @Test
    public void twoPlacesGiveRoutesWithTheirSteps() throws Exception {
        // The destination is on 4th Road (96.156), between C Street (16.804) and D Street
        // (16.806), across the grid from the start.
        planRoute(16.805, 96.156);
        // Polls until the dialog shows and both static lists have the same number of entries, so
        // every route also has its step strings.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && V2_BasedMapActivity.routeDetailLists.size() == V2_BasedMapActivity.routeSteps.size());
        assertEquals(2, V2_BasedMapActivity.routeSteps.size());
        RouteResult best = V2_BasedMapActivity.routeSteps.get(0);
        assertEquals("Home", best.getStartName());
        assertEquals("Market", best.getEndName());
        // Cumulative distance is metres along the route: the last point's equals the route's length.
        double lastPoint = best.getPoints().get(best.getPoints().size() - 1).getCumulativeDistance();
        assertEquals(best.getDistance(), lastPoint, 5);

        AlertDialog routes = latestDialog();
        assertEquals(2, routes.getListView().getAdapter().getCount());
        // The label ends in a time beginning "00:0", so the best route must take under ten
        // minutes.
        assertTrue(routes.getListView().getAdapter().getItem(0).toString().startsWith("Route 1: " + best.getDistanceKm() + " km, 00:0"));
        int paths = 0;
        for (Layer layer : ((MapView) map.findViewById(R.id.mapView)).map().layers())
            if (layer instanceof PathLayer) paths++;
        // One PathLayer is drawn for each of the two routes.
        assertEquals(2, paths);

        // The negative button closes the dialog without guiding; the step list is then opened from
        // the drawer for the stored routes.
        routes.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ((NavigationView) map.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_route_steps, 0);
        Intent steps = shadowOf(map).getNextStartedActivity();
        DirectionListActivity list = Robolectric.buildActivity(DirectionListActivity.class, steps).setup().get();
        ListView rows = list.findViewById(R.id.lstdirections);
        String first = ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.txtdirection)).getText().toString();
        assertTrue(first, first.startsWith("Continue onto "));
        int last = rows.getAdapter().getCount() - 1;
        assertEquals("Arrive at destination", ((TextView) rows.getAdapter().getView(last, null, rows).findViewById(R.id.txtdirection)).getText().toString());
        assertTrue(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.txtsegmentdistance)).getText().toString().endsWith(" m"));
    }

    @Test
    public void placesTheGraphCannotJoinGiveAnError() throws Exception {
        planRoute(Graphs.ISLAND_LAT, Graphs.ISLAND_LON);
        // Only the toast's prefix is checked; the error text after it is not.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("No route: "));
        assertTrue(V2_BasedMapActivity.routeSteps.isEmpty());
    }
}
