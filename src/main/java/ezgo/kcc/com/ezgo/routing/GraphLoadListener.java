/*
 * Callbacks for loading a routing graph: start, loaded engine, or an error message.
 */
package ezgo.kcc.com.ezgo.routing;

import com.graphhopper.GraphHopper;

public interface GraphLoadListener {
    
    void onGraphLoadStart();
    
    void onGraphLoaded(GraphHopper graphHopper);
    
    void onGraphLoadError(String errorMessage);

}
