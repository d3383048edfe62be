/*
 * Declares the events a route session reports: start, step and progress changes, segment progress,
 * alerts, location updates, replanning, stop, errors and finish.
 */
package ezgo.kcc.com.ezgo.routing;

public interface RouteCallback {
    void onRouteStart();
    void onStepChanged(int index);
    void onProgressUpdate(int remainingDistance, int remainingTime);
    void onSegmentUpdate(int i, int progress, int instructionLength);
    void onAlertRaised(int type, RouteNavigator.Alert alert);
    void onLocationUpdate(LocationFix location, int i);
    void onRouteReplanned(LocationFix matchedLocation, LocationFix currentLocation, LocationFix unmatchedLocation);
    void onRouteStop();
    void onRouteError(int errorCode);
    void onRouteFinished(int code);
}
