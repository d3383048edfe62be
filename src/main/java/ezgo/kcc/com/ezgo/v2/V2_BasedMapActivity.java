/*
 * Runs the map screen: it builds the vtm map from the stored map files and theme, shows found
 * places, opens the search, routing, bookmark and download screens, and guides along a computed
 * route. onCreate reads the stored languages, points MapFileLocator at the storage folder, builds
 * the layers and loads the route graph. The drawer's items and switches write the "ezgo"
 * preferences and rebuild the map through applyTheme. Routing runs planRoute, then runRouteTask,
 * whose listener fills routeSteps and routeDetailLists, then the route list dialog and
 * startNavigation. From then on RouteNavigator calls the RouteCallback methods here until endTrip
 * keeps the trip as a bookmark.
 */
package ezgo.kcc.com.ezgo.v2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.graphhopper.GraphHopper;
import com.graphhopper.PathWrapper;

import org.mapsforge.poi.android.storage.AndroidPoiPersistenceManagerFactory;
import org.mapsforge.poi.storage.PoiPersistenceManager;
import org.oscim.android.MapView;
import org.oscim.android.canvas.AndroidGraphics;
import org.oscim.core.BoundingBox;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.layers.GroupLayer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;
import org.oscim.layers.tile.buildings.BuildingLayer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.layers.vector.PathLayer;
import org.oscim.map.Map;
import org.oscim.theme.IRenderTheme;
import org.oscim.theme.ThemeLoader;
import org.oscim.tiling.geojson.OsmBuildingJsonTileSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import coverage.CoverageRegions;
import coverage.MapFileLocator;
import coverage.TileLayerFactory;
import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.routing.DirectionListActivity;
import ezgo.kcc.com.ezgo.routing.GraphLoadListener;
import ezgo.kcc.com.ezgo.routing.GraphLoadTask;
import ezgo.kcc.com.ezgo.routing.InstructionResources;
import ezgo.kcc.com.ezgo.routing.LocationFix;
import ezgo.kcc.com.ezgo.routing.NavMode;
import ezgo.kcc.com.ezgo.routing.RouteCallback;
import ezgo.kcc.com.ezgo.routing.RouteNavigator;
import ezgo.kcc.com.ezgo.routing.RoutePoint;
import ezgo.kcc.com.ezgo.routing.RouteListener;
import ezgo.kcc.com.ezgo.routing.RouteResult;
import ezgo.kcc.com.ezgo.routing.RouteSelectionDialog;
import ezgo.kcc.com.ezgo.routing.RouteTask;
import ezgo.kcc.com.ezgo.routing.Routing;
import ezgo.kcc.com.ezgo.routing.TurnByTurnActivity;
import ezgo.kcc.com.ezgo.searching.Searching;
import ezgo.kcc.com.ezgo.searching.adapters.SearchResult;
import ezgo.kcc.com.ezgo.searching.administrative.StateDivision;
import ezgo.kcc.com.ezgo.searching.road.StateDivisionRoad;
import ezgo.kcc.com.ezgo.searching.v2.CategorySelectionActivity;
import ezgo.kcc.com.ezgo.bookmark.BookActivity;
import ezgo.kcc.com.ezgo.service.MapDownloadActivity;
import ezgo.kcc.com.ezgo.service.OrientationListener;
import ezgo.kcc.com.ezgo.service.OrientationSensor;
import ezgo.util.BookmarkList;
import ezgo.util.bookmark.BookmarkDatabase;
import ezgo.util.storage.WritableStorage;
import overlay.BubbleMarker;
import overlay.DeleteBubble;
import settings.ThemeManager;

/**
 * The map screen, the app's hub. Its static fields are shared with the other screens: the chosen
 * language of the texts and of the map's labels, the routes last computed (routeSteps and
 * routeDetailLists, read at the same index) and the folder of the map's resources.
 */
public class V2_BasedMapActivity extends AppCompatActivity implements RouteCallback {

    public static String language = "";
    public static String mapLanguage = "";
    /**
     * Each RouteTask clears and refills this and routeDetailLists together, so an index taken
     * before a new plan or a replanning may no longer match.
     */
    public static List<RouteResult> routeSteps = new ArrayList<>();
    public static List<String[]> routeDetailLists = new ArrayList<>();
    /**
     * Set by useStorage to the same path as MapFileLocator.baseDirectory.
     */
    public static String resourcePath;

    static final String DEFAULT_THEME = "vtm/default/default.xml";
    /**
     * onActivityResult tells the routing answer and the text search apart from the others by these
     * codes; for the rest only the result's extras matter.
     */
    static final int REQUEST_ADMINISTRATIVE = 1, REQUEST_ROAD = 2, REQUEST_CATEGORY = 3, REQUEST_TEXT_SEARCH = 4,
            REQUEST_BOOKMARKS = 5, REQUEST_DOWNLOAD = 6, REQUEST_ROUTING = 7;

    private MapView mapView;
    private Map map;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private final ThemeManager themeManager = new ThemeManager();
    private final TileLayerFactory tileLayerFactory = new TileLayerFactory();
    private GroupLayer labelLayer;
    private VectorTileLayer vectorLayer;
    private VectorTileLayer buildingTiles;
    private BuildingLayer buildingLayer;
    private ItemizedLayer placeLayer;
    private DeleteBubble bubble;
    /**
     * True while syncNavigation resets the switches, so that their change listeners neither write
     * the preferences back nor rebuild the map.
     */
    private boolean syncing;
    /**
     * The place last shown with showPlace; the routing screen gets it as its destination.
     */
    private BubbleMarker place;
    /**
     * Stays null until GraphLoadTask delivers the graph; planRoute refuses to route while it is
     * null.
     */
    private GraphHopper hopper;
    private final List<PathLayer> routeLayers = new ArrayList<>();
    /**
     * The index of the route being guided, read from routeSteps and routeDetailLists.
     */
    private int chosenRoute;
    private String vehicle = "car";
    private RouteNavigator navigator;
    private NavMode navMode = NavMode.NONE;
    private OrientationSensor orientationSensor;
    private ItemizedLayer positionLayer;
    /**
     * Milliseconds when guiding began; endTrip stores the elapsed time.
     */
    private long tripStart;
    /**
     * Metres driven so far across replannings, computed in onProgressUpdate and onRouteFinished.
     */
    private double tripDistance;
    /** The route chosen at Go or Simulate, and the metres driven on it before the last replanning. */
    private RouteResult trip;
    private double drivenBefore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every screen-wide setting is read from and written to this one "ezgo" preferences file.
        SharedPreferences preferences = getSharedPreferences("ezgo", MODE_PRIVATE);
        language = preferences.getString("language", "");
        mapLanguage = preferences.getString("lang_map", "");

        // Runs before the layers and the route graph are set up, so MapFileLocator already points
        // at the storage folder when they look for files.
        useStorage();

        setContentView(R.layout.activity_v2_based_map);
        mapView = findViewById(R.id.mapView);
        map = mapView.map();
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The same label group is handed to the tile layer factory on every rebuild in applyTheme.
        labelLayer = new GroupLayer(map);
        placeLayer = new ItemizedLayer(map, new MarkerSymbol(AndroidGraphics.drawableToBitmap(
                getResources().getDrawable(R.drawable.ic_map_marker_place)), MarkerSymbol.HotspotPlace.BOTTOM_CENTER));
        // The bubble's bookmark button saves the marker it shows through bookmark().
        bubble = new DeleteBubble(R.layout.map_bubble, this, mapView) {
            @Override
            public void bindItem(final BubbleMarker marker) {
                ((TextView) bubbleView.findViewById(R.id.bubble_title)).setText(marker.getTitle());
                bubbleView.findViewById(R.id.bubble_bookmark).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bookmark(marker);
                    }
                });
            }
        };
        positionLayer = new ItemizedLayer(map, new MarkerSymbol(AndroidGraphics.drawableToBitmap(
                getResources().getDrawable(R.drawable.ic_position_silver)), MarkerSymbol.HotspotPlace.CENTER));
        applyTheme();
        map.layers().add(placeLayer);
        map.layers().add(positionLayer);
        // Starts at the given latitude and longitude at scale 4096, which is zoom level 12.
        map.setMapPosition(16.78, 96.15, 1 << 12);
        // The graph is picked by the region of the map's centre, so it must run after the start
        // position is set.
        loadGraph();

        // While guiding in BEARING_MAP mode, the map turns with the compass.
        orientationSensor = new OrientationSensor(this);
        orientationSensor.setListener(new OrientationListener() {
            @Override
            public void onOrientationChanged(float azimuth) {
                // Only BEARING_MAP turns the map; startNavigation sets that mode and endTrip sets
                // it back to NONE.
                if (navMode != NavMode.BEARING_MAP) return;
                MapPosition position = map.getMapPosition();
                position.setBearing(azimuth);
                map.setMapPosition(position);
            }
        });
        findViewById(R.id.nav_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navigator != null) navigator.stop();
            }
        });

        // The switches and the theme check are set from the stored preferences before their
        // listeners exist, so this first sync writes nothing back.
        themeManager.syncNavigation(this, navigationView);
        themeManager.checkThemeItem(navigationView.getMenu(), preferences.getString("theme", DEFAULT_THEME));
        setSwitchListeners();
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer closes before the item's action, which may open another screen or
                // dialog.
                drawer.closeDrawer(GravityCompat.START);
                return onDrawerItem(item);
            }
        });
    }

    /** The map files, the bookmarks, the downloads and the GPS tracks live in the storage's "easygo" folder. */
    static void useStorage() {
        // When no writable path is found, baseDirectory keeps whatever value it had and
        // resourcePath copies that.
        String storage = WritableStorage.findWritablePath("easygo");
        if (storage != null) {
            new File(storage).mkdirs();
            // The trailing separator lets other code append a file name straight to baseDirectory.
            MapFileLocator.baseDirectory = storage + File.separator;
        }
        resourcePath = MapFileLocator.baseDirectory;
    }

    /**
     * Builds the base map from the map files with the theme that the stored switches pick; with 3D
     * buildings on, the 3D building tiles are drawn over it.
     */
    void applyTheme() {
        SharedPreferences preferences = getSharedPreferences("ezgo", MODE_PRIVATE);
        // The place layer and any building layers come off first so that the rebuilt base map goes
        // beneath them and nothing is added twice.
        map.layers().remove(placeLayer);
        map.layers().remove(buildingLayer);
        map.layers().remove(buildingTiles);
        MapFileLocator.clearLoadedFiles();
        // The theme path comes from the stored "theme", falling back to DEFAULT_THEME, and
        // ThemeManager may vary it with the stored switches.
        IRenderTheme theme = ThemeLoader.load(themeManager.getThemeStyle(this, preferences.getString("theme", DEFAULT_THEME)));
        // The old vectorLayer is passed in so the factory can replace it rather than stack a new
        // one on top.
        vectorLayer = tileLayerFactory.createLayerWithLabels(map, theme, labelLayer, vectorLayer, this, 2);
        // The chosen map language is applied on every rebuild, which is how the language dialog
        // takes effect.
        tileLayerFactory.getTileSource().setPreferredLanguage(mapLanguage);
        // With "3d_mode" off the building layers removed above simply stay out of the map.
        if (preferences.getBoolean("3d_mode", false)) {
            buildingTiles = new VectorTileLayer(map, OsmBuildingJsonTileSource.builder().build());
            buildingTiles.setRenderTheme(theme);
            buildingLayer = new BuildingLayer(map, buildingTiles);
            map.layers().add(buildingTiles);
            map.layers().add(buildingLayer);
        }
        // Added last, so the place marker is drawn over the base map and the buildings.
        map.layers().add(placeLayer);
        map.updateMap(true);
    }

    /** Loads the route graph of the shown region from the storage's "rr" folders. */
    void loadGraph() {
        // region[1] serves as the name prefix of the region's folder, as it does for the POI file
        // in findPoiFile.
        String[] region = CoverageRegions.findRegion(map.getMapPosition().getGeoPoint());
        String graphFolder = region == null ? null : MapFileLocator.findDirectoryByPrefix(region[1]);
        // Without a region or a matching folder no graph loads and hopper stays null, so routing
        // reports itself unavailable.
        if (graphFolder == null) return;
        GraphLoadTask task = new GraphLoadTask(graphFolder);
        task.setListener(new GraphLoadListener() {
            @Override
            public void onGraphLoadStart() {
            }

            @Override
            public void onGraphLoaded(GraphHopper graphHopper) {
                hopper = graphHopper;
            }

            @Override
            public void onGraphLoadError(String errorMessage) {
                Toast.makeText(V2_BasedMapActivity.this, getString(R.string.route_graph_error, errorMessage), Toast.LENGTH_LONG).show();
            }
        });
        task.execute(new Void[0]);
    }

    private void setSwitchListeners() {
        // "route_weight" appears twice because the fastest and the shortest switches both write
        // that key, with opposite values.
        String[] keys = {"3d_mode", "poi_mode", "poi_label_mode", "route_weight", "route_weight", "route_show_alt"};
        int[] ids = {R.id.nav_3d_buildings, R.id.nav_show_poi, R.id.nav_show_poi_labels,
                R.id.nav_route_weight_fastest, R.id.nav_route_weight_shortest, R.id.nav_route_show_alt};
        for (int i = 0; i < ids.length; i++) {
            final String key = keys[i];
            final int id = ids[i];
            CompoundButton button = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(id));
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean checked) {
                    // Ignores the changes that syncNavigation makes below.
                    if (syncing) return;
                    SharedPreferences.Editor editor = getSharedPreferences("ezgo", MODE_PRIVATE).edit();
                    // For example, checking the fastest switch stores "fastest" and unchecking it
                    // stores "shortest"; the shortest switch stores the mirror values.
                    if (id == R.id.nav_route_weight_fastest)
                        editor.putString(key, checked ? "fastest" : "shortest");
                    else if (id == R.id.nav_route_weight_shortest)
                        editor.putString(key, checked ? "shortest" : "fastest");
                    else
                        editor.putBoolean(key, checked);
                    // commit writes at once, so the syncNavigation and applyTheme calls that
                    // follow already read the new value.
                    editor.commit();
                    syncing = true;
                    // Redraws all switches from the stored values, so the pair of weight switches
                    // shows the weight just stored.
                    themeManager.syncNavigation(V2_BasedMapActivity.this, navigationView);
                    syncing = false;
                    // Only the "_mode" keys change what the map draws; the route settings are read
                    // when a route is planned.
                    if (key.endsWith("_mode")) applyTheme();
                }
            });
        }
    }

    boolean onDrawerItem(MenuItem item) {
        int id = item.getItemId();
        // Maps each theme item to a vtm theme asset path; every other item gets null and is
        // handled below.
        String theme = id == R.id.theme_default ? DEFAULT_THEME
                : id == R.id.theme_osmarender ? "vtm/osma/osmarender.xml"
                : id == R.id.theme_osmagray ? "vtm/osmagray/osmagray.xml"
                : id == R.id.theme_tubes ? "vtm/tronredder/tronrender.xml"
                : id == R.id.theme_newtron ? "vtm/newtron/newtron.xml" : null;
        if (theme != null) {
            // Stored before applyTheme, which reads the theme back from the preferences.
            getSharedPreferences("ezgo", MODE_PRIVATE).edit().putString("theme", theme).commit();
            themeManager.checkThemeItem(navigationView.getMenu(), theme);
            applyTheme();
        } else if (id == R.id.nav_language) {
            showLanguageDialog();
        } else if (id == R.id.nav_search) {
            openSearch(CategorySelectionActivity.class, REQUEST_CATEGORY);
        } else if (id == R.id.nav_text_search) {
            openSearch(Searching.class, REQUEST_TEXT_SEARCH);
        } else if (id == R.id.nav_administrative) {
            openSearch(StateDivision.class, REQUEST_ADMINISTRATIVE);
        } else if (id == R.id.nav_road) {
            openSearch(StateDivisionRoad.class, REQUEST_ROAD);
        } else if (id == R.id.nav_routing) {
            Intent routing = searchIntent(Routing.class);
            // The shown place goes as [title, latitude, longitude], all as strings.
            if (place != null)
                routing.putExtra("des", new String[]{place.getTitle(), "" + place.getPoint().getLatitude(), "" + place.getPoint().getLongitude()});
            startActivityForResult(routing, REQUEST_ROUTING);
        } else if (id == R.id.nav_bookmarks) {
            GeoPoint centre = map.getMapPosition().getGeoPoint();
            startActivityForResult(new Intent(this, BookActivity.class).putExtra("lat", centre.getLatitude())
                    .putExtra("lon", centre.getLongitude()), REQUEST_BOOKMARKS);
        } else if (id == R.id.nav_bookmark_list) {
            startActivity(new Intent(this, BookmarkList.class));
        } else if (id == R.id.nav_downloads) {
            startActivityForResult(new Intent(this, V2_MapsDownloadActivity.class), REQUEST_DOWNLOAD);
        } else if (id == R.id.nav_region_download) {
            startActivityForResult(new Intent(this, MapDownloadActivity.class), REQUEST_DOWNLOAD);
        } else if (id == R.id.nav_route_max) {
            // Type 3 takes no messages, so an empty array is passed.
            showRouteDialog(3, getString(R.string.route_selection_max_route), new String[0]);
        } else if (id == R.id.nav_turn_by_turn) {
            startActivity(new Intent(this, TurnByTurnActivity.class));
        } else if (id == R.id.nav_route_steps) {
            // The steps screen opens on the route being guided, or on route 0 before any trip.
            startActivity(new Intent(this, DirectionListActivity.class).putExtra("index", chosenRoute));
        }
        return true;
    }

    /** Opens a search or directory screen on the POI file of the shown region, around the map's centre. */
    private void openSearch(Class<?> screen, int requestCode) {
        startActivityForResult(searchIntent(screen), requestCode);
    }

    private Intent searchIntent(Class<?> screen) {
        GeoPoint centre = map.getMapPosition().getGeoPoint();
        // The visible area goes along as [min latitude, min longitude, max latitude, max
        // longitude], as strings.
        BoundingBox box = map.getBoundingBox(0);
        Intent intent = new Intent(this, screen)
                .putExtra("lat", centre.getLatitude()).putExtra("lon", centre.getLongitude())
                .putExtra("bbox", new String[]{"" + box.getMinLatitude(), "" + box.getMinLongitude(),
                        "" + box.getMaxLatitude(), "" + box.getMaxLongitude()});
        String poiFile = findPoiFile(centre);
        // Without a POI file the search screens get no "poiname" and no "lans".
        if (poiFile != null) intent.putExtra("poiname", poiFile).putExtra("lans", poiLanguages(poiFile));
        return intent;
    }

    /** The languages that the POI file names its places in, as its metadata lists them; "" if unknown. */
    static String poiLanguages(String poiFile) {
        PoiPersistenceManager manager = null;
        // Any failure while opening or reading the file gives "", and the finally block still
        // closes a manager that was opened.
        try {
            manager = AndroidPoiPersistenceManagerFactory.getPoiPersistenceManager(poiFile);
            String languages = manager.getPoiFileInfo().language;
            return languages == null ? "" : languages;
        } catch (Exception e) {
            return "";
        } finally {
            if (manager != null) manager.close();
        }
    }

    /** The POI file ("..._poi.ezg") in the map storage, preferring one named after the region of the point. */
    static String findPoiFile(GeoPoint point) {
        String[] region = CoverageRegions.findRegion(point);
        String found = null;
        // Rescans the storage first, so folders added by a download since the last search are
        // found.
        MapFileLocator.refreshMapDirectories();
        for (File folder : MapFileLocator.mapDirectories) {
            List<File> files = new ArrayList<>();
            collectPoiFiles(folder, files);
            // For example, with files a_poi.ezg then b_poi.ezg and region[1] "b", b's path is
            // returned; with no region match, a's path, the first found, is returned.
            for (File file : files) {
                if (region != null && file.getName().startsWith(region[1])) return file.getAbsolutePath();
                if (found == null) found = file.getAbsolutePath();
            }
        }
        return found;
    }

    private static void collectPoiFiles(File folder, List<File> out) {
        File[] files = folder.listFiles();
        // listFiles gives null for a folder it cannot read, which is then skipped.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) collectPoiFiles(file, out);
            else if (file.getName().endsWith("_poi.ezg")) out.add(file);
        }
    }

    private void showLanguageDialog() {
        // Type 5 lists the language names from the map_languages resource.
        showRouteDialog(5, getString(R.string.map_language_title), getResources().getStringArray(R.array.map_languages));
    }

    /** Shows RouteSelectionDialog of the given type: 0 the route list, 3 the maximum routes, 5 the language. */
    private void showRouteDialog(int type, String title, String[] messages) {
        RouteSelectionDialog dialog = new RouteSelectionDialog();
        Bundle args = new Bundle();
        args.putString("RouteSelectionDialog.Title", title);
        args.putStringArray("RouteSelectionDialog.Message", messages);
        args.putInt("RouteSelectionDialog.ID", type);
        args.putInt("RouteSelectionDialog.IMAGE", R.drawable.ic_translate);
        dialog.setArguments(args);
        dialog.setSelectionListener(new RouteSelectionDialog.OptionChosenListener() {
            @Override
            public void onOptionChosen(int i) {
                applyTheme();
            }
        });
        dialog.setRouteListener(new RouteSelectionDialog.RouteActionListener() {
            @Override
            public void onRouteChosen(int i, boolean simulationMode) {
                startNavigation(i, simulationMode);
            }
        });
        dialog.show(getSupportFragmentManager(), "fragment_route_selection");
    }

    /** Computes routes from the Routing screen's answer with the stored route settings. */
    private void planRoute(Intent data) {
        // "sp" is an optional [latitude, longitude] start; "dp" must hold at least a destination
        // latitude and longitude.
        String[] start = data.getStringArrayExtra("sp");
        String[] destination = data.getStringArrayExtra("dp");
        if (hopper == null || destination == null || destination.length < 2) {
            Toast.makeText(this, R.string.str_routing_not_available, Toast.LENGTH_LONG).show();
            return;
        }
        double fromLat, fromLon;
        // A start that is missing or not exactly two values means starting from the last known
        // location.
        if (start != null && start.length == 2) {
            fromLat = Double.parseDouble(start[0]);
            fromLon = Double.parseDouble(start[1]);
        } else {
            Location here = currentLocation();
            if (here == null) {
                Toast.makeText(this, R.string.str_no_current_location, Toast.LENGTH_LONG).show();
                return;
            }
            fromLat = here.getLatitude();
            fromLon = here.getLongitude();
        }
        // The travel mode chosen on the routing screen stays in vehicle, which replannings reuse.
        vehicle = data.getStringExtra("vt");
        SharedPreferences preferences = getSharedPreferences("ezgo", MODE_PRIVATE);
        // For example, with alternatives on and "route_max_routes" never stored, up to 3 routes
        // are asked for; with alternatives off, exactly 1.
        int maxRoutes = preferences.getBoolean("route_show_alt", true) ? preferences.getInt("route_max_routes", 3) : 1;
        runRouteTask(fromLat, fromLon, Double.parseDouble(destination[0]), Double.parseDouble(destination[1]),
                data.getStringExtra("sn"), data.getStringExtra("de"), maxRoutes, false);
    }

    /**
     * Runs RouteTask; its results fill routeSteps and routeDetailLists and its paths go onto the
     * map. A new plan is then listed for Go or Simulate; a replanned route goes on guiding at once.
     */
    private void runRouteTask(double fromLat, double fromLon, double toLat, double toLon, String startName,
                              String endName, int maxRoutes, final boolean replanning) {
        // Several routes need the "alternative_route" algorithm, a single one uses "dijkstrabi";
        // the weight defaults to "fastest".
        RouteTask task = new RouteTask(this, map, mapView, hopper, maxRoutes > 1 ? "alternative_route" : "dijkstrabi",
                getSharedPreferences("ezgo", MODE_PRIVATE).getString("route_weight", "fastest"), maxRoutes, vehicle,
                fromLat, fromLon, toLat, toLon);
        task.setStartName(startName);
        task.setEndName(endName);
        task.setListener(new RouteListener() {
            @Override
            public void onResults(List<RouteResult> results) {
                routeSteps.clear();
                routeSteps.addAll(results);
            }

            @Override
            public void onLayers(final List<PathLayer> pathLayers) {
                // The layer change and the error toast are posted to the UI thread, since they
                // touch the map and show views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The previous plan's paths come off before the new ones are kept, so only
                        // one plan is ever drawn.
                        map.layers().removeAll(routeLayers);
                        routeLayers.clear();
                        routeLayers.addAll(pathLayers);
                        // Inserted at the place layer's position, so the routes lie beneath the
                        // place marker.
                        map.layers().addAll(map.layers().indexOf(placeLayer), routeLayers);
                        map.updateMap(true);
                    }
                });
            }

            @Override
            public void onInstructions(List<String[]> strings) {
                routeDetailLists.clear();
                routeDetailLists.addAll(strings);
            }

            @Override
            public void onErrors(final List<Throwable> errors) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(V2_BasedMapActivity.this, getString(R.string.route_error, errors.get(0).getMessage()),
                                Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onBestRoute(PathWrapper path) {
            }

            @Override
            public void onElapsed(float time) {
            }

            @Override
            public void onRoutes(List<PathWrapper> paths, PathWrapper path) {
                // Reads routeSteps as onResults filled it; with no paths or no results nothing is
                // listed or changed.
                if (paths == null || routeSteps.isEmpty()) return;
                if (replanning) {
                    // A replanning asks for a single route, so it is route 0 in both lists and the
                    // navigator switches to it without a dialog.
                    chosenRoute = 0;
                    if (navigator != null) navigator.setRoute(routeSteps.get(0));
                    return;
                }
                String[] items = new String[routeSteps.size()];
                for (int i = 0; i < items.length; i++)
                    items[i] = getString(R.string.route_list_item, i + 1, "" + routeSteps.get(i).getDistanceKm(),
                            RouteResult.formatDuration(routeSteps.get(i).getTime()));
                showRouteDialog(0, getString(R.string.route_list_title), items);
            }

            @Override
            public void onRouteStart() {
            }
        });
        task.execute(new Void[0]);
    }

    /** Guides along route i of the list: by the GPS on Go, by RouteSimulator on Simulate. */
    void startNavigation(int i, boolean simulation) {
        // A running guide is stopped first so that two navigators never report at once.
        if (navigator != null) navigator.stop();
        chosenRoute = i;
        tripStart = System.currentTimeMillis();
        // Resets the trip counters; drivenBefore grows only through replanning.
        tripDistance = 0;
        drivenBefore = 0;
        trip = routeSteps.get(i);
        navigator = new RouteNavigator(this, trip, simulation, this);
        navMode = NavMode.BEARING_MAP;
        orientationSensor.startListening();
        navigator.start();
    }

    @Override
    public void onRouteStart() {
        findViewById(R.id.nav_panel).setVisibility(View.VISIBLE);
        // Shows the first step and the whole route's distance and time; getTime is in
        // milliseconds, hence the division by 1000.
        onStepChanged(0);
        onProgressUpdate((int) trip.getDistance(), (int) (trip.getTime() / 1000));
    }

    @Override
    public void onStepChanged(int index) {
        String[] steps = routeDetailLists.get(chosenRoute);
        // split with -1 keeps trailing empty fields: "5," gives ["5", ""], so a step with no
        // street still has the field that showInstruction reads; without it only ["5"] would come
        // back.
        if (index < steps.length) showInstruction(steps[index].split(",", -1), -1);
    }

    @Override
    public void onProgressUpdate(int remainingDistance, int remainingTime) {
        // For example, 1,200 m driven before a replanning, a 5,000 m current route and 3,000 m
        // remaining give 3,200 m driven.
        tripDistance = drivenBefore + navigator.getRoute().getDistance() - remainingDistance;
        ((TextView) findViewById(R.id.nav_remaining)).setText(getString(R.string.nav_remaining,
                "" + RouteResult.metersToKm(remainingDistance), RouteResult.formatDuration(remainingTime * 1000L)));
    }

    @Override
    public void onSegmentUpdate(int i, int progress, int instructionLength) {
    }

    @Override
    public void onAlertRaised(int type, RouteNavigator.Alert alert) {
        // Alerts show the distance left to them, unlike steps, which pass -1.
        showInstruction(new String[]{"" + alert.sign, alert.street}, alert.distance);
    }

    /** Shows an instruction ("sign", "street", ...) and, when not negative, how far away it is. */
    private void showInstruction(String[] instruction, int distance) {
        // The first field must be the sign as an integer and a second field must exist, as
        // onStepChanged and onAlertRaised both make sure.
        int sign = Integer.parseInt(instruction[0]);
        String street = instruction[1].trim();
        ((ImageView) findViewById(R.id.nav_sign)).setImageResource(InstructionResources.iconForSign(sign));
        ((TextView) findViewById(R.id.nav_instruction)).setText(InstructionResources.textForSign(sign, getResources())
                + (street.isEmpty() ? "" : getString(R.string.nav_instruction_onto) + street));
        ((TextView) findViewById(R.id.nav_distance)).setText(distance < 0 ? ""
                : distance + " " + getString(R.string.nav_instruction_meters));
    }

    @Override
    public void onLocationUpdate(LocationFix location, int i) {
        // The position marker is replaced, not added to, so only the latest fix shows.
        positionLayer.removeAllItems();
        positionLayer.addItem(new MarkerItem("", "", new GeoPoint(location.getLatitude(), location.getLongitude())));
        MapPosition position = map.getMapPosition();
        // Only the centre moves; zoom and the compass bearing set by the orientation listener
        // stay.
        position.setPosition(location.getLatitude(), location.getLongitude());
        map.setMapPosition(position);
    }

    @Override
    public void onRouteReplanned(LocationFix matchedLocation, LocationFix currentLocation, LocationFix unmatchedLocation) {
        // The metres driven so far are kept, since the new route's distance starts again from
        // here.
        drivenBefore = tripDistance;
        RouteResult lost = navigator.getRoute();
        // The lost route's last point stays the destination, and its names carry over to the new
        // route.
        RoutePoint end = lost.getPoints().get(lost.getPoints().size() - 1);
        runRouteTask(currentLocation.getLatitude(), currentLocation.getLongitude(), end.getLatitude(), end.getLongitude(),
                lost.getStartName(), lost.getEndName(), 1, true);
    }

    @Override
    public void onRouteStop() {
        endTrip();
    }

    @Override
    public void onRouteError(int errorCode) {
        Toast.makeText(this, R.string.str_routing_not_available, Toast.LENGTH_LONG).show();
        endTrip();
    }

    @Override
    public void onRouteFinished(int code) {
        // On arrival the whole current route counts as driven.
        tripDistance = drivenBefore + navigator.getRoute().getDistance();
        Toast.makeText(this, R.string.nav_instruction_arrived, Toast.LENGTH_LONG).show();
        endTrip();
    }

    /** Ends guiding and keeps the trip in the history. */
    private void endTrip() {
        navMode = NavMode.NONE;
        orientationSensor.stopListening();
        findViewById(R.id.nav_panel).setVisibility(View.GONE);
        // A trip without points leaves no history, but the navigator is still dropped.
        if (trip == null || trip.getPoints() == null || trip.getPoints().isEmpty()) {
            navigator = null;
            return;
        }
        RoutePoint from = trip.getPoints().get(0), to = trip.getPoints().get(trip.getPoints().size() - 1);
        String[] start = nameAndDescription(trip.getStartName()), end = nameAndDescription(trip.getEndName());
        // The bookmark database's folder is created first, in case storage has none yet.
        new File(BookmarkDatabase.databaseDir).mkdirs();
        new BookmarkDatabase(this).insertBookmark(start[0], start[1], from.getLatitude(),
                from.getLongitude(), 5, end[0], end[1], to.getLatitude(), to.getLongitude(),
                System.currentTimeMillis() - tripStart, tripDistance, true);
        navigator = null;
    }

    /** The last fix that the GPS or the network gave, or null. */
    private Location currentLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The GPS fix is preferred and the network fix is the fallback; a missing location
            // permission gives null.
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Centres the map on a place and shows it as a marker with its bubble. */
    void showPlace(String name, double lat, double lon) {
        GeoPoint point = new GeoPoint(lat, lon);
        BubbleMarker marker = new BubbleMarker(name, "", point);
        place = marker;
        placeLayer.removeAllItems();
        placeLayer.addItem(marker);
        // Zooms to scale 65536, which is zoom level 16, around the place.
        map.setMapPosition(lat, lon, 1 << 16);
        marker.showOn(bubble, map);
        map.updateMap(true);
    }

    /** A title "name\ndescription", as directories and bookmarks give it, as its name and its description ("" where none). */
    private static String[] nameAndDescription(String title) {
        // For example "Cafe\nMain St" gives ["Cafe", "Main St"] and "Cafe" gives ["Cafe", ""]; the
        // limit of 2 keeps any further lines in the description.
        String[] lines = title.split("\n", 2);
        return new String[]{lines[0], lines.length > 1 ? lines[1] : ""};
    }

    private void bookmark(BubbleMarker marker) {
        String[] name = nameAndDescription(marker.getTitle());
        long id = new BookmarkDatabase(this).insertBookmark(name[0], name[1],
                marker.getPoint().getLatitude(), marker.getPoint().getLongitude(), 1);
        // A positive id means it was added and -5 that it already exists; any other value reports
        // failure.
        Toast.makeText(this, getResources().getString(id > 0 ? R.string.bookmark_added
                : id == -5 ? R.string.bookmark_exists : R.string.bookmark_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one that returned no data changes nothing.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_ROUTING) {
            planRoute(data);
        } else if ("true".equals(data.getStringExtra("refresh"))) {
            applyTheme();
            if (hopper == null) loadGraph();
        } else if (data.getStringExtra("single") != null) {
            // "single" is a position in the result list of the screen it came from: the text
            // search's results or the category search's.
            List<SearchResult> results = requestCode == REQUEST_TEXT_SEARCH ? Searching.searchResults
                    : CategorySelectionActivity.results;
            int position = Integer.parseInt(data.getStringExtra("single"));
            // A position past the end of the list is ignored.
            if (position < results.size()) {
                SearchResult result = results.get(position);
                showPlace(result.getPointOfInterest().getName(mapLanguage), result.getPointOfInterest().getLatitude(),
                        result.getPointOfInterest().getLongitude());
            }
        } else if (data.getStringExtra("name") != null) {
            // A missing latitude or longitude falls back to 0.
            showPlace(data.getStringExtra("name"), data.getDoubleExtra("lat", 0), data.getDoubleExtra("lon", 0));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up button opens the drawer instead of leaving the screen.
            drawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity's lifecycle, so each callback is passed on to it.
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
