package ezgo.kcc.com.ezgo.routing;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import ezgo.kcc.com.ezgo.routing.service.LocationListener2;
import ezgo.kcc.com.ezgo.routing.service.LocationTracker;
import ezgo.kcc.com.ezgo.routing.service.RouteSimulator;
import ezgo.kcc.com.ezgo.routing.service.SimulationListener;

/**
 * Guides along one computed route. Each fix, from LocationTracker when driving or from
 * RouteSimulator when simulating, goes through RouteTracker, and what follows from it is reported
 * to the RouteCallback on the main thread: the step, the remaining distance and time, the
 * progress within the step, alerts for the coming turn, the matched location, a lost route (to be
 * planned again from where the driver is), and the end of the trip.
 */
public class RouteNavigator {

    /** Alert types: a turn within PREPARE_DISTANCE metres, and one within TURN_DISTANCE metres. */
    public static final int ALERT_PREPARE = 1, ALERT_TURN = 2;
    static final int PREPARE_DISTANCE = 300, TURN_DISTANCE = 50;
    /** onRouteError codes. */
    public static final int ERROR_NO_ROUTE = 1;
    /** onRouteFinished code for arriving at the destination. */
    public static final int FINISHED_AT_DESTINATION = 0;

    /** What the driver must do next and how far away that is. */
    public static class Alert {
        public final int sign;
        public final String street;
        public final int distance;

        public Alert(int sign, String street, int distance) {
            this.sign = sign;
            this.street = street;
            this.distance = distance;
        }
    }

    private final Context context;
    private final RouteCallback callback;
    private final boolean simulation;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RouteResult route;
    private RouteTracker tracker;
    private LocationTracker locationTracker;
    private RouteSimulator simulator;
    private int step = -1;
    private int alertedIndex = -1, alertedType = 0;
    private boolean running;

    public RouteNavigator(Context context, RouteResult route, boolean simulation, RouteCallback callback) {
        this.context = context;
        this.route = route;
        this.simulation = simulation;
        this.callback = callback;
    }

    public void start() {
        if (route == null || route.getPoints() == null || route.getPoints().size() < 2) {
            callback.onRouteError(ERROR_NO_ROUTE);
            return;
        }
        tracker = new RouteTracker(route.getPoints());
        running = true;
        callback.onRouteStart();
        if (simulation) {
            startSimulator(route.getPoints());
        } else {
            locationTracker = new LocationTracker(context);
            locationTracker.setListener(new LocationListener2() {
                @Override
                public void onLocationUpdated(Location location) {
                    LocationFix fix = new LocationFix();
                    fix.setLatitude(location.getLatitude());
                    fix.setLongitude(location.getLongitude());
                    fix.setSpeed(location.getSpeed());
                    if (location.hasBearing()) fix.setBearing(location.getBearing());
                    onFix(fix);
                }

                @Override
                public void onPredictedLocation(Location location) {
                }

                @Override
                public void setTracking(boolean flag) {
                }
            });
            locationTracker.start();
        }
    }

    private void startSimulator(ArrayList<RoutePoint> points) {
        simulator = new RouteSimulator(points);
        simulator.setListener(new SimulationListener() {
            @Override
            public void onPointGenerated(final LocationFix point) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFix(point);
                    }
                });
            }

            @Override
            public void onSegmentStart(int index) {
            }
        });
        simulator.start();
    }

    /** Takes the next fix along the route. */
    void onFix(LocationFix fix) {
        if (!running) return;
        LocationFix matched = tracker.matchLocation(fix);
        if (tracker.getDistanceToEnd() <= 0) {
            callback.onLocationUpdate(matched, tracker.getCurrentIndex());
            end();
            callback.onRouteFinished(FINISHED_AT_DESTINATION);
            return;
        }
        if (tracker.isFinished()) {
            // The tracker has lost the route: it is to be planned again from here.
            running = false;
            callback.onRouteReplanned(matched, fix, fix);
            return;
        }
        ArrayList<RoutePoint> points = route.getPoints();
        RoutePoint stepStart = points.get(tracker.getStartIndex());
        if (stepStart.getInstructionIndex() != step) {
            step = stepStart.getInstructionIndex();
            callback.onStepChanged(step);
        }
        int remaining = tracker.getDistanceToEnd();
        double total = points.get(points.size() - 1).getCumulativeDistance();
        int remainingTime = total <= 0 ? 0 : (int) (route.getTime() / 1000 * remaining / total);
        callback.onProgressUpdate(remaining, remainingTime);

        String[] instruction = stepStart.getInstructionText().split(",");
        int length = (int) Double.parseDouble(instruction[2]);
        int progress = (int) (total - remaining - stepStart.getCumulativeDistance());
        callback.onSegmentUpdate(step, Math.max(0, Math.min(progress, length)), length);

        int next = tracker.getNextIndex();
        if (next > tracker.getCurrentIndex() && next < points.size()) {
            int toTurn = tracker.getDistanceToNextTurn();
            int type = toTurn <= TURN_DISTANCE ? ALERT_TURN : toTurn <= PREPARE_DISTANCE ? ALERT_PREPARE : 0;
            if (type != 0 && (next != alertedIndex || type > alertedType)) {
                alertedIndex = next;
                alertedType = type;
                String[] turn = points.get(next).getInstructionText().split(",", -1);
                callback.onAlertRaised(type, new Alert(Integer.parseInt(turn[0]), turn[1], toTurn));
            }
        }
        callback.onLocationUpdate(matched, tracker.getCurrentIndex());
    }

    /** Goes on along a route planned again after the old one was lost. */
    public void setRoute(RouteResult newRoute) {
        route = newRoute;
        tracker.setRoute(newRoute.getPoints());
        tracker.reset();
        step = -1;
        alertedIndex = -1;
        alertedType = 0;
        running = true;
        if (simulation) {
            simulator.setStopped(true);
            startSimulator(newRoute.getPoints());
        }
    }

    public RouteResult getRoute() {
        return route;
    }

    /** Stops guiding on the driver's request. */
    public void stop() {
        end();
        callback.onRouteStop();
    }

    private void end() {
        running = false;
        if (simulator != null) simulator.setStopped(true);
        if (locationTracker != null) locationTracker.stop();
    }
}
