/*
 * Binds a list of string arrays to rows of the resultlist layout, one row per array, showing a
 * name picked by the map language and a fixed category icon. getView inflates a row only when no
 * recycled view is given. It caches the row's child views in a ViewHolder kept as the view's tag,
 * so reused rows skip the lookups.
 */
package ezgo.kcc.com.ezgo.searching.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private List<String[]> results = new ArrayList<String[]>();

	public SearchResultAdapter(Context aContext, List<String[]> aResults) {
		this.inflater = LayoutInflater.from(aContext);
		this.context = aContext;		
		this.results = aResults;

	}

	@Override
	public int getCount() {
		return this.results.size();
	}

	/**
	 * Returns the position itself, not the row array; the row data is reachable only through the
	 * list given to the constructor.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.resultlist, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.addressView = (TextView) convertView.findViewById(R.id.address);
			holder.categoryButton = (ImageButton) convertView.findViewById(R.id.imgcategory);
			
			// Non-focusable children let the row itself still receive the list's item clicks.
			holder.nameView.setFocusable(false);
			holder.addressView.setFocusable(false);
			holder.categoryButton.setFocusable(false);
			
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
	
		try{
			
			// A position at or past the list size leaves the recycled view showing whatever it
			// held before.
			if (position < this.results.size()) {
				String[] aResult = this.results.get(position);
				if(V2_BasedMapActivity.mapLanguage.equals("")){  // English name for English Map
					holder.nameView.setText(aResult[1]);
				} else{ // Local name for Other Local Maps
					holder.nameView.setText(aResult[2]);
				}		
				
				// The address line takes no space.
				holder.addressView.setVisibility(View.GONE);				
				holder.categoryButton.setImageResource(R.drawable.ic_categories);
			}
		}
		catch(Exception e){
			// Any failure, such as a row array shorter than three elements, is only logged under
			// the "kcc" tag, and the row is still returned.
			Log.i("kcc", e.toString());
		}

		return convertView;
	}

	class ViewHolder {
		TextView nameView;
		TextView addressView;
		ImageButton categoryButton;
	}

}
