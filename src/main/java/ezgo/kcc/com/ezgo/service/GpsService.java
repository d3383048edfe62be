/*
 * Keeps a shared latest location fix that two static listeners feed, and while the screen is off
 * it polls that fix every ten seconds and queues moving fixes as JSON records. Thirty seconds
 * after onCreate, screenMonitor runs. When it first sees the screen off, it starts locationPoller.
 * The poller registers the listeners under the requester tag "backend" and reads getBestLocation.
 * It appends fixes faster than 1 m/s to CommandListener.gpxRecords and queues a save command once
 * five or more are held. All location state is static, so the static helpers return 0, false or
 * nothing until onCreate has set locationManager.
 */
package ezgo.kcc.com.ezgo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class GpsService extends Service {
    /**
     * Bound to the thread that creates the service, which for a service is the main thread, so
     * screenMonitor and locationPoller run one after the other and never overlap.
     */
    private Handler handler = new Handler();
    private Runnable locationPoller;
    /**
     * Screen state seen by the previous monitor run, so the poller is kicked only on the change
     * from on to off.
     */
    private boolean wasScreenOn = true;
    private static LocationManager locationManager;
    /**
     * Written by both listeners and returned first by getBestLocation; cleared by onStart and when
     * the last requester stops listening.
     */
    private static Location lastLocation;
    /**
     * Holds the requester tags passed to setLocationListening, not provider names; the listeners
     * stay registered while it is non-empty.
     */
    private static List<String> activeProviders = new ArrayList<>();

    public static final LocationListener locationListener = new LocationListener(){
        @Override
        public void onLocationChanged(Location location) {
            // Takes a network fix when no fix is held, when the held fix is from the network, or
            // when the held GPS fix is older. Example: a held GPS fix at t=1000 is kept against a
            // network fix at t=900 and replaced by one at t=1100.
            if(lastLocation == null ||
                    (lastLocation != null && lastLocation.getProvider().equals(LocationManager.NETWORK_PROVIDER)) ||
                    (lastLocation != null && lastLocation.getProvider().equals(LocationManager.GPS_PROVIDER) && lastLocation.getTime() < location.getTime())){
                lastLocation = location;
            }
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
    };

    public static final LocationListener gpsLocationListener = new LocationListener(){
        @Override
        public void onLocationChanged(Location location) {
            // The GPS listener accepts any strictly newer fix, whatever provider produced the held
            // one.
            if(lastLocation == null || (lastLocation != null && lastLocation.getTime() < location.getTime() )){
                lastLocation  = location;
            }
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
    };

    private Runnable screenMonitor = new Runnable() {
        public synchronized void run() {
            try{
                // While the screen is on, any pending poll is cancelled and the monitor checks
                // again in 10 s.
                if(powerManager.isScreenOn()) {
                    handler.removeCallbacks(locationPoller);
                    handler.postDelayed(this, 10000);
                    wasScreenOn = true;
                } else {
                    // On the first run that finds the screen off, the poller starts after 10 ms
                    // and the monitor runs once more after 100 ms. That extra run sees wasScreenOn
                    // false and posts nothing, so monitoring ends there and the poller handles
                    // later screen changes itself.
                    if(wasScreenOn){
                        handler.removeCallbacks(locationPoller);
                        handler.postDelayed(locationPoller,10);
                        handler.postDelayed(this, 100);
                        wasScreenOn = false;
                    }
                }
            } catch(Exception e){}
        }
    };

    private CommandListener gpxWriter;
    private PowerManager powerManager;

    /**
     * Packs the enabled providers into one code: 1 is GPS only, 2 is network only, 3 is both, and
     * 0 is neither or no manager yet.
     */
    public static int getProviderState(){
        if(locationManager == null) return 0;
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if((gpsEnabled && !networkEnabled)) return 1;
        if((!gpsEnabled && networkEnabled)) return 2;
        if((gpsEnabled && networkEnabled)) return 3;
        return 0;
    }

    /**
     * Same coding for connectivity: 1 is mobile only, 2 is Wi-Fi only, 3 is both, and 0 is neither
     * or any exception.
     */
    public static int getNetworkState(Context ctx){
        try {
            ConnectivityManager cMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cMgr != null) {
                android.net.NetworkInfo mobile = cMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                android.net.NetworkInfo wifi = cMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // A device without a mobile radio, or without Wi-Fi, has no info for that type.
                boolean isMobileNetworkAvailable = (mobile != null && mobile.getState() == android.net.NetworkInfo.State.CONNECTED);
                boolean isWifiAvailable = (wifi != null && wifi.getState() == android.net.NetworkInfo.State.CONNECTED);
                if(isMobileNetworkAvailable && !isWifiAvailable) return 1;
                if(!isMobileNetworkAvailable && isWifiAvailable) return 2;
                if(isMobileNetworkAvailable && isWifiAvailable) return 3;
            }
        }catch(Exception e){}
        return 0;
    }

    /**
     * Counts listening by requester tag. Enabling with a new tag registers listeners on every
     * enabled GPS or network provider, with zero minimum time and distance, so each update is
     * delivered. Enabling with a tag already listed does nothing.
     */
    @SuppressWarnings("ResourceType")
    public static void setLocationListening(Context ctx, boolean enabled, String requester) {
        if (locationManager == null) return;
        if (enabled) {
            // With GPS off, the tag list is emptied, so this call re-registers and the list
            // restarts with only this requester.
            if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                if(!activeProviders.isEmpty()) {
                    activeProviders.clear();
                }
            }
            if (!activeProviders.contains(requester) || activeProviders.isEmpty()) {
                for (String providerName : locationManager.getProviders(true)) {
                    if (LocationManager.GPS_PROVIDER.equals(providerName)) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsLocationListener);
                    } else if (LocationManager.NETWORK_PROVIDER.equals(providerName)) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                    }
                }
                activeProviders.add(requester);
            }
        } else {
            // Removes one occurrence of the tag. Only an empty list unregisters both listeners and
            // drops the fix; for example, with ["backend", "map"], disabling "backend" keeps
            // listening for "map".
            if (activeProviders.isEmpty()) return;
            activeProviders.remove(requester);
            if (activeProviders.isEmpty()) {
                locationManager.removeUpdates(gpsLocationListener);
                locationManager.removeUpdates(locationListener);
                lastLocation = null;
                System.gc();
            }
        }
    }

    /**
     * Returns null when no provider is enabled, or when only the network provider is enabled and
     * there is no connectivity. Otherwise it returns the listener-fed fix, and falls back to the
     * last known location of the provider that best fits the criteria. Any exception is printed
     * and yields null.
     */
    @SuppressWarnings("ResourceType")
    public static Location getBestLocation(Context ctx) {
        try {
            if(getProviderState() == 0) return null;
            if(getProviderState() == 2 && getNetworkState(ctx) == 0) return null;
            if(lastLocation != null) return lastLocation;
            LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            Criteria crit = new Criteria();
            crit.setAccuracy(Criteria.ACCURACY_FINE);
            // Wi-Fi-only connectivity (state 2) lowers the requested accuracy to coarse.
            if(getNetworkState(ctx) == 2) crit.setAccuracy(Criteria.ACCURACY_COARSE);
            crit.setAltitudeRequired(true);
            crit.setBearingRequired(true);
            crit.setCostAllowed(true);
            crit.setSpeedRequired(true);
            // With enabledOnly false, getBestProvider may pick a provider that is currently
            // disabled.
            Location lastKnownLocation = lm.getLastKnownLocation(lm.getBestProvider(crit, false));
            if(lastKnownLocation != null) return lastKnownLocation;
        }catch(Exception e){e.printStackTrace();}
        return null;
    }

    public static boolean isGpsEnabled() {
        if(locationManager == null) return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        try {
            // Sets the static manager that every static helper reads.
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            gpxWriter  = new CommandListener(getBaseContext());

            locationPoller = new Runnable() {
                public synchronized void run() {
                    try{
                        // With GPS off or the screen on, the "backend" request is dropped and the
                        // check repeats in 10 s, so background listening happens only while the
                        // screen is off and GPS is on.
                        if(!isGpsEnabled() || powerManager.isScreenOn()) {
                            setLocationListening(getBaseContext(), false, "backend");
                            handler.postDelayed(this, 10000);
                            return;
                        }
                        setLocationListening(getBaseContext(), true, "backend");
                        try {
                            Location pos = getBestLocation(getBaseContext());
                            if (pos != null) {
                                // getSpeed is in metres per second; fixes without speed report 0
                                // and are never recorded.
                                if(pos.getSpeed() > 1F)
                                {
                                    JSONObject loc = new JSONObject();
                                    loc.put("provider", pos.getProvider());
                                    loc.put("accuracy", pos.getAccuracy());
                                    loc.put("altitude", pos.getAltitude());
                                    loc.put("bear", pos.getBearing());
                                    loc.put("speed", pos.getSpeed());
                                    // Time is stored as the device-local text form of Date, not as
                                    // epoch milliseconds.
                                    loc.put("time", new Date(pos.getTime()).toString());
                                    loc.put("lat", pos.getLatitude());
                                    loc.put("lon", pos.getLongitude());
                                    if(CommandListener.gpxRecords != null) {
                                        CommandListener.gpxRecords.put(loc);
                                        // The save command is queued on every later run while the
                                        // buffer still holds five or more records.
                                        if(CommandListener.gpxRecords.length() >= 5) {
                                            CommandListener.getPendingCommands().add("gpxjson,save");
                                        }
                                    }
                                }
                            }
                        }catch(Exception e){
                        }finally {
                            // The listeners stay registered until the screen comes on or GPS goes
                            // off, so fresh fixes arrive between runs; the next run is always
                            // scheduled.
                            handler.postDelayed(this, 10000);
                        }
                    }catch(Exception e){
                        // Any failure outside the inner block still drops the "backend" request
                        // and keeps the poll cycle alive.
                        setLocationListening(getBaseContext(), false, "backend");
                        handler.postDelayed(this, 10000);
                    }
                }
            };
            // Only the monitor is posted here; the poller starts solely through the monitor's
            // screen-off path.
            handler.postDelayed(screenMonitor, 30000);
        }catch(Exception e){e.printStackTrace();}
    }

    @Override
    public void onDestroy() {
        // Callbacks go first so that no pending run can register the listeners again after they
        // are removed.
        handler.removeCallbacks(screenMonitor);
        handler.removeCallbacks(locationPoller);
        setLocationListening(getBaseContext(), false, "backend");
        // Both listeners are removed even if other requester tags remain listed.
        locationManager.removeUpdates(locationListener);
        locationManager.removeUpdates(gpsLocationListener);
        if(gpxWriter!=null) gpxWriter.setPaused(true);
    }

    @Override
    public void onStart(Intent intent, int startid) {
        // Each start command drops the held fix, so getBestLocation falls back to the last known
        // location until a listener delivers a new one.
        lastLocation = null;
    }
}
