/*
 * Checks the direction list screen. It reads the route at the "index" extra from the map
 * activity's static route lists, then fills the From, To and Distance header and one row per step.
 * It closes at once when no route sits at that index. Each test fills the static lists before
 * building the activity and clears them afterwards.
 */
package ezgo.kcc.com.ezgo.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

@RunWith(RobolectricTestRunner.class)
public class DirectionListActivityTest {

    @After
    public void clearRoutes() {
        // Both lists are static and outlive each test, so clearing them keeps index 0 empty for
        // the next test.
        V2_BasedMapActivity.routeSteps.clear();
        V2_BasedMapActivity.routeDetailLists.clear();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheStepsOfTheChosenRoute() {
        V2_BasedMapActivity.routeSteps.add(new RouteResult(null, 1234.5, 60000, null, "Home", "Market\nTown"));
        // The first field of each step is a turn code that is shown as a phrase, the second a
        // street name and the third metres. For example, 2 with "Main Street" becomes "Turn right
        // onto Main Street", and 850.7 is shown as "850 m", so the fraction is dropped. -7 with
        // 1500 becomes "Keep left" and "1.5km", and 4 becomes the arrival line.
        V2_BasedMapActivity.routeDetailLists.add(new String[]{"2,Main Street,850.7,1000", "-7,,1500,20", "4,,0,0"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectionListActivity.class).putExtra("index", 0);
        DirectionListActivity activity = Robolectric.buildActivity(DirectionListActivity.class, intent).setup().get();

        assertEquals("From: Home", ((TextView) activity.findViewById(R.id.txtfrom)).getText().toString());
        // The newline in the end name "Market\nTown" is shown as " - ".
        assertEquals("To: Market - Town", ((TextView) activity.findViewById(R.id.txtto)).getText().toString());
        // The route length of 1234.5 m is shown in kilometres with two decimals: 1.23 km.
        assertEquals("Distance: 1.23 km", ((TextView) activity.findViewById(R.id.txtdistance)).getText().toString());

        ListView list = activity.findViewById(R.id.lstdirections);
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Turn right onto Main Street", text(first, R.id.txtdirection));
        assertEquals("850 m", text(first, R.id.txtsegmentdistance));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Keep left", text(second, R.id.txtdirection));
        assertEquals("1.5km", text(second, R.id.txtsegmentdistance));
        assertEquals("Arrive at destination", text(list.getAdapter().getView(2, null, list), R.id.txtdirection));
    }

    @Test
    public void closesWhenNoRouteIsAtTheIndex() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectionListActivity.class).putExtra("index", 0);
        // Nothing was added to the lists, so index 0 has no route and the activity finishes during
        // setup.
        assertTrue(Robolectric.buildActivity(DirectionListActivity.class, intent).setup().get().isFinishing());
    }
}
