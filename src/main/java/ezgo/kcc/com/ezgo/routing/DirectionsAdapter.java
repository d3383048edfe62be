/*
 * Renders a list of turn instructions, one row per route step. Each step is a String array holding
 * a sign code, a street name and a segment distance in metres. getView turns the sign code into
 * localized text and an icon through InstructionResources and formats the distance into metres or
 * kilometres. Rows are recycled through a ViewHolder stored as each view's tag.
 */
package ezgo.kcc.com.ezgo.routing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import ezgo.kcc.com.ezgo.R;

import java.util.List;

public class DirectionsAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Each entry needs at least three fields: the sign code as an integer string, the street name
     * (which may be blank) and the distance in metres as a decimal string.
     */
    private List<String[]> items;

    Context context;

    public DirectionsAdapter(Context ctxt, List<String[]> il){
        inflater = LayoutInflater.from(ctxt);
        context = ctxt;
        items = il;

    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int index) {

        // Returns the position itself, not the row's array.
        return index;
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup vg) {

        ViewHolder holder;

        // A null view means no row is available for reuse, so the layout is inflated and its
        // children are cached in a new holder; otherwise the holder is read back from the tag.
        if (view ==null) {

            view = inflater.inflate(R.layout.route_directions_list, null);
            holder = new ViewHolder();
            holder.icon = (ImageButton) view.findViewById(R.id.btn_direction_image);
            holder.instruction = (TextView) view.findViewById(R.id.txtdirection);
            holder.distance = (TextView) view.findViewById(R.id.txtsegmentdistance);
            // The children are made non-focusable so the ListView row itself keeps receiving item
            // clicks.
            holder.icon.setFocusable(false);
            holder.instruction.setFocusable(false);
            holder.distance.setFocusable(false);

            try {
                holder.adView = (AdView) view.findViewById(R.id.adView);
            } catch (Exception ee) {
            }

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }


        // Any parse error or too-short array is swallowed, so this call leaves the row's views as
        // they already were.
        try{

            if(position < items.size()){

                String[] strings = items.get(position);

                // With a blank street name only the sign text is shown; otherwise the localized
                // "onto" string and the name are appended after it.
                String direction = InstructionResources.textForSign(Integer.parseInt(strings[0]), context.getResources()) + (strings[1].trim().isEmpty() ? "" : context.getResources().getString(R.string.nav_instruction_onto)) + strings[1];

                holder.instruction.setText(direction);

                // Under 1000 m the metres are truncated to an integer, with a space before the
                // unit. Otherwise the value is cut to one decimal of a kilometre with no space:
                // 1234.5 gives 1234.5/100 = 12.345, int 12, then 12/10f = 1.2, so the text is
                // "1.2" plus the short km unit.
                String distance = (Double.parseDouble(strings[2]) < 1000) ? (((int) Double.parseDouble(strings[2]))+" "+ context.getResources().getString(R.string.nav_instruction_meters)) : ((((int) (Double.parseDouble(strings[2])/100))/10f)+ context.getResources().getString(R.string.nav_instruction_kilometer_short));

                holder.distance.setText(distance);

                holder.icon.setImageResource(InstructionResources.iconForSign(Integer.parseInt(strings[0])));

            }

        }catch(Exception ee){

        }

        return view;
    }

    class ViewHolder {
        ImageButton icon;
        TextView instruction;
        TextView distance;
        AdView adView;
    }

}
