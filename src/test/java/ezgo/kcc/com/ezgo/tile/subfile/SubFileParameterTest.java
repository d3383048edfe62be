/*
 * Checks that SubFileParameterBuilder turns a bounding box and a base zoom into boundary tile
 * numbers, a block count and index addresses.
 */
package ezgo.kcc.com.ezgo.tile.subfile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.oscim.core.BoundingBox;

public class SubFileParameterTest {

    /**
     * The zoom range 12 to 16 and the index start address 100 are the same for both cases.
     */
    private static SubFileParameter build(double minLat, double minLon, double maxLat, double maxLon, int zoom) {
        SubFileParameterBuilder builder = new SubFileParameterBuilder();
        builder.boundingBox = new BoundingBox(minLat, minLon, maxLat, maxLon);
        builder.baseZoomLevel = (byte) zoom;
        builder.zoomLevelMin = 12;
        builder.zoomLevelMax = 16;
        builder.indexStartAddress = 100;
        return builder.build();
    }

    @Test
    public void theBoxGivesItsBoundaryTilesAndBlockIndex() {
        SubFileParameter yangon = build(16.7, 96.0, 16.9, 96.3, 14);
        // At zoom 14 there are 16384 columns; longitude 96.0 gives (96 + 180) / 360 * 16384 =
        // 12561.07, floored to 12561, and 96.3 gives 12574.
        assertEquals(12561, yangon.boundaryTileLeft);
        assertEquals(12574, yangon.boundaryTileRight);
        // Rows count down from the north: the northern edge is the top row.
        assertEquals(7411, yangon.boundaryTileTop);
        assertEquals(7420, yangon.boundaryTileBottom);
        // 14 columns times 10 rows gives 140 blocks; the end address is expected 5 bytes per block
        // past the start address of 100.
        assertEquals(14 * 10, yangon.numberOfBlocks);
        assertEquals(100 + 140 * 5, yangon.indexEndAddress);
        assertEquals(5 * 2 * 2, yangon.blockEntriesTableSize);

        // Tiles stay within the map at its edges.
        SubFileParameter world = build(-89.9, -180, 85.2, 180, 2);
        assertEquals(0, world.boundaryTileLeft);
        // At zoom 2, longitude 180 would give column 4 of 0 to 3, so it is held to 3.
        assertEquals(3, world.boundaryTileRight);
        assertEquals(0, world.boundaryTileTop);
        assertEquals(3, world.boundaryTileBottom);
    }
}
