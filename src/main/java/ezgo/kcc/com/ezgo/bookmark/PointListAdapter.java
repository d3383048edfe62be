/*
 * Binds point bookmark rows to list items showing name, description, saved date and distance from
 * an origin. getView inflates the row layout only for a new view, caches its TextViews in a
 * PointViewHolder kept as the view's tag, and then fills them from the string array at that
 * position.
 */
package ezgo.kcc.com.ezgo.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.routing.RouteResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.mapsforge.core.model.LatLong;

class PointListAdapter extends BaseAdapter {
    Context context;
    /**
     * Each row's distance is measured from here; when it is null, the distance step throws and
     * leaves that text unset.
     */
    LatLong origin;
    private List<String[]> items = new ArrayList<String[]>();
    private LayoutInflater inflater;

    public PointListAdapter(Context context, List<String[]> items, LatLong origin) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.origin = origin;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position, not the row; callers read rows from the list they passed in.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        PointViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.bookmark_single_point_list, null);
            holder = new PointViewHolder();
            holder.name = (TextView) view.findViewById(R.id.txtname);
            holder.date = (TextView) view.findViewById(R.id.txtdate);
            holder.description = (TextView) view.findViewById(R.id.txtdescription);
            holder.distance = (TextView) view.findViewById(R.id.txtdistance);
            // Keeping the children unfocusable leaves the whole row as the target of the list's
            // click and long-click listeners.
            holder.name.setFocusable(false);
            holder.date.setFocusable(false);
            holder.description.setFocusable(false);
            holder.distance.setFocusable(false);
            Drawable drawable;
            // The icon is a vector resource; older platforms load it through VectorDrawableCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = AppCompatResources.getDrawable(context, R.drawable.ic_location_favorite);
            } else {
                drawable = VectorDrawableCompat.create(context.getResources(),
                        R.drawable.ic_location_favorite, null);
            }
            holder.name.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            view.setTag(holder);
        } else
            holder = (PointViewHolder) view.getTag();
        // A parse failure stops binding at that field, so later fields keep whatever a recycled
        // view showed before.
        try {
            if (position < items.size()) {
                String[] row = items.get(position);
                holder.name.setText(row[1]);
                holder.description.setText(row[2]);
                holder.date.setText(DateFormat.format("dd/MM/yyyy", new Date(Long.parseLong(row[0]))));
                // sphericalDistance gives the meters from the origin to row[3], row[4]; metersToKm
                // converts that, and " km" is appended.
                holder.distance.setText(RouteResult.metersToKm(origin.sphericalDistance(
                        new LatLong(Double.parseDouble(row[3]), Double.parseDouble(row[4]))))
                        + " km");
            }
        } catch (Exception ignored) {
        }

        return view;
    }

    class PointViewHolder {
        TextView name;
        TextView date;
        TextView description;
        TextView distance;
    }
}
