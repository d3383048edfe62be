package coverage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.oscim.core.GeoPoint;

public class CoverageRegionsTest {

    @Test
    public void findRegionTakesTheFirstBoxThatHoldsThePoint() {
        assertEquals("mm", CoverageRegions.findRegion(new GeoPoint(16.8, 96.15))[1]);
        // In the Myanmar and Thailand boxes both: Myanmar comes first.
        assertEquals("mm", CoverageRegions.findRegion(new GeoPoint(15.0, 99.0))[1]);
        // In the Malaysia, Thailand and Vietnam boxes: Malaysia comes first.
        assertEquals("sg_my_bn", CoverageRegions.findRegion(new GeoPoint(7.5, 103.0))[1]);
        assertEquals("th", CoverageRegions.findRegion(new GeoPoint(14.0, 102.0))[1]);
        assertNull(CoverageRegions.findRegion(new GeoPoint(0.5, 100.0)));
    }
}
