/*
 * Runs the background route and graph-load tasks directly with their listeners, against a grid
 * graph written into a temporary folder. One test checks that with onlyBest and a waypoint, only
 * the path passing near the waypoint is kept, and none when no path passes it. The other checks
 * that loading from an empty folder reports start and then an error. waitFor polls until the
 * listener callbacks have filled the shared holders.
 */
package ezgo.kcc.com.ezgo.routing;

import static ezgo.kcc.com.ezgo.searching.PoiFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.graphhopper.GraphHopper;
import com.graphhopper.PathWrapper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.layers.vector.PathLayer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteTaskRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private GraphHopper hopper;

    @Before
    public void loadGraph() throws Exception {
        hopper = new GraphHopper().forMobile();
        // CH stays off here, as in the graph that Graphs imports without CH.
        hopper.setCHEnabled(false);
        hopper.load(Graphs.write(tmp.newFolder("mm_route")).getPath());
    }

    /** Routes across the grid with two paths asked for; returns {results, paths, done}. */
    private Object[] route(GeoPoint waypoint) throws Exception {
        // The slots hold the results, the paths, and a flag that is set only in onRoutes. Polling
        // waits on the flag, so the results and paths are read after the paths arrive.
        final Object[] outcome = new Object[3];
        // Same trip as in RoutePlanningTest, from 1st Road to 4th Road, asking for two alternative
        // paths for car.
        RouteTask task = new RouteTask(context, null, new MapView(context), hopper, "alternative_route", "fastest", 2,
                "car", 16.801, 96.150, 16.805, 96.156);
        if (waypoint != null) {
            task.setOnlyBest(true);
            task.setWaypoint(waypoint);
        }
        task.setListener(new RouteListener() {
            public void onResults(List<RouteResult> results) { outcome[0] = results; }
            public void onLayers(List<PathLayer> pathLayers) { }
            public void onInstructions(List<String[]> strings) { }
            public void onErrors(List<Throwable> errors) { }
            public void onBestRoute(PathWrapper path) { }
            public void onElapsed(float time) { }
            public void onRoutes(List<PathWrapper> paths, PathWrapper path) { outcome[1] = paths; outcome[2] = true; }
            public void onRouteStart() { }
        });
        task.execute(new Void[0]);
        waitFor(() -> outcome[2] != null);
        return outcome;
    }

    @Test
    public void onlyBestKeepsThePathThatPassesNearTheWaypoint() throws Exception {
        @SuppressWarnings("unchecked")
        List<RouteResult> both = (List<RouteResult>) route(null)[0];
        assertEquals(2, both.size());
        // A point a few metres off the middle of a segment that only the second path takes.
        List<RoutePoint> first = both.get(0).getPoints(), second = both.get(1).getPoints();
        GeoPoint near = null;
        // Walks the second path's segments until one has a midpoint that the first path doesn't
        // pass near.
        for (int i = 0; near == null && i < second.size() - 2; i++) {
            // The midpoint is moved 0.00003 degrees north and east, a few metres off the segment.
            GeoPoint mid = new GeoPoint((second.get(i).getLatitude() + second.get(i + 1).getLatitude()) / 2 + 0.00003,
                    (second.get(i).getLongitude() + second.get(i + 1).getLongitude()) / 2 + 0.00003);
            boolean onFirst = false;
            // A midpoint counts as on the first path if any of the first path's points lies within
            // 120 m of it.
            for (RoutePoint p : first) onFirst |= p.sphericalDistance(mid) < 120;
            if (!onFirst) near = mid;
        }

        @SuppressWarnings("unchecked")
        List<RouteResult> kept = (List<RouteResult>) route(near)[0];
        assertEquals(1, kept.size());
        // The kept route has the second path's length, within 1 cm.
        assertEquals(both.get(1).getDistance(), kept.get(0).getDistance(), 0.01);

        // A waypoint that no path passes yields no routes at all.
        Object[] none = route(new GeoPoint(16.9, 96.3));
        assertNull(none[0]);
        assertNull(none[1]);
    }

    @Test
    public void aFolderWithoutAGraphReportsALoadError() throws Exception {
        final List<String> events = new ArrayList<>();
        GraphLoadTask task = new GraphLoadTask(tmp.newFolder("empty").getPath());
        task.setListener(new GraphLoadListener() {
            public void onGraphLoadStart() { events.add("start"); }
            public void onGraphLoaded(GraphHopper graphHopper) { events.add("loaded"); }
            public void onGraphLoadError(String errorMessage) { events.add("error " + errorMessage); }
        });
        task.execute(new Void[0]);
        // Two events are expected: the start, then one outcome.
        waitFor(() -> events.size() == 2);
        assertEquals("start", events.get(0));
        assertTrue(events.get(1), events.get(1).startsWith("error "));
    }
}
