/*
 * Lists the countries from countries.json with the local install state of each country's map and
 * route data, and starts, queues and shows the progress of their downloads. readCountriesJson
 * loads the list from the downloaded file or the bundled asset and calls scanLocalDates, which
 * fills localDates from the files on disk. MapsAdapter compares those dates with each country's
 * mdate and rdate to choose each button's text and icon. Clicks and startNextDownload set up the
 * shared FileDownloader, whose callbacks post UI changes through handler. AppSettings.items holds
 * the queue of "map" and "route" jobs for pendingIso2, which onFinished drains one item at a time.
 */
package ezgo.kcc.com.ezgo.v2;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ezgo.kcc.com.ezgo.R;
import coverage.MapFileLocator;
import ezgo.kcc.com.ezgo.service.FileDownloader;
import ezgo.kcc.com.ezgo.service.HttpTextReader;
import ezgo.kcc.com.ezgo.settings.AppSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Expects to be started with an optional "iso2" extra, and returns a "refresh" extra of "true" or
 * "false" to the caller.
 */
public class V2_MapsDownloadActivity extends AppCompatActivity {

    private ListView mapList;
    private LinearLayout progressLayer;
    private TextView progressLabel;
    private ProgressBar progressBar;
    private ImageButton cancelButton;
    private FileDownloader downloader;
    private JSONObject selectedCountry;
    private JSONArray countries = null;
    /**
     * True from a download's start or exists callback until it finishes, fails or is cancelled;
     * row clicks refuse to start another job while it is set.
     */
    private boolean downloading = false;
    private Handler handler = new Handler();
    /**
     * Either "map" or "route"; it picks the progress and error label texts and is replaced by each
     * click or queued job.
     */
    private String downloadType = "map";
    /**
     * Set by any finished download so that finishWithResult can tell the caller to reload its
     * data.
     */
    private boolean refreshNeeded = false;
    /**
     * Buttons that getView set to an "update now" text; the blink runnable walks this list, and
     * readCountriesJson clears it on every reload.
     */
    private List<Button> updatableButtons = new ArrayList<>();

    /**
     * Keyed by the local data folder name, which is matched against a country's iso2; value [0] is
     * the map file's modified time in milliseconds as text, and value [1] is the route folder's
     * time or "0" when there is none.
     */
    private Map<String, String[]> localDates = new LinkedHashMap<>();
    /**
     * Country whose queued jobs startNextDownload runs; it is set from the launch extra or by a
     * route click for a country with nothing installed.
     */
    private String pendingIso2 = null;

    @Override
    public void onBackPressed() {
        // finishWithResult itself calls finish, so the super call only repeats the default back
        // handling.
        finishWithResult();
        super.onBackPressed();
    }

    /**
     * Created in onPostCreate only after the country list parses, so it stays null if that first
     * read fails.
     */
    MapsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2__maps_download);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressLayer = (LinearLayout) findViewById(R.id.layer_map_download);
        progressLabel = (TextView) findViewById(R.id.txtprogressLabel);
        progressBar = (ProgressBar) findViewById(R.id.pb_map_download);
        cancelButton = (ImageButton) findViewById(R.id.btn_cancel_download);
        mapList = (ListView) findViewById(R.id.listViewMaps);
        mapList.setFastScrollEnabled(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the busy flag and marks the downloader finished, so the next row click
                // can start a new job at once.
                downloading = false;
                downloader.setFinished(true);
                progressBar.setIndeterminate(false);
                progressLayer.setVisibility(View.GONE);
            }
        });
        // A launch with no extras throws here and is caught, which leaves pendingIso2 null and
        // queues nothing.
        try {
            final Bundle extras = getIntent().getExtras();
            pendingIso2 = extras.getString("iso2", null);
            // Queues a map job and then a route job for the requested country; initDownloader
            // later pops them through startNextDownload once the downloader reports finished.
            if (pendingIso2 != null) {
                AppSettings.items.add("map");
                AppSettings.items.add("route");
            }
        } catch (Exception ex) { /* ignore */ }
    }

    @Override
    protected void onDestroy() {
        try {
            // A null token removes every pending runnable, which ends the self-reposting blink
            // loop and any delayed list reload or progress update.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception ex) {

        }
        super.onDestroy();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow returns the same refresh result as the back key.
        if (id == android.R.id.home) {
            finishWithResult();
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        try {
            // If this first parse throws, the catch below skips the adapter, the downloader setup
            // and both timers.
            countries = new JSONArray(readCountriesJson());
            adapter = new MapsAdapter(getBaseContext());
            mapList.setAdapter(adapter);

            initDownloader();

            // button blink
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Toggling the selected state every 2000 ms makes "update now" buttons flash.
                    // The text check keeps a recycled button that now shows another state from
                    // flashing, even though it may still be in the list.
                    for (Button btn : updatableButtons) {
                        if (btn.getText().toString().equals(getResources().getString(R.string.btn_download_map_update_now))
                                || btn.getText().toString().equals(getResources().getString(R.string.btn_download_navigation_update_now))) {
                            btn.setSelected(!btn.isSelected());
                        }
                    }
                    // Reposts itself, so the loop runs until onDestroy clears the handler.
                    handler.postDelayed(this, 2000);
                }
            }, 2000);

            // fetch a fresh countries.json from the server after a second, then reload the list
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        // The server copy is written into baseDirectory, where readCountriesJson
                        // looks first, so the next reload uses it instead of the bundled asset.
                        HttpTextReader htr = new HttpTextReader(AppSettings.downloadServer + "countries.json",
                                MapFileLocator.baseDirectory + File.separator + "countries.json");
                        htr.setContentType("application/json");
                        htr.setCallback(new HttpTextReader.TextCallback() {
                            @Override
                            public void onConnected(String result) {

                            }

                            @Override
                            public void onError(String text) { /* ignore */ }

                            @Override
                            public void onComplete(String text) {
                                // Waits a second before rereading; a parse failure keeps the
                                // previous countries array and the rows it already shows.
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            countries = new JSONArray(readCountriesJson());
                                            adapter.notifyDataSetChanged();
                                        } catch (Exception ex) { /* ignore */ }
                                    }
                                }, 1000);
                            }
                        });
                        htr.startOnce();
                    } catch (Exception ex) { /* ignore */ }
                }
            }, 1000);
        } catch (Exception ex) { /* ignore */ }
    }

    /**
     * Registers this screen's listener on the shared downloader, then either reattaches to a job
     * that is still running or starts the next queued one. onFinished calls it again so that
     * queued jobs run one after another.
     */
    private void initDownloader() {
        try {
            // Initialize download manager with activity name
            downloader = FileDownloader.getDownloader("V2_MapsDownloadActivity");

            downloader.setListener(new FileDownloader.DownloadCallback() {
                @Override
                public void onStart(final String file) {
                    downloading = true;
                    // Every callback defers its UI work by 100 ms through handler, which was
                    // created with the activity and so runs its runnables on the UI thread.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            progressLayer.setVisibility(View.VISIBLE);
                            progressBar.setIndeterminate(false);
                            try {
                                if (downloadType.equals("map"))
                                    progressLabel.setText(selectedCountry.getString("name") + " " + getResources().getString(R.string.str_map_download_start));
                                else
                                    progressLabel.setText(selectedCountry.getString("name") + " " + getResources().getString(R.string.str_route_download_start));
                            } catch (Exception ex) {
                                /* ignore */
                            }
                        }
                    }, 100);
                }

                @Override
                public void onInstalling(final String file) {
                    // Extraction has no percentage, so the bar switches to indeterminate until
                    // finished, cancel or the next start resets it.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            progressLabel.setText(getResources().getString(R.string.str_extract_label));
                            progressBar.setIndeterminate(true);
                        }
                    }, 100);
                }

                @Override
                public void onInstallFailed(final String file) {
                    downloading = false;
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                if (downloadType.equals("map"))
                                    progressLabel.setText(selectedCountry.getString("name") + " " + getResources().getString(R.string.str_map_label) + " " + getResources().getString(R.string.str_extract_failed));
                                else
                                    progressLabel.setText(selectedCountry.getString("name") + " " + getResources().getString(R.string.str_navigation_label) + " " + getResources().getString(R.string.str_extract_failed));
                            } catch (Exception ex) {
                                /* ignore */
                            }
                        }
                    }, 100);
                }

                @Override
                public void onExists(String file) {
                    // Treated like a new start: the progress layer is shown and further clicks are
                    // refused.
                    downloading = true;
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            progressLayer.setVisibility(View.VISIBLE);
                            progressBar.setIndeterminate(false);
                            try {
                                if (downloadType.equals("map"))
                                    progressLabel.setText(selectedCountry.getString("name") + " " + getResources().getString(R.string.str_map_download_start));
                                else
                                    progressLabel.setText(selectedCountry.getString("name") + " " + getResources().getString(R.string.str_route_download_start));
                            } catch (Exception ex) {
                                /* ignore */
                            }
                        }
                    }, 100);
                }

                @Override
                public void onFinished() {
                    // Set before the delay so that a back press in the next 100 ms still reports a
                    // refresh.
                    refreshNeeded = true;
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            downloading = false;
                            progressBar.setIndeterminate(false);
                            progressLayer.setVisibility(View.GONE);
                            try {
                                // Rereading the list also rescans local file dates and clears
                                // updatableButtons, so the rows redraw with the new install state.
                                countries = new JSONArray(readCountriesJson());
                                adapter.notifyDataSetChanged();
                            } catch (Exception ex) {
                                /* ignore */
                            }
                            // A second queued item, such as the route after a map, is started by
                            // going through initDownloader again.
                            if (AppSettings.items != null && !AppSettings.items.isEmpty()) {
                                initDownloader();
                            }
                        }
                    }, 100);
                }

                @Override
                public void onFailed(int count) {
                    downloading = false;
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                if (downloadType.equals("map"))
                                    progressLabel.setText(selectedCountry.getString("name") + " " + getResources().getString(R.string.str_map_label) + " " + getResources().getString(R.string.str_download_failed));
                                else
                                    progressLabel.setText(selectedCountry.getString("name") + " " + getResources().getString(R.string.str_navigation_label) + " " + getResources().getString(R.string.str_download_failed));
                            } catch (Exception ex) { /* ignore */ }
                        }
                    }, 100);
                }

                @Override
                public void onProgress(final int count) {
                    // count is shown as a percentage: a call with 40 moves the bar to 40 and
                    // appends "40% " and the completed text to the label. From Android N the bar
                    // animates the change.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    progressBar.setProgress(count, true);
                                } else {
                                    progressBar.setProgress(count);
                                }

                                if (downloadType.equals("map"))
                                    progressLabel.setText(selectedCountry.getString("name") + " " + getResources().getString(R.string.str_map_label) + ", " + count + "% " + getResources().getString(R.string.str_map_download_completed));
                                else
                                    progressLabel.setText(selectedCountry.getString("name") + " " + getResources().getString(R.string.str_navigation_label) + ", " + count + "% " + getResources().getString(R.string.str_map_download_completed));
                            } catch (Exception ex) { /* ignore */ }
                        }
                    }, 100);
                }
            });

            // A downloader that is not finished has a job running from earlier; the loop finds the
            // country whose iso2 equals the downloader's directory so that progress labels can
            // name it again.
            if (!downloader.isFinished()) {
                for (int i = 0; i < countries.length(); i++) {
                    JSONObject jsonObj = countries.getJSONObject(i);
                    if (jsonObj.getString("iso2").equals(downloader.getDirectory())) {
                        selectedCountry = jsonObj;
                        progressLayer.setVisibility(View.VISIBLE);
                        progressBar.setIndeterminate(false);
                        break;
                    }
                }
            } else {
                startNextDownload();
            }
        } catch (Exception ex) { /* ignore */ }
    }

    /**
     * Puts the drawable at the left of the button's text. Before Lollipop the resource is loaded
     * through VectorDrawableCompat.
     */
    private void setButtonIcon(Button btn, int imageResId, Context context) {
        Drawable img;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            img = AppCompatResources.getDrawable(context, imageResId);
        } else {
            img = VectorDrawableCompat.create(context.getResources(), imageResId, null);
        }
        btn.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
    }

    /**
     * Pops the first queued job type and starts it for the country whose iso2 equals pendingIso2.
     * With a queue of ["map", "route"], downloadType becomes "map" and ["route"] is left for
     * onFinished to start. The item is removed before any check, so if no country matches or the
     * route link is too short, the item is dropped and nothing starts.
     */
    private void startNextDownload() {
        try {
            if (AppSettings.items != null && !AppSettings.items.isEmpty()) {
                downloadType = AppSettings.items.remove(0);
                for (int i = 0; i < countries.length(); i++) {
                    JSONObject inJSON = countries.getJSONObject(i);
                    if (inJSON.getString("iso2").equals(pendingIso2)) {
                        selectedCountry = inJSON;
                        // Setup mirrors the row click handlers: directory is the iso2, label is
                        // the job type, and the temp directory is the country name in the map
                        // language.
                        downloader.setDirectory(selectedCountry.getString("iso2"));
                        downloader.setLabel(downloadType);
                        if (V2_BasedMapActivity.mapLanguage.equals("mm"))
                            downloader.setTempDirectory(selectedCountry.getString("name:mm"));
                        else
                            downloader.setTempDirectory(selectedCountry.getString("name"));
                        // Passes the country's list index, as the click handlers pass the row
                        // position.
                        downloader.setRetries(i);
                        downloader.setFinished(false);
                        if (downloadType.equals("map")) {
                            // Index 0 with an <iso2>_map.zip target is used for maps; index 1 with
                            // <iso2>_route.zip is used for routes below.
                            downloader.setIndex(0);
                            downloader.restart(selectedCountry.getString("mapLink"),
                                    MapFileLocator.baseDirectory + File.separator + selectedCountry.getString("iso2") + "_map.zip",
                                    MapFileLocator.baseDirectory, "V2_MapsDownloadActivity");
                        } else {
                            if (selectedCountry.getString("routeLink") == null) return;
                            // A route link shorter than 10 characters after trimming counts as no
                            // route for this country.
                            if (inJSON.getString("routeLink") != null && inJSON.getString("routeLink").trim().length() < 10)
                                return;
                            downloader.setIndex(1);
                            downloader.restart(selectedCountry.getString("routeLink"),
                                    MapFileLocator.baseDirectory + File.separator + selectedCountry.getString("iso2") + "_route.zip",
                                    MapFileLocator.baseDirectory, "V2_MapsDownloadActivity");
                        }
                        break;
                    }
                }
            }
        } catch (Exception ex) { /* ignore */ }
    }

    /**
     * Builds one row per entry of countries, reading the shared fields countries and localDates
     * directly, so notifyDataSetChanged after a reload is enough to refresh it.
     */
    class MapsAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        Context context;

        public MapsAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        class ViewHolder {
            TextView nameText;
            Button mapButton;
            TextView mapSizeText;
            TextView mapDateText;
            Button navButton;
            TextView routeSizeText;
            TextView routeDateText;
        }

        @Override
        public int getCount() {
            // Reads the field on each call, so the count follows whatever array the latest reload
            // assigned.
            return countries.length();
        }

        @Override
        public Object getItem(int position) {
            // Returns only the position; row data is always read from countries by index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;
            // Inflates a row and caches its views in a ViewHolder the first time. Recycled rows
            // reuse the cached views, which is why every field below is set again on each call.
            if (v == null) {
                v = inflater.inflate(R.layout.maps_download_list, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) v.findViewById(R.id.txtname);
                holder.mapButton = (Button) v.findViewById(R.id.btn_map_download);
                holder.mapSizeText = (TextView) v.findViewById(R.id.txtMapSize);
                holder.mapDateText = (TextView) v.findViewById(R.id.txtMapDate);
                holder.navButton = (Button) v.findViewById(R.id.btn_navigation_download);
                holder.routeSizeText = (TextView) v.findViewById(R.id.txtRouteSize);
                holder.routeDateText = (TextView) v.findViewById(R.id.txtRouteDate);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            try {
                if (position < countries.length()) {
                    JSONObject inJSON = countries.getJSONObject(position);
                    if (V2_BasedMapActivity.mapLanguage.equals("mm"))
                        holder.nameText.setText(inJSON.getString("name:mm"));
                    else
                        holder.nameText.setText(inJSON.getString("name"));

                    // mdate and rdate are written as in "Jan 1, 2020", whatever the device's
                    // locale. A parse failure jumps to the catch, so the rest of the row keeps
                    // whatever the recycled view last showed.
                    Date dt = DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.US).parse(inJSON.getString("mdate"));
                    // The parsed date is shown as day/month/year; for "Mar 5, 2021" the row shows
                    // 05/03/2021.
                    holder.mapDateText.setText(android.text.format.DateFormat.format("dd/MM/yyyy", dt));
                    holder.mapSizeText.setText(inJSON.getString("mapSize").trim());

                    Date routeDt = DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.US).parse(inJSON.getString("rdate"));
                    holder.routeDateText.setText(android.text.format.DateFormat.format("dd/MM/yyyy", routeDt));
                    if (inJSON.getString("routeSize") != null)
                        holder.routeSizeText.setText(inJSON.getString("routeSize").trim());
                    else
                        holder.routeSizeText.setText("Unknown");

                    String[] dates = localDates.get(inJSON.getString("iso2"));

                    // No entry means no map file was found for this country, so both buttons offer
                    // a first download.
                    if (dates != null) {
                        // check map is downloaded or updated
                        if (dt.compareTo(new Date(Long.parseLong(dates[0]))) <= 0) {
                            // already downloaded & updated
                            setButtonIcon(holder.mapButton, R.drawable.ic_map_download_green, context);
                            holder.mapButton.setText(getResources().getString(R.string.btn_download_map_updated));
                        } else {
                            // update required
                            setButtonIcon(holder.mapButton, R.drawable.ic_update, context);
                            holder.mapButton.setText(getResources().getString(R.string.btn_download_map_update_now));
                            // The contains check keeps a recycled button from being added to the
                            // flashing list twice.
                            if (!updatableButtons.contains(holder.mapButton))
                                updatableButtons.add(holder.mapButton);
                        }

                        // check navigation is downloaded or updated
                        if (dates[1].equals("0")) {
                            setButtonIcon(holder.navButton, R.drawable.ic_start_and_finish_red, context);
                            holder.navButton.setText(getResources().getString(R.string.btn_download_navigation));
                        } else if (routeDt.compareTo(new Date(Long.parseLong(dates[1]))) > 0) {
                            // update required
                            holder.navButton.setText(getResources().getString(R.string.btn_download_navigation_update_now));
                            setButtonIcon(holder.navButton, R.drawable.ic_update, context);
                            if (!updatableButtons.contains(holder.navButton))
                                updatableButtons.add(holder.navButton);
                        } else {
                            // already downloaded & updated
                            setButtonIcon(holder.navButton, R.drawable.ic_start_and_finish_green, context);
                            holder.navButton.setText(getResources().getString(R.string.btn_download_navigation_updated));
                        }
                    } else {
                        // file does not exists
                        holder.mapButton.setText(getResources().getString(R.string.btn_download_map));
                        holder.navButton.setText(getResources().getString(R.string.btn_download_navigation));
                        setButtonIcon(holder.mapButton, R.drawable.ic_map_download_default, context);
                        setButtonIcon(holder.navButton, R.drawable.ic_start_and_finish, context);
                    }
                    // Clears any selected state left by the blink loop, so a reused row starts
                    // unhighlighted.
                    holder.mapButton.setSelected(false);
                    holder.navButton.setSelected(false);
                }
            } catch (Exception e) {
                // Any missing key or unparsable date stops the rest of the row update here, while
                // the click listeners below are still attached.
                e.printStackTrace();
            }

            try {
                // New listeners are set on every bind, so a recycled button acts on its current
                // position.
                holder.mapButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The install check is repeated at click time. If the server mdate is
                            // on or before the local map time, for example a file changed on Mar 6
                            // against an mdate of Mar 5, the map counts as current and nothing
                            // starts.
                            JSONObject inJSON = countries.getJSONObject(position);
                            Date dt = DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.US).parse(inJSON.getString("mdate"));
                            String[] dates = localDates.get(inJSON.getString("iso2"));
                            if (dates != null) {
                                if (dt.compareTo(new Date(Long.parseLong(dates[0]))) <= 0) {
                                    Snackbar.make(progressLayer, getResources().getString(R.string.str_map_update_to_date), Snackbar.LENGTH_LONG).show();
                                    return;
                                }
                            }

                            if (downloading) {
                                Snackbar.make(progressLayer, getResources().getString(R.string.str_map_downloading), Snackbar.LENGTH_LONG).show();
                                return;
                            }
                            downloadType = "map";
                            selectedCountry = countries.getJSONObject(position);
                            downloader.setIndex(0);
                            downloader.setDirectory(selectedCountry.getString("iso2"));
                            downloader.setLabel(downloadType);
                            if (V2_BasedMapActivity.mapLanguage.equals("mm"))
                                downloader.setTempDirectory(selectedCountry.getString("name:mm"));
                            else
                                downloader.setTempDirectory(selectedCountry.getString("name"));
                            // The row position also feeds setRetries, as the list index does in
                            // startNextDownload.
                            downloader.setRetries(position);
                            downloader.setFinished(false);
                            downloader.restart(selectedCountry.getString("mapLink"),
                                    MapFileLocator.baseDirectory + File.separator + selectedCountry.getString("iso2") + "_map.zip",
                                    MapFileLocator.baseDirectory, "V2_MapsDownloadActivity");
                        } catch (Exception ex) { /* ignore */ }
                    }
                });

                holder.navButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            JSONObject inJSON = countries.getJSONObject(position);
                            // The availability check comes first, so a country without a usable
                            // route link says so even when its route looks current.
                            if (inJSON.getString("routeLink") == null || (inJSON.getString("routeLink") != null && inJSON.getString("routeLink").trim().length() < 10)) {
                                Snackbar.make(progressLayer, getResources().getString(R.string.str_routing_not_available), Snackbar.LENGTH_LONG).show();
                                return;
                            }
                            Date dt = DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.US).parse(inJSON.getString("rdate"));
                            String[] dates = localDates.get(inJSON.getString("iso2"));
                            // A route time of "0" means no route folder exists, so the date check
                            // is skipped and a download is offered.
                            if (dates != null && !dates[1].equals("0")) {
                                if (dt.compareTo(new Date(Long.parseLong(dates[1]))) <= 0) {
                                    Snackbar.make(progressLayer, getResources().getString(R.string.str_route_update_to_date), Snackbar.LENGTH_LONG).show();
                                    return;
                                }
                            }
                            // With no local install for the country, map and route are queued in
                            // that order and the map starts at once. The route follows through
                            // onFinished. While another download runs, the check below answers.
                            if (dates == null && !downloading) {
                                try {
                                    pendingIso2 = inJSON.getString("iso2");
                                    if (pendingIso2 != null) {
                                        if (AppSettings.items == null)
                                            AppSettings.items = new ArrayList<String>();
                                        AppSettings.items.add("map");
                                        AppSettings.items.add("route");

                                        startNextDownload();

                                        return;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            // Reached when the country already has a map but needs its route, or
                            // when the queued start above threw; the route then downloads alone if
                            // nothing else is running.
                            if (downloading) {
                                Snackbar.make(progressLayer, getResources().getString(R.string.str_map_downloading), Snackbar.LENGTH_LONG).show();
                                return;
                            }
                            downloadType = "route";
                            selectedCountry = countries.getJSONObject(position);
                            downloader.setIndex(1);
                            downloader.setDirectory(selectedCountry.getString("iso2"));
                            downloader.setLabel(downloadType);
                            if (V2_BasedMapActivity.mapLanguage.equals("mm"))
                                downloader.setTempDirectory(selectedCountry.getString("name:mm"));
                            else
                                downloader.setTempDirectory(selectedCountry.getString("name"));
                            downloader.setRetries(position);
                            downloader.setFinished(false);
                            downloader.restart(selectedCountry.getString("routeLink"),
                                    MapFileLocator.baseDirectory + File.separator + selectedCountry.getString("iso2") + "_route.zip",
                                    MapFileLocator.baseDirectory, "V2_MapsDownloadActivity");
                        } catch (Exception ex) { /* ignore */ }
                    }
                });
            } catch (Exception e) { }

            return v;
        }
    }

    /**
     * The extra is the text "true" or "false", not a boolean, so the receiving screen must compare
     * strings.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("refresh", refreshNeeded ? "true" : "false");
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reads the whole list as one string from the downloaded countries.json when present,
     * otherwise from the copy bundled in the assets. A read failure returns whatever was read so
     * far, and the callers' catches then keep the previous array. It also clears updatableButtons
     * and rescans local dates, so every list reload brings button state and disk state up to date
     * together.
     */
    private String readCountriesJson() {
        StringBuilder sb = new StringBuilder();
        updatableButtons.clear();
        BufferedReader br = null;
        try {
            // Priority 1: baseDirectory (downloaded updates) — try filesystem first
            // Priority 2: assets fallback — embedded countries.json bundled in APK
            File downloadedFile = new File(MapFileLocator.baseDirectory, "countries.json");
            if (downloadedFile.exists() && downloadedFile.isFile()) {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(downloadedFile), "UTF-8"));
            } else {
                // Fallback to assets
                br = new BufferedReader(new InputStreamReader(
                        getAssets().open("countries.json", AssetManager.ACCESS_STREAMING), "UTF-8"));
            }
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are joined without separators, which keeps valid JSON valid because
                // newlines between tokens are only whitespace.
                sb.append(line);
            }
        } catch (Exception e) {
            // ignore
        } finally {
            // Closes whichever source was opened, even after a failed read.
            try { if (br != null) br.close(); } catch (Exception e) { }
        }
        scanLocalDates();
        return sb.toString();
    }

    /**
     * Records install times for each subfolder of baseDirectory. A folder counts as an installed
     * map only when pp/<folder>_poi.ezg exists; that file's modified time is the map date, and the
     * rr folder's modified time, or 0 without one, is the route date. For example, a folder with
     * the poi file but no rr folder gets ["<poi millis>", "0"].
     */
    private void scanLocalDates() {
        try {
            File baseDir = new File(MapFileLocator.baseDirectory);
            // With no base directory, or a listing that returns null, localDates is left as it
            // was.
            if (!baseDir.exists()) return;
            File[] subDirs = baseDir.listFiles();
            if (subDirs == null) return;
            for (File sub : subDirs) {
                if (!sub.isDirectory()) continue;
                try {
                    // check map: pp/<dirname>_poi.ezg lastModified
                    File ppDir = new File(sub, "pp");
                    File poiFile = new File(ppDir, sub.getName() + "_poi.ezg");
                    // Folders without the poi file are skipped entirely, so their countries show
                    // the first-download buttons.
                    if (!poiFile.exists()) continue;
                    long mapLastModified = poiFile.lastModified();
                    // check route: rr directory lastModified
                    File rrDir = new File(sub, "rr");
                    long routeLastModified = 0;
                    if (rrDir.isDirectory()) {
                        routeLastModified = rrDir.lastModified();
                    }
                    // Times are stored as decimal text and parsed back with Long.parseLong where
                    // the rows compare them.
                    localDates.put(sub.getName(), new String[]{
                            "" + mapLastModified,
                            "" + routeLastModified
                    });
                } catch (Exception ex) { /* ignore */ }
            }
        } catch (Exception ex) { /* ignore */ }
    }
}
