/*
 * Shows the app's main menu as a grid. The titles come from a string-array resource and are paired
 * by index with the icon list below. Creating the activity also starts the GPS service and two
 * update checkers for a map and an app update.
 */
package ezgo.kcc.com.ezgo.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.service.GpsService;
import ezgo.kcc.com.ezgo.service.UpdateChecker;
import ezgo.kcc.com.ezgo.settings.AppSettings;

public class MainGridActivity extends AppCompatActivity {

    private GridView gridView;
    /**
     * Icons in the same order as the main_grid_titles array; any title beyond these eight would
     * have no icon to pair with.
     */
    private int[] iconIds = new int[]{R.drawable.ic_3d_map, R.drawable.ic_navigation_arrow_100dp,
            R.drawable.ic_street_map, R.drawable.ic_admin_directory, R.drawable.ic_search,
            R.drawable.ic_map_download, R.drawable.ic_settings_3d_100dp, R.drawable.ic_information_3d_100};




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_grid);

        gridView = (GridView) findViewById(R.id.gridlayer);

        gridView.setAdapter(new GridAdapter(this, getResources().getStringArray(R.array.main_grid_titles), iconIds));

        // Background GPS recording, and the checks for a newer map and a newer app, in the storage folder.
        V2_BasedMapActivity.useStorage();
        // Runs each time the activity is created; if the service is already running, Android
        // delivers another start to it rather than creating a second instance.
        startService(new Intent(this, GpsService.class));
        // Each checker gets its path suffix twice: once appended to the server base URL, and once
        // as its own second argument.
        new UpdateChecker(AppSettings.downloadServer + "mapupdate", "mapupdate", getApplicationContext());
        new UpdateChecker(AppSettings.downloadServer + "versionupdate", "versionupdate", getApplicationContext());

    }
}
