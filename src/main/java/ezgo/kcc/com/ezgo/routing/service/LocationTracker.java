/*
 * Connects a listener to LocationService. start() starts and binds the service, then registers
 * local broadcast receivers for the "LocationUpdated" and "PredictLocation" actions, and each
 * receiver passes the intent's "location" extra on to the listener. stop() unregisters both
 * receivers, then stops and unbinds the service. setListener must be called before start(),
 * because start() and both receivers call the listener directly. The running flag keeps a repeated
 * start() from registering the receivers a second time.
 */
package ezgo.kcc.com.ezgo.routing.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

public class LocationTracker {
    private boolean running = false;
    private Context context;
    private BroadcastReceiver locationReceiver;
    private BroadcastReceiver predictionReceiver;
    private Intent serviceIntent;
    private LocationService service;
    private LocationListener2 listener;

    /**
     * Holds the bound LocationService only while connected, and tells the service when this client
     * attaches or detaches.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // Reacts only to components whose class name ends with LocationService; the binder is
            // cast to LocationService.LocationBinder to reach the service instance.
            if (name.getClassName().endsWith("LocationService")) {
                LocationTracker.this.service = ((LocationService.LocationBinder) service).getService();
                LocationTracker.this.service.onClientConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (name.getClassName().endsWith("LocationService")) {
                LocationTracker.this.service.onClientDisconnected();
                LocationTracker.this.service = null;
            }
        }
    };

    public LocationTracker (Context context) {
        this.context = context;
        serviceIntent = new Intent(context, LocationService.class);
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Location location = intent.getParcelableExtra("location");

                listener.onLocationUpdated(location);
            }
        };

        predictionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Location location = intent.getParcelableExtra("location");

                listener.onPredictedLocation(location);
            }
        };
    }

    public void start() {
        if(running) {
            return;
        }

        context.startService(serviceIntent);
        context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        LocalBroadcastManager.getInstance(context).registerReceiver(locationReceiver, new IntentFilter("LocationUpdated"));
        LocalBroadcastManager.getInstance(context).registerReceiver(predictionReceiver, new IntentFilter("PredictLocation"));
        // Runs on each start that is not skipped, after both receivers are registered; stop()
        // later calls setTracking(true).
        listener.setTracking(false);
        running = true;
    }

    public void setListener(LocationListener2 listener) {
        this.listener = listener;
    }

    public void stop() {
        running = false;
        // Any exception here is swallowed, so a failure in an early step skips the later ones,
        // including setTracking(true); running is already cleared before the try.
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(locationReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(predictionReceiver);
            context.stopService(serviceIntent);
            context.unbindService(connection);
            listener.setTracking(true);
        } catch(Exception e) {
            // the service may not be bound
        }

    }
}
