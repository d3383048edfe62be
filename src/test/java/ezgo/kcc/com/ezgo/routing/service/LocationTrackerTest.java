/*
 * Checks that the location tracker binds the location service only once when started twice, and
 * passes the service's local broadcasts to its listener only between start and stop. The test
 * registers a Robolectric-built service binder with the shadow application so binding connects. It
 * then sends broadcasts through the local broadcast manager and runs the main looper so the
 * receivers fire before the recorded calls are compared.
 */
package ezgo.kcc.com.ezgo.routing.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each intent carries a gps Location under the "location" extra. Local broadcasts are
     * delivered through the main looper, so idling it makes the receiver run before the test goes
     * on.
     */
    private void broadcast(String action) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(action).putExtra("location", new Location("gps")));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void forwardsTheServicesBroadcastsOnlyWhileStarted() {
        // Makes a bind to LocationService deliver the binder of a service built by Robolectric, so
        // the tracker's connection actually receives one.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class),
                Robolectric.setupService(LocationService.class).onBind(null));
        final List<String> calls = new ArrayList<>();
        LocationTracker tracker = new LocationTracker(app);
        tracker.setListener(new LocationListener2() {
            public void onLocationUpdated(Location location) { calls.add("location"); }
            public void onPredictedLocation(Location location) { calls.add("predicted"); }
            public void setTracking(boolean flag) { calls.add("tracking " + flag); }
        });
        // The second start must not add a connection: the check below expects exactly one bound
        // connection.
        tracker.start();
        tracker.start();
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        broadcast("LocationUpdated");
        broadcast("PredictLocation");
        tracker.stop();
        broadcast("LocationUpdated");
        // The broadcast sent after stop adds no entry, so the list holds four calls, with the two
        // forwarded updates between the tracking calls.
        assertEquals(List.of("tracking false", "location", "predicted", "tracking true"), calls);
    }
}
