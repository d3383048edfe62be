/*
 * Checks how CoverageRegions maps a point to a region code and how MapFileLocator loads map files
 * by level and decides whether a point is covered. MapFileLocator keeps its base directory and
 * loaded-file set in static fields, so each test first points the base directory at a fresh
 * temporary folder and clears the set. Every map file is a copy of the same bundled resource, so
 * the tests tell files apart only by their folder and name.
 */
package coverage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.oscim.core.GeoPoint;
import org.oscim.tiling.source.mapfile.MultiMapFileTileSource;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CoverageRegionsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates the parent folders, then copies the bundled map to the given relative path;
     * Files.copy throws if the target already exists, so each test copies a given name only once.
     */
    private File copyMap(String to) throws Exception {
        File file = new File(tmp.getRoot(), to);
        file.getParentFile().mkdirs();
        try (InputStream map = getClass().getResourceAsStream("/maps/yangon.ezg")) {
            Files.copy(map, file.toPath());
        }
        return file;
    }

    @Before
    public void storage() {
        // Static state, reset before every test so files and loaded paths from one test cannot
        // change the next one's results.
        MapFileLocator.baseDirectory = tmp.getRoot().getPath() + File.separator;
        MapFileLocator.clearLoadedFiles();
    }

    @Test
    public void findRegionTakesTheFirstBoxThatHoldsThePoint() {
        assertEquals("mm", CoverageRegions.findRegion(new GeoPoint(16.8, 96.15))[1]);
        // In the Myanmar and Thailand boxes both: Myanmar comes first.
        assertEquals("mm", CoverageRegions.findRegion(new GeoPoint(15.0, 99.0))[1]);
        // In the Malaysia, Thailand and Vietnam boxes: Malaysia comes first.
        assertEquals("sg_my_bn", CoverageRegions.findRegion(new GeoPoint(7.5, 103.0))[1]);
        // A point in the Thailand box but in no earlier box resolves to "th".
        assertEquals("th", CoverageRegions.findRegion(new GeoPoint(14.0, 102.0))[1]);
        // A point inside no box gives null rather than an empty entry.
        assertNull(CoverageRegions.findRegion(new GeoPoint(0.5, 100.0)));
    }

    @Test
    public void levelOneLoadsBaseAndRoadFoldersAndEachFileOnce() throws Exception {
        File base = copyMap("v1/b/mm_base.ezg");
        File road = copyMap("v2/r/mm_road.ezg");
        File primary = copyMap("v1/p/mm_primary.ezg");
        copyMap("v1/b/notes.txt");

        MapFileLocator.loadAllMaps(new MultiMapFileTileSource(), RuntimeEnvironment.getApplication(), 1);
        // Level 1 picks up exactly the base and road maps; notes.txt and the primary map are left
        // out.
        assertEquals(Set.of(base.getAbsolutePath(), road.getAbsolutePath()), MapFileLocator.loadedFilePaths);
        MapFileLocator.loadAllMaps(new MultiMapFileTileSource(), RuntimeEnvironment.getApplication(), 2);
        // Loading again at level 2 adds only the primary map, so the set grows from 2 to 3 and
        // does not list base or road twice.
        assertEquals(3, MapFileLocator.loadedFilePaths.size());
        assertTrue(MapFileLocator.loadedFilePaths.contains(primary.getAbsolutePath()));
    }

    @Test
    public void aPointIsCoveredOutsideAllRegionsOrWhenItsRegionsFileIsLoaded() throws Exception {
        copyMap("v1/b/mm_base.ezg");
        // An empty route folder, made only so that findDirectoryByPrefix has something to find.
        new File(tmp.getRoot(), "v1/rr/mm_route").mkdirs();
        MapFileLocator.loadAllMaps(new MultiMapFileTileSource(), RuntimeEnvironment.getApplication(), 1);
        assertTrue(MapFileLocator.isPointCovered(new GeoPoint(16.8, 96.15)));
        // A Thailand point is not covered because no th_ file was loaded.
        assertFalse(MapFileLocator.isPointCovered(new GeoPoint(14.0, 102.0)));
        // A point outside every region counts as covered.
        assertTrue(MapFileLocator.isPointCovered(new GeoPoint(0.5, 100.0)));
        assertTrue(MapFileLocator.hasFileWithPrefix("mm_"));
        assertEquals(new File(tmp.getRoot(), "v1/rr/mm_route").getAbsolutePath(), MapFileLocator.findDirectoryByPrefix("mm"));
    }
}
