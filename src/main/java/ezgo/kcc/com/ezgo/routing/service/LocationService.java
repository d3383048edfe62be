package ezgo.kcc.com.ezgo.routing.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import org.oscim.core.GeoPoint;

import ezgo.kcc.com.ezgo.routing.filter.KalmanFilter;

/**
 * Takes fixes from the GPS and the network while a client is connected, smooths them with a
 * Kalman filter and sends them as the local broadcast "LocationUpdated" (extra "location"). Each
 * fix is also sent projected one second ahead along its bearing at its speed, as "PredictLocation".
 */
public class LocationService extends Service implements LocationListener {

    /** How fast, in metres per second, a position is taken to drift between fixes. */
    static final float PROCESS_NOISE = 3;

    private final IBinder binder = new LocationBinder();
    private KalmanFilter filter = new KalmanFilter(PROCESS_NOISE);
    private LocationManager locationManager;

    public class LocationBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    /** Starts taking fixes from every provider that this device has. */
    public void onClientConnected() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        filter = new KalmanFilter(PROCESS_NOISE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (locationManager.getAllProviders().contains(provider))
                    locationManager.requestLocationUpdates(provider, 1000, 0, this);
            } catch (SecurityException ignored) {
            }
        }
    }

    public void onClientDisconnected() {
        if (locationManager != null) locationManager.removeUpdates(this);
    }

    @Override
    public void onDestroy() {
        onClientDisconnected();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location fix) {
        filter.update(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(), fix.getTime(), PROCESS_NOISE);
        Location smoothed = new Location(fix);
        smoothed.setLatitude(filter.getLatitude());
        smoothed.setLongitude(filter.getLongitude());
        send("LocationUpdated", smoothed);

        Location predicted = new Location(smoothed);
        GeoPoint ahead = new GeoPoint(smoothed.getLatitude(), smoothed.getLongitude())
                .destinationPoint(smoothed.getSpeed(), smoothed.getBearing());
        predicted.setLatitude(ahead.getLatitude());
        predicted.setLongitude(ahead.getLongitude());
        predicted.setTime(fix.getTime() + 1000);
        send("PredictLocation", predicted);
    }

    private void send(String action, Location location) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action).putExtra("location", location));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
