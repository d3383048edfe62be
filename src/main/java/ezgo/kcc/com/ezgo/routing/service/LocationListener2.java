/*
 * Callback contract for receiving real and predicted locations and tracking-state changes.
 */
package ezgo.kcc.com.ezgo.routing.service;

import android.location.Location;

public interface LocationListener2 {
    void onLocationUpdated(Location location);

    void onPredictedLocation(Location location);

    void setTracking(boolean flag);
}
