package ezgo.kcc.com.ezgo.searching.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.poi.storage.PointOfInterest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

/**
 * Lists a PoiSearcher's results nearest first from the centre. The shared results list itself is
 * put in that order, so row i is results.get(i) for whoever reads the list by a row's position.
 */
public class NearbyPoiAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<SearchResult> results;
    private final LatLong centre;

    public NearbyPoiAdapter(Context context, PoiSearcher searcher, LatLong centre) {
        this.inflater = LayoutInflater.from(context);
        this.results = searcher.getResults();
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
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.resultlist, null);
            convertView.findViewById(R.id.imgcategory).setFocusable(false);
        }
        SearchResult result = results.get(position);
        PointOfInterest poi = result.getPointOfInterest();
        ((TextView) convertView.findViewById(R.id.name)).setText(poi.getName(V2_BasedMapActivity.mapLanguage));
        String category = poi.getCategory() == null ? "" : poi.getCategory().getTitle() + ", ";
        ((TextView) convertView.findViewById(R.id.address)).setText(category + distanceText(result.getDistance()));
        ((ImageButton) convertView.findViewById(R.id.imgcategory)).setImageResource(R.drawable.ic_categories);
        return convertView;
    }
}
