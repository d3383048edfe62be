package ezgo.kcc.com.ezgo.tile;

/**
 * Spherical Mercator tile numbers, as mapsforge map files count them: at zoom level z the world is
 * 2^z tiles wide and high, tile (0, 0) in the north-west corner.
 */
public final class MercatorProjection2 {

    private MercatorProjection2() {
    }

    /** The tile row that holds the latitude, clamped to the map's rows. */
    public static long latitudeToTileY(double latitude, byte zoomLevel) {
        double sinLatitude = Math.sin(Math.toRadians(latitude));
        double y = 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI);
        return clamp((long) Math.floor(y * (1L << zoomLevel)), zoomLevel);
    }

    /** The tile column that holds the longitude, clamped to the map's columns. */
    public static long longitudeToTileX(double longitude, byte zoomLevel) {
        double x = (longitude + 180) / 360;
        return clamp((long) Math.floor(x * (1L << zoomLevel)), zoomLevel);
    }

    private static long clamp(long tile, byte zoomLevel) {
        return Math.max(0, Math.min(tile, (1L << zoomLevel) - 1));
    }
}
