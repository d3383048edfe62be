package ezgo.kcc.com.ezgo.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Locale;

import ezgo.kcc.com.ezgo.routing.filter.KalmanFilter;

public class RouteTrackingTest {

    /** A straight road north from (16.8, 96.0), a point every `step` degrees, then the finish point on the last one. */
    static ArrayList<RoutePoint> northRoute(int points, double step, String finishText) {
        ArrayList<RoutePoint> route = new ArrayList<>();
        for (int i = 0; i <= points; i++) {
            RoutePoint p = new RoutePoint(16.8 + step * Math.min(i, points - 1), 96.0);
            if (i == 0 || i == points) {
                p.setLabel("start");
                p.setInstructionText(i == 0 ? "0,Main Street,300,60000" : finishText);
            } else if (i == points - 1) {
                p.setLabel("end");
            }
            if (i > 0) {
                RoutePoint previous = route.get(i - 1);
                previous.setBearing(360 - previous.bearingTo(p));
                p.setCumulativeDistance(previous.getCumulativeDistance() + previous.sphericalDistance(p));
            }
            route.add(p);
        }
        return route;
    }

    static LocationFix fix(double lat, double lon) {
        LocationFix fix = new LocationFix();
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setSpeed(2);
        return fix;
    }

    @Test
    public void snapsFixesOntoTheRouteAndCountsDistance() {
        ArrayList<RoutePoint> route = northRoute(4, 0.0009, "4,,0,0");
        double total = route.get(4).getCumulativeDistance();
        RouteTracker tracker = new RouteTracker(route);

        // On the first step's first segment, the next turn is the one ahead, not the start just passed.
        tracker.matchLocation(fix(16.8 + 0.00045, 96.00005));
        assertEquals(0, tracker.getCurrentIndex());
        assertEquals(4, (int) tracker.getNextIndex());
        assertTrue(tracker.getDistanceToNextTurn() > 0);

        LocationFix matched = tracker.matchLocation(fix(16.8 + 0.00135, 96.00005));
        assertEquals(1, tracker.getCurrentIndex());
        assertEquals(96.0, matched.getLongitude(), 0.00001);
        assertEquals(16.8 + 0.00135, matched.getLatitude(), 0.00003);
        assertEquals(total / 2, tracker.getDistanceToEnd(), 5);
        assertEquals(4, (int) tracker.getNextIndex());

        tracker.matchLocation(fix(16.8 + 0.0026, 96.00003));
        assertEquals(2, tracker.getCurrentIndex());
        assertTrue(tracker.getDistanceToEnd() < 20);
        // Within 20 m of the end, the fix becomes the finish point itself.
        LocationFix end = tracker.matchLocation(fix(16.8 + 0.00265, 95.99997));
        assertEquals(route.get(4).getLatitude(), end.getLatitude(), 1e-9);
        assertEquals(0, tracker.getDistanceToEnd());
        assertFalse(tracker.isFinished());

        // A route whose last segment leads to a finish point of its own is followed to its end.
        route.remove(3);
        tracker = new RouteTracker(route);
        tracker.matchLocation(fix(16.8 + 0.00225, 96.00005));
        assertEquals(2, tracker.getCurrentIndex());
        assertEquals(total / 6, tracker.getDistanceToEnd(), 5);
    }

    @Test
    public void bearingsBetweenFixesAreInDegrees() {
        assertEquals(0, fix(16.8, 96.0).bearingTo(fix(16.81, 96.0)), 0.5);
        assertEquals(90, fix(16.8, 96.0).bearingTo(fix(16.8, 96.01)), 0.5);
    }

    @Test
    public void sixFixesOffTheRouteLoseItUnlessTheFinishIsNextThenDeadReckoningGoesOn() {
        for (String next : new String[]{"2,Side Street,100,20000", "4,,0,0"}) {
            ArrayList<RoutePoint> route = northRoute(4, 0.0009, next);
            RouteTracker tracker = new RouteTracker(route);
            tracker.matchLocation(fix(16.8 + 0.00135, 96.00005));
            int before = tracker.getDistanceToEnd();
            for (int miss = 1; miss <= 5; miss++) {
                tracker.matchLocation(fix(16.9, 96.3));
                assertFalse(tracker.isFinished());
                assertEquals(before, tracker.getDistanceToEnd());
            }
            tracker.matchLocation(fix(16.9, 96.3));
            if (next.startsWith("4")) {
                assertFalse(tracker.isFinished());
                // Speed 2 for the five fixes missed: 10 m beyond where the route was last matched.
                assertEquals(before - 10, tracker.getDistanceToEnd(), 1);
            } else {
                assertTrue(tracker.isFinished());
            }
        }
    }

    @Test
    public void kalmanFilterSeedsWithTheFirstFixAndGrowsUncertaintyOnlyWithTime() {
        KalmanFilter filter = new KalmanFilter(3);
        filter.update(16.8, 96.0, 10, 1000, 3);
        assertEquals(16.8, filter.getLatitude(), 0);
        assertEquals(96.0, filter.getLongitude(), 0);

        // Same timestamp: equal variances, so the estimate moves half way.
        filter.update(16.9, 96.1, 10, 1000, 3);
        assertEquals(16.85, filter.getLatitude(), 1e-9);

        // Ten seconds later the old estimate counts for less, so it moves more than half way.
        KalmanFilter later = new KalmanFilter(3);
        later.update(16.8, 96.0, 10, 1000, 3);
        later.update(16.9, 96.0, 10, 11000, 3);
        assertTrue(later.getLatitude() > 16.85);
    }

    @Test
    public void routeResultFormatsKilometresAndDurations() {
        assertEquals("01:02:03", RouteResult.formatDuration(3723000));
        assertEquals("25:00:00", RouteResult.formatDuration(90000000));
        // A locale that writes decimals with a comma changes nothing.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.23f, RouteResult.metersToKm(1234.5), 0);
            RouteResult result = new RouteResult(null, 12345.6, 0, null, "a", "b");
            result.setExtraDistance(2500);
            assertEquals(12.35f, result.getDistanceKm(), 0);
            assertEquals(2.5f, result.getExtraDistanceKm(), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
