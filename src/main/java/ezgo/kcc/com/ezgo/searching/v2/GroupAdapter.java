/*
 * Fills a grid of category groups, pairing each group label with the icon at the same index in a
 * fixed drawable table. A tap on the label or the icon sends the position to the one registered
 * OnGroupClickListener. Cell views are inflated once and then reused through a holder kept in the
 * view tag.
 */
package ezgo.kcc.com.ezgo.searching.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import ezgo.kcc.com.ezgo.R;

class GroupAdapter extends BaseAdapter {
	private LayoutInflater					inflater;
	private final String[]					groups;
	/**
	 * Icons match groups by index only, so this order must follow the group label array and the 24
	 * groups built in the activity's populateGroups. A group at index 24 or beyond makes the
	 * lookup throw, and the try block below catches it, leaving that cell's icon as it was.
	 */
	private int[]							icons	= new int[] { R.drawable.ic_main_cat_hotel,
			R.drawable.ic_main_cat_airport,
			R.drawable.ic_main_cat_bus_stop,
			R.drawable.ic_main_cat_university,
			R.drawable.ic_main_cat_embassy,
			R.drawable.ic_main_cat_emergency,
			R.drawable.ic_main_cat_cinema,
			R.drawable.ic_main_cat_bank,
			R.drawable.ic_main_cat_fire_extinguisher,
			R.drawable.ic_main_cat_restaurant,
			R.drawable.ic_main_cat_gas_pump,
			R.drawable.ic_main_cat_hospital,
			R.drawable.ic_main_cat_monument,
			R.drawable.ic_main_cat_playground,
			R.drawable.ic_main_cat_mobile_shop,
			R.drawable.ic_main_cat_police,
			R.drawable.ic_main_cat_unknown,
			R.drawable.ic_main_cat_shop,
			R.drawable.ic_main_cat_soccer,
			R.drawable.ic_main_cat_supermarket,
			R.drawable.ic_main_cat_toilets,
			R.drawable.ic_main_cat_tourism,
			R.drawable.ic_main_cat_bus_station,
			R.drawable.ic_main_cat_travel };
	Context									context;
	OnGroupClickListener					listener;

	public GroupAdapter(Context context, String[] list) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		groups = list;
	}

	public void setOnGroupClickListener(OnGroupClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return groups.length;
	}

	@Override
	public Object getItem(int i) {
		return groups[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		GroupViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.main_grid_adapter, null);
			holder = new GroupViewHolder();
			holder.label = (TextView) view.findViewById(R.id.grid_item_label);
			holder.icon = (ImageButton) view.findViewById(R.id.grid_item_image);
			view.setTag(holder);
		} else {
			holder = (GroupViewHolder) view.getTag();
		}
		try {
			if (position < groups.length) {
				holder.label.setText(groups[position]);
				holder.icon.setImageResource(icons[position]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Listeners are replaced on every bind, so a reused cell reports its current position, and
		// that position selects the group's categories in the activity.
		holder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onGroupClick(position);
			}
		});
		holder.label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onGroupClick(position);
			}
		});
		return view;
	}

	class GroupViewHolder {
		TextView	label;
		ImageButton	icon;
	}

	public interface OnGroupClickListener {
		void onGroupClick(int position);
	}
}
