/*
 * Receives each simulated fix and the index of each segment as it begins.
 */
package ezgo.kcc.com.ezgo.routing.service;

import ezgo.kcc.com.ezgo.routing.LocationFix;

public interface SimulationListener {
    void onPointGenerated(LocationFix point);
    void onSegmentStart(int index);
}
