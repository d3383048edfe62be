/*
 * Binds result rows the same way as the plain result adapter, plus an AdView in each row that is
 * shown and loaded only on every twentieth row. Rows are inflated once and then recycled through
 * the ViewHolder tag. Because of that, each bind sets the ad's visibility explicitly in both
 * branches.
 */
package ezgo.kcc.com.ezgo.searching.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultWithAdsAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private List<String[]> results = new ArrayList<String[]>();

	public SearchResultWithAdsAdapter(Context aContext, List<String[]> aResults) {
		this.inflater = LayoutInflater.from(aContext);
		this.context = aContext;		
		this.results = aResults;

	}

	@Override
	public int getCount() {
		return this.results.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the row; callers index the list they passed in.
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
			holder.nameView.setFocusable(false);
			holder.addressView.setFocusable(false);
			holder.categoryButton.setFocusable(false);
			// A failed lookup is swallowed so the row can still be built, leaving adView unset in
			// the holder.
			try{
				holder.adView = (AdView) convertView.findViewById(R.id.adView);
			} catch(Exception ex){
			}
			
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		try{
			
			if (position < this.results.size()) {
				String[] aResult = this.results.get(position);
				if(V2_BasedMapActivity.mapLanguage.equals("")){  // English name for English Map
					holder.nameView.setText(aResult[1]);
				} else{ // Local name for Other Local Maps
					holder.nameView.setText(aResult[2]);
				}				
				holder.addressView.setVisibility(View.GONE);				
				holder.categoryButton.setImageResource(R.drawable.ic_plus_positive_add_mathematical_symbol);
				
				
				// show an ad on every 20th row
				if(position % 20 == 0 && position > 0){
					
					holder.adView.setVisibility(View.VISIBLE);					
					
					// request made for a test device
					AdRequest adRequest = new AdRequest.Builder().addTestDevice("4ACB8EDAD6C3090EFB2005E70562ECE8").build();              
					holder.adView.loadAd(adRequest);
					
				} else{
					
					// Hiding is needed because a recycled view last bound at an ad position would
					// otherwise keep its ad visible.
					holder.adView.setVisibility(View.GONE);		
				}
			}
		}
		catch(Exception e){
		}

		return convertView;
	}

	class ViewHolder {
		TextView nameView;
		TextView addressView;
		ImageButton categoryButton;
		AdView adView;
	}

}
