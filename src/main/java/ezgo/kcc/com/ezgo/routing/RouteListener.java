/*
 * Callbacks fired by RouteTask. onRouteStart runs on the UI thread, the result callbacks run
 * during background routing, and onRoutes runs last with all paths.
 */
package ezgo.kcc.com.ezgo.routing;

import com.graphhopper.PathWrapper;

import java.util.List;

import org.oscim.layers.vector.PathLayer;

public interface RouteListener {
  void onResults(List<RouteResult> results);

    void onLayers(List<PathLayer> pathLayers);

    void onInstructions(List<String[]> strings);

    void onErrors(List<Throwable> errors);

    void onBestRoute(PathWrapper path);

    void onElapsed(float time);

    void onRoutes(List<PathWrapper> paths, PathWrapper path);

    void onRouteStart();
}
