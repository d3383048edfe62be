package ezgo.kcc.com.ezgo.searching.adapters;

import android.content.Context;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.poi.storage.PointOfInterest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

/**
 * Lists a PoiSearcher's results nearest first from the centre. The shared results list itself is
 * put in that order, so row i is results.get(i) for whoever reads the list by a row's position.
 */
public class NearbyPoiAdapter extends PoiResultAdapter {

    private final LatLong centre;

    public NearbyPoiAdapter(Context context, PoiSearcher searcher, LatLong centre) {
        super(context, searcher.getResults());
        this.centre = centre;
        searcher.setOnResultsListener(new PoiSearcher.OnResultsListener() {
            @Override
            public void onResults() {
                sortByDistance();
                notifyDataSetChanged();
            }
        });
        if (!searcher.isSearching()) sortByDistance();
    }

    private void sortByDistance() {
        List<SearchResult> sorted = new ArrayList<>();
        for (SearchResult result : results) {
            PointOfInterest poi = result.getPointOfInterest();
            sorted.add(new SearchResult(0, poi.getLatLong().sphericalDistance(centre), poi));
        }
        Collections.sort(sorted, new Comparator<SearchResult>() {
            @Override
            public int compare(SearchResult a, SearchResult b) {
                return Double.compare(a.getDistance(), b.getDistance());
            }
        });
        results.clear();
        for (SearchResult result : sorted)
            results.add(new SearchResult(results.size() + 1, result.getDistance(), result.getPointOfInterest()));
    }

    /** Whole metres under a kilometre, else kilometres to one decimal. */
    static String distanceText(double metres) {
        return metres < 1000 ? ((int) metres) + " m" : (Math.round(metres / 100) / 10.0) + " km";
    }

    @Override
    protected String nameOf(SearchResult result) {
        return result.getPointOfInterest().getName(V2_BasedMapActivity.mapLanguage);
    }

    /** The place's category and how far it is from the centre. */
    @Override
    protected String addressOf(SearchResult result) {
        String category = super.addressOf(result);
        return (category.isEmpty() ? "" : category + ", ") + distanceText(result.getDistance());
    }
}
