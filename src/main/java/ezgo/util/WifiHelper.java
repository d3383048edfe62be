/*
 * Wraps WifiManager to read and toggle Wi-Fi and hotspot state, to list nearby networks, and to
 * build a numeric form of the MAC address. The manager is kept in a static field that each
 * constructor overwrites, so the static isWifiApEnabled works only after an instance exists.
 * Hotspot state is read and set by reflection, and failures there return false.
 * getNumericMacAddress may switch Wi-Fi on and the hotspot off to read the MAC, then restore both
 * in a finally block.
 */
package ezgo.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WifiHelper {

    private Context context;
    /**
     * Shared by all instances and the static method; holds the manager from the most recently
     * constructed instance.
     */
    private static WifiManager wifiManager;

    public WifiHelper(Context context) {

        this.context = context;
        wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);

    }

    // Hotspot state, read through reflection
    public static boolean isWifiApEnabled() {
        try {
            // Looks the method up on the manager's runtime class. Any failure, including a null
            // manager, falls through to false.
            Method method = wifiManager.getClass().getDeclaredMethod(
                    "isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifiManager);
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Keys are BSSIDs in insertion order: the current connection first, then scan results not
     * already present. Each value is [SSID, RSSI, frequency, "connected" or "range", time of the
     * call]. If Wi-Fi is off or an exception is thrown, the map holds what was added so far, often
     * nothing.
     */
    public Map<String, String[]> scanNetworks(Context context) { // Scan Other WiFi

        Map<String, String[]> networks = new LinkedHashMap<String, String[]>();
        // context is used only when no instance has set the static manager yet.
        if (wifiManager == null) // check if NULL
            wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE); // get the WiFi
        // service
        try {
            if (wifiManager.isWifiEnabled()) { // check if enabled
                WifiInfo wifiInfo = wifiManager.getConnectionInfo(); // current connection
                networks.clear(); // Wi-Fi information
                // The connected entry is added only if its BSSID is present, is not all zeros, and
                // is longer than 10 characters after trimming.
                if (wifiInfo != null && wifiInfo.getBSSID() != null
                        && !wifiInfo.getBSSID().trim().equals("00:00:00:00:00:00")
                        && wifiInfo.getBSSID().trim().length() > 10) {


                    String bssid = wifiInfo.getBSSID();
                    String ssid = wifiInfo.getSSID();
                    int level = wifiInfo.getRssi();
                    level = level == 99 ? 0 : level; // unknown RSSI

                    String[] info = new String[5];
                    info[0] = ssid;
                    info[1] = level + "";
                    // The connected entry stores -1 in the frequency slot; scan entries store
                    // their real frequency.
                    info[2] = -1 + "";
                    info[3] = "connected";
                    info[4] = (new Date(System.currentTimeMillis())).toString();

                    networks.put(bssid, info);
                }


                if (wifiManager.getScanResults() != null) {
                    List<ScanResult> scans = wifiManager.getScanResults();
                    for (int i = 0; i < scans.size(); i++) {
                        ScanResult s = scans.get(i);
                        // A scan result with the same BSSID as the connection is skipped, so the
                        // entry keeps its "connected" status and RSSI.
                        if (!networks.containsKey("" + s.BSSID)) {
                            String[] info = new String[5];
                            info[0] = "" + s.SSID; // SSID
                            info[1] = "" + s.level; // RSSI
                            info[2] = "" + s.frequency; // Frequency
                            info[3] = "range";
                            info[4] = (new Date(System.currentTimeMillis())).toString();
                            networks.put(s.BSSID, info);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networks;
    }

    public boolean isWifiEnabled() { // WiFi State
        try {
            // Any exception, including a null manager, is reported as disabled.
            return wifiManager.isWifiEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean setWifiEnabled(boolean enabled) { // Turn On / Off WiFi
        try {
            return wifiManager.setWifiEnabled(enabled);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Passes a null configuration to the reflected call and ignores its return value. True only
     * means the invoke did not throw, not that the hotspot changed state.
     */
    public boolean setWifiApEnabled(boolean isToActivate) { //Hotspot State
        try {
            WifiConfiguration wc = null;
            Method phoneActivate = wifiManager.getClass()
                    .getMethod("setWifiApEnabled", WifiConfiguration.class,
                            Boolean.TYPE);
            phoneActivate.invoke(wifiManager, wc, isToActivate);
            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    public String getMacAddress() { // Get MAC Address
        String mac = wifiManager.getConnectionInfo().getMacAddress();
        // A null MAC becomes "", which getNumericMacAddress treats as too short.
        return mac == null ? "" : mac;
    }

    /**
     * Splits the MAC on colons, parses each part as hex, and joins the decimal values with no
     * separator. Example: "0a:ff:01" gives 10, 255, 1, so the result is "102551". A MAC under 5
     * characters gives "". A parse error keeps the digits built before it.
     */
    public String getNumericMacAddress() { //Numeric MAC Address
        boolean isHotSpot = false;
        boolean isWiFi = false;
        String deviceId = "";
        try {
            // Only when Wi-Fi is off: the hotspot is turned off first if it is on, then Wi-Fi is
            // turned on. The two flags record what must be undone.
            if (!isWifiEnabled()) { //wifi is off?
                if (isWifiApEnabled()) { // hotspot is on?
                    isHotSpot = true;
                    setWifiApEnabled(false); // turn off hotspot
                }
                isWiFi = true; // wifi = turn on
                setWifiEnabled(true); // turn on WiFi
            }
            try {
                String mac = getMacAddress();
                if (mac.length() < 5) {
                    return "";
                }
                String[] ar = mac.split("\\:");
                deviceId = "";
                for (String h : ar) {
                    deviceId += Integer.valueOf(h, 16);
                }
            } catch (Exception ex) {
            }
        } catch (Exception e) {
        } finally {
            // Runs even after the early return of "", so a radio this method changed is always
            // switched back.
            try {
                if (isWiFi) {
                    setWifiEnabled(false); // turn off wifi
                }
                if (isHotSpot) {
                    setWifiApEnabled(true); // turn on hotspot
                }
            } catch (Exception e) {
            }
        }

        return deviceId; // Numeric MAC address
    }

}
