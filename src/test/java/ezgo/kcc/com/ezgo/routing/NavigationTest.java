/*
 * Runs a route chosen in the map activity through guidance. One test runs a simulated trip to its
 * end. The other feeds a trip with GPS fixes and compass events injected through Robolectric
 * shadows. Each test starts the map on the grid graph using RoutePlanningTest, plans Home to
 * Market with its planRoute, waits for the routes dialog and presses a button. The guidance
 * panel's texts are then read back. Finished trips are checked in the bookmark database, and the
 * static route lists are cleared after each test.
 */
package ezgo.kcc.com.ezgo.routing;

import static ezgo.kcc.com.ezgo.routing.RoutePlanningTest.latestDialog;
import static ezgo.kcc.com.ezgo.routing.RoutePlanningTest.planRoute;
import static ezgo.kcc.com.ezgo.searching.PoiFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.routing.service.LocationService;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;
import ezgo.util.bookmark.BookmarkDatabase;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private V2_BasedMapActivity map;

    @Before
    public void startMap() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Both sensors are added before the map starts, so they already exist when it starts; the
        // compass step later sends events to them.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        map = RoutePlanningTest.startMapWithGraph();
    }

    @After
    public void clearRoutes() {
        V2_BasedMapActivity.routeSteps.clear();
        V2_BasedMapActivity.routeDetailLists.clear();
    }

    /** From 2nd Road, 55 m north of B Street, to B Street 165 m east of the crossing; pressed: Go or Simulate. */
    private void chooseRoute(int button) throws Exception {
        planRoute(map, 16.8025, 96.152, 16.802, 96.1535);
        // Routing finishes off the main thread, so this polls until the routes dialog shows and at
        // least one route is stored.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && !V2_BasedMapActivity.routeSteps.isEmpty());
        AlertDialog routes = latestDialog();
        routes.getButton(button).performClick();
        // Runs the work posted by the click, so the guidance panel is shown before the test reads
        // it.
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    @Test
    public void aSimulatedTripAdvancesToItsEndAndGoesIntoTheHistory() throws Exception {
        chooseRoute(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(View.VISIBLE, map.findViewById(R.id.nav_panel).getVisibility());
        List<String> instructions = new ArrayList<>();
        List<Double> remaining = new ArrayList<>();
        waitFor(() -> {
            // Each distinct instruction is kept once, in the order it first appears.
            if (!instructions.contains(text(R.id.nav_instruction))) instructions.add(text(R.id.nav_instruction));
            if (!text(R.id.nav_remaining).isEmpty()) {
                // The remaining text starts with kilometres, for example "0.21 km" gives 0.21.
                // Only changed values are added, so the check below expects each kept value to be
                // smaller than the one before.
                double km = Double.parseDouble(text(R.id.nav_remaining).split(" ")[0]);
                if (remaining.isEmpty() || remaining.get(remaining.size() - 1) != km) remaining.add(km);
            }
            // Polling ends when the panel is hidden, which is how the end of the trip shows.
            return map.findViewById(R.id.nav_panel).getVisibility() == View.GONE;
        }, 60);
        // The coming turn, then the arrival, as the steps advance.
        assertEquals(List.of("Turn left onto B Street", "Arrive at destination"), instructions.subList(instructions.indexOf("Turn left onto B Street"), instructions.size()));
        for (int i = 1; i < remaining.size(); i++) assertTrue(remaining.toString(), remaining.get(i) < remaining.get(i - 1));

        // The latest trip is the last row returned. Field 1 is the start name, 6 the end name, and
        // 11 the length in metres, here within 1 m of the route's distance.
        List<String[]> trips = new BookmarkDatabase(map).queryBookmarks(5);
        String[] trip = trips.get(trips.size() - 1);
        assertEquals("Home", trip[1]);
        assertEquals("", trip[2]);
        assertEquals("Market", trip[6]);
        assertEquals("", trip[7]);
        assertEquals(V2_BasedMapActivity.routeSteps.get(0).getDistance(), Double.parseDouble(trip[11]), 1);
    }

    /** Metres driven along the route guided now, from the remaining distance that the panel shows. */
    private double driven() {
        // Route length minus the panel's remaining kilometres times 1000. For example, a 220 m
        // route showing "0.15 km" gives 70 m driven. The result is only as fine as the digits the
        // panel shows.
        return V2_BasedMapActivity.routeSteps.get(0).getDistance() - 1000 * Double.parseDouble(text(R.id.nav_remaining).split(" ")[0]);
    }

    private void fix(LocationManager locations, double lat, double lon, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(3);
        location.setSpeed(5);
        location.setTime(time);
        // Moves the main looper's clock on by one second before taking elapsed time. Each fix is
        // then one second newer, matching the 1000 ms steps in its timestamp.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drivingFollowsTheGpsTurnsWithTheCompassAndReplansOffTheRoute() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationService service = Robolectric.setupService(LocationService.class);
        // The bind service call for LocationService is answered with this service's binder, so the
        // map binds to a running service in the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class), service.onBind(null));
        chooseRoute(DialogInterface.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper();

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        long time = System.currentTimeMillis();
        MapView mapView = map.findViewById(R.id.mapView);
        // The first fix is 0.0001 degrees south of the start and 0.00002 degrees east of 2nd Road,
        // on the route.
        fix(locations, 16.8024, 96.15202, time += 1000);
        String start = text(R.id.nav_remaining);
        // Three more fixes step about 11 m south each, ending at 16.8021. The remaining text is
        // compared as a string, which follows numeric order while both values have the same number
        // of digits.
        for (int i = 1; i < 4; i++) fix(locations, 16.8024 - 0.0001 * i, 96.15202, time += 1000);
        assertTrue(start + " then " + text(R.id.nav_remaining), text(R.id.nav_remaining).compareTo(start) < 0);
        GeoPoint centre = mapView.map().getMapPosition().getGeoPoint();
        // The map centre follows the last fix at 16.8021, within 0.0002 degrees.
        assertEquals(16.8021, centre.getLatitude(), 0.0002);

        // The compass turns the map while guiding.
        Thread.sleep(2600);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // Lying flat, with the magnetic field pointing east-north: the phone faces away from north.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{0.1f, 0.1f, 9.8f}).build());
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), new float[]{20f, 20f, -40f}).build());
        // Any nonzero bearing shows that the sensor events turned the map.
        assertTrue(mapView.map().getMapPosition().getBearing() != 0);

        // Off the route, on C Street, for six fixes: the route is planned again from there.
        RouteResult lost = V2_BasedMapActivity.routeSteps.get(0);
        double drivenBefore = 0;
        for (int i = 0; i < 7; i++) {
            // 16.804 is C Street and 96.1535 is the destination's longitude, two streets north of
            // the route on B Street. Seven fixes are sent, one more than the six the check needs.
            fix(locations, 16.804, 96.1535, time += 1000);
            // Read while the lost route is still the one shown: the new one may come in any fix.
            if (V2_BasedMapActivity.routeSteps.get(0) == lost) drivenBefore = driven();
        }
        Field navigator = V2_BasedMapActivity.class.getDeclaredField("navigator");
        navigator.setAccessible(true);
        // navigator is private, so it is read by reflection. Polling ends when one route is stored
        // and its first point lies within 60 m of the off-route fix.
        waitFor(() -> V2_BasedMapActivity.routeSteps.size() == 1
                && ((RouteNavigator) navigator.get(map)).getRoute().getPoints().get(0).sphericalDistance(new GeoPoint(16.804, 96.1535)) < 60);
        assertEquals(View.VISIBLE, map.findViewById(R.id.nav_panel).getVisibility());
        // Two fixes east along C Street, 0.0003 and then 0.0005 degrees east of the point where
        // the route was planned again, give a driven distance for the new route.
        fix(locations, 16.804, 96.1538, time += 1000);
        fix(locations, 16.804, 96.154, time += 1000);
        double drivenAfter = driven();

        map.findViewById(R.id.nav_stop).performClick();
        assertEquals(View.GONE, map.findViewById(R.id.nav_panel).getVisibility());
        // The bookmark database's folder is made before opening it, so the query has a place to
        // open from.
        new File(BookmarkDatabase.databaseDir).mkdirs();
        // The trip keeps the start chosen at Go and all that was driven, before and after replanning.
        List<String[]> trips = new BookmarkDatabase(map).queryBookmarks(5);
        String[] trip = trips.get(trips.size() - 1);
        assertEquals("Home", trip[1]);
        assertEquals(16.8025, Double.parseDouble(trip[3]), 0.0001);
        // The 15 m tolerance covers the coarse kilometre digits read at both ends.
        assertEquals(drivenBefore + drivenAfter, Double.parseDouble(trip[11]), 15);

        // The next trip's panel starts with its own first step and length, not the last trip's last step.
        chooseRoute(DialogInterface.BUTTON_POSITIVE);
        // A new trip must start from its first step with an empty step distance and no driven
        // metres, so the panel shows no values kept from the stopped trip.
        assertEquals("Continue onto 2nd Road", text(R.id.nav_instruction));
        assertEquals("", text(R.id.nav_distance));
        assertEquals(0, driven(), 10);
        map.findViewById(R.id.nav_stop).performClick();
    }
}
