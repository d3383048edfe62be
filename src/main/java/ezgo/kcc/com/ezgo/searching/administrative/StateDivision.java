/*
 * Lists the regions of a location table as tappable rows and passes a chosen town back to its own
 * caller. onCreate reads the POI name, position and routing flag from the launching intent. It
 * then copies each region entry into a five-element array and hands the list to StateAdapter. A
 * tap starts Towns with request code 1, forwarding those extras plus the region key and a title in
 * the stored map language. onActivityResult relays the town's name and coordinates as this
 * activity's result and finishes. The language field must be set before the list draws, since both
 * the adapter and the click handler read it.
 */
package ezgo.kcc.com.ezgo.searching.administrative;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.searching.adapters.LocationTable;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.mapsforge.core.model.LatLong;

public class StateDivision extends AppCompatActivity {

	/**
	 * Each element holds names at indices 0 to 2, the population at 3 and the region key at 4.
	 */
	private List<String[]> states = new ArrayList<String[]>();
	private String language;
	
	private String poiName;
	private LatLong location;
	
	private boolean routing = false;
	
	/**
	 * Fills poiName, location and routing from the launching intent; an exception is printed and
	 * leaves the fields as far as they were set.
	 */
	private void readIntentExtras(){
		
		try{
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				if(extras.getString("poiname") != null){
					poiName = extras.getString("poiname");
				} 
			
			}			
		
			// if poiName still null, finish current activity
			if(poiName == null){
				// finish() only schedules closing, so the method keeps running and still reads the
				// coordinates below.
				Toast alert = Toast.makeText(getBaseContext(), 
						"Sorry!, no searching available for current positioning country", Toast.LENGTH_LONG);
	            alert.show();
	            finish();
			}
			
			// A missing coordinate extra reads as 0.0.
			double lat = extras.getDouble("lat");
			double lon = extras.getDouble("lon");
			
			location = new LatLong(lat, lon);	
			
			// Defaults to false when the extra is absent.
			routing = extras.getBoolean("routing", false);
			
		
		}
		catch(Exception e){
			e.printStackTrace();			
		}
		
	}

	// result from towns list, passed back to the map
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the Towns launch in the item click handler; other codes and
		// non-OK results leave this activity open.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				if(data == null){
					return;
				}

				if(data.getStringExtra("name") == null){
					return;
				}
				
				// The intent only carries extras for setResult; the caller receives it in its own
				// onActivityResult.
				Intent aResult = new Intent(getBaseContext(), V2_BasedMapActivity.class);
				String name = data.getStringExtra("name").trim();
				// Absent coordinates fall back to 0.
				double lat = data.getDoubleExtra("lat",0);
				double lon = data.getDoubleExtra("lon",0);
				aResult.putExtra("name", name);
				aResult.putExtra("lat", lat);
				aResult.putExtra("lon", lon);
				
				setResult(RESULT_OK, aResult);
				finish();
			}
		}
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_state_division);

		// Support Action Bar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar returns the toolbar installed just above, so this must follow
		// setSupportActionBar.
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setTitle(getResources().getString(R.string.title_activity_state_division));
		setTitle(getResources().getString(R.string.title_activity_state_division));

		// read extras from intent to get poi name for searching
		readIntentExtras();

		ListView list = (ListView) findViewById(R.id.lstState);
		list.setFastScrollEnabled(true);
		
		// A missing "lang_map" reads as "", which selects the index 1 name.
		SharedPreferences app_preferences = getSharedPreferences("ezgo", MODE_PRIVATE);
		this.language = app_preferences.getString("lang_map", "");

		
		for (Map.Entry<String, String[]> entry : LocationTable.regions.entrySet()) {
			String[] values = entry.getValue();
			// Each region value must hold at least four strings, and the map key is appended as
			// index 4 for the Towns lookup.
			String[] state = new String[] { values[0], values[1], values[2], values[3], entry.getKey() };
			states.add(state);
		}
		list.setAdapter(new StateAdapter(getBaseContext(), states));

		// go to town for further detail when click 
		// on state
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// "mm" picks index 0, "my" index 2 and anything else index 1; with language "my"
				// the title is the region's third string.
				String title = (language.equals("mm")) ? states.get(position)[0] : 
					(language.equals("my")) ? states.get(position)[2] : states.get(position)[1];
				
				Intent towns = new Intent(getBaseContext(), Towns.class);
				towns.putExtra("id", states.get(position)[4]);
				towns.putExtra("title", title);	
				towns.putExtra("poiname", poiName);
				
				towns.putExtra("lat", location.getLatitude());
				towns.putExtra("lon", location.getLongitude());
				
				towns.putExtra("routing", routing);				
				
				// Request code 1 routes the Towns answer to onActivityResult above.
				startActivityForResult(towns, 1);
				
			}
		});
	}

	/**
	 * Renders the state arrays built in onCreate, using the activity's language field; getItem
	 * returns the row array itself.
	 */
	class StateAdapter extends BaseAdapter {

		Context context;
		private LayoutInflater inflater;
		private final List<String[]> states;

		public StateAdapter(Context aContext, List<String[]> aStates) {
			this.inflater = LayoutInflater.from(aContext);
			this.context = aContext;
			this.states = aStates;

		}

		@Override
		public int getCount() {
			return this.states.size();
		}

		@Override
		public Object getItem(int position) {
			return this.states.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.state_list_adapter, null);
				holder = new ViewHolder();
				holder.layerView = (LinearLayout) convertView.findViewById(R.id.stateLayer);
				holder.nameView = (TextView) convertView.findViewById(R.id.txtname);
				holder.populationView = (TextView) convertView.findViewById(R.id.txtpopulation);
				holder.detailsView = (TextView) convertView.findViewById(R.id.txtdetails);

				holder.nameView.setFocusable(false);
				holder.populationView.setFocusable(false);
				
				holder.detailsView.setFocusable(false);
				
			
				// The icon is built once per inflated row and stays on the view when it is
				// recycled.
				Drawable drawableLeft;
				// From Lollipop on, AppCompatResources loads the icon; older versions build it
				// through VectorDrawableCompat.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {					 
					drawableLeft = AppCompatResources
							 .getDrawable(context, R.drawable.ic_more_villages);			 
				} else {
					drawableLeft = VectorDrawableCompat
							.create(getResources(), R.drawable.ic_more_villages, null);			 
				}
			
				// set the compound drawables to the view
				holder.detailsView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

				
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				if (!states.isEmpty()) {
					String[] state = states.get(position);

					if(language.equals("mm")){
						holder.nameView.setText(state[0]);
					} else if(language.equals("my")){
						holder.nameView.setText(state[2]);
					} else {
						holder.nameView.setText(state[1]);
					}
										
					// The population text is the resource label, a space, then index 3 of the
					// state array.
					holder.populationView.setText(getResources().getString(R.string.state_division_population) + " " + state[3]);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			LinearLayout layerView;
			TextView nameView;
			TextView populationView;
			TextView detailsView;
		}

	}
}
