/*
 * Builds mapsforge POI SQLite files for the tests with the library's own schema and insert
 * statements, and offers a polling wait for work done off the main thread. A writer is used in one
 * chain. The constructor creates the tables, every category and the metadata. add inserts a place
 * into the index, data and category-map tables under the next id. close closes the database and
 * returns the path that tests pass as the "poiname" extra. sample writes the shared Yangon and
 * Mandalay data set.
 */
package ezgo.kcc.com.ezgo.searching;

import org.mapsforge.poi.storage.DbConstants;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Writes small mapsforge POI files (version 2, as the app reads them) for the tests, and waits for background work. */
public class PoiFiles {

    /**
     * Ids follow array order from 1, so root gets id 19. Every category, root included, is stored
     * with root as its parent. SearchingTest expects one row per category except root.
     */
    public static final String[] CATEGORIES = {"Hotels", "Food", "Banks", "Towns", "Villages", "Unclassified way",
            "Secondary way", "Secondary way link", "Primary way", "Primary way link", "Track way", "Tertiary way",
            "Tertiary way link", "Trunk way", "Service way", "Living street", "Path", "Residential way", "root"};

    private final SQLiteDatabase db;
    private final String path;
    private final Map<String, Integer> categoryIds = new LinkedHashMap<>();
    /**
     * Starts at 1 and rises by one per add; one id ties together a place's index, data and
     * category-map rows.
     */
    private long nextId = 1;

    public PoiFiles(File file) {
        // Deleting first makes every file new, so the create statements never meet existing
        // tables.
        file.delete();
        path = file.getPath();
        db = SQLiteDatabase.openDatabase(path, null, 0);
        for (String sql : new String[]{DbConstants.CREATE_CATEGORIES_STATEMENT, DbConstants.CREATE_CATEGORY_MAP_STATEMENT,
                DbConstants.CREATE_DATA_STATEMENT, DbConstants.CREATE_INDEX_STATEMENT, DbConstants.CREATE_METADATA_STATEMENT})
            db.execSQL(sql);
        int root = CATEGORIES.length;
        for (int i = 0; i < CATEGORIES.length; i++) {
            categoryIds.put(CATEGORIES[i], i + 1);
            db.execSQL(DbConstants.INSERT_CATEGORIES_STATEMENT, new Object[]{i + 1, CATEGORIES[i], root});
        }
        // Each pair is a key and value for the metadata table; the bounds cover every sample
        // place, Yangon and Mandalay alike.
        String[][] metadata = {{"bounds", "9.0,92.0,28.0,102.0"}, {"date", "1700000000000"}, {"version", "2"},
                {"ways", "false"}, {"comment", "test"}, {"writer", "tests"}};
        for (String[] row : metadata) db.execSQL(DbConstants.INSERT_METADATA_STATEMENT, row);
    }

    /** Adds a place; tags are "key=value" strings. */
    public PoiFiles add(String category, double lat, double lon, String... tags) {
        long id = nextId++;
        // The index row is a point box: the same latitude as minimum and maximum, and likewise the
        // longitude.
        db.execSQL(DbConstants.INSERT_INDEX_STATEMENT, new Object[]{id, lat, lat, lon, lon});
        // Tags are joined by carriage returns into one data string, e.g.
        // "name=Inya\rplace=village\raddr:town=Bahan".
        db.execSQL(DbConstants.INSERT_DATA_STATEMENT, new Object[]{id, String.join("\r", tags)});
        // A category name missing from CATEGORIES yields a null category id here.
        db.execSQL(DbConstants.INSERT_CATEGORY_MAP_STATEMENT, new Object[]{id, categoryIds.get(category)});
        return this;
    }

    public String close() {
        db.close();
        return path;
    }

    /** Yangon and Mandalay places: hotels, food, towns, villages and streets, named in English and Myanmar. */
    public static String sample(File folder, String name) {
        // Besides the Yangon places, the data holds Mandalay entries at 21.97, 96.08 that the
        // tests' bounding box and state filters must exclude. Kamayut lacks a population tag, and
        // the villages carry only a town.
        return new PoiFiles(new File(folder, name))
                .add("Hotels", 16.80, 96.15, "name=Strand Hotel", "name:en=Strand Hotel", "name:my=\u101b\u103d\u1014\u103a")
                .add("Hotels", 16.83, 96.16, "name=Park Hotel", "name:en=Park Hotel")
                .add("Hotels", 21.97, 96.08, "name=Mandalay Hotel", "name:en=Mandalay Hotel")
                .add("Food", 16.81, 96.15, "name=Tea Shop", "name:en=Tea Shop")
                .add("Banks", 16.805, 96.152, "name=City Bank", "name:en=City Bank")
                .add("Towns", 16.82, 96.16, "name=Bahan", "name:en=Bahan", "place=town", "addr:state=Yangon",
                        "addr:district=Yangon East", "addr:town=Bahan", "population=12500")
                .add("Towns", 16.81, 96.13, "name=Kamayut", "name:en=Kamayut", "place=town", "addr:state=Yangon",
                        "addr:district=Yangon West", "addr:town=Kamayut")
                .add("Towns", 21.97, 96.08, "name=Chanayethazan", "place=town", "addr:state=Mandalay", "addr:district=Mandalay")
                .add("Villages", 16.83, 96.17, "name=Inya", "place=village", "addr:town=Bahan")
                .add("Villages", 16.84, 96.17, "name=Kaba Aye", "place=village", "addr:town=Bahan")
                .add("Residential way", 16.821, 96.158, "name=Golden Valley Road", "addr:suburb=Bahan", "addr:state=Yangon")
                .add("Primary way", 16.822, 96.159, "name=Kaba Aye Pagoda Road", "addr:suburb=Bahan", "addr:state=Yangon")
                .close();
    }

    /** Runs the main looper until the condition holds, letting background threads work; fails after 10 s or the seconds given. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10);
    }

    public static void waitFor(Callable<Boolean> condition, int seconds) throws Exception {
        // The deadline uses the real clock, not the looper's, because background threads run in
        // real time.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each pass runs what background work posted to the main looper, then sleeps 20 ms.
            // The condition is checked first, so one that already holds returns at once.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
