/*
 * Loads a GraphHopper routing graph from mapPath in the task's background step and hands the
 * engine, or the captured error text, to a GraphLoadListener. doInBackground2 runs loadGraph,
 * which keeps the engine in the hopper field, and onPostExecute then reads that field in
 * deliverGraph. setListener must be called before the task runs, because onPreExecute and
 * deliverGraph call the listener with no null check.
 */
package ezgo.kcc.com.ezgo.routing;

import android.graphics.Path;

import com.graphhopper.GraphHopper;

import ezgo.kcc.com.ezgo.ErrorCapturingTask;

public class GraphLoadTask extends ErrorCapturingTask {

    private String mapPath;
    private GraphLoadListener listener;
    private GraphHopper hopper;

    public GraphLoadTask(String mapPath) {
        this.mapPath = mapPath;
    }

    protected Path loadGraph(Void... args) {

            GraphHopper tmpHopp = new GraphHopper().forMobile();
            // contraction hierarchies disabled
            tmpHopp.setCHEnabled(false);
            tmpHopp.load(mapPath);
            // Assigned only after load returns, so a load that throws leaves hopper null.
            hopper = tmpHopp;
            return null;
    }

    @Override
    protected Object doInBackground2(Object[] args) {
        return loadGraph((Void[]) args);
    }

    protected void deliverGraph(Path path) {
        if (hasError()) {
            listener.onGraphLoadError(getErrorMessage());
        } else {
            listener.onGraphLoaded(hopper);
        }
    }

    public void setListener(GraphLoadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverGraph((Path) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onGraphLoadStart();
    }

}
