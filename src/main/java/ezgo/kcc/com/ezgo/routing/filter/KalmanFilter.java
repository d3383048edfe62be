package ezgo.kcc.com.ezgo.routing.filter;

public class KalmanFilter {

    public int sampleCount;
    private final float baseVariance = 1f;
    private float variance;
    private float processNoise;
    private double latitude;
    private double longitude;
    private long timestamp;

    public KalmanFilter(float processNoise) {
        // A negative variance marks the filter as unseeded, so the first update copies the fix as
        // it is.
        variance = -1;
        this.processNoise = processNoise;
        sampleCount = 0;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    /**
     * The processNoise passed here, not the constructor's, drives the variance growth.
     */
    public void update(double lat, double lng, float accuracy, long timestamp, float processNoise) {
        this.processNoise = processNoise;

        // Accuracy is floored at 1, so the measurement variance is at least 1 and K stays below 1.
        if (accuracy < baseVariance) {
            accuracy = baseVariance;
        }

        if (variance < 0) {
            // if variance < 0, object is unitialised, so initialise with
            // current values
            this.timestamp = timestamp;
            latitude = lat;
            longitude = lng;
            variance = accuracy * accuracy;
        } else {
            // else apply Kalman filter methodology

            long timeIncMilliseconds = timestamp - this.timestamp;
            // A repeated or older timestamp leaves the variance and the stored time unchanged.
            if (timeIncMilliseconds > 0) {
                // time has moved on, so the uncertainty in the current
                // position increases
                variance += timeIncMilliseconds * processNoise * processNoise / 1000;
                this.timestamp = timestamp;
            }

            // Kalman gain matrix K = Covarariance * Inverse(Covariance +
            // MeasurementVariance)
            // NB: because K is dimensionless, it doesn't matter that variance
            // has different units to lat and lng
            float K = variance / (variance + accuracy * accuracy);
            // apply K
            latitude += K * (lat - latitude);
            longitude += K * (lng - longitude);
            // new Covarariance matrix is (IdentityMatrix - K) * Covarariance
            variance = (1 - K) * variance;
        }
    }
}
