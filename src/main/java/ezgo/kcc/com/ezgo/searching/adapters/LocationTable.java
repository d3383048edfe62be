/*
 * Holds four lookup tables of place names, filled once by the static block when the class is first
 * loaded and then read by key with get, which returns null for any key not listed. Every row is a
 * String array whose column 1 is the English name and equals the row's key in each table. The
 * townships table links to the others only through its column 2, a state key found in both states
 * and regions for every township row. No table links a township to a district, and all values,
 * population included, are strings that a numeric use must parse.
 */
package ezgo.kcc.com.ezgo.searching.adapters;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Myanmar's administrative places, keyed by the addr:state, addr:district and addr:suburb values
 * that the POI files carry. Names come in three forms: Zawgyi-encoded Myanmar ("mm"), English, and
 * Unicode Myanmar ("my"). Rows keep their insertion order, which the lists show.
 * <ul>
 * <li>regions: state key to {mm, English, my, population}</li>
 * <li>states: state key to {mm, English, my}</li>
 * <li>districts: district key to {mm, English, my}</li>
 * <li>townships: township key to {mm, English, state key, my}</li>
 * </ul>
 */
public class LocationTable {

    /**
     * Fifteen rows, one per key; column 3 is a population written as decimal digits, so a caller
     * must parse it, and the largest, 7360703 for Yangon, fits an int.
     */
    public static final Map<String, String[]> regions = new LinkedHashMap<>();
    /**
     * Same fifteen keys in the same order as regions, and each row equals the first three columns
     * of the matching regions row, so an edit made to only one of the two maps leaves them
     * differing.
     */
    public static final Map<String, String[]> states = new LinkedHashMap<>();
    /**
     * Ten rows; the keys Mandalay, Bago and Naypyidaw are also state keys, but the maps are
     * separate so nothing collides, and those three district rows carry the same strings as their
     * state rows.
     */
    public static final Map<String, String[]> districts = new LinkedHashMap<>();
    /**
     * Twenty-one rows; here the my form sits in column 3 because column 2 holds the state key, so
     * code that reads names by column index must treat this table apart from the other three.
     */
    public static final Map<String, String[]> townships = new LinkedHashMap<>();

    static {
        // Iteration over the LinkedHashMap gives the rows in this order; in this row and in the
        // Bago and Kayah rows the mm and my strings are the same characters, so choosing a form
        // changes nothing for them.
        regions.put("Ayeyarwady", new String[]{"\u1027\u101b\u102c\u101d\u1010\u102e", "Ayeyarwady", "\u1027\u101b\u102c\u101d\u1010\u102e", "6184829"});
        regions.put("Bago", new String[]{"\u1015\u1032\u1001\u1030\u1038", "Bago", "\u1015\u1032\u1001\u1030\u1038", "4867373"});
        regions.put("Magway", new String[]{"\u1019\u1031\u1000\u103c\u1038", "Magway", "\u1019\u1000\u103d\u1031\u1038", "3917055"});
        regions.put("Mandalay", new String[]{"\u1019\u1014\u1071\u1031\u101c\u1038", "Mandalay", "\u1019\u1014\u1039\u1010\u101c\u1031\u1038", "6165723"});
        regions.put("Sagaing", new String[]{"\u1005\u1005\u1039\u1000\u102d\u102f\u1004\u1039\u1038", "Sagaing", "\u1005\u1005\u103a\u1000\u102d\u102f\u1004\u103a\u1038", "5325347"});
        regions.put("Tanintharyi", new String[]{"\u1010\u1014\u101e\u1064\u102c\u101b\u102e", "Tanintharyi", "\u1010\u1014\u1004\u103a\u1039\u101e\u102c\u101b\u102e", "1408401"});
        // Yangon is the state key that the four townships Bahan, Kamayut, Sanchaung and Dagon
        // point to.
        regions.put("Yangon", new String[]{"\u101b\u1014\u1039\u1000\u102f\u1014\u1039", "Yangon", "\u101b\u1014\u103a\u1000\u102f\u1014\u103a", "7360703"});
        // No column tells one kind of division from another, so the key is the only way to pick
        // out a particular row.
        regions.put("Chin", new String[]{"\u1001\u103a\u1004\u1039\u1038", "Chin", "\u1001\u103b\u1004\u103a\u1038", "478801"});
        regions.put("Kachin", new String[]{"\u1000\u1001\u103a\u1004\u1039", "Kachin", "\u1000\u1001\u103b\u1004\u103a", "1642841"});
        regions.put("Kayah", new String[]{"\u1000\u101a\u102c\u1038", "Kayah", "\u1000\u101a\u102c\u1038", "286627"});
        regions.put("Kayin", new String[]{"\u1000\u101b\u1004\u1039", "Kayin", "\u1000\u101b\u1004\u103a", "1574079"});
        regions.put("Mon", new String[]{"\u1019\u103c\u1014\u1039", "Mon", "\u1019\u103d\u1014\u103a", "2054393"});
        regions.put("Rakhine", new String[]{"\u101b\u1001\u102d\u102f\u1004\u1039", "Rakhine", "\u101b\u1001\u102d\u102f\u1004\u103a", "3188807"});
        regions.put("Shan", new String[]{"\u101b\u103d\u1019\u1039\u1038", "Shan", "\u101b\u103e\u1019\u103a\u1038", "5824432"});
        // Naypyidaw is also a district key and the state key of the Pyinmana township.
        regions.put("Naypyidaw", new String[]{"\u1031\u1014\u103b\u1015\u100a\u1039\u1031\u1010\u102c\u1039", "Naypyidaw", "\u1014\u1031\u1015\u103c\u100a\u103a\u1010\u1031\u102c\u103a", "1160242"});

        // Kept in step with regions: the same key and the same three strings for each row, without
        // the population column.
        states.put("Ayeyarwady", new String[]{"\u1027\u101b\u102c\u101d\u1010\u102e", "Ayeyarwady", "\u1027\u101b\u102c\u101d\u1010\u102e"});
        states.put("Bago", new String[]{"\u1015\u1032\u1001\u1030\u1038", "Bago", "\u1015\u1032\u1001\u1030\u1038"});
        states.put("Magway", new String[]{"\u1019\u1031\u1000\u103c\u1038", "Magway", "\u1019\u1000\u103d\u1031\u1038"});
        states.put("Mandalay", new String[]{"\u1019\u1014\u1071\u1031\u101c\u1038", "Mandalay", "\u1019\u1014\u1039\u1010\u101c\u1031\u1038"});
        states.put("Sagaing", new String[]{"\u1005\u1005\u1039\u1000\u102d\u102f\u1004\u1039\u1038", "Sagaing", "\u1005\u1005\u103a\u1000\u102d\u102f\u1004\u103a\u1038"});
        states.put("Tanintharyi", new String[]{"\u1010\u1014\u101e\u1064\u102c\u101b\u102e", "Tanintharyi", "\u1010\u1014\u1004\u103a\u1039\u101e\u102c\u101b\u102e"});
        states.put("Yangon", new String[]{"\u101b\u1014\u1039\u1000\u102f\u1014\u1039", "Yangon", "\u101b\u1014\u103a\u1000\u102f\u1014\u103a"});
        states.put("Chin", new String[]{"\u1001\u103a\u1004\u1039\u1038", "Chin", "\u1001\u103b\u1004\u103a\u1038"});
        states.put("Kachin", new String[]{"\u1000\u1001\u103a\u1004\u1039", "Kachin", "\u1000\u1001\u103b\u1004\u103a"});
        states.put("Kayah", new String[]{"\u1000\u101a\u102c\u1038", "Kayah", "\u1000\u101a\u102c\u1038"});
        states.put("Kayin", new String[]{"\u1000\u101b\u1004\u1039", "Kayin", "\u1000\u101b\u1004\u103a"});
        states.put("Mon", new String[]{"\u1019\u103c\u1014\u1039", "Mon", "\u1019\u103d\u1014\u103a"});
        states.put("Rakhine", new String[]{"\u101b\u1001\u102d\u102f\u1004\u1039", "Rakhine", "\u101b\u1001\u102d\u102f\u1004\u103a"});
        states.put("Shan", new String[]{"\u101b\u103d\u1019\u1039\u1038", "Shan", "\u101b\u103e\u1019\u103a\u1038"});
        states.put("Naypyidaw", new String[]{"\u1031\u1014\u103b\u1015\u100a\u1039\u1031\u1010\u102c\u1039", "Naypyidaw", "\u1014\u1031\u1015\u103c\u100a\u103a\u1010\u1031\u102c\u103a"});

        // The four Yangon district keys contain a space; String keys match exactly and
        // case-sensitively, so "yangon east" or "Yangon-East" returns null.
        districts.put("Yangon East", new String[]{"\u101b\u1014\u1039\u1000\u102f\u1014\u1039\u1021\u1031\u101b\u103d\u1037\u1015\u102d\u102f\u1004\u1039\u1038", "Yangon East", "\u101b\u1014\u103a\u1000\u102f\u1014\u103a\u1021\u101b\u103e\u1031\u1037\u1015\u102d\u102f\u1004\u103a\u1038"});
        districts.put("Yangon West", new String[]{"\u101b\u1014\u1039\u1000\u102f\u1014\u1039\u1021\u1031\u1014\u102c\u1000\u1039\u1015\u102d\u102f\u1004\u1039\u1038", "Yangon West", "\u101b\u1014\u103a\u1000\u102f\u1014\u103a\u1021\u1014\u1031\u102c\u1000\u103a\u1015\u102d\u102f\u1004\u103a\u1038"});
        districts.put("Yangon North", new String[]{"\u101b\u1014\u1039\u1000\u102f\u1014\u1039\u1031\u103b\u1019\u102c\u1000\u1039\u1015\u102d\u102f\u1004\u1039\u1038", "Yangon North", "\u101b\u1014\u103a\u1000\u102f\u1014\u103a\u1019\u103c\u1031\u102c\u1000\u103a\u1015\u102d\u102f\u1004\u103a\u1038"});
        districts.put("Yangon South", new String[]{"\u101b\u1014\u1039\u1000\u102f\u1014\u1039\u1031\u1010\u102c\u1004\u1039\u1015\u102d\u102f\u1004\u1039\u1038", "Yangon South", "\u101b\u1014\u103a\u1000\u102f\u1014\u103a\u1010\u1031\u102c\u1004\u103a\u1015\u102d\u102f\u1004\u103a\u1038"});
        // Mandalay as a district; the state with the same key is a separate row in states.
        districts.put("Mandalay", new String[]{"\u1019\u1014\u1071\u1031\u101c\u1038", "Mandalay", "\u1019\u1014\u1039\u1010\u101c\u1031\u1038"});
        // Pyin Oo Lwin, Taungoo and Mawlamyine are also township keys, with the same three name
        // strings in both tables.
        districts.put("Pyin Oo Lwin", new String[]{"\u103b\u1015\u1004\u1039\u1026\u1038\u101c\u103c\u1004\u1039", "Pyin Oo Lwin", "\u1015\u103c\u1004\u103a\u1026\u1038\u101c\u103d\u1004\u103a"});
        districts.put("Bago", new String[]{"\u1015\u1032\u1001\u1030\u1038", "Bago", "\u1015\u1032\u1001\u1030\u1038"});
        districts.put("Taungoo", new String[]{"\u1031\u1010\u102c\u1004\u1039\u1004\u1030", "Taungoo", "\u1010\u1031\u102c\u1004\u103a\u1004\u1030"});
        districts.put("Mawlamyine", new String[]{"\u1031\u1019\u102c\u1039\u101c\u103b\u1019\u102d\u102f\u1004\u1039", "Mawlamyine", "\u1019\u1031\u102c\u103a\u101c\u1019\u103c\u102d\u102f\u1004\u103a"});
        districts.put("Naypyidaw", new String[]{"\u1031\u1014\u103b\u1015\u100a\u1039\u1031\u1010\u102c\u1039", "Naypyidaw", "\u1014\u1031\u1015\u103c\u100a\u103a\u1010\u1031\u102c\u103a"});

        // A township's column 2 must equal a key of states or regions exactly for a lookup of its
        // state to succeed; every row below does.
        townships.put("Bahan", new String[]{"\u1017\u101f\u1014\u1039\u1038", "Bahan", "Yangon", "\u1017\u101f\u1014\u103a\u1038"});
        townships.put("Kamayut", new String[]{"\u1000\u1019\u102c\u101b\u103c\u1010\u1039", "Kamayut", "Yangon", "\u1000\u1019\u102c\u101b\u103d\u1010\u103a"});
        townships.put("Sanchaung", new String[]{"\u1005\u1019\u1039\u1038\u1031\u1001\u103a\u102c\u1004\u1039\u1038", "Sanchaung", "Yangon", "\u1005\u1019\u103a\u1038\u1001\u103b\u1031\u102c\u1004\u103a\u1038"});
        townships.put("Dagon", new String[]{"\u1012\u1002\u102f\u1036", "Dagon", "Yangon", "\u1012\u1002\u102f\u1036"});
        townships.put("Chanayethazan", new String[]{"\u1001\u103a\u1019\u1039\u1038\u1031\u1021\u1038\u101e\u102c\u1005\u1036", "Chanayethazan", "Mandalay", "\u1001\u103b\u1019\u103a\u1038\u1021\u1031\u1038\u101e\u102c\u1005\u1036"});
        townships.put("Aungmyethazan", new String[]{"\u1031\u1021\u102c\u1004\u1039\u1031\u103b\u1019\u101e\u102c\u1005\u1036", "Aungmyethazan", "Mandalay", "\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1031\u101e\u102c\u1005\u1036"});
        // Points to Mandalay as its state; the district of the same name is not referenced from
        // this table.
        townships.put("Pyin Oo Lwin", new String[]{"\u103b\u1015\u1004\u1039\u1026\u1038\u101c\u103c\u1004\u1039", "Pyin Oo Lwin", "Mandalay", "\u1015\u103c\u1004\u103a\u1026\u1038\u101c\u103d\u1004\u103a"});
        // Bago is the key of a state, a district and a township at once, and all three rows share
        // the same name strings; here the mm and my forms are also equal.
        townships.put("Bago", new String[]{"\u1015\u1032\u1001\u1030\u1038", "Bago", "Bago", "\u1015\u1032\u1001\u1030\u1038"});
        townships.put("Taungoo", new String[]{"\u1031\u1010\u102c\u1004\u1039\u1004\u1030", "Taungoo", "Bago", "\u1010\u1031\u102c\u1004\u103a\u1004\u1030"});
        townships.put("Mawlamyine", new String[]{"\u1031\u1019\u102c\u1039\u101c\u103b\u1019\u102d\u102f\u1004\u1039", "Mawlamyine", "Mon", "\u1019\u1031\u102c\u103a\u101c\u1019\u103c\u102d\u102f\u1004\u103a"});
        // The state key is Naypyidaw, so a state lookup for Pyinmana returns the Naypyidaw row.
        townships.put("Pyinmana", new String[]{"\u1015\u103a\u1009\u1039\u1038\u1019\u1014\u102c\u1038", "Pyinmana", "Naypyidaw", "\u1015\u103b\u1009\u103a\u1038\u1019\u1014\u102c\u1038"});
        townships.put("Taunggyi", new String[]{"\u1031\u1010\u102c\u1004\u1039\u103b\u1000\u102e\u1038", "Taunggyi", "Shan", "\u1010\u1031\u102c\u1004\u103a\u1000\u103c\u102e\u1038"});
        townships.put("Sittwe", new String[]{"\u1005\u1005\u1039\u1031\u1010\u103c", "Sittwe", "Rakhine", "\u1005\u1005\u103a\u1010\u103d\u1031"});
        townships.put("Pathein", new String[]{"\u1015\u102f\u101e\u102d\u1019\u1039", "Pathein", "Ayeyarwady", "\u1015\u102f\u101e\u102d\u1019\u103a"});
        townships.put("Magway", new String[]{"\u1019\u1031\u1000\u103c\u1038", "Magway", "Magway", "\u1019\u1000\u103d\u1031\u1038"});
        townships.put("Monywa", new String[]{"\u1019\u102f\u1036\u101b\u103c\u102c", "Monywa", "Sagaing", "\u1019\u102f\u1036\u101b\u103d\u102c"});
        townships.put("Dawei", new String[]{"\u1011\u102c\u1038\u101d\u101a\u1039", "Dawei", "Tanintharyi", "\u1011\u102c\u1038\u101d\u101a\u103a"});
        // The key keeps its hyphen; its mm and my strings are equal, as in the Dagon and Hakha
        // rows.
        townships.put("Hpa-An", new String[]{"\u1018\u102c\u1038\u1021\u1036", "Hpa-An", "Kayin", "\u1018\u102c\u1038\u1021\u1036"});
        townships.put("Myitkyina", new String[]{"\u103b\u1019\u1005\u1039\u103b\u1000\u102e\u1038\u1014\u102c\u1038", "Myitkyina", "Kachin", "\u1019\u103c\u1005\u103a\u1000\u103c\u102e\u1038\u1014\u102c\u1038"});
        townships.put("Loikaw", new String[]{"\u101c\u103c\u102d\u102f\u1004\u1039\u1031\u1000\u102c\u1039", "Loikaw", "Kayah", "\u101c\u103d\u102d\u102f\u1004\u103a\u1000\u1031\u102c\u103a"});
        // Last row, so iteration ends here; its state key Chin is present in states.
        townships.put("Hakha", new String[]{"\u101f\u102c\u1038\u1001\u102b\u1038", "Hakha", "Chin", "\u101f\u102c\u1038\u1001\u102b\u1038"});
    }
}
