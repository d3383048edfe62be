/*
 * Runs on its own thread and replays a route as synthetic location fixes, one per second. For each
 * pair of consecutive route points it announces the segment. It then steps forward from the
 * segment's start point with random step lengths and a bearing jittered by five degrees. It stops
 * stepping once the distance covered over the whole route reaches the next point's cumulative
 * distance. setListener must be called before start(), and setStopped(true) from another thread
 * ends the run.
 */
package ezgo.kcc.com.ezgo.routing.service;

import ezgo.kcc.com.ezgo.routing.LocationFix;
import ezgo.kcc.com.ezgo.routing.RoutePoint;

import java.util.ArrayList;
import java.util.Random;

import org.oscim.core.GeoPoint;

public class RouteSimulator extends Thread implements Runnable {
    private ArrayList<RoutePoint> routes;
    private SimulationListener listener;
    /**
     * Volatile, so a setStopped call from another thread is seen by the running loop.
     */
    private volatile boolean stopped = false;

    public RouteSimulator(ArrayList<RoutePoint> routes) {
        this.routes = routes;
    }

    public void setListener(SimulationListener listener) {
        this.listener = listener;
    }

    public void setStopped(boolean s) {
        stopped = s;
    }

    @Override
    public void run() {
        double totalDist = 0;

        // Walks segments from point j to point j+1; a route with fewer than two points produces no
        // fixes.
        for(int j = 0; j< routes.size() - 1; j++) {
            try {
                if(stopped) {
                    return;
                }
                listener.onSegmentStart(j);
                RoutePoint routePoint1 = routes.get(j);
                RoutePoint routePoint2 = routes.get(j+1);
                GeoPoint startPoint = new GeoPoint(routePoint1.getLatitude(), routePoint1.getLongitude());
                // Offset from this segment's start point; it is reset for each segment, while
                // totalDist keeps growing across segments.
                int dist = 0;
                while (true) {

                    if(stopped) {
                        break;
                    }

                    if(totalDist >= routePoint2.getCumulativeDistance()) {
                        break;
                    }

                    Random r = new Random();
                    // nextInt(26) yields 0 to 25, so steps are 10 to 35; once j exceeds
                    // routes.size() - 10 (segments 11 to 18 for 20 points) the step is fixed at 5.
                    int distance = 10 + r.nextInt((35 - 10) + 1);
                    if(j > routes.size() - 10) {
                        distance = 5;
                    }

                    double bearing;

                    // Randomly nudges the bearing 5 degrees either way and wraps it into 0 to 360,
                    // e.g. 358 becomes 3 and 2 becomes 357.
                    if(r.nextBoolean()) {
                        if(routePoint1.getBearing() + 5 > 360) {
                            bearing = (routePoint1.getBearing() + 5) - 360;
                        } else {
                           bearing = routePoint1.getBearing() +5;
                        }
                    } else {
                        if(routePoint1.getBearing() - 5 < 0) {
                            bearing = (routePoint1.getBearing() - 5) + 360;
                        } else {
                            bearing = routePoint1.getBearing() -5;
                        }
                    }

                    dist += distance;
                    // Projects using 360 minus the jittered bearing, while the fix itself reports
                    // the segment's unjittered bearing.
                    GeoPoint newPoint =startPoint.destinationPoint(dist, 360 - (float) bearing);
                    LocationFix point = new LocationFix();
                    point.setLatitude(newPoint.getLatitude());
                    point.setLongitude(newPoint.getLongitude());
                    point.setBearing((float)routePoint1.getBearing());
                    // Speed equals the step length because one fix is emitted per one-second
                    // sleep.
                    point.setSpeed((float) distance);
                    listener.onPointGenerated(point);
                    totalDist += distance;
                    sleep(1000);
                }
            } catch(Exception e) {
                // An exception, including an interrupt during sleep, abandons only the current
                // segment; the outer loop continues with the next one.
                e.printStackTrace();
            }

        }
    }
}
