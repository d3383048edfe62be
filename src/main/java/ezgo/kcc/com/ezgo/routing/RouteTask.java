/*
 * Runs a GraphHopper route request between two coordinates as an AsyncTask. It turns the response
 * into results, map path layers and instruction strings for a RouteListener. onPreExecute signals
 * the start, and doInBackground calls route. route builds the request from the fields and the
 * saved map language, queries the engine, and can narrow the paths to one that passes near a
 * waypoint. It then fires the listener callbacks from the background thread. onPostExecute passes
 * route's return value and bestPath to onRoutes. The listener, and the waypoint when onlyBest is
 * set, must be set before execute.
 */
package ezgo.kcc.com.ezgo.routing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.PathWrapper;
import com.graphhopper.util.Instruction;
import com.graphhopper.util.InstructionList;
import com.graphhopper.util.PointList;
import com.graphhopper.util.StopWatch;

import ezgo.kcc.com.ezgo.R;

import java.util.ArrayList;
import java.util.List;

import org.oscim.android.MapView;
import org.oscim.android.canvas.AndroidGraphics;
import org.oscim.backend.CanvasAdapter;
import org.oscim.backend.canvas.Paint;
import org.oscim.core.GeoPoint;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;
import org.oscim.renderer.bucket.TextureItem;

public class RouteTask extends AsyncTask {

    private String vehicle = "car"; // default car
    private String algorithm = "dijkstrabi"; // default dijkstrabi
    private String weighting = "fastest"; // default fastest

    private Context context;
    private Map map;
    private MapView mapView;
    private GraphHopper hopper;
    private RouteListener listener;

    private String startName;
    private String endName;

    private double fromLat;
    private double fromLon;
    private double toLat;
    private double toLon;

    /**
     * The number of paths requested from alternative_route. A value of 1 or less makes route
     * switch the algorithm to dijkstrabi.
     */
    private int maxPaths = 2; // for alternative route
    private GeoPoint waypoint;
    /**
     * Covers the time spent building the request, reading the preference and routing.
     */
    private float elapsedSeconds;
    /**
     * Written in route on the background thread and read again in onPostExecute.
     */
    private PathWrapper bestPath;
    /**
     * When true, route keeps only one path, and that path must pass within 50 m of waypoint.
     */
    private boolean onlyBest;

    /**
     * These arguments overwrite the field defaults above. startName, endName, waypoint, onlyBest
     * and listener come only through setters.
     */
    public RouteTask(Context ctx, Map map, MapView mapView, GraphHopper hopper,
        String algo, String weight, int maxPaths, String vhcl, double fromLa, double fromLo, double toLa, double toLo){
        super();

        this.context = ctx;
        this.map = map;
        this.mapView = mapView;
        this.hopper = hopper;
        this.algorithm = algo;
        this.weighting = weight;
        this.maxPaths = maxPaths;
        this.vehicle = vhcl;
        this.fromLat = fromLa;
        this.fromLon = fromLo;
        this.toLat = toLa;
        this.toLon = toLo;
    }

    /**
     * Flattens every instruction's point list, in order, into one list of RoutePoints. Each
     * instruction's first point is labelled "start" and carries that instruction's text and index.
     * Its last point is labelled "end" when the instruction has more than one point. Each new
     * point sets the bearing and turn of the point before it and its own cumulative distance.
     */
    private final ArrayList<RoutePoint> toRoutePoints(PathWrapper route) {
        ArrayList<RoutePoint> points = new ArrayList<>();
        InstructionList instructions = route.getInstructions();
        for (int i = 0, l = instructions.size(); i < l; i++) {
            Instruction instruction = instructions.get(i);
            PointList path = instruction.getPoints();
            for (int j = 0, pathSize = path.size(); j < pathSize; j++) {
                RoutePoint rPoint = new RoutePoint(path.getLatitude(j), path.getLongitude(j));
                if (j == 0) {
                    // start of current instruction path and end of previous instruction path.
                    // label it first
                    rPoint.setLabel("start");

                    // signal text for instruction
                    rPoint.setInstructionText(instruction.getSign() + "," +
                            instruction.getName() + "," + instruction.getDistance() + "," + instruction.getTime());

                    // instruction list index
                    rPoint.setInstructionIndex(i);

                } else if (j == path.size() - 1 && j > 0) {
                    // end of current instruction path but j == 0 is not true
                    rPoint.setLabel("end");
                }
                // The first point of the route has no predecessor, so its cumulative distance
                // stays 0.
                if (!points.isEmpty()) {
                    // calculate bearing for previous point
                    RoutePoint pRoutePoint = points.get(points.size() - 1);
                    // Stores 360 minus GeoPoint.bearingTo, the same conversion nearestSegment
                    // uses. For example, a raw 90 is stored as 270, and a raw 0 as 360.
                    pRoutePoint.setBearing(360 - pRoutePoint.bearingTo(rPoint));

                    // value from the previous point to this one
                    double turn = pRoutePoint.toBearingPoint().bearingTo(rPoint.toBearingPoint());
                    pRoutePoint.setTurn(turn);

                    // cumulative distance
                    rPoint.setCumulativeDistance(pRoutePoint.getCumulativeDistance()
                            + pRoutePoint.sphericalDistance(rPoint));
                }
                // Cumulative distances add the spherical distance from each predecessor. For
                // example, steps of 40 m and then 25 m give 0, 40 and 65.
                points.add(rPoint);
            }
        }
        return points;
    }

    /**
     * Returns null for null paths and an empty list when bestPath has errors. Otherwise it changes
     * the given list by moving bestPath to index 0, and builds one PathLayer per path with
     * colors[i] and discs[i]. paths may therefore hold at most ten entries, the length of both
     * arrays.
     */
    private final List<PathLayer> buildLayers(List<PathWrapper> paths, PathWrapper bestPath) {
        if (paths == null) return null;

        List<PathLayer> pLayers = new ArrayList<>();
        // ARGB values that all share alpha 0x99, so routes drawn over each other stay partly
        // see-through.
        int[] colors = new int[]{0x99FFFF00, 0x99EE0000, 0x99FF8A99, 0x99FF8C00, 0x994BB4F5,
            0x995B2C6F, 0x997D6608, 0x997E5109, 0x99784212, 0x996E2C00};
        // Numbered disc icons used as each layer's stipple texture. Index i pairs with colors[i].
        int[] discs = new int[]{R.drawable.ic_one, R.drawable.ic_two,R.drawable.ic_three,
            R.drawable.ic_four,R.drawable.ic_five,R.drawable.ic_six,
            R.drawable.ic_seven,R.drawable.ic_eight, R.drawable.ic_nine,R.drawable.ic_ten
        };
        if (!bestPath.hasErrors()) {// move the best path to the head
            for (PathWrapper path : paths) {
                // Removes only the first path equal to bestPath, so it appears once after being
                // re-inserted. The break also stops the for-each loop right after the list is
                // changed.
                if (path.equals(bestPath)) {
                    paths.remove(path);
                    break;
                }
            }
            // best path at head
            paths.add(0, bestPath);

            // After the reordering above, index 0 is always bestPath, so the best route always
            // gets the first colour and disc.
            for (int i = paths.size() - 1; i >= 0; i--) {
                // add layers from last to first, so the best path comes last
                pLayers.add(buildLayer(paths.get(i), colors[i], true, discs[i]));
            }
        }
        return pLayers;
    }

    /**
     * Builds one stippled PathLayer from every instruction point of path, in order, without
     * removing repeats. Sizes scale with CanvasAdapter.getScale(). For example, scale 1.5 gives a
     * stroke of 15, a stipple of (int) 37.5 = 37, and a stipple width of 25.5.
     */
    private final PathLayer buildLayer(final PathWrapper path, final int color, boolean fromStart, int iconId) {
        final float scaleFactor = CanvasAdapter.getScale();
        Style style = Style.builder().generalization(8)
                .strokeColor(color)
                .strokeWidth(10 * scaleFactor)
                .cap(Paint.Cap.ROUND)
                .stipple((int) (25 * scaleFactor))
                .stippleWidth(17 * scaleFactor)
                .stippleColor(color)
                .texture(new TextureItem(AndroidGraphics.drawableToBitmap(context.getResources().getDrawable(iconId))))
                .build();
        PathLayer pl = new PathLayer(mapView.map(), style);

        // create list of points
        List<GeoPoint> geoPoints = new ArrayList<>();
        InstructionList instructions = path.getInstructions();
        for (Instruction instruction : instructions) {
            PointList latLongs = instruction.getPoints();
            for (int j = 0; j < latLongs.size(); j++) {
                geoPoints.add(new GeoPoint(latLongs.getLatitude(j), latLongs.getLongitude(j)));
            }
        }

        pl.setPoints(geoPoints);

        return pl;
    }

    /***
     * Finds the first route segment that the waypoint lies close to.
     *
     * @param waypoint the point to check
     * @param routePoints the points of the route
     * @return the index of the segment start (-1 if none) and the distance from that start along the segment.
     */
    private double[] nearestSegment(GeoPoint waypoint, ArrayList<RoutePoint> routePoints) {
        // Stays {-1, 0} when no segment qualifies. This includes any route with fewer than two
        // points, since the loop then never runs.
        double[] values = {-1, 0};

        for (int i = 0; i < routePoints.size() - 1; i++) {
            RoutePoint start = routePoints.get(i);
            RoutePoint end = routePoints.get(i + 1);
            // delta1 is the angle at end between the directions to waypoint and to start. delta2
            // is the angle at start between the directions to end and to waypoint. Both are
            // brought into 0..360.
            double bearing1 = 360 - end.bearingTo(waypoint);
            double bearing2 = 360 - end.bearingTo(start);
            double delta1 = bearing1 - bearing2;
            delta1 = (delta1 + 360) % 360; //modulus operator to keep 0-360
            double bearing3 = 360 - start.bearingTo(end);
            double bearing4 = 360 - start.bearingTo(waypoint);
            double delta2 = bearing3 - bearing4;
            delta2 = (delta2 + 360) % 360; //modulus operator to keep 0-360
            double distance = start.sphericalDistance(end); // line segment start to end distance in metres
            double angle1 = Math.toRadians(delta1);
            // The triangle start–end–waypoint gives the height d·sin(B)·sin(A)/sin(A+B). For
            // example, 45° at each end of a 100 m segment gives 50 m.
            double angle2 = Math.toRadians(delta2);
            // perpendicular distance from the waypoint to the segment line
            double distanceToWaypoint = Math.abs(
                Math.sin(angle1) * Math.sin(angle2) / Math.sin(angle1 + angle2) * distance);
            // b and c are the distances from start and from end to the foot of the perpendicular,
            // found by Pythagoras. In the example, start to waypoint is about 70.7 m, so b is 50.
            // A negative root gives NaN, and then the test below fails.
            double b = Math.sqrt(Math.pow(start.sphericalDistance(waypoint), 2) - Math.pow(distanceToWaypoint, 2));
            double c = Math.sqrt(Math.pow(end.sphericalDistance(waypoint), 2) - Math.pow(distanceToWaypoint, 2));

            // The foot must lie inside the segment, with 3 m of slack at each end, and the
            // waypoint must be within 50 m of the line. The first segment that passes wins, even
            // if a later one is closer. In the example, b = 50, c = 50 and d = 100, so it passes.
            if ((b <= distance + 3) && (c <= distance + 3) && distanceToWaypoint <= 50) {
                values[0] = i;
                values[1] = b;
                break;
            }
        }
        return values;
    }

    /**
     * Builds one String array per path, in list order. Each entry is "sign,name,distance,time",
     * the same format as the RoutePoint instruction text. For example, sign 2 on Main St with
     * 120.5 m and 30000 ms gives "2,Main St,120.5,30000". A null input gives null.
     */
    private List<String[]> buildInstructionTexts(List<PathWrapper> paths) {
        if (paths == null)
            return null;
        List<String[]> texts = new ArrayList<>();
        for (PathWrapper path : paths) {
            InstructionList instructions = path.getInstructions();
            String[] instructionTexts = new String[instructions.size()];
            int i = 0;
            for (Instruction instruction : instructions) {
                instructionTexts[i] = instruction.getSign() + ","
                        + instruction.getName() + ","
                        + instruction.getDistance() + ","
                        + instruction.getTime();
                i++;
            }
            texts.add(instructionTexts);
        }
        return texts;
    }

    /**
     * Skips any path with errors. Results can then be shorter than paths, and their indices need
     * not line up with the layers or the instruction texts.
     */
    private List<RouteResult> buildResults(List<PathWrapper> paths) {

        if (paths == null)
            return null;

        List<RouteResult> results = new ArrayList<>();

        for (PathWrapper path : paths) {
            if (!path.hasErrors()) {
                ArrayList<RoutePoint> routePoints = toRoutePoints(path);
                results.add(new RouteResult(routePoints, path.getDistance(),
                        path.getTime(), path.getInstructions(), startName, endName));
            }
        }
        return results;
    }

    /**
     * Runs on the background thread, so every listener callback below also runs there. It returns
     * null after routing errors, or when onlyBest finds no path near the waypoint.
     */
    protected List<PathWrapper> route(Void... none) {

        // check the number of maximum alternative routes
        if (maxPaths <= 1) {
            algorithm = "dijkstrabi";
        }

        // start routing calculation
        final StopWatch sw = new StopWatch().start();

        GHRequest req = new GHRequest(fromLat, fromLon, toLat, toLon).
                setAlgorithm(algorithm);

        // Instructions must be requested, because toRoutePoints, buildLayer and
        // buildInstructionTexts all read each path's instruction points.
        req.getHints().put("instructions", "true").
                setVehicle(vehicle);

        req.getHints().setWeighting(weighting);

        // get ui settings
        final SharedPreferences sharedPref = context.
                getSharedPreferences("ezgo", Context.MODE_PRIVATE);
        // Reads key lang_map from the private "ezgo" preferences. An unset key gives "".
        String language = sharedPref.getString("lang_map", "");

        // keep the default locale for "mm" and for an unset value
        if (!language.equals("mm")
                && !language.equals(""))
            if (language.equals("my")){
                req.setLocale("my");
            }else{
                // Any other non-empty value, for example "fr", routes with the English locale.
                req.setLocale("en");
            }
        // routing alternative
        if (algorithm.equals("alternative_route")) {
            req.getHints().put("alternative_route.max_paths", maxPaths);
        }
        final GHResponse resp = hopper.route(req);
        elapsedSeconds = sw.stop().getSeconds();

        // On errors only onErrors fires here. onRoutes still runs later, with null.
        if (resp.hasErrors()) {
            listener.onErrors(resp.getErrors());
            return null;
        }

        bestPath = resp.getBest();
        List<PathWrapper> paths = resp.getAll();
        // when only the best path is wanted, keep only a path that passes near the waypoint;
        // if no path does, return null

        if(onlyBest) {
            // Index 0 of the result is -1 when no segment of the best path lies within 50 m of the
            // waypoint.
            double [] r = nearestSegment(waypoint, toRoutePoints(bestPath));
            if(r[0] == -1){
                PathWrapper found = null;
                for (PathWrapper path: paths){
                    if(!resp.hasErrors()) {
                        double route[] = nearestSegment(waypoint, toRoutePoints(path));
                        if (route[0] != -1) {
                            found = path;
                            break;
                        }
                    }
                }
                if(found == null){
                    // No path passes near the waypoint. No listener callback fires here, and
                    // onRoutes later receives null.
                    return null;
                }else {// keep only the matching path
                    bestPath = found;
                    // The index advances only when nothing was removed, so the element that shifts
                    // into slot i is still checked. Only paths equal to bestPath remain.
                    for (int i = 0; i < paths.size(); ){
                        PathWrapper path = paths.get(i);
                        if(!path.equals(bestPath)){
                            paths.remove(path);
                        }else {
                            i++;
                        }
                    }
                }

            }else {// best path already matches, keep only it
                // The same in-place filter as above, keeping only paths equal to bestPath.
                for (int i = 0; i < paths.size(); ){
                    PathWrapper path = paths.get(i);
                    if(!path.equals(bestPath)){
                        paths.remove(path);
                    }else {
                        i++;
                    }
                }
            }
        }
        // Callbacks fire in this fixed order: elapsed, results, best route, layers, instructions.
        listener.onElapsed(elapsedSeconds);
        listener.onResults(buildResults(paths));
        listener.onBestRoute(bestPath);
        // buildLayers moves bestPath to the front of paths. The instruction texts built next
        // therefore start with the best path, while the results built before keep the earlier
        // order.
        listener.onLayers(buildLayers(paths, bestPath));
        listener.onInstructions(buildInstructionTexts(paths));

        // This value reaches deliverResult through onPostExecute.
        return resp.getAll();
    }

    /**
     * Affects routing only when called before execute.
     */
    public void setMaxPaths(int maxPaths) {
        this.maxPaths = maxPaths;
    }

    public void setListener(RouteListener listener) {
        this.listener = listener;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    /**
     * Runs on the UI thread through onPostExecute. paths is null after routing errors or an
     * unmatched waypoint.
     */
    protected void deliverResult(List<PathWrapper> paths) {
        listener.onRoutes(paths, bestPath);
    }

    /**
     * Required when onlyBest is true, because route passes it to nearestSegment.
     */
    public void setWaypoint(GeoPoint waypoint) {
        this.waypoint = waypoint;
    }

    public void setOnlyBest(boolean onlyBest) {
        this.onlyBest = onlyBest;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return route((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((List<PathWrapper>) result);
    }

    /**
     * onRouteStart fires on the UI thread before any background work starts.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onRouteStart();
    }

}
