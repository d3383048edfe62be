/*
 * Robolectric tests that start the map activity over a prepared external storage folder and check
 * what it reads on start, which map files it loads and how it reacts to results from the download,
 * directory and search screens, drawer switches, the theme menu and the language dialog. Before
 * each test, mapStorage builds the "easygo" folder with one real map, one text file carrying the
 * map extension and one POI file. startMap points the static tile server at a closed port and
 * builds the activity through its lifecycle. It then runs the main looper, so work the activity
 * posted has run before any assertion. Several checks read static fields
 * (V2_BasedMapActivity.language, MapFileLocator, CategorySelectionActivity.results,
 * AppSettings.tileServer), which hold whatever the last code under test wrote.
 */
package ezgo.kcc.com.ezgo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.core.MapPosition;
import org.mapsforge.poi.storage.PointOfInterest;
import org.oscim.layers.GroupLayer;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerInterface;
import org.oscim.layers.tile.MapTile;
import org.oscim.layers.tile.buildings.BuildingLayer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.layers.tile.vector.labeling.LabelLayer;
import org.oscim.map.Map;
import org.oscim.tiling.source.UrlTileSource;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import coverage.MapFileLocator;
import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.searching.PoiFiles;
import ezgo.kcc.com.ezgo.searching.administrative.StateDivision;
import ezgo.kcc.com.ezgo.service.LocalServer;
import ezgo.kcc.com.ezgo.service.MapDownloadActivity;
import ezgo.kcc.com.ezgo.settings.AppSettings;
import ezgo.kcc.com.ezgo.searching.adapters.SearchResult;
import ezgo.kcc.com.ezgo.searching.v2.CategorySelectionActivity;
import ezgo.util.bookmark.BookmarkDatabase;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    /**
     * Root of the prepared map storage, rebuilt before each test; expected map paths in the
     * assertions are built from it.
     */
    private File base;

    /** A map storage with one map file, one file that is no map, and a POI file, as downloads leave them. */
    @Before
    public void mapStorage() throws Exception {
        // Storage is reported as mounted before any code under test asks for its state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        base = new File(Environment.getExternalStorageDirectory(), "easygo");
        // Three sibling folders under v1: the real map goes in b, the non-map file in r, the POI
        // file in p.
        new File(base, "v1/b").mkdirs();
        new File(base, "v1/r").mkdirs();
        new File(base, "v1/p").mkdirs();
        try (InputStream map = getClass().getResourceAsStream("/maps/yangon.ezg")) {
            Files.copy(map, new File(base, "v1/b/yangon.ezg").toPath());
        }
        // Has the map extension but only text, so it checks that a file that can't be read as a
        // map is skipped rather than loaded.
        Files.write(new File(base, "v1/r/broken.ezg").toPath(), "not a map".getBytes());
        PoiFiles.sample(new File(base, "v1/p"), "mm_poi.ezg");
    }

    static V2_BasedMapActivity startMap() {
        // 3D building tiles are asked of a port on this machine where nothing answers.
        AppSettings.tileServer = "http://127.0.0.1:9";
        // setup() drives the activity through create, start and resume, so the map view, its
        // layers and the drawer all exist when this returns.
        V2_BasedMapActivity activity = Robolectric.buildActivity(V2_BasedMapActivity.class).setup().get();
        // Runs tasks posted to the main looper, such as the frames the map view schedules, so
        // layers and bubbles are in place before the test looks.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static MapView mapView(V2_BasedMapActivity activity) {
        return activity.findViewById(R.id.mapView);
    }

    /**
     * Walks the map's layers in order and returns the first one of the type, or null; with two
     * layers of one type, only the earlier is ever seen.
     */
    static <T extends Layer> T layer(V2_BasedMapActivity activity, Class<T> type) {
        for (Layer layer : mapView(activity).map().layers())
            if (type.isInstance(layer)) return type.cast(layer);
        return null;
    }

    /**
     * Drawer switches are the action views of menu items; the cast throws ClassCastException if an
     * item's action view is not a CompoundButton.
     */
    private static CompoundButton switchOf(V2_BasedMapActivity activity, int id) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        return (CompoundButton) MenuItemCompat.getActionView(navigation.getMenu().findItem(id));
    }

    @Test
    public void startsWithTheStoredLanguagesAndTheStoredMapFiles() {
        // Stored before the activity starts; commit() writes synchronously, so the values are in
        // place when the activity reads the "ezgo" preferences (mode 0 is MODE_PRIVATE).
        RuntimeEnvironment.getApplication().getSharedPreferences("ezgo", 0).edit()
                .putString("language", "en").putString("lang_map", "my").commit();
        V2_BasedMapActivity activity = startMap();
        assertEquals("en", V2_BasedMapActivity.language);
        assertEquals("my", V2_BasedMapActivity.mapLanguage);
        // The located base directory is expected to end in the platform separator, e.g.
        // ".../easygo/".
        assertEquals(base.getPath() + File.separator, MapFileLocator.baseDirectory);

        // The readable map file is loaded, the file that is no map is not.
        assertEquals(Set.of(new File(base, "v1/b/yangon.ezg").getAbsolutePath()), MapFileLocator.loadedFilePaths);
        assertTrue(layer(activity, VectorTileLayer.class) != null);
        // The first child of the map's first GroupLayer is expected to be the label layer.
        assertTrue(layer(activity, GroupLayer.class).layers.get(0) instanceof LabelLayer);
        assertTrue(layer(activity, ItemizedLayer.class) != null);
    }

    @Test
    public void mapsDownloadedMeanwhileAreLoadedWhenTheDownloadScreenSaysSo() throws Exception {
        V2_BasedMapActivity activity = startMap();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Runs the drawer item's action as if it had been tapped.
        navigation.getMenu().performIdentifierAction(R.id.nav_region_download, 0);
        // The recorded intent is kept and handed back through receiveResult below, so the activity
        // sees the request code it used when starting the screen.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MapDownloadActivity.class.getName(), opened.getComponent().getClassName());
        // Written under mm/b after the activity started, outside the v1 folders it scanned on
        // start, so only a reload can find this file.
        File downloaded = new File(base, "mm/b/mm_new.ezg");
        downloaded.getParentFile().mkdirs();
        Files.copy(new File(base, "v1/b/yangon.ezg").toPath(), downloaded.toPath());
        // -1 is Activity.RESULT_OK; "refresh" is passed as the string "true", not as a boolean
        // extra.
        shadowOf(activity).receiveResult(opened, -1, new Intent().putExtra("refresh", "true"));
        assertTrue(MapFileLocator.loadedFilePaths.contains(downloaded.getAbsolutePath()));
    }

    @Test
    public void drawerSwitchesAndThemesAreStoredAndRebuildTheMap() throws Exception {
        V2_BasedMapActivity activity = startMap();
        VectorTileLayer before = layer(activity, VectorTileLayer.class);
        CompoundButton buildings = switchOf(activity, R.id.nav_3d_buildings);
        assertFalse(buildings.isChecked());
        LocalServer server = new LocalServer();
        // Set before the switch flips, so layers rebuilt by the switch take the live local server;
        // the URL's last character is cut off, as in GeoJsonTilesTest.
        AppSettings.tileServer = server.url().substring(0, server.url().length() - 1);
        buildings.setChecked(true);
        assertTrue(activity.getSharedPreferences("ezgo", 0).getBoolean("3d_mode", false));
        // A different VectorTileLayer instance shows the map was rebuilt, not just given an extra
        // layer.
        assertNotSame(before, layer(activity, VectorTileLayer.class));
        assertTrue(layer(activity, BuildingLayer.class) != null);

        // The switch's tiles extrude a building footprint that the tile server gives.
        Map map = mapView(activity).map();
        // The tile layer directly before the BuildingLayer in the layer list is the one whose
        // tiles are checked for building data.
        VectorTileLayer tiles = (VectorTileLayer) map.layers().get(map.layers().indexOf(layer(activity, BuildingLayer.class)) - 1);
        // A scale of 1 << 17 is zoom 17; the longitude gives tile x = (96.1515 + 180) / 360 ×
        // 131072 ≈ 100543.6, hence column 100543 below.
        map.setMapPosition(new MapPosition(16.8015, 96.1515, 1 << 17));
        // The served square spans 96.1513–96.1517 and 16.8013–16.8017, around the map position;
        // only the path of the tile URL is registered with the server.
        server.put(new URL(((UrlTileSource) tiles.getTileSource()).getTileUrl(new MapTile(100543, 59329, 17))).getPath(),
                "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"geometry\":{\"type\":\"Polygon\",\"coordinates\":"
                        + "[[[96.1513,16.8013],[96.1517,16.8013],[96.1517,16.8017],[96.1513,16.8017],[96.1513,16.8013]]]},"
                        + "\"properties\":{\"building\":\"yes\",\"name\":\"Hall\",\"height\":12}}]}");
        // Sends the position event to the tile layer directly, which makes it request the tiles
        // for the current view.
        tiles.onMapEvent(Map.POSITION_EVENT, map.getMapPosition());
        // Polls until the tile exists and holds either of the two states; state() is given both
        // flags OR-ed together.
        PoiFiles.waitFor(() -> tiles.getManager().getTile(100543, 59329, 17) != null
                && tiles.getManager().getTile(100543, 59329, 17).state(MapTile.State.NEW_DATA | MapTile.State.READY));
        // Non-null buckets mean the building layer built extrusion data from the served footprint.
        assertNotNull(BuildingLayer.get(tiles.getManager().getTile(100543, 59329, 17)).buckets());
        server.close();

        // Unchecking "fastest" is expected to store "shortest" and check the other switch, so the
        // two switches act as a pair.
        switchOf(activity, R.id.nav_route_weight_fastest).setChecked(false);
        assertEquals("shortest", activity.getSharedPreferences("ezgo", 0).getString("route_weight", ""));
        assertTrue(switchOf(activity, R.id.nav_route_weight_shortest).isChecked());

        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.theme_osmagray, 0);
        assertEquals("vtm/osmagray/osmagray.xml", activity.getSharedPreferences("ezgo", 0).getString("theme", ""));
        assertTrue(navigation.getMenu().findItem(R.id.theme_osmagray).isChecked());
    }

    @Test
    public void aPlacePickedInTheDirectoryIsShownAndBookmarked() {
        V2_BasedMapActivity activity = startMap();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.nav_administrative, 0);
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StateDivision.class.getName(), opened.getComponent().getClassName());
        // The directory screen receives the absolute path of the POI file under the key "poiname".
        assertEquals(new File(base, "v1/p/mm_poi.ezg").getAbsolutePath(), opened.getStringExtra("poiname"));

        // The name carries a newline: place on the first line, area on the second; latitude 16.83,
        // longitude 96.17.
        shadowOf(activity).receiveResult(opened, -1,
                new Intent().putExtra("name", "Inya village\nBahan,Yangon").putExtra("lat", 16.83).putExtra("lon", 96.17));
        List<MarkerInterface> markers = layer(activity, ItemizedLayer.class).getItemList();
        // Exactly one marker is expected after one pick.
        assertEquals(1, markers.size());
        assertEquals(16.83, markers.get(0).getPoint().getLatitude(), 1e-9);
        // The map is expected to be centred on the pick; the looser tolerance covers the round
        // trip through the map position.
        assertEquals(16.83, mapView(activity).map().getMapPosition().getLatitude(), 1e-6);
        TextView title = activity.findViewById(R.id.bubble_title);
        assertTrue(title.isShown());
        assertEquals("Inya village\nBahan,Yangon", title.getText().toString());

        // A category search answers with the position of its pick in its shared results.
        navigation.getMenu().performIdentifierAction(R.id.nav_search, 0);
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The results list is static and shared, so it is cleared before the single entry the
        // search answer points to is added.
        CategorySelectionActivity.results.clear();
        CategorySelectionActivity.results.add(new SearchResult(1, 0, new PointOfInterest(7, 16.81, 96.15, "Tea Shop", null)));
        // The pick's position in results is passed as the string "0", not as an int extra.
        shadowOf(activity).receiveResult(search, -1, new Intent().putExtra("single", "0"));
        // Index 0 is the tea shop, so the earlier marker is not expected to stay ahead of it.
        assertEquals(16.81, layer(activity, ItemizedLayer.class).getItemList().get(0).getPoint().getLatitude(), 1e-9);
        assertEquals("Tea Shop", title.getText().toString());
        // The first pick is delivered again so the bubble shows the village when the bookmark
        // button is clicked.
        shadowOf(activity).receiveResult(opened, -1,
                new Intent().putExtra("name", "Inya village\nBahan,Yangon").putExtra("lat", 16.83).putExtra("lon", 96.17));

        // Creates the folder the bookmark database uses before the first bookmark is written.
        new File(BookmarkDatabase.databaseDir).mkdirs();
        activity.findViewById(R.id.bubble_bookmark).performClick();
        // Only the last row returned is checked; columns 1 to 3 hold name, description and
        // latitude as text.
        List<String[]> bookmarks = new BookmarkDatabase(activity).queryBookmarks(1);
        // The title's first line is the name, the rest the description.
        assertEquals("Inya village", bookmarks.get(bookmarks.size() - 1)[1]);
        assertEquals("Bahan,Yangon", bookmarks.get(bookmarks.size() - 1)[2]);
        // Latitude is stored as the text "16.83".
        assertEquals("16.83", bookmarks.get(bookmarks.size() - 1)[3]);
    }

    @Test
    public void theLanguageChosenInTheDialogIsStoredForTextsAndLabels() {
        V2_BasedMapActivity activity = startMap();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.nav_language, 0);
        // Lets the dialog opened by the menu action appear before it is fetched.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects the entry at position 3 (id 3), which the assertions below expect to be English.
        dialog.getListView().performItemClick(null, 3, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("en", V2_BasedMapActivity.language);
        assertEquals("en", V2_BasedMapActivity.mapLanguage);
        // The choice is expected to set both the text and map-label languages and to store the
        // map-label language.
        assertEquals("en", activity.getSharedPreferences("ezgo", 0).getString("lang_map", ""));
    }
}
