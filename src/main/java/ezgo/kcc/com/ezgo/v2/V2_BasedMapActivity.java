package ezgo.kcc.com.ezgo.v2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.oscim.android.MapView;

import java.util.ArrayList;
import java.util.List;

import ezgo.kcc.com.ezgo.routing.RouteResult;

/**
 * The map screen, the app's hub. Its static fields are shared with the other screens: the chosen
 * language of the texts and of the map's labels, the routes last computed (routeSteps and
 * routeDetailLists, read at the same index) and the folder of the map's resources.
 */
public class V2_BasedMapActivity extends AppCompatActivity {

    public static String language = "";
    public static String mapLanguage = "";
    public static List<RouteResult> routeSteps = new ArrayList<>();
    public static List<String[]> routeDetailLists = new ArrayList<>();
    public static String resourcePath;

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = getSharedPreferences("ezgo", MODE_PRIVATE);
        language = preferences.getString("language", "");
        mapLanguage = preferences.getString("lang_map", "");

        mapView = new MapView(this);
        setContentView(mapView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
