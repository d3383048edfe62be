package ezgo.kcc.com.ezgo;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void mapStarts() {
        V2_BasedMapActivity a = Robolectric.buildActivity(V2_BasedMapActivity.class).setup().get();
        assertNotNull(a);
    }
}
