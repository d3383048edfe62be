/*
 * Binds each SearchResult of the shared list to a resultlist row: getView reuses a recycled row
 * when one is given, then fills the name and address through nameOf and addressOf, which
 * subclasses such as NearbyPoiAdapter override to change the text without touching the layout
 * code.
 */
package ezgo.kcc.com.ezgo.searching.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import org.mapsforge.poi.storage.PointOfInterest;

import java.util.List;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

/**
 * Lists places found by name, numbered, in the order of the list; row i is results.get(i).
 */
public class PoiResultAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied: PoiSearcher and NearbyPoiAdapter refill this same list, and
     * the view shows the change only after notifyDataSetChanged.
     */
    protected final List<SearchResult> results;

    public PoiResultAdapter(Context context, List<SearchResult> results) {
        this.inflater = LayoutInflater.from(context);
        this.results = results;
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
        // The id is the position, so ids shift whenever the list is refilled or sorted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.resultlist, null);
            // An unfocusable button leaves the row itself able to take list clicks.
            convertView.findViewById(R.id.imgcategory).setFocusable(false);
        }
        SearchResult result = results.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(nameOf(result));
        ((TextView) convertView.findViewById(R.id.address)).setText(addressOf(result));
        ((ImageButton) convertView.findViewById(R.id.imgcategory)).setImageResource(R.drawable.ic_categories);
        return convertView;
    }

    /** The row's number and the place's name in the map's language. */
    protected String nameOf(SearchResult result) {
        // Indexes start at 1 where PoiSearcher fills the list, so the first row reads "1. "
        // followed by the name.
        return result.getIndex() + ". " + result.getPointOfInterest().getName(V2_BasedMapActivity.mapLanguage);
    }

    /** The place's category. */
    protected String addressOf(SearchResult result) {
        PointOfInterest poi = result.getPointOfInterest();
        // A place without a category gives "", which NearbyPoiAdapter reads as no prefix before
        // the distance.
        return poi.getCategory() == null ? "" : poi.getCategory().getTitle();
    }
}
