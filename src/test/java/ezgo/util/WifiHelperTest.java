/*
 * Checks that WifiHelper, running against Robolectric's shadow WifiManager, lists the connected
 * network first and then other networks in range, keyed by BSSID, and lists nothing once Wi-Fi is
 * turned off.
 */
package ezgo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WifiHelperTest {

    /**
     * Every scan is given 2412 MHz, channel 1 of the 2.4 GHz band, so a frequency field of "2412"
     * comes from the scan.
     */
    private static ScanResult scan(String bssid, String ssid, int level) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        result.SSID = ssid;
        result.level = level;
        result.frequency = 2412;
        return result;
    }

    @Test
    public void scanningListsTheConnectedNetworkFirstThenOthersInRange() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiHelper helper = new WifiHelper(app);
        assertTrue(helper.setWifiEnabled(true));
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(connected).setSSID("Home");
        shadowOf(connected).setRssi(-40);
        shadowOf(wifi).setConnectionInfo(connected);
        List<ScanResult> scans = new ArrayList<>();
        scans.add(scan("11:22:33:44:55:66", "Cafe", -70));
        // The connected network appears second in the scan results, so the key order below shows
        // it was moved to the front.
        scans.add(scan("aa:bb:cc:dd:ee:ff", "Home", -45));
        shadowOf(wifi).setScanResults(scans);

        Map<String, String[]> networks = helper.scanNetworks(app);
        // Key order is compared as a list, so the returned map must keep its insertion order.
        assertEquals(List.of("aa:bb:cc:dd:ee:ff", "11:22:33:44:55:66"), new ArrayList<>(networks.keySet()));
        assertEquals("connected", networks.get("aa:bb:cc:dd:ee:ff")[3]);
        // For the connected entry, field 2 is "-1", where an in-range entry carries the scan
        // frequency.
        assertEquals("-1", networks.get("aa:bb:cc:dd:ee:ff")[2]);
        // Only the first four fields are compared; Arrays.copyOf pads with null if the array is
        // shorter.
        assertArrayEquals(new String[]{"Cafe", "-70", "2412", "range"}, java.util.Arrays.copyOf(networks.get("11:22:33:44:55:66"), 4));

        helper.setWifiEnabled(false);
        // With Wi-Fi off, no connected or scanned network is expected.
        assertTrue(helper.scanNetworks(app).isEmpty());
    }
}
