/*
 * Receives each new azimuth reading, in degrees.
 */
package ezgo.kcc.com.ezgo.service;

public interface OrientationListener {
    void onOrientationChanged(float azimuth);
}
