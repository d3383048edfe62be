package ezgo.kcc.com.ezgo.searching.adapters;

import org.mapsforge.poi.storage.PointOfInterest;

/**
 * One found place: its row number, its distance in metres from where the search looks from, and
 * the point of interest itself.
 */
public class SearchResult {

    private final int index;
    private final double distance;
    private final PointOfInterest pointOfInterest;

    public SearchResult(int index, double distance, PointOfInterest pointOfInterest) {
        this.index = index;
        this.distance = distance;
        this.pointOfInterest = pointOfInterest;
    }

    public int getIndex() {
        return index;
    }

    public double getDistance() {
        return distance;
    }

    public PointOfInterest getPointOfInterest() {
        return pointOfInterest;
    }
}
