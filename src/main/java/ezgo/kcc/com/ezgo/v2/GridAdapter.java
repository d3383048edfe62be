/*
 * Builds the cells of the main menu grid: one cell per title, each with a label and an icon
 * button. The icon at the same index as the title is shown. getView reuses cells through a
 * ViewHolder kept in the view's tag. On each bind it sets a click listener that starts an activity
 * for positions 0, 3 and 4. Position 0 reads shared preferences to choose between the quick guide
 * and the map.
 */
package ezgo.kcc.com.ezgo.v2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.searching.administrative.StateDivision;
import ezgo.kcc.com.ezgo.searching.v2.CategorySelectionActivity;
import ezgo.kcc.com.ezgo.service.ShortGuideActivity;

class GridAdapter extends BaseAdapter {

    /**
     * Sets both the cell count and the label text; iconIds is read at the same index as these
     * titles.
     */
    private final String[] titles;

    private LayoutInflater inflater;
    private int[] iconIds;

    Context context;


    public GridAdapter(Context c, String[] titles, int[] iconIds) {
        inflater = LayoutInflater.from(c);
        this.context = c;
        this.titles = titles;
        this.iconIds = iconIds;

    }


    @Override
    public int getCount() {
        // Only the titles decide the count, so icons past the last title are never shown.
        return this.titles.length;
    }

    @Override
    public Object getItem(int i) {
        // The item is the title string itself, not a view or an icon.
        return this.titles[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // Inflates and looks up the child views only when there is no recycled view. A recycled
        // cell gets its holder back from the tag, so findViewById runs once per cell.
        if (view == null) {
            view = inflater.inflate(R.layout.main_grid_adapter, null);
            holder = new ViewHolder();
            holder.label = (TextView) view.findViewById(R.id.grid_item_label);
            holder.icon = (ImageButton) view.findViewById(R.id.grid_item_image);
            holder.label.setFocusable(false);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {

            // If iconIds is shorter than titles, the index fails after the label is set and the
            // exception is caught below. The recycled cell then shows the new label with its old
            // icon.
            if (position < titles.length) {
                holder.label.setText(titles[position]);
                holder.icon.setImageResource(iconIds[position]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The listener is replaced on every bind, so a recycled button always acts on the position
        // it shows now, not the one it was created for.
        holder.icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                Log.i("kcc", "Click position=" + position);
                // Positions 1, 2 and 5 onward have no case, so tapping them only writes the log
                // line.
                switch (position) {
                    case 0:
                        // The quick guide comes first until its "do not show again" box is ticked.
                        boolean guide = !"n".equals(context.getSharedPreferences("ezgo", Context.MODE_PRIVATE).getString("s", ""));
                        // If the "s" key is missing, the default "" is not "n", so guide is true
                        // and the guide opens.
                        context.startActivity(new Intent(
                                context,
                                guide ? ShortGuideActivity.class : V2_BasedMapActivity.class));
                        break;
                    case 3:
                        context.startActivity(new Intent(
                                context,
                                StateDivision.class));
                        break;
                    case 4:
                        context.startActivity(new Intent(
                                context,
                                CategorySelectionActivity.class));
                        break;
                }
            }
        });

        return view;
    }

    class ViewHolder {
        ImageButton icon;
        TextView label;
    }

}
