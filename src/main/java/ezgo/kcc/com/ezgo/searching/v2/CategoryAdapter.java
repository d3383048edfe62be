/*
 * Shows a list of category names, each row pairing its name with the same icon, and reuses each
 * row's inflated views through a holder kept in the view tag. A tap on either the label or the
 * icon passes the row position to the one registered OnCategoryClickListener, so a listener must
 * be set before any row can be tapped.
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

class CategoryAdapter extends BaseAdapter {
	private LayoutInflater	inflater;
	private final String[]	categories;
	Context					context;
	OnCategoryClickListener	listener;

	public CategoryAdapter(Context context, String[] list) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		categories = list;
	}

	public void setOnCategoryClickListener(OnCategoryClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return categories.length;
	}

	@Override
	public Object getItem(int i) {
		return categories[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		CategoryViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.category_list_adapter, null);
			holder = new CategoryViewHolder();
			holder.label = (TextView) view.findViewById(R.id.list_item_label);
			holder.icon = (ImageButton) view.findViewById(R.id.list_item_image);
			view.setTag(holder);
		} else {
			holder = (CategoryViewHolder) view.getTag();
		}
		try {
			// Rows the list asks for past the end of the array keep whatever text the reused view
			// last showed.
			if (position < categories.length) {
				holder.label.setText(categories[position]);
				holder.icon.setImageResource(R.drawable.ic_more_villages);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// New listeners are attached on every bind, so a reused row reports its current position
		// and not the one it was first inflated for.
		holder.label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onCategoryClick(position);
			}
		});
		holder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onCategoryClick(position);
			}
		});
		return view;
	}

	class CategoryViewHolder {
		TextView	label;
		ImageButton	icon;
	}

	public interface OnCategoryClickListener {
		void onCategoryClick(int position);
	}
}
