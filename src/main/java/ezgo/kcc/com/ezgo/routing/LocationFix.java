package ezgo.kcc.com.ezgo.routing;

/**
 * A class to hold latitude and longitude information.
 * 
 */
public class LocationFix  {
    private double latitude;
    private double longitude;
    private float bearing;
    private boolean hasBearing;
    private float speed;

    // Cache for the most recent Vincenty computation
    private double cachedLat1;
    private double cachedLon1;
    private double cachedLat2;
    private double cachedLon2;
    private float cachedBearing;
    private float cachedFinalBearing;

    /**
     * Holds only two slots, so vincentyInverse fills distance and initial bearing but never the
     * final bearing. The array also serves as the lock for the cache.
     */
    private final float[] resultBuffer = new float[2]; // [distance, initial bearing]

    /**
     * Vincenty solution for the inverse problem
     *
     * @param lat1 latitude of start point in degrees
     * @param lon1 longitude of start point in degrees
     * @param lat2 latitude of end point in degrees
     * @param lon2 longitude of end point in degrees
     * @param results array to hold results: [distance, initial bearing, final bearing]
     */
    private static void vincentyInverse(double lat1, double lon1, double lat2, double lon2, float[] results) {
        final double f = 0.0033528106718309896;
        final double b = 6356752.3142;

        final double DEG_TO_RAD = Math.PI / 180.0;
        final double RAD_TO_DEG = 180.0 / Math.PI;

        final double aSqMinusBSqOverBSq = 0.006739496756586903;
        final double L = lon2 * DEG_TO_RAD - lon1 * DEG_TO_RAD;

        // Reduced latitudes, 0.996647189328169 being (1 - f)
        final double tanU1 = 0.996647189328169 * Math.tan(lat1 * DEG_TO_RAD);
        final double tanU2 = 0.996647189328169 * Math.tan(lat2 * DEG_TO_RAD);

        // Reduced latitudes on the auxiliary sphere.
        final double U1 = Math.atan(tanU1);
        final double U2 = Math.atan(tanU2);

        final double sinU1 = Math.sin(U1), cosU1 = Math.cos(U1);
        final double sinU2 = Math.sin(U2), cosU2 = Math.cos(U2);
        final double sinU1sinU2 = sinU1 * sinU2;
        final double cosU1sinU2 = cosU1 * sinU2;
        final double sinU1cosU2 = sinU1 * cosU2;
        final double cosU1cosU2 = cosU1 * cosU2;

        double lambda = L;
        double lambdaPrime;
        double iterationLimit = 20;

        double cosSqAlpha;
        double cos2SigmaM;
        double cosSigma;
        double sinLambda, cosLambda;
        double sinSigma;
        double A, B, C;
        double Q;
        double sigma;

        // Iterate to find lambda converge
        do {
            sinLambda = Math.sin(lambda);
            cosLambda = Math.cos(lambda);

            // merge terms to reduce number of operations
            Q = cosU2 * sinLambda;
            C = cosU1sinU2 - sinU1cosU2 * cosLambda;
            sinSigma = Math.sqrt(Q * Q + C * C);

            cosSigma = sinU1sinU2 + cosU1cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);

            // A zero sinSigma means coincident points; it is guarded to avoid 0/0.
            double sinAlpha = (sinSigma == 0) ? 0.0 : cosU1cosU2 * sinLambda / sinSigma;
            cosSqAlpha = 1 - sinAlpha * sinAlpha;
            // A zero cosSqAlpha occurs for lines along the equator; it is guarded to avoid
            // dividing by zero.
            cos2SigmaM = (cosSqAlpha == 0) ?
                    0.0 : cosSigma - 2 * sinU1sinU2 / cosSqAlpha;

            C = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));

            lambdaPrime = lambda;
            lambda = L + (1 - C) * f * sinAlpha *
                    (sigma + C * sinSigma * (cos2SigmaM + C * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
        } while (!(Math.abs((lambda - lambdaPrime) / lambda) < 1e-12) && --iterationLimit > 0);

        final double uSq = cosSqAlpha * aSqMinusBSqOverBSq;
        A = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
        B = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));

        final double deltaSigma = B * sinSigma *
                (cos2SigmaM + B / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM) - (B / 6) * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));

        // Distance
        results[0] = (float) (b * A * (sigma - deltaSigma));

        // Length checks let callers pass shorter arrays and receive only the leading results.
        if (results.length > 1) {
            // Initial bearing
            results[1] =(float)((float) Math.atan2(cosU2 * sinLambda, cosU1sinU2 - sinU1cosU2 * cosLambda) * RAD_TO_DEG);

            if (results.length > 2) {
                // Final bearing
                results[2] = (float)((float) Math.atan2(cosU1 * sinLambda, -sinU1cosU2 + cosU1sinU2 * cosLambda) * RAD_TO_DEG);
            }
        }
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Returns the initial bearing in degrees of the Vincenty formula (the second result)
     * from this location to another, recomputing only when the coordinates change.
     */
    public float bearingTo(LocationFix other) {
        // The lock keeps the compute and the five cache writes together, so concurrent calls
        // cannot mix values from different pairs.
        synchronized (resultBuffer) {
            // Recompute only if coordinates have changed
            if (this.latitude != cachedLat1 || this.longitude != cachedLon1 ||
                    other.latitude != cachedLat2 || other.longitude != cachedLon2) {
                vincentyInverse(this.latitude, this.longitude, other.latitude, other.longitude, resultBuffer);
                cachedLat1 = this.latitude;
                cachedLon1 = this.longitude;
                cachedLat2 = other.latitude;
                cachedLon2 = other.longitude;
                cachedBearing = resultBuffer[1];
                cachedFinalBearing = resultBuffer[1];
            }
            return cachedBearing;
        }
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setBearing(float bearing) {
        // Normalize
        while (bearing < 0) bearing += 360;
        while (bearing >= 360) bearing -= 360;
        this.bearing = bearing;
        hasBearing = true;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }
}
