/*
 * Binds trip history rows to list items showing start, end, duration, distance and date. A new
 * item view gets its TextViews and marker icons once, and they are stored in a TripViewHolder tag;
 * recycled views only receive new text. Rows come from the same query-result list that
 * BookActivity holds, read by position.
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

class TripHistoryAdapter extends BaseAdapter {
    Context context;
    private List<String[]> items = new ArrayList<String[]>();
    private LayoutInflater inflater;

    public TripHistoryAdapter(Context context, List<String[]> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The position guard keeps an index past the list's end from throwing and leaves that view's
     * old text in place.
     */
    public View getView(int position, View view, ViewGroup parent) {
        TripViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.bookmark_trip_history_list, null);
            holder = new TripViewHolder();
            holder.from = (TextView) view.findViewById(R.id.txtfrom);
            holder.to = (TextView) view.findViewById(R.id.txtto);
            holder.time = (TextView) view.findViewById(R.id.txttime);
            holder.distance = (TextView) view.findViewById(R.id.txtdistance);
            holder.date = (TextView) view.findViewById(R.id.txtdate);
            holder.from.setFocusable(false);
            holder.to.setFocusable(false);
            holder.time.setFocusable(false);
            holder.distance.setFocusable(false);
            holder.date.setFocusable(false);
            // Both branches leave this holding the destination icon for the to field; the
            // pre-Lollipop branch uses it for the start icon first.
            Drawable drawable = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable1;
                drawable1 = AppCompatResources.getDrawable(context, R.drawable.ic_position_silver);
                // The icons sit at the end (right) side of the from and to texts.
                holder.from.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                drawable = AppCompatResources.getDrawable(context, R.drawable.ic_destination_silver);
            } else {
                drawable = VectorDrawableCompat.create(context.getResources(),
                        R.drawable.ic_position_silver, null);
                holder.from.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                drawable = VectorDrawableCompat.create(context.getResources(),
                        R.drawable.ic_destination_silver, null);
            }
            holder.to.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            view.setTag(holder);
        } else
            holder = (TripViewHolder) view.getTag();
        // A failed parse stops binding at that field, so the remaining fields keep the text of the
        // recycled view.
        try {
            if (position < items.size()) {
                String[] row = items.get(position);
                // The start is row[1] and row[2] joined by a comma and the end is row[6] and
                // row[7]; the columns between them are not shown.
                holder.from.setText(row[1] + "," + row[2]);
                holder.to.setText(row[6] + "," + row[7]);
                // row[10] is parsed as a long for formatDuration; row[11] is read as meters, so
                // "2500" passes 2500.0 to metersToKm.
                holder.time.setText(RouteResult.formatDuration(Long.parseLong(row[10])));
                holder.distance.setText(RouteResult.metersToKm(Double.parseDouble(row[11])) + " km");
                // row[0] is read as epoch milliseconds and shown as day/month/year.
                holder.date.setText(DateFormat.format("dd/MM/yyyy", new Date(Long.parseLong(row[0]))));
            }
        } catch (Exception ignored) {
        }
        return view;
    }

    /**
     * Cached per item view through its tag, so findViewById and icon loading happen only when a
     * view is first inflated.
     */
    class TripViewHolder {
        TextView from;
        TextView to;
        TextView time;
        TextView distance;
        TextView date;
    }
}
