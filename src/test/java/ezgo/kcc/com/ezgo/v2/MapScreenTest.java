package ezgo.kcc.com.ezgo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    @Test
    public void startsWithTheStoredLanguagesAndAMap() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ezgo", 0).edit()
                .putString("language", "en").putString("lang_map", "my").commit();
        V2_BasedMapActivity activity = Robolectric.buildActivity(V2_BasedMapActivity.class).setup().get();
        assertEquals("en", V2_BasedMapActivity.language);
        assertEquals("my", V2_BasedMapActivity.mapLanguage);

        MapView mapView = (MapView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        mapView.map().setMapPosition(16.8, 96.15, 1 << 12);
        ShadowLooper.idleMainLooper();
        assertEquals(16.8, mapView.map().getMapPosition().getLatitude(), 1e-6);
        assertNotNull(mapView.map().layers());
    }
}
