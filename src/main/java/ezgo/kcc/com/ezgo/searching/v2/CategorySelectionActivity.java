/*
 * Lets the user find points of interest by typing a query or by tapping a group tile or a category
 * row on two tabs, and returns the index of the picked result to the caller. Typing, and taps that
 * write into the search box, schedule searchRunnable one second later. It turns the query into a
 * name filter, one category or a group of categories on the PoiSearcher, runs the search and shows
 * the results in place of the tabs. The querySelected, groupSelected and selectedGroupIndex flags
 * carry the meaning of a tap to that next search, which then resets them.
 */
package ezgo.kcc.com.ezgo.searching.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.myanmartools.ZawgyiDetector;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.searching.adapters.NearbyPoiAdapter;
import ezgo.kcc.com.ezgo.searching.adapters.PoiSearcher;
import ezgo.kcc.com.ezgo.searching.adapters.SearchResult;

import java.util.ArrayList;
import java.util.List;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Tag;
import org.oscim.core.BoundingBox;

public class CategorySelectionActivity extends AppCompatActivity {
	/**
	 * Handed to the PoiSearcher when it is created and cleared before each new search; because it
	 * is public and static, it stays reachable from outside and keeps its contents after this
	 * activity ends.
	 */
	public static List<SearchResult>	results	= new ArrayList<>();
	private SectionsPagerAdapter		pagerAdapter;
	/**
	 * Static so that the static SectionFragment can reach both adapters when it builds its tab;
	 * initViews replaces them on every onCreate.
	 */
	static GroupAdapter					groupAdapter;
	static CategoryAdapter				categoryAdapter;
	private ViewPager					viewPager;
	private TabLayout					tabLayout;
	private ProgressBar					progressBar;
	private SearchView					searchView;
	private ImageButton					backButton;
	private ListView					resultList;
	private BoundingBox					boundingBox;
	private PoiSearcher					searcher;
	private LatLong						center;
	private String						poiName;
	/**
	 * One array of category names per group, indexed by the position of the tapped group tile;
	 * filled in onPostCreate.
	 */
	private List<String[]>				categoryGroups		= new ArrayList<>();
	/**
	 * Set by a tile or row tap so that the next search skips word matching; all three flags are
	 * reset only after a search of three or more characters.
	 */
	private boolean						querySelected		= false;
	private boolean						groupSelected		= false;
	private int							selectedGroupIndex	= -1;
	/**
	 * Created along with the activity on the UI thread, so the runnables posted here run on that
	 * thread and may touch views.
	 */
	private Handler						handler				= new Handler();
	/**
	 * Name filters for the next search; the same list object is given to the searcher's
	 * constructor and again through setTags.
	 */
	private List<Tag>					tags				= new ArrayList<>();
	private String						routingMode			= "";
	/**
	 * Comma-separated language codes from the launching intent; while this is null,
	 * detectLanguageTag adds no suffix.
	 */
	private String						language			= null;

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);
		searchView = (SearchView) findViewById(R.id.txtsearch);
		searchView.setQueryHint(getResources().getString(R.string.streetslist_activity_search_hint));
		searchView.setIconifiedByDefault(false);
		backButton = (ImageButton) findViewById(R.id.btn_cat_bar_back);
		resultList = (ListView) findViewById(R.id.lstResult);
		resultList.setFastScrollEnabled(true);
		// The adapters must exist before setListeners registers the tap handlers on them.
		groupAdapter = new GroupAdapter(getBaseContext(), getResources().getStringArray(R.array.search_group_items));
		categoryAdapter = new CategoryAdapter(getBaseContext(), getResources().getStringArray(R.array.search_cat_items));
		pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.container);
		viewPager.setAdapter(pagerAdapter);
		tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
		tabLayout.setupWithViewPager(viewPager);
	}

	private void finishWithResult(String mode, String value) {
		// The result list passes the key "single" with the tapped row position as text, e.g. "3".
		Intent result = (new Intent()).putExtra(mode, value);
		setResult(RESULT_OK, result);
		finish();
	}

	private void setListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				// Submitting starts nothing here; every search comes from the delayed runnable
				// posted on a text change.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String s) {
				// Each keystroke cancels the pending search and posts it again, so a search runs
				// only after typing has paused for one second.
				handler.removeCallbacks(searchRunnable);
				handler.postDelayed(searchRunnable, 1000);
				return false;
			}
		});
		groupAdapter.setOnGroupClickListener(new GroupAdapter.OnGroupClickListener() {
			@Override
			public void onGroupClick(int position) {
				// The flags are set before setQuery so that the search posted by the resulting
				// text change treats the text as a tapped group rather than as typed words.
				selectedGroupIndex = position;
				querySelected = true;
				groupSelected = true;
				searchView.setQuery(getResources().getStringArray(R.array.search_group_items)[position], true);
			}
		});
		categoryAdapter.setOnCategoryClickListener(new CategoryAdapter.OnCategoryClickListener() {
			@Override
			public void onCategoryClick(int position) {
				// A tapped category makes the next search use the whole label as a single
				// category.
				querySelected = true;
				groupSelected = false;
				searchView.setQuery(getResources().getStringArray(R.array.search_cat_items)[position], true);
			}
		});
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				finishWithResult("single", "" + position);
			}
		});
	}

	// Splits the query into a category word (plural form) and the remaining name words
	private String[] matchCategory(String name) {
		// An exact or prefix hit from findCategory wins. Otherwise, for each category in resource
		// order, a query word matches when the category starts with it, is at most two characters
		// longer and ends in "s". For a category "Hotels", the query "hotels near park" matches
		// "hotels" (6 < 6 + 3) and leaves "near park". Matching words are dropped from the
		// remainder, and if several words match, the last one wins. No match, or any exception,
		// gives null.
		try {
			String[] r = findCategory(name);
			if (r != null) return r;
			String[] names = null;
			if (name.trim().contains(" ")) {
				names = name.trim().toLowerCase().split(" ");
			} else {
				names = new String[] { name.trim().toLowerCase() };
			}
			for (String cat : getResources().getStringArray(R.array.search_cat_items)) {
				String remaining = "";
				String foundCategory = "";
				for (String s : names) {
					if (cat.toLowerCase().startsWith(s.trim()) && cat.trim().length() < s.trim().length() + 3 && (cat.endsWith("es") || cat.endsWith("s"))) {
						foundCategory = cat;
					} else {
						remaining += ((remaining.length() > 0 ? " " : "") + s);
					}
				}
				if (foundCategory.length() > 0) {
					return new String[] { foundCategory, remaining };
				}
			}
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Returns the first category, in resource order, that equals the query ignoring case or starts
	 * with it, ignoring case. The second element is always empty.
	 */
	private String[] findCategory(String name) {
		try {
			for (String cat : getResources().getStringArray(R.array.search_cat_items)) {
				if (cat.equalsIgnoreCase(name)) return new String[] { cat, "" };
				// Because a prefix is enough, a short query such as "hot" returns the first
				// category that starts with it. matchCategory therefore splits words only when no
				// category starts with the whole query.
				if (cat.trim().toLowerCase().startsWith(name.trim().toLowerCase())) {
					return new String[] { cat, "" };
				}
			}
		} catch (Exception e) {

		}
		return null;
	}

	private void hideKeyboard() {
		try {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			View view = this.getCurrentFocus();
			// With no focused view, a new View supplies the window token; any failure is ignored.
			if (view == null) {
				view = new View(this);
			}
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		} catch (Exception e) {

		}
	}

	/**
	 * Reposted after each search and cancelled first, so the keyboard hides seven seconds after
	 * the latest search started.
	 */
	Runnable			hideKeyboardRunnable	= new Runnable() {
													@Override
													public synchronized void run() {
														hideKeyboard();
													}
												};

	private Runnable	searchRunnable			= new Runnable() {
													@Override
													public synchronized void run() {
														// While an earlier search is still running, this
														// checks again every 400 ms instead of starting a
														// second one; removing first keeps only one retry
														// queued.
														if (searcher.isSearching()) {
															handler.removeCallbacks(searchRunnable);
															handler.postDelayed(this, 400);
															return;
														}
														viewPager.setVisibility(View.GONE);
														tabLayout.setVisibility(View.GONE);
														resultList.setVisibility(View.VISIBLE);
														String name = searchView.getQuery().toString().trim();
														// Queries shorter than three characters start no
														// search. An empty box brings the tabs back, while
														// one or two characters leave the result list
														// showing.
														if (name.length() >= 3) {
															// The searcher is marked busy first so that an
															// overlapping run backs off, and then every filter
															// from the previous search is cleared.
															searcher.setSearching(true);
															results.clear();
															searcher.getResults().clear();
															tags.clear();
															searcher.setCategory("");
															searcher.setName("");
															searcher.setCategories((String[]) null);
															System.gc();
															// A one-row "Welcome" list replaces the old results
															// until the new adapter is set below.
															resultList.setAdapter(new ArrayAdapter<String>(getBaseContext(), R.layout.simplelist, new String[] { "Welcome" }));
															// For typed text, a found category becomes the
															// category filter and any remaining words become
															// both the name and a name tag. If the whole query
															// matched a category, the name stays the full text
															// but no tag is added. If nothing matched, the full
															// text is both the name and a tag.
															if (!querySelected) {
																String[] q = matchCategory(name);
																if (q != null) {
																	searcher.setCategory(q[0]);
																	if (q[1].length() > 0) {
																		name = q[1];
																		if (name != null && name.trim().length() > 0) {
																			addTag(name);
																		}
																	}
																} else {
																	addTag(name);
																}
																searcher.setName(name);
															} else {
																// A tapped group searches all categories of that
																// group; a tapped category searches the text in the
																// box, which is the tapped label.
																if (groupSelected) {
																	searcher.setCategories(categoryGroups.get(selectedGroupIndex));
																} else {
																	searcher.setCategory(name);
																}
															}
															selectedGroupIndex = -1;
															groupSelected = false;
															querySelected = false;
															searcher.setTags(tags);
															searcher.setBoundingBox(boundingBox);
															searcher.search();
															searcher.close();
															// The adapter reads from the same searcher, with
															// center passed as the reference point.
															NearbyPoiAdapter adapter = new NearbyPoiAdapter(getBaseContext(), searcher, center);
															resultList.setAdapter(adapter);
															handler.removeCallbacks(hideKeyboardRunnable);
															handler.postDelayed(hideKeyboardRunnable, 7000);
														} else if (name == null || name.length() == 0) {
															resultList.setVisibility(View.GONE);
															viewPager.setVisibility(View.VISIBLE);
															tabLayout.setVisibility(View.VISIBLE);
														}
													}
												};

	private void addTag(String name) {
		String langSuffix = detectLanguageTag(name, language);
		// The value is wrapped in percent signs, e.g. "park" becomes "%park%", under the key
		// "name" or a localized key such as "name:en".
		tags.add(new Tag("name" + langSuffix, "%" + name + "%"));
	}

	// Chooses the localized name tag suffix from the script of the first character
	private String detectLanguageTag(String value, String locales) {
		String langSuffix = "";
		if (locales == null) return langSuffix;
		String[] locs = locales.split(",");
		// Only the first character decides. Latin text gets ":en" when "en" appears in the list
		// but is not first: locales "my,en" with "park" give ":en", while "en,my" give no suffix.
		// The check uses contains on the whole string.
		if (Character.UnicodeBlock.of(value.charAt(0)) == Character.UnicodeBlock.BASIC_LATIN) {
			if (locales.contains("en") && !locs[0].equals("en")) {
				langSuffix = ":en";
			}
		} else {
			if (Character.UnicodeBlock.of(value.charAt(0)) == Character.UnicodeBlock.MYANMAR) {
				ZawgyiDetector detector = new ZawgyiDetector();
				// Myanmar-script text above 0.7 Zawgyi probability selects ":mm", and otherwise
				// ":my", each only when that code is listed but is not first; text in any other
				// script gets no suffix.
				if (detector.getZawgyiProbability(value) > 0.7) {
					if (locales.contains("mm") && !locs[0].equals("mm")) {
						langSuffix = ":mm";
					}
				} else {
					if (locales.contains("my") && !locs[0].equals("my")) {
						langSuffix = ":my";
					}
				}
			}
		}
		return langSuffix;
	}

	/**
	 * Adds 24 groups whose order must line up with the group label array and with GroupAdapter's
	 * icon table, because the position of a tapped tile indexes this list.
	 */
	private void populateGroups() {
		categoryGroups.add(new String[] { "Guest houses", "Hostels", "Hotels", "Motels" });
		categoryGroups.add(new String[] { "Airports", "Airport terminals" });
		categoryGroups.add(new String[] { "Bus stops" });
		categoryGroups.add(new String[] { "Kindergartens", "College campus or buildings", "Public libraries", "University campus or buildings", "School grounds" });
		categoryGroups.add(new String[] { "Embassies" });
		categoryGroups.add(new String[] { "Emergency" });
		categoryGroups.add(new String[] { "Cinemas", "Fountains", "Nightclubs (Dancing)", "Theatres and operas" });
		categoryGroups.add(new String[] { "ATMs and cash points", "Banks", "Currency exchange places" });
		categoryGroups.add(new String[] { "Fire stations" });
		categoryGroups.add(new String[] { "Food" });
		categoryGroups.add(new String[] { "Fuel stations" });
		categoryGroups.add(new String[] { "Health care" });
		categoryGroups.add(new String[] { "Historic" });
		categoryGroups.add(new String[] { "Leisure" });
		categoryGroups.add(new String[] { "Mobile phones" });
		categoryGroups.add(new String[] { "Police stations" });
		categoryGroups.add(new String[] { "Buddhism", "Churches, mosques, temples" });
		categoryGroups.add(new String[] { "Shop" });
		categoryGroups.add(new String[] { "Sport" });
		categoryGroups.add(new String[] { "Supermarkets" });
		categoryGroups.add(new String[] { "Public toilets" });
		categoryGroups.add(new String[] { "Tourism" });
		categoryGroups.add(new String[] { "Transportation" });
		categoryGroups.add(new String[] { "Travel agents" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_selection);
		initViews();
		setListeners();
		try {
			Bundle bundle = getIntent().getExtras();
			// The bbox extra holds four numeric strings in the order of the BoundingBox
			// constructor; without it, a fixed box whose two corners are the same point is used.
			if (bundle != null && bundle.getStringArray("bbox") != null) {
				String[] vals = bundle.getStringArray("bbox");
				boundingBox = new BoundingBox(Double.parseDouble(vals[0]), Double.parseDouble(vals[1]), Double.parseDouble(vals[2]), Double.parseDouble(vals[3]));
			} else {
				boundingBox = new BoundingBox(16.78255, 96.41650, 16.78255, 96.41650);
			}
			if (bundle != null && bundle.getString("poiname") != null) {
				poiName = bundle.getString("poiname");
			}
			// Without a poiname extra the activity shows a message and finishes, and searcher
			// stays null, which onPause and onDestroy check for.
			if (poiName == null) {
				Toast.makeText(getBaseContext(), "Sorry!, no searching available for current positioning country", Toast.LENGTH_LONG).show();
				finish();
			} else {
				searcher = new PoiSearcher(this, results, poiName, "", tags, "");
			}
			if (bundle != null && bundle.getString("lans") != null) {
				language = bundle.getString("lans");
			}
			// A latitude of exactly 0 counts as missing, so the center falls back to the middle of
			// the bounding box.
			if (bundle != null && bundle.getDouble("lat", 0) != 0) {
				double lat = bundle.getDouble("lat");
				double lon = bundle.getDouble("lon");
				center = new LatLong(lat, lon);
			} else {
				center = new LatLong(boundingBox.getCenterPoint().getLatitude(), boundingBox.getCenterPoint().getLongitude());
			}
			if (bundle != null && bundle.getString("routing") != null) {
				routingMode = bundle.getString("routing");
			}

		} catch (Exception e) {
			// Any failure above, such as a malformed bbox number, skips the remaining extras and
			// leaves those fields at their defaults.
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A search or keyboard task still waiting would touch the closed searcher and views.
		handler.removeCallbacksAndMessages(null);
		if (searcher != null) {
			searcher.close();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (searcher != null) {
			searcher.close();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Hides the soft keyboard one second after creation and fills the group table that group
		// searches index into.
		handler.postDelayed(new Runnable() {
			@Override
			public synchronized void run() {
				hideKeyboard();
			}
		}, 1000);
		populateGroups();
	}

	/**
	 * Two tabs: position 0 shows the group grid and position 1 the category list, each titled from
	 * search_tab_labels at the same index.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return SectionFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getResources().getStringArray(R.array.search_tab_labels)[position];
		}
	}

	public static class SectionFragment extends Fragment {
		public static SectionFragment newInstance(int sectionNumber) {
			SectionFragment fragment = new SectionFragment();
			Bundle args = new Bundle();
			args.putInt("section_number", sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		public SectionFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The tab index comes from the arguments set in newInstance, so a fragment rebuilt by
			// the framework through the empty constructor still shows the right tab; it relies on
			// the activity's static adapters already existing.
			if (getArguments().getInt("section_number") == 0) {
				View rootView = inflater.inflate(R.layout.fragment_category_group_selection, container, false);
				GridView gridview = (GridView) rootView.findViewById(R.id.gridlayer);
				gridview.setAdapter(groupAdapter);
				return rootView;
			} else {
				View rootView = inflater.inflate(R.layout.fragment_category_selection, container, false);
				ListView lstCategories = (ListView) rootView.findViewById(R.id.lstCategories);
				lstCategories.setAdapter(categoryAdapter);
				return rootView;
			}
		}
	}
}
