/*
 * Lets the user choose a start, a destination, a vehicle and a maximum number of alternative
 * routes, then hands them back to the calling activity. onCreate reads the bounding box, POI file
 * name, start coordinates, languages and an optional preset destination from the intent extras and
 * wires up the views. Tapping either text field records which end is being edited in editingStart.
 * It then opens a scope dialog or the category search, and each picker's answer arrives in
 * onActivityResult, which fills that end's name and GeoPoint. The Go button and the home button
 * both call sendResult, which packs the choices into a result intent and closes the screen.
 */
package ezgo.kcc.com.ezgo.routing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.searching.adapters.SearchResult;
import ezgo.kcc.com.ezgo.searching.administrative.StateDivision;
import ezgo.kcc.com.ezgo.searching.road.StateDivisionRoad;
import ezgo.kcc.com.ezgo.searching.v2.CategorySelectionActivity;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

import org.oscim.core.BoundingBox;
import org.oscim.core.GeoPoint;

public class Routing extends AppCompatActivity {

    /**
     * Four coordinate strings in the order min latitude, min longitude, max latitude, max
     * longitude; they are parsed into boundingBox and passed on in the same order to the category
     * search.
     */
    private String[] bboxValues;
    private BoundingBox boundingBox;
    private String poiName = null;
    /**
     * Selects which branch of sendResult builds the result; it starts as true.
     */
    private boolean isStartFixed = true;
    private EditText startText;
    private EditText destinationText;
    /**
     * The start and destination points stay null until a picker or the preset destination supplies
     * them; sendResult relies on that null.
     */
    private GeoPoint startPoint;
    private GeoPoint destinationPoint;
    private String startName = "Current Location";
    private String destinationName = "Choose Destination...";
    private double startLat = 0.000000;
    private double startLon = 0.000000;
    /**
     * Records which field opened the last picker, so onActivityResult knows whether the answer
     * fills the start or the destination.
     */
    private boolean editingStart = true;
    private String languages;
    /**
     * Layout expected from the intent: name, latitude, longitude.
     */
    private String[] destinations = null;
    private RouteSelectionDialog routeSelectionDialog;
    /**
     * Routing profile sent back under "vt"; selectVehicle sets it to "car", "bike" or "foot".
     */
    private String vehicle = "car";
    private ImageButton carButton;
    private ImageButton bikeButton;
    private ImageButton walkButton;
    private ImageButton busButton;
    private SeekBar routeNumsSeekBar;
    private TextView routeNumsLabel;
    private Button goButton;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routing);

        try {

            Bundle bundle = getIntent().getExtras();

            if(bundle != null && bundle.getStringArray("bbox")!=null) {

                // Each of the four values must parse as a double, or the catch below prints the
                // error and closes the activity.
                bboxValues = bundle.getStringArray("bbox");
                boundingBox = new BoundingBox(Double.parseDouble(bboxValues[0]), Double.parseDouble(bboxValues[1]),
                        Double.parseDouble(bboxValues[2]), Double.parseDouble(bboxValues[3]));

            } else {

                // Without a bbox extra, the min and max corners are equal, so the box covers a
                // single point.
                bboxValues = new String[]{"16.78255", "96.4165", "16.78255", "96.4165"}; // default location

                boundingBox = new BoundingBox(Double.parseDouble(bboxValues[0]), Double.parseDouble(bboxValues[1]),
                        Double.parseDouble(bboxValues[2]), Double.parseDouble(bboxValues[3]));

            }

            if (bundle != null && bundle.getString("poiname") != null) {

                poiName = bundle.getString("poiname");

            }

            // A POI file name is required; without one the user is told no search is available and
            // the screen is closed.
            if(poiName == null){

                Toast.makeText(getBaseContext(), "Sorry!, no searching available for current positioning country", Toast.LENGTH_LONG).show();

                finish();

            }

            // getDouble returns 0 for a missing key, so start coordinates and languages are copied
            // only when lat is non-zero and "lans" is present. Otherwise startLat and startLon
            // stay 0.
            if(bundle != null && bundle.getDouble("lat") != 0 && bundle.getString("lans") != null){

                startLat = bundle.getDouble("lat");
                startLon = bundle.getDouble("lon");
                languages = bundle.getString("lans");

            }

            if(bundle!= null && bundle.getStringArray("des")!= null){

                destinations = bundle.getStringArray("des");

            }

        } catch (Exception ee){

            ee.printStackTrace();
            finish();

        }

        startText = (EditText) findViewById(R.id.txtstart);
        destinationText = (EditText) findViewById(R.id.txtdestination);
        destinationText.requestFocus();
        routeNumsSeekBar = findViewById(R.id.sb_route_nums);
        // setMin exists only from API 26; on older devices the listener below keeps the progress
        // at 1 or more instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            routeNumsSeekBar.setMin(1);
        }
        routeNumsLabel = findViewById(R.id.txt_route_nums_label);
        // Hiding the label and seek bar when the "route_show_alt" preference is false; it defaults
        // to true.
        if(!getSharedPreferences("ezgo", MODE_PRIVATE).getBoolean("route_show_alt", true)) {
            routeNumsLabel.setVisibility(View.GONE);
            routeNumsSeekBar.setVisibility(View.GONE);
        }
        // The last chosen maximum is read back from the same preference key that the seek bar
        // listener writes, with 3 as the default.
        int max_routeProgress = getSharedPreferences("ezgo", MODE_PRIVATE).getInt("route_max_routes", 3);
        routeNumsSeekBar.setProgress(max_routeProgress);
        routeNumsLabel.setText(getResources().getString(R.string.route_selection_max_route)+":"+max_routeProgress);
        goButton = (Button) findViewById(R.id.btn_go);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendResult();
            }
        });

        // clear the start field when the start is this fixed coordinate
        if(startLat == 16.798472 && startLon == 96.149499) {
            startText.setText("");
        }

        startText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editingStart = true;

                // Files whose name contains "mm_" get the scope dialog first; any other file goes
                // straight to the category search.
                if(poiName.contains("mm_")) {

                    showLocationDialog();

                } else {

                    launchPicker(2);     // category search

                }

            }
        });

        // preset destination passed in with the intent
        if(destinations != null) {
            // The start field is cleared and the destination is filled from the three strings, so
            // the user only needs to choose a start.
            startText.setText("");
            destinationName = destinations[0];
            destinationText.setText(destinations[0]);
            destinationPoint = new GeoPoint(Double.parseDouble(destinations[1]), Double.parseDouble(destinations[2]));
        }

        destinationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editingStart = false;

                if(poiName.contains("mm_")){

                    showLocationDialog();

                } else {

                    launchPicker(2); // category search

                }

            }
        });

        // listener for RouteSelectionDialog
        routeSelectionDialog = new RouteSelectionDialog();
        // The dialog's answer is passed straight to launchPicker, so the id it reports must use
        // launchPicker's 0, 1, 2 scheme.
        routeSelectionDialog.setRouteListener(new RouteSelectionDialog.RouteActionListener() {
            @Override
            public void onRouteChosen(int id, boolean selected) {

                launchPicker(id);

            }
        });

        routeNumsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress below 1 is pushed back to 1, which runs this callback again with the
                // corrected value before the label is set.
                if(progress<1)
                    routeNumsSeekBar.setProgress(1);
                routeNumsLabel.setText(getResources().getString(R.string.route_selection_max_route)+":"+routeNumsSeekBar.getProgress());
                // Every change is saved at once with apply, so the next launch starts from the
                // same maximum.
                getSharedPreferences("ezgo", MODE_PRIVATE).edit().putInt("route_max_routes", routeNumsSeekBar.getProgress()).apply();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // setup vehicle buttons which enables user to select a vehicle for routing
        initVehicleButtons();
        setVehicleListeners();

        // banner ads
        MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));

        // The banner view must exist in activity_routing; it is released in onDestroy.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    // show Dialog for selecting the search scope
    private void showLocationDialog(){

        // The keys prefixed "RouteSelectionDialog." carry the title, the list of location types,
        // the initial index and an ID. The same dialog instance is reused each time.
        Bundle dialogArgs = new Bundle();
        dialogArgs.putString("RouteSelectionDialog.Title", getResources().getString(R.string.route_selection_travel_location_title));
        dialogArgs.putStringArray("RouteSelectionDialog.Message", getResources().getStringArray(R.array.route_selection_location_types));
        dialogArgs.putInt("RouteSelectionDialog.Index", 0);
        dialogArgs.putInt("RouteSelectionDialog.ID", 1); // take Id for identify the dialog
        routeSelectionDialog.setArguments(dialogArgs);
        FragmentManager fm = getSupportFragmentManager();
        // Any earlier copy under the tag is removed first, so the reused dialog instance is not
        // added twice.
        Fragment fragment = fm.findFragmentByTag("fragment_route_selection");
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commit();
        }
        routeSelectionDialog.show(fm.beginTransaction(), "fragment_route_selection");

    }

    // launch the search activity for the chosen location type
    private void launchPicker(int requestCode){

        try {

            // The selector here is not the request code sent on: 2 starts the category search as
            // request 1, 0 starts road search as request 2, and 1 starts state and division search
            // as request 3. Selectors 0 and 1 act only when poiName ends with "mm_poi.ezg", and
            // any other value does nothing.
            if (requestCode == 2) { // category search

                Intent intent = new Intent(getBaseContext(), CategorySelectionActivity.class);
                // Rebuilds the bbox strings from boundingBox in the same min-lat, min-lon,
                // max-lat, max-lon order that onCreate parsed.
                intent.putExtra("bbox", new String[]{"" + boundingBox.getMinLatitude(), "" + boundingBox.getMinLongitude(), "" + boundingBox.getMaxLatitude(), "" + boundingBox.getMaxLongitude()});
                intent.putExtra("poiname", poiName);
                intent.putExtra("lans", languages);
                intent.putExtra("lat", startLat);
                intent.putExtra("lon", startLon);
                startActivityForResult(intent, 1);

            } else if (requestCode == 0 && poiName.endsWith("mm_poi.ezg")) { // road search by state and division

                Intent intent = new Intent(getBaseContext(), StateDivisionRoad.class);
                intent.putExtra("poiname", poiName);
                intent.putExtra("lat", startLat);
                intent.putExtra("lon", startLon);
                startActivityForResult(intent, 2);

            } else if (requestCode == 1 && poiName.endsWith("mm_poi.ezg")) { // search by state and division

                Intent intent = new Intent(getBaseContext(), StateDivision.class);
                intent.putExtra("poiname", poiName);
                intent.putExtra("lat", startLat);
                intent.putExtra("lon", startLon);
                // The extra tells StateDivision it was opened for routing.
                intent.putExtra("routing", true);
                startActivityForResult(intent, 3);

            }

        }catch(Exception ee){

        }

    }

    // initializing vehicle buttons
    private void initVehicleButtons() {
        carButton = (ImageButton) findViewById(R.id.btn_vehicle_car);
        // Car is shown as selected from the start, matching the default value of vehicle.
        carButton.setSelected(true);
        bikeButton = (ImageButton) findViewById(R.id.btn_vehicle_bike);
        walkButton =  (ImageButton) findViewById(R.id.btn_vehicle_walk);
        busButton =  (ImageButton) findViewById(R.id.btn_vehicle_bus);
    }

    // setting/unselect the selected vehicle
    private void selectVehicle(String thisVehicle) {
        // The field is updated for any string, but the button highlight changes only for "car",
        // "bike" or "foot".
        vehicle = thisVehicle;
        if(thisVehicle.equals("car")) {
            carButton.setSelected(true);
            bikeButton.setSelected(false);
            walkButton.setSelected(false);
            busButton.setSelected(false);
        } else if(thisVehicle.equals("bike")) {
            carButton.setSelected(false);
            bikeButton.setSelected(true);
            walkButton.setSelected(false);
            busButton.setSelected(false);
        } else if(thisVehicle.equals("foot")) {
            carButton.setSelected(false);
            bikeButton.setSelected(false);
            walkButton.setSelected(true);
            busButton.setSelected(false);
        }
    }

    private void setVehicleListeners() {
        carButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectVehicle("car");
            }
        });
        bikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectVehicle("bike");
            }
        });
        walkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectVehicle("foot");
            }
        });
        busButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bus button only shows a message; it never changes vehicle or the selection.
                Snackbar.make(busButton, "Available on newer version", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void sendResult(){

        // Extras sent back: "vt" vehicle, "sn" start name, "de" destination name, "sp" and "dp"
        // start and destination points as latitude and longitude strings.
        Intent i = new Intent();

        try {

            // Names are taken from the text fields, so text the user typed replaces names set by
            // the pickers.
            startName = startText.getText().toString().trim();
            destinationName = destinationText.getText().toString().trim();
            i.putExtra("vt", vehicle);

            if (isStartFixed) {

                if(destinationPoint == null) finish();
                // When the start text is not the localized current-location string, a start point
                // chosen through a picker is expected.
                if(startPoint == null && !startName.equalsIgnoreCase(getResources().getString(R.string.str_current_location))) finish();
                i.putExtra("sn", startName);
                i.putExtra("de", destinationName);
                // Without a start point, "sp" is a one-element array holding an empty string, as
                // when routing from the current location; otherwise it holds latitude then
                // longitude.
                i.putExtra("sp", startPoint == null ? new String[]{""} : new String[]{"" + startPoint.getLatitude(), "" + startPoint.getLongitude()});
                i.putExtra("dp", new String[]{"" + destinationPoint.getLatitude(), "" + destinationPoint.getLongitude()});

            } else {

                if(startPoint == null) finish();
                i.putExtra("sn", startName);   //sn -> start name
                i.putExtra("de", destinationName); //de -> destinationName
                i.putExtra("dp", destinationPoint == null ? new String[]{""} : new String[]{"" + destinationPoint.getLatitude(), "" + destinationPoint.getLongitude()}); // dp -> destination points
                i.putExtra("sp", new String[]{"" + startPoint.getLatitude(), "" + startPoint.getLongitude()}); // sp -> start points

            }
            // The result is set only if every extra above was added without an exception.
            setResult(RESULT_OK, i);

        }catch(Exception ee){

        }

        // Runs in every case, so after a failure the caller receives no RESULT_OK.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each branch ignores cancelled results and null data, then fills the start or the
        // destination depending on editingStart.
        if (requestCode == 1) {  // category search result

            if (resultCode != RESULT_OK) return;

            if (data == null) return;

            if (data.getStringExtra("single") != null) {

                // "single" holds an index into the static CategorySelectionActivity.results list,
                // which must still hold the results the user chose from.
                if (CategorySelectionActivity.results.isEmpty()) return;

                int position = Integer.parseInt(data.getStringExtra("single").trim());
                SearchResult selectedResult = CategorySelectionActivity.results.get(position);

                if(editingStart){

                    // The POI name is taken in the language currently set on the map activity.
                    startName = selectedResult.getPointOfInterest().getName(V2_BasedMapActivity.mapLanguage);
                    startText.setText(startName);
                    startPoint = new GeoPoint(selectedResult.getPointOfInterest().getLatitude(), selectedResult.getPointOfInterest().getLongitude());

                } else {

                    destinationName = selectedResult.getPointOfInterest().getName(V2_BasedMapActivity.mapLanguage);
                    destinationText.setText(destinationName);
                    destinationPoint = new GeoPoint(selectedResult.getPointOfInterest().getLatitude(), selectedResult.getPointOfInterest().getLongitude());

                }

            }

        } else if (requestCode == 2) {    // StateDivisionRoad result

            if (resultCode != RESULT_OK) return;

            if (data == null) return;

            if (data.getStringExtra("name") == null) return;

            String cityname = data.getStringExtra("name");

            // A missing coordinate defaults to 0.
            double lat = data.getDoubleExtra("lat", 0);

            double lon = data.getDoubleExtra("lon", 0);

            if(editingStart){

                startName = cityname;
                startText.setText(startName);
                startPoint = new GeoPoint(lat, lon);

            } else {

                destinationName = cityname;
                destinationText.setText(destinationName);
                destinationPoint = new GeoPoint(lat, lon);

            }

        } else if (requestCode == 3) {  // StateDivision result

            if (resultCode != RESULT_OK) return;

            if (data == null) return;

            if (data.getStringExtra("name") == null) return;

            // Handled the same way as the road search result; only the request code differs.
            String cityname = data.getStringExtra("name");

            double lat = data.getDoubleExtra("lat", 0);

            double lon = data.getDoubleExtra("lon", 0);

            if(editingStart){

                startName = cityname;
                startText.setText(startName);
                startPoint = new GeoPoint(lat, lon);

            } else {

                destinationName = cityname;
                destinationText.setText(destinationName);
                destinationPoint = new GeoPoint(lat, lon);

            }

        }

    }

    /**
     * Index of the location type chosen in the dialog built by onCreateDialog; the dialog starts
     * on it and its positive button passes it to launchPicker.
     */
    int selectedLocationType = 0;

    /**
     * Only id 0 builds a dialog; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {

            case 0:
                return new AlertDialog.Builder(this)
                        .setIcon(R.drawable.ic_start_and_finish)
                        .setTitle(getResources().getString(R.string.route_selection_travel_location_title))
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Index 0 starts the road search and 1 the state and division
                                // search, as mapped in launchPicker.
                                launchPicker(selectedLocationType);

                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                dismissDialog(0);

                            }
                        }).setSingleChoiceItems(getResources().getStringArray(R.array.route_selection_location_types), selectedLocationType,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only records the choice; nothing is launched until OK is
                                        // pressed.
                                        selectedLocationType = which;
                                    }
                                })
                        .create();

        }

        return null;

    }

    @Override
    protected void onDestroy() {
        // The banner's resources are released before the activity is torn down; any error from
        // destroy is ignored.
        try {
            if (null != adView) {
                adView.destroy();
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button returns the current choices just as the Go button does.
        if (id == android.R.id.home) {
            sendResult();
        }

        return super.onOptionsItemSelected(item);
    }

}
