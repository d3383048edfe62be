/*
 * Builds, once when the class is first initialised, a priority-ordered table of ten named
 * latitude/longitude rectangles and seven vertex lists, and answers which rectangle a point falls
 * in. findRegion walks the table in insertion order and returns the key array of the first box
 * holding the point, so where boxes overlap the entry put earlier always wins, and a point outside
 * every box gives null. Each vertex list is several closed rings laid end to end: a ring ends by
 * repeating its own first vertex, and the next entry starts a new ring. Several lists hold
 * identical runs of vertices, in opposite order, at the places where they meet, so those runs must
 * be edited together. All of this state is static and mutable, and every caller shares it through
 * the public fields and the map that getRegionBounds returns.
 */
package coverage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.oscim.core.BoundingBox;
import org.oscim.core.GeoPoint;

/**
 * Has only static members, so everything here is class-level state created once during class
 * initialisation and shared by every caller; no instance is ever needed to use it.
 */
public class CoverageRegions {
    // Region descriptors (name, code and an optional third value) mapped to their bounding boxes, in lookup order
    private static Map<String[], BoundingBox> regionBounds = new LinkedHashMap<>();

    /**
     * Holds 514 entries forming 23 closed rings laid end to end, spanning latitudes 9.8456 to
     * 28.5295 and longitudes 92.1750 to 101.1590. Its largest ring shares a 67-vertex run with
     * southThailandPolygon, listed in the opposite direction, so the two lists meet on identical
     * coordinates.
     */
    public static List<GeoPoint> phuketPolygon;

    /**
     * Holds 357 entries forming 14 rings, spanning latitudes 5.6299 to 20.4450 and longitudes
     * 97.3514 to 105.6510. Its largest ring contains runs that phuketPolygon, cambodiaPolygon and
     * borneoPolygon repeat in reverse order, so its vertices are tied to those three lists.
     */
    public static List<GeoPoint> southThailandPolygon;
    /**
     * Holds 355 entries forming 17 rings, spanning latitudes 0.8573 to 7.3557 and longitudes
     * 99.6452 to 119.2781. One ring ends with a 19-vertex run copied backwards from
     * southThailandPolygon, and the last two rings reuse vertices of this list's own largest ring.
     */
    public static List<GeoPoint> borneoPolygon;
    /**
     * Holds 319 entries forming 29 rings, spanning latitudes 33.1976 to 38.6243 and longitudes
     * 124.6136 to 130.9207. That range lies wholly inside the South Korea box, so findRegion
     * returns that descriptor for every vertex here.
     */
    public static List<GeoPoint> koreaPolygon;
    /**
     * Holds 134 entries forming 4 rings, spanning latitudes 10.4197 to 14.7046 and longitudes
     * 102.8931 to 107.6070. Its largest ring reuses a 22-vertex run from southThailandPolygon and
     * a 41-vertex run from vietnamPolygon, both in reverse order.
     */
    public static List<GeoPoint> cambodiaPolygon;
    /**
     * Holds 71 entries forming 3 rings, spanning latitudes 5.9237 to 9.8259 and longitudes 79.6968
     * to 81.8903. That range lies inside the Sri Lanka box, and no other list shares vertices with
     * this one.
     */
    public static List<GeoPoint> sriLankaPolygon;
    /**
     * Holds 433 entries forming 14 rings, spanning latitudes 8.5656 to 23.3658 and longitudes
     * 102.1187 to 109.4724. Only the largest ring is linked to another list, through the 41-vertex
     * run that cambodiaPolygon repeats backwards.
     */
    public static List<GeoPoint> vietnamPolygon;

    static {

        // Static initialisers run in source order, so the map created in the field declaration
        // already exists when these puts execute. BoundingBox takes minimum latitude, minimum
        // longitude, maximum latitude, then maximum longitude; this first box spans 0.22 degrees
        // of latitude by 0.33 of longitude. No other box reaches it, so a point such as (35.68,
        // 139.76) gets this descriptor whatever the put order.
        regionBounds.put(new String[]{"Japan - Tokyo", "jp_tk","16.5"}, new BoundingBox(35.56, 139.62, 35.78, 139.95));

        // Put ahead of every box it overlaps. With Thailand it shares latitudes 5.625197 to
        // 7.650157 between longitudes 99.25611 and 105.647, so (6.5, 100.5) lies in both boxes yet
        // returns this descriptor. Vietnam's box below latitude 7.650157 and the Philippines' box
        // east of 116.8127 and below the same latitude also fall to this entry. Its longitude span
        // of 20.35 degrees is the widest in the table.
        regionBounds.put(new String[]{"Malaysia, Singapore, Brunei", "sg_my_bn","37.09"}, new BoundingBox(0.849789, 99.25611, 7.650157, 119.6106));
        // Overlaps Thailand's box wherever latitude is 10.4 to 20.47466 and longitude is 97.33396
        // to 101.3. Since it is put first it claims that whole zone: for (15.0, 99.0) the Japan
        // and Malaysia boxes fail on latitude, this box matches, and the Myanmar descriptor is
        // returned. It cannot meet Malaysia's box, whose top edge 7.650157 lies below this one's
        // bottom edge 10.4.
        regionBounds.put(new String[]{"Myanmar", "mm","43.56"}, new BoundingBox(10.4, 92.0, 28.5, 101.3));
        // Carries only two strings, so its descriptor has no index 2. No other box reaches
        // longitudes 80.0 to 88.183 at latitudes 25.767 to 30.45; Sri Lanka's box shares some
        // longitudes but stops at latitude 10.07153. So (28.0, 84.0) returns this descriptor
        // regardless of put order.
        regionBounds.put(new String[]{"Nepal", "np"}, new BoundingBox(25.767, 80.0, 30.45, 88.183));
        // Carries only two strings. It loses to Malaysia where both hold a point, for example
        // (6.0, 118.0). It wins over Taiwan in their shared strip of latitudes 21.00 to 21.2341
        // and longitudes 118.115 to 125.0: for (21.1, 120.0) the earlier boxes fail and this one
        // matches, so Taiwan's box is never tested.
        regionBounds.put(new String[]{"Philippines", "ph"}, new BoundingBox(4.444, 116.8127, 21.2341, 126.8566));
        // Contains every vertex of koreaPolygon, whose latitudes 33.1976 to 38.6243 and longitudes
        // 124.6136 to 130.9207 sit inside 32.36076 to 38.64966 and 124.3188 to 132.3386. No other
        // box overlaps it, so (37.5, 127.0) returns this descriptor whatever its position in the
        // table.
        regionBounds.put(new String[]{"South Korea", "kr","68.8"}, new BoundingBox(32.36076, 124.3188, 38.64966, 132.3386));
        // Contains every vertex of sriLankaPolygon: latitudes 5.9237 to 9.8259 fall within
        // 5.621275 to 10.07153, and longitudes 79.6968 to 81.8903 fall within 79.16416 to
        // 82.64612. It overlaps no other box, so the order of this put does not change any result.
        regionBounds.put(new String[]{"Sri Lanka", "lk","35.3"}, new BoundingBox(5.621275, 79.16416, 10.07153, 82.64612));
        // Carries only two strings. Its southern strip up to latitude 21.2341 goes to the
        // Philippines, which is tested first, so this descriptor comes back only for points
        // farther north, for example (25.0, 121.5). Its northern edge at 29.0 stays below the
        // Korea box's 32.36076.
        regionBounds.put(new String[]{"Taiwan", "tw"}, new BoundingBox(21.00, 118.115, 29.0, 125.00));
        // Receives points in its box only when Malaysia or Myanmar do not claim them first. For
        // (6.0, 98.0) the point is west of Malaysia's 99.25611 edge and south of Myanmar's 10.4
        // edge, so it returns Thailand. (11.0, 103.0) is east of Myanmar's 101.3 edge and returns
        // Thailand too, even though it also lies in Vietnam's box, which is tested later.
        regionBounds.put(new String[]{"Thailand", "th","69.95"}, new BoundingBox(5.625197, 97.33396, 20.47466, 105.647));
        // Last in the table, so it gets only what no earlier box claims. Points in its box below
        // latitude 7.650157 go to Malaysia, and points at longitudes up to 105.647 and latitudes
        // up to 20.47466 go to Thailand. So (16.0, 108.0) returns Vietnam, while (10.5, 104.0)
        // returns Thailand.
        regionBounds.put(new String[]{"Vietnam", "vn","43.7"}, new BoundingBox(7.3116, 102.1446, 23.3927, 116.5212));

        // Fills the list with 23 rings under one convention: a ring starts at some vertex and ends
        // with an entry having that vertex's exact coordinates, and the following entry starts the
        // next ring. To split the list, remember the current ring's first vertex, cut after the
        // next entry that repeats it, and take the entry after that as the new first vertex.
        // Entries must keep their sequence, because a ring is defined only by its order.
        phuketPolygon = new ArrayList<>();
        // First ring: four distinct vertices closed by a repeat of this one, five entries in all,
        // spanning latitudes 9.8456 to 10.0627 and longitudes 98.1275 to 98.2883. Its vertex at
        // latitude 9.8456 is the southernmost anywhere in phuketPolygon.
        phuketPolygon.add(new GeoPoint(10.062689520000092, 98.25440514400012));
        phuketPolygon.add(new GeoPoint(10.007961330000157, 98.28825931100008));
        phuketPolygon.add(new GeoPoint(9.845607815000136, 98.13347415500019));
        phuketPolygon.add(new GeoPoint(9.960109768000137, 98.12745201900006));
        // Repeats the first ring's opening vertex exactly, which is the only marker that the first
        // ring ends here; without this entry a splitter would read the following vertices as part
        // of the same ring.
        phuketPolygon.add(new GeoPoint(10.062689520000092, 98.25440514400012));
        // Second ring, a triangle through (10.0705, 98.1953), (10.1929, 98.1790) and (10.1723,
        // 98.2405), closed by the repeat three entries later. Because the previous entry closed a
        // ring, a splitter takes this vertex as the new start and watches for it to come back.
        phuketPolygon.add(new GeoPoint(10.070502020000092, 98.19532311300006));
        phuketPolygon.add(new GeoPoint(10.19285716400016, 98.17896569100017));
        phuketPolygon.add(new GeoPoint(10.172349351000122, 98.24048912900011));
        phuketPolygon.add(new GeoPoint(10.070502020000092, 98.19532311300006));
        // Triangle east of the first two rings, at latitudes 10.7936 to 10.8911 and longitudes
        // 98.4937 to 98.5532, closing on this vertex after its two companions.
        phuketPolygon.add(new GeoPoint(10.832831122000158, 98.55323326900006));
        phuketPolygon.add(new GeoPoint(10.793605861000145, 98.49838300900015));
        phuketPolygon.add(new GeoPoint(10.89109935100008, 98.49366295700005));
        phuketPolygon.add(new GeoPoint(10.832831122000158, 98.55323326900006));
        // Triangle at longitudes 97.8963 to 97.9518, about 0.6 degrees west of the previous ring,
        // closing on (10.8572, 97.9092); the order of rings in the list does not follow their
        // position on the map.
        phuketPolygon.add(new GeoPoint(10.85724518400012, 97.90919030000012));
        phuketPolygon.add(new GeoPoint(10.913275458000143, 97.89633222700016));
        phuketPolygon.add(new GeoPoint(10.919094143000109, 97.95183353000002));
        phuketPolygon.add(new GeoPoint(10.85724518400012, 97.90919030000012));
        // Seven-vertex ring spanning latitudes 10.6931 to 10.9811 and longitudes 98.0774 to
        // 98.2957. It takes eight entries, since the closing repeat of (10.9267, 98.2220) adds
        // one.
        phuketPolygon.add(new GeoPoint(10.926662502000141, 98.2220158210001));
        phuketPolygon.add(new GeoPoint(10.78192780200014, 98.29566491000006));
        phuketPolygon.add(new GeoPoint(10.693101304000109, 98.25074303500006));
        phuketPolygon.add(new GeoPoint(10.881659247000158, 98.19874108200011));
        phuketPolygon.add(new GeoPoint(10.92450592700014, 98.14673912900011));
        phuketPolygon.add(new GeoPoint(10.888088283000087, 98.07740319100017));
        phuketPolygon.add(new GeoPoint(10.98114655200014, 98.15349368600008));
        phuketPolygon.add(new GeoPoint(10.926662502000141, 98.2220158210001));
        // Triangle through (10.9880, 98.5415), (10.9737, 98.4771) and (11.0867, 98.5247), closed
        // by its fourth entry.
        phuketPolygon.add(new GeoPoint(10.98798248900006, 98.54151451900006));
        phuketPolygon.add(new GeoPoint(10.973700262000165, 98.47706139400006));
        phuketPolygon.add(new GeoPoint(11.086655992000118, 98.52466881600006));
        phuketPolygon.add(new GeoPoint(10.98798248900006, 98.54151451900006));
        // Triangle near latitude 11.2 at longitudes 98.2200 to 98.2752. Like every ring here its
        // size is found only by scanning for the repeat, since no count is stored anywhere.
        phuketPolygon.add(new GeoPoint(11.248032945000176, 98.27515709700012));
        phuketPolygon.add(new GeoPoint(11.21450429900014, 98.24732506600006));
        phuketPolygon.add(new GeoPoint(11.2691104190001, 98.21998131600017));
        phuketPolygon.add(new GeoPoint(11.248032945000176, 98.27515709700012));
        // Four distinct vertices spanning latitudes 11.4535 to 11.7998 and longitudes 98.1653 to
        // 98.3230, closing on (11.5094, 98.2835) five entries after this one starts.
        phuketPolygon.add(new GeoPoint(11.509426174000083, 98.28353925900015));
        phuketPolygon.add(new GeoPoint(11.453517971000124, 98.16529381600006));
        phuketPolygon.add(new GeoPoint(11.799790757000096, 98.27833092500006));
        phuketPolygon.add(new GeoPoint(11.731268622000144, 98.32300866000006));
        phuketPolygon.add(new GeoPoint(11.509426174000083, 98.28353925900015));
        // Four-vertex ring at latitudes 11.5292 to 11.7990 and longitudes 98.3708 to 98.5437. It
        // starts right after the previous ring's closing repeat, with no separator entry between
        // rings.
        phuketPolygon.add(new GeoPoint(11.798976955000086, 98.54371178500006));
        phuketPolygon.add(new GeoPoint(11.5292422550001, 98.5353296230002));
        phuketPolygon.add(new GeoPoint(11.566717841000127, 98.43238366));
        phuketPolygon.add(new GeoPoint(11.78925202000012, 98.37077884200008));
        phuketPolygon.add(new GeoPoint(11.798976955000086, 98.54371178500006));
        // Four-vertex ring reaching latitude 11.8650 at longitudes near 98.01, closing on
        // (11.7494, 98.0524).
        phuketPolygon.add(new GeoPoint(11.749416408000144, 98.05241946700008));
        phuketPolygon.add(new GeoPoint(11.63226959800015, 98.08961022200006));
        phuketPolygon.add(new GeoPoint(11.704738674000083, 98.01172936300006));
        phuketPolygon.add(new GeoPoint(11.864976304000109, 98.01392662900017));
        phuketPolygon.add(new GeoPoint(11.749416408000144, 98.05241946700008));
        // Four-vertex ring across latitudes 11.8909 to 12.1120 and longitudes 98.4391 to 98.6582,
        // closing five entries after it starts.
        phuketPolygon.add(new GeoPoint(12.007025458000129, 98.5198673840001));
        phuketPolygon.add(new GeoPoint(11.933905341000141, 98.65821373800006));
        phuketPolygon.add(new GeoPoint(11.890936591000099, 98.47803795700005));
        phuketPolygon.add(new GeoPoint(12.112005927000126, 98.43913821700008));
        phuketPolygon.add(new GeoPoint(12.007025458000129, 98.5198673840001));
        // Five-vertex ring at latitudes 12.1387 to 12.2895 and longitudes 98.0394 to 98.1375, six
        // entries with the closing repeat.
        phuketPolygon.add(new GeoPoint(12.199286200000131, 98.09815514400006));
        phuketPolygon.add(new GeoPoint(12.138739325000145, 98.13746178500017));
        phuketPolygon.add(new GeoPoint(12.20734284100017, 98.03939863400015));
        phuketPolygon.add(new GeoPoint(12.28953685100005, 98.07252037900011));
        phuketPolygon.add(new GeoPoint(12.275580145000077, 98.11947675900015));
        phuketPolygon.add(new GeoPoint(12.199286200000131, 98.09815514400006));
        // Seven-vertex ring reaching west to longitude 97.9400 and north to latitude 12.4274; its
        // vertex at (12.2690, 98.0003) is its southern tip.
        phuketPolygon.add(new GeoPoint(12.365301825000117, 98.09644616000017));
        phuketPolygon.add(new GeoPoint(12.269029039000188, 98.00025475400011));
        phuketPolygon.add(new GeoPoint(12.310044664000188, 97.94556725400017));
        phuketPolygon.add(new GeoPoint(12.366278387000179, 97.93995201900006));
        phuketPolygon.add(new GeoPoint(12.40265534100017, 98.01783287900017));
        phuketPolygon.add(new GeoPoint(12.358465887000094, 98.04175866));
        phuketPolygon.add(new GeoPoint(12.42739492400014, 98.075938347));
        phuketPolygon.add(new GeoPoint(12.365301825000117, 98.09644616000017));
        // Triangle at latitudes 12.5039 to 12.5742 and longitudes 98.2302 to 98.2829.
        phuketPolygon.add(new GeoPoint(12.503851630000142, 98.28288821700019));
        phuketPolygon.add(new GeoPoint(12.516994533000116, 98.23023522200012));
        phuketPolygon.add(new GeoPoint(12.574204820000162, 98.25684655000006));
        phuketPolygon.add(new GeoPoint(12.503851630000142, 98.28288821700019));
        // Eight-vertex ring spanning latitudes 12.3259 to 12.6874 and longitudes 98.3020 to
        // 98.4663. At nine entries it is the largest of the 22 small rings in this list.
        phuketPolygon.add(new GeoPoint(12.571682033000144, 98.4012150400001));
        phuketPolygon.add(new GeoPoint(12.529730536000073, 98.42546634200014));
        phuketPolygon.add(new GeoPoint(12.583726304000066, 98.46631920700005));
        phuketPolygon.add(new GeoPoint(12.457749742000118, 98.45582116000011));
        phuketPolygon.add(new GeoPoint(12.325913804000123, 98.3499455090001));
        phuketPolygon.add(new GeoPoint(12.337958075000145, 98.30201256600017));
        phuketPolygon.add(new GeoPoint(12.68744538000007, 98.31560306100002));
        phuketPolygon.add(new GeoPoint(12.63898346600017, 98.40552819100006));
        phuketPolygon.add(new GeoPoint(12.571682033000144, 98.4012150400001));
        // Four-vertex ring at latitudes 12.9133 to 13.2150, the last ring near longitude 98; the
        // next ring starts about 3.5 degrees farther west.
        phuketPolygon.add(new GeoPoint(13.08466217700014, 98.29566491000006));
        phuketPolygon.add(new GeoPoint(13.073879299000126, 98.33643639400012));
        phuketPolygon.add(new GeoPoint(12.913316148000177, 98.30201256600017));
        phuketPolygon.add(new GeoPoint(13.215033270000077, 98.24732506600006));
        phuketPolygon.add(new GeoPoint(13.08466217700014, 98.29566491000006));
        // Triangle at longitudes 94.7249 to 94.8233 and latitudes 15.7966 to 15.9458.
        phuketPolygon.add(new GeoPoint(15.796576239000146, 94.80372155000006));
        phuketPolygon.add(new GeoPoint(15.818793036, 94.72486412900011));
        phuketPolygon.add(new GeoPoint(15.945786851000108, 94.82325280000006));
        phuketPolygon.add(new GeoPoint(15.796576239000146, 94.80372155000006));
        // Four-vertex ring from longitude 94.3897 to 94.6428 and latitude 15.8393 to 16.2455.
        phuketPolygon.add(new GeoPoint(15.839260158000158, 94.41016686300006));
        phuketPolygon.add(new GeoPoint(16.000921942000147, 94.38965905000012));
        phuketPolygon.add(new GeoPoint(16.24551015800013, 94.64283287900011));
        phuketPolygon.add(new GeoPoint(16.075181382000054, 94.62964928500017));
        phuketPolygon.add(new GeoPoint(15.839260158000158, 94.41016686300006));
        // Five-vertex ring at latitudes 16.2098 to 16.5080 and longitudes 97.4593 to 97.6063, east
        // of the two rings before it.
        phuketPolygon.add(new GeoPoint(16.222693119000084, 97.57136418100012));
        phuketPolygon.add(new GeoPoint(16.20982344900007, 97.51685669700012));
        phuketPolygon.add(new GeoPoint(16.30136220800007, 97.45926940600006));
        phuketPolygon.add(new GeoPoint(16.50800202, 97.50407962300002));
        phuketPolygon.add(new GeoPoint(16.48354726800015, 97.6062931650001));
        phuketPolygon.add(new GeoPoint(16.222693119000084, 97.57136418100012));
        // Six-vertex ring spanning latitudes 18.6738 to 18.9103 and longitudes 93.4841 to 93.7590,
        // seven entries with its closing repeat.
        phuketPolygon.add(new GeoPoint(18.86896393400012, 93.68360436300011));
        phuketPolygon.add(new GeoPoint(18.865179755, 93.74952233200023));
        phuketPolygon.add(new GeoPoint(18.75556061400006, 93.75904381600006));
        phuketPolygon.add(new GeoPoint(18.673773505, 93.69312584700018));
        phuketPolygon.add(new GeoPoint(18.874986070000105, 93.48414147200006));
        phuketPolygon.add(new GeoPoint(18.91034577000012, 93.62175540500013));
        phuketPolygon.add(new GeoPoint(18.86896393400012, 93.68360436300011));
        // Six-vertex ring spanning latitudes 19.2789 to 19.5603 and longitudes 93.6418 to 93.9707.
        phuketPolygon.add(new GeoPoint(19.487372137000094, 93.80307050900015));
        phuketPolygon.add(new GeoPoint(19.416937567, 93.97071373800006));
        phuketPolygon.add(new GeoPoint(19.278876044000143, 93.85694420700005));
        phuketPolygon.add(new GeoPoint(19.286566473000065, 93.78565514400006));
        phuketPolygon.add(new GeoPoint(19.492010809000035, 93.64177493600008));
        phuketPolygon.add(new GeoPoint(19.56028880400011, 93.69695071700019));
        phuketPolygon.add(new GeoPoint(19.487372137000094, 93.80307050900015));
        // Four-vertex ring at latitudes 19.7619 to 19.9531 and longitudes 93.4028 to 93.5183, the
        // last small ring before the large one.
        phuketPolygon.add(new GeoPoint(19.761948960000055, 93.51832116000006));
        phuketPolygon.add(new GeoPoint(19.81093984600004, 93.440684441));
        phuketPolygon.add(new GeoPoint(19.953070380000113, 93.40284264400006));
        phuketPolygon.add(new GeoPoint(19.887030341000113, 93.49878991000017));
        phuketPolygon.add(new GeoPoint(19.761948960000055, 93.51832116000006));
        // Opens the largest ring: 394 distinct vertices, closing on this same point as the list's
        // final entry, so the list ends exactly where a ring ends. This vertex is the list's
        // easternmost at longitude 101.1590, and the ring also reaches the northern and western
        // extremes.
        phuketPolygon.add(new GeoPoint(21.55269073500007, 101.15902388500015));
        phuketPolygon.add(new GeoPoint(21.314772441000017, 100.85134240700009));
        phuketPolygon.add(new GeoPoint(21.311671855000085, 100.72540694200015));
        phuketPolygon.add(new GeoPoint(20.90632192000014, 100.51782271400006));
        phuketPolygon.add(new GeoPoint(20.87660797100007, 100.65212976100005));
        phuketPolygon.add(new GeoPoint(20.807671611000117, 100.53668461100008));
        phuketPolygon.add(new GeoPoint(20.828187154000105, 100.36480879700017));
        phuketPolygon.add(new GeoPoint(20.709589743, 100.22161340400007));
        // Starts a 67-vertex run, ending at (10.3505, 98.7474), that southThailandPolygon repeats
        // in the opposite order. This vertex is the first and closing entry of that list's largest
        // ring, and the run's last vertex is where the reversed copy begins there. Changing a
        // vertex here without changing its twin would leave the two lists disagreeing along their
        // common stretch.
        phuketPolygon.add(new GeoPoint(20.317804870000046, 100.09929528800015));
        phuketPolygon.add(new GeoPoint(20.4450064090001, 99.93713464400017));
        phuketPolygon.add(new GeoPoint(20.306823629000135, 99.65193241400019));
        phuketPolygon.add(new GeoPoint(20.375553284000134, 99.42062870300006));
        phuketPolygon.add(new GeoPoint(20.153809713000086, 99.51033898900019));
        phuketPolygon.add(new GeoPoint(20.062497457000163, 99.29567509000017));
        phuketPolygon.add(new GeoPoint(20.12179616300007, 99.17774947100006));
        phuketPolygon.add(new GeoPoint(20.101228943000095, 99.07346643100018));
        phuketPolygon.add(new GeoPoint(20.041000061000133, 99.01682906100021));
        phuketPolygon.add(new GeoPoint(19.82101348900015, 99.00091272000012));
        phuketPolygon.add(new GeoPoint(19.748614808000085, 98.89931685400009));
        phuketPolygon.add(new GeoPoint(19.806544088000024, 98.80784956900001));
        phuketPolygon.add(new GeoPoint(19.67585439000011, 98.53262089000006));
        phuketPolygon.add(new GeoPoint(19.664692281000086, 98.23754846200009));
        phuketPolygon.add(new GeoPoint(19.80297841400015, 98.02453820800011));
        phuketPolygon.add(new GeoPoint(19.63911244700013, 98.0083118090001));
        phuketPolygon.add(new GeoPoint(19.567643942000117, 97.84863163300011));
        phuketPolygon.add(new GeoPoint(19.397525126000076, 97.76708622200007));
        phuketPolygon.add(new GeoPoint(19.11221954300008, 97.81080448500015));
        phuketPolygon.add(new GeoPoint(18.92571929899999, 97.65784224500007));
        phuketPolygon.add(new GeoPoint(18.851977030000157, 97.7233679610001));
        phuketPolygon.add(new GeoPoint(18.57106394500012, 97.74569218000013));
        phuketPolygon.add(new GeoPoint(18.49127553300015, 97.50953088400016));
        phuketPolygon.add(new GeoPoint(18.551168519000115, 97.35140100100008));
        phuketPolygon.add(new GeoPoint(18.292140401000054, 97.48648319500009));
        phuketPolygon.add(new GeoPoint(18.306325582000014, 97.63758508300006));
        phuketPolygon.add(new GeoPoint(18.24167836500014, 97.61794803900014));
        phuketPolygon.add(new GeoPoint(17.96903350800015, 97.75406376200013));
        phuketPolygon.add(new GeoPoint(17.83033396400016, 97.67613570200015));
        phuketPolygon.add(new GeoPoint(17.691479391000044, 97.75933475800016));
        phuketPolygon.add(new GeoPoint(16.8926651, 98.50946984900006));
        phuketPolygon.add(new GeoPoint(16.723218079000063, 98.45665653500012));
        phuketPolygon.add(new GeoPoint(16.463130595000095, 98.63163293400007));
        phuketPolygon.add(new GeoPoint(16.28665557900014, 98.66325891200015));
        phuketPolygon.add(new GeoPoint(16.472432353000116, 98.83957889800016));
        phuketPolygon.add(new GeoPoint(16.38163686200015, 98.90252079300015));
        phuketPolygon.add(new GeoPoint(16.110542298, 98.80722945200009));
        phuketPolygon.add(new GeoPoint(16.126148580000134, 98.67958866400008));
        phuketPolygon.add(new GeoPoint(16.04749705000016, 98.54698693800006));
        phuketPolygon.add(new GeoPoint(15.355317078000098, 98.55990604700017));
        phuketPolygon.add(new GeoPoint(15.360097148000179, 98.40342981000006));
        phuketPolygon.add(new GeoPoint(15.256253357000162, 98.38523970600008));
        phuketPolygon.add(new GeoPoint(15.289972229000128, 98.28302372200014));
        phuketPolygon.add(new GeoPoint(15.22059661900009, 98.1771903900001));
        phuketPolygon.add(new GeoPoint(15.106365865000143, 98.16044722500013));
        phuketPolygon.add(new GeoPoint(14.805118103000098, 98.24333622200007));
        phuketPolygon.add(new GeoPoint(14.377676493000152, 98.54771040900008));
        phuketPolygon.add(new GeoPoint(14.085394592000142, 98.93528365100016));
        phuketPolygon.add(new GeoPoint(13.87011057500014, 99.09000289000019));
        phuketPolygon.add(new GeoPoint(13.229503682000185, 99.19015181500012));
        phuketPolygon.add(new GeoPoint(13.171341858000176, 99.10209517500019));
        phuketPolygon.add(new GeoPoint(13.03832672200015, 99.09320682800009));
        phuketPolygon.add(new GeoPoint(12.975514018000169, 99.16483036400021));
        phuketPolygon.add(new GeoPoint(12.717467753000165, 99.22446496600006));
        phuketPolygon.add(new GeoPoint(12.575926005000113, 99.4032654210001));
        phuketPolygon.add(new GeoPoint(12.129389953000086, 99.4522546800001));
        phuketPolygon.add(new GeoPoint(12.140655416000143, 99.54165490700021));
        phuketPolygon.add(new GeoPoint(12.025933737000173, 99.5184005130001));
        phuketPolygon.add(new GeoPoint(11.815765686000162, 99.6300216060001));
        phuketPolygon.add(new GeoPoint(11.640479228000146, 99.54258508300009));
        phuketPolygon.add(new GeoPoint(11.613762513000083, 99.44977421100006));
        phuketPolygon.add(new GeoPoint(11.108263652000133, 99.21299279800022));
        phuketPolygon.add(new GeoPoint(10.945250346000137, 99.05506962100011));
        phuketPolygon.add(new GeoPoint(10.94796335900017, 98.99233443300008));
        phuketPolygon.add(new GeoPoint(10.824198303000145, 98.97445438700012));
        phuketPolygon.add(new GeoPoint(10.688754375000144, 98.76671512800007));
        // Last vertex of the shared run; southThailandPolygon lists the same run starting at this
        // point and ending at (20.3178, 100.0993).
        phuketPolygon.add(new GeoPoint(10.35053131700009, 98.7474064460001));
        // The run shared with southThailandPolygon ends with the entry before this one; the ring
        // now drops to latitude 9.9875 before turning north again.
        phuketPolygon.add(new GeoPoint(9.987453518000109, 98.54314212300008));
        phuketPolygon.add(new GeoPoint(10.715399481000134, 98.4593205090001));
        phuketPolygon.add(new GeoPoint(10.693101304000109, 98.52849368600008));
        phuketPolygon.add(new GeoPoint(10.850816148000192, 98.63086998800006));
        phuketPolygon.add(new GeoPoint(10.882025458000086, 98.58155358200011));
        phuketPolygon.add(new GeoPoint(10.924383856000176, 98.71241295700011));
        phuketPolygon.add(new GeoPoint(11.0448672550001, 98.72242272200018));
        phuketPolygon.add(new GeoPoint(11.131984768000137, 98.65821373800006));
        phuketPolygon.add(new GeoPoint(11.156195380000128, 98.72413170700011));
        phuketPolygon.add(new GeoPoint(11.26894765800013, 98.75928795700005));
        phuketPolygon.add(new GeoPoint(11.388006903000175, 98.69800866000006));
        phuketPolygon.add(new GeoPoint(11.453517971000124, 98.77491295700005));
        phuketPolygon.add(new GeoPoint(11.531887111000088, 98.71794681100002));
        phuketPolygon.add(new GeoPoint(11.642035223000093, 98.73560631600006));
        phuketPolygon.add(new GeoPoint(11.693670966000141, 98.89161217500006));
        phuketPolygon.add(new GeoPoint(11.75511302300012, 98.78296959700018));
        phuketPolygon.add(new GeoPoint(11.851304429000066, 98.8089298840001));
        phuketPolygon.add(new GeoPoint(11.685248114000103, 98.67416425900015));
        phuketPolygon.add(new GeoPoint(11.803615627000099, 98.60352623800011));
        phuketPolygon.add(new GeoPoint(11.878648179000137, 98.70655358200005));
        phuketPolygon.add(new GeoPoint(11.878648179000137, 98.54900149800002));
        phuketPolygon.add(new GeoPoint(11.997788804000066, 98.72144616));
        phuketPolygon.add(new GeoPoint(12.131984768000109, 98.62964928500017));
        phuketPolygon.add(new GeoPoint(12.23777903900013, 98.70329837300014));
        phuketPolygon.add(new GeoPoint(12.19399648600016, 98.59669030000006));
        phuketPolygon.add(new GeoPoint(12.2417666690001, 98.53907311300011));
        phuketPolygon.add(new GeoPoint(12.34788646000014, 98.70655358200005));
        phuketPolygon.add(new GeoPoint(12.428941148000177, 98.60515384200002));
        phuketPolygon.add(new GeoPoint(12.512396552000084, 98.70972741000006));
        phuketPolygon.add(new GeoPoint(12.558172919000171, 98.62305748800011));
        phuketPolygon.add(new GeoPoint(12.725287177000112, 98.69288170700005));
        phuketPolygon.add(new GeoPoint(12.766262111000117, 98.61784915500019));
        phuketPolygon.add(new GeoPoint(13.186753648000106, 98.5784611340001));
        phuketPolygon.add(new GeoPoint(13.283880927000126, 98.47999108200011));
        phuketPolygon.add(new GeoPoint(13.413031317000147, 98.47315514400006));
        phuketPolygon.add(new GeoPoint(13.37946198100012, 98.45281009200019));
        phuketPolygon.add(new GeoPoint(13.700995184000107, 98.30201256600017));
        phuketPolygon.add(new GeoPoint(13.714056708000086, 98.24480228000002));
        phuketPolygon.add(new GeoPoint(14.06468333500014, 98.192149285));
        phuketPolygon.add(new GeoPoint(13.54385000200007, 98.18685957100016));
        phuketPolygon.add(new GeoPoint(13.537095445000134, 98.14429772200018));
        phuketPolygon.add(new GeoPoint(13.68081289300008, 98.1687931650001));
        phuketPolygon.add(new GeoPoint(13.700995184000107, 98.10328209700018));
        phuketPolygon.add(new GeoPoint(14.01007721600017, 98.06169681100019));
        phuketPolygon.add(new GeoPoint(14.167792059000163, 98.11011803500011));
        phuketPolygon.add(new GeoPoint(14.330511786000116, 97.9935001960001));
        phuketPolygon.add(new GeoPoint(14.468736070000134, 98.00025475400011));
        phuketPolygon.add(new GeoPoint(14.44830963700015, 97.96607506600006));
        phuketPolygon.add(new GeoPoint(14.684068101000094, 97.88550866000017));
        phuketPolygon.add(new GeoPoint(14.72020091400013, 97.94312584700006));
        phuketPolygon.add(new GeoPoint(14.64752838700015, 98.02759850400011));
        phuketPolygon.add(new GeoPoint(14.798895575000117, 97.94988040500019));
        phuketPolygon.add(new GeoPoint(14.723618882000139, 97.85035241));
        phuketPolygon.add(new GeoPoint(14.880316473000079, 97.79476972700016));
        phuketPolygon.add(new GeoPoint(15.209295966000141, 97.82276451900012));
        phuketPolygon.add(new GeoPoint(15.339585679000095, 97.7264103520001));
        phuketPolygon.add(new GeoPoint(15.407904364000089, 97.79476972700016));
        phuketPolygon.add(new GeoPoint(15.84320709800015, 97.72706139400006));
        phuketPolygon.add(new GeoPoint(16.062404690000122, 97.56885826900006));
        phuketPolygon.add(new GeoPoint(16.271307684000178, 97.65088951900006));
        phuketPolygon.add(new GeoPoint(16.477362372000087, 97.63721764400006));
        phuketPolygon.add(new GeoPoint(16.55927155200014, 97.74024498800011));
        phuketPolygon.add(new GeoPoint(16.48354726800015, 97.37029056100019));
        phuketPolygon.add(new GeoPoint(16.679846809000097, 97.32982822700015));
        phuketPolygon.add(new GeoPoint(16.697868885, 97.25544480700009));
        phuketPolygon.add(new GeoPoint(16.874579169000143, 97.24048912900017));
        phuketPolygon.add(new GeoPoint(16.826157945000162, 97.219493035));
        phuketPolygon.add(new GeoPoint(16.921535549000097, 97.18327884200019));
        phuketPolygon.add(new GeoPoint(17.08685944200012, 97.15723717500012));
        phuketPolygon.add(new GeoPoint(17.107326565, 97.260996941));
        phuketPolygon.add(new GeoPoint(17.12929922100001, 97.1580509770001));
        phuketPolygon.add(new GeoPoint(17.079413153000147, 97.13062584700018));
        phuketPolygon.add(new GeoPoint(17.189276434000035, 97.10962975400011));
        phuketPolygon.add(new GeoPoint(17.457424221000068, 96.88306725400017));
        phuketPolygon.add(new GeoPoint(17.39472077000009, 96.821543816));
        phuketPolygon.add(new GeoPoint(17.317084052000055, 96.91065514400006));
        phuketPolygon.add(new GeoPoint(17.212958075000145, 96.84937584700006));
        phuketPolygon.add(new GeoPoint(17.0248070330001, 96.91089928500006));
        phuketPolygon.add(new GeoPoint(16.574867894000064, 96.6794733850002));
        phuketPolygon.add(new GeoPoint(16.477768374, 96.43626064100013));
        phuketPolygon.add(new GeoPoint(16.596828518000123, 96.2659611340001));
        phuketPolygon.add(new GeoPoint(16.76129791900017, 96.22575931100019));
        phuketPolygon.add(new GeoPoint(16.813137111000074, 96.28711998800006));
        phuketPolygon.add(new GeoPoint(16.771551825000117, 96.171153191));
        phuketPolygon.add(new GeoPoint(16.41526927300005, 96.32129967500006));
        phuketPolygon.add(new GeoPoint(16.321763414000188, 96.1189884770001));
        phuketPolygon.add(new GeoPoint(16.387355861000017, 96.00660241));
        phuketPolygon.add(new GeoPoint(16.31024811400006, 96.06755618600019));
        phuketPolygon.add(new GeoPoint(16.144924221000124, 95.79769941500015));
        phuketPolygon.add(new GeoPoint(16.22284577000009, 95.72486412900011));
        phuketPolygon.add(new GeoPoint(15.949204820000105, 95.66472415500002));
        phuketPolygon.add(new GeoPoint(15.72296784100017, 95.41578209700006));
        phuketPolygon.add(new GeoPoint(15.740139065, 95.2879337900001));
        phuketPolygon.add(new GeoPoint(16.148382880000113, 95.36158287900017));
        phuketPolygon.add(new GeoPoint(15.983872789000188, 95.34180748800006));
        phuketPolygon.add(new GeoPoint(15.86823151200015, 95.25163821700014));
        phuketPolygon.add(new GeoPoint(16.003729559000092, 95.27295983200005));
        phuketPolygon.add(new GeoPoint(15.78656647300015, 95.2127384770001));
        phuketPolygon.add(new GeoPoint(15.817613023000163, 95.12574303500006));
        phuketPolygon.add(new GeoPoint(16.025132554000052, 95.09766686300006));
        phuketPolygon.add(new GeoPoint(16.119940497000115, 95.22592207100016));
        phuketPolygon.add(new GeoPoint(16.148382880000113, 95.13575280000006));
        phuketPolygon.add(new GeoPoint(16.07485586100013, 95.07056725400011));
        phuketPolygon.add(new GeoPoint(15.805731512000122, 95.03394616000011));
        phuketPolygon.add(new GeoPoint(15.790594794000029, 94.84685306100019));
        phuketPolygon.add(new GeoPoint(15.84739817900008, 94.89633222700016));
        phuketPolygon.add(new GeoPoint(15.840277411000116, 94.85320071700002));
        phuketPolygon.add(new GeoPoint(15.949164130000113, 94.83472741));
        phuketPolygon.add(new GeoPoint(16.03851959800015, 94.92408287900011));
        phuketPolygon.add(new GeoPoint(16.017401434000035, 94.88933353000007));
        phuketPolygon.add(new GeoPoint(16.127752997000087, 94.8631291020001));
        phuketPolygon.add(new GeoPoint(16.25079987200003, 94.99244225400011));
        phuketPolygon.add(new GeoPoint(16.160223700000174, 94.85466556100019));
        phuketPolygon.add(new GeoPoint(16.040961005000085, 94.86939537900017));
        phuketPolygon.add(new GeoPoint(15.856675523000135, 94.72120201900006));
        phuketPolygon.add(new GeoPoint(15.92121002800009, 94.601328972));
        phuketPolygon.add(new GeoPoint(16.017401434000035, 94.7322697270001));
        phuketPolygon.add(new GeoPoint(16.162014065000065, 94.79371178500011));
        phuketPolygon.add(new GeoPoint(15.935492255, 94.56657962300008));
        phuketPolygon.add(new GeoPoint(16.12128327, 94.67888431100008));
        phuketPolygon.add(new GeoPoint(16.524562893000066, 94.7322697270001));
        phuketPolygon.add(new GeoPoint(16.531968492000047, 94.67701256600012));
        phuketPolygon.add(new GeoPoint(16.260199286000145, 94.62794030000006));
        phuketPolygon.add(new GeoPoint(16.23651764500012, 94.58399498800011));
        phuketPolygon.add(new GeoPoint(16.34418366100003, 94.62973066500015));
        phuketPolygon.add(new GeoPoint(16.27484772300015, 94.58366946700019));
        phuketPolygon.add(new GeoPoint(16.295477606000176, 94.52116946700008));
        phuketPolygon.add(new GeoPoint(16.07416413, 94.4280705090001));
        phuketPolygon.add(new GeoPoint(15.976304429000052, 94.23951256600006));
        phuketPolygon.add(new GeoPoint(16.5274925800001, 94.26832116000017));
        phuketPolygon.add(new GeoPoint(16.548407294000143, 94.34131920700011));
        phuketPolygon.add(new GeoPoint(16.9012718770001, 94.38233483200011));
        phuketPolygon.add(new GeoPoint(16.949652411, 94.4646916020001));
        phuketPolygon.add(new GeoPoint(17.180080471000068, 94.45435631600006));
        phuketPolygon.add(new GeoPoint(17.187404690000065, 94.53785241));
        phuketPolygon.add(new GeoPoint(17.319647528000147, 94.54615319100017));
        phuketPolygon.add(new GeoPoint(17.29230377800009, 94.59449303500011));
        phuketPolygon.add(new GeoPoint(17.58209870000003, 94.560313347));
        phuketPolygon.add(new GeoPoint(17.545558986000074, 94.61500084700006));
        phuketPolygon.add(new GeoPoint(17.973334052, 94.44743899800002));
        phuketPolygon.add(new GeoPoint(18.048814195000105, 94.49488366000006));
        phuketPolygon.add(new GeoPoint(18.242499091000084, 94.42286217500012));
        phuketPolygon.add(new GeoPoint(18.25873444200012, 94.32764733200005));
        phuketPolygon.add(new GeoPoint(18.313950914000074, 94.41700280000006));
        phuketPolygon.add(new GeoPoint(18.731024481000034, 94.14893639400012));
        phuketPolygon.add(new GeoPoint(18.738511460000026, 94.27930748800006));
        phuketPolygon.add(new GeoPoint(18.741848049000126, 94.21241295700011));
        phuketPolygon.add(new GeoPoint(18.86823151200018, 94.14893639400012));
        phuketPolygon.add(new GeoPoint(18.81663646000011, 94.11963951900006));
        phuketPolygon.add(new GeoPoint(18.859116929, 94.03809655000006));
        phuketPolygon.add(new GeoPoint(19.087347723000065, 94.09424889400006));
        phuketPolygon.add(new GeoPoint(19.095404364000032, 94.02906334700006));
        phuketPolygon.add(new GeoPoint(19.373846747000172, 94.07390384200008));
        phuketPolygon.add(new GeoPoint(19.15908437700007, 93.99439537900017));
        phuketPolygon.add(new GeoPoint(19.190985419000086, 93.91041100400011));
        phuketPolygon.add(new GeoPoint(18.967840887000037, 93.98438561300011));
        phuketPolygon.add(new GeoPoint(18.858628648000106, 93.93043053500017));
        phuketPolygon.add(new GeoPoint(19.019598700000145, 93.67888431100019));
        phuketPolygon.add(new GeoPoint(19.350653387000037, 93.48324629000015));
        phuketPolygon.add(new GeoPoint(19.430568752000127, 93.55298912900011));
        phuketPolygon.add(new GeoPoint(19.235174872000144, 93.79688561300006));
        phuketPolygon.add(new GeoPoint(19.372259833000143, 93.98096764400006));
        phuketPolygon.add(new GeoPoint(19.4571800800001, 93.99105879000015));
        phuketPolygon.add(new GeoPoint(19.632554429000024, 93.73121178500017));
        phuketPolygon.add(new GeoPoint(19.656480210000055, 93.80005944100006));
        phuketPolygon.add(new GeoPoint(19.745835679, 93.80681399800008));
        phuketPolygon.add(new GeoPoint(19.674872137000094, 93.76107832100016));
        phuketPolygon.add(new GeoPoint(19.71352773600016, 93.70948326900012));
        phuketPolygon.add(new GeoPoint(19.76569245000009, 93.75163821700008));
        phuketPolygon.add(new GeoPoint(19.718573309000092, 93.6014103520001));
        phuketPolygon.add(new GeoPoint(19.92511627800009, 93.74000084700006));
        phuketPolygon.add(new GeoPoint(19.881333726000136, 93.58073978000019));
        phuketPolygon.add(new GeoPoint(19.999172268000066, 93.52564537900017));
        phuketPolygon.add(new GeoPoint(19.96531810099999, 93.42318769600016));
        phuketPolygon.add(new GeoPoint(20.088527736000074, 93.38233483200011));
        phuketPolygon.add(new GeoPoint(20.026434637000065, 93.36182701900006));
        phuketPolygon.add(new GeoPoint(20.102199611000017, 93.34066816500015));
        phuketPolygon.add(new GeoPoint(20.047512111000074, 93.27247155000006));
        phuketPolygon.add(new GeoPoint(20.094671942000062, 93.12842858200005));
        phuketPolygon.add(new GeoPoint(19.84723541900003, 93.23585045700011));
        phuketPolygon.add(new GeoPoint(19.993801174000012, 93.10914147200006));
        phuketPolygon.add(new GeoPoint(19.807318427000055, 93.16879316500015));
        phuketPolygon.add(new GeoPoint(20.12946198100009, 92.97022545700011));
        phuketPolygon.add(new GeoPoint(20.149969794000143, 93.09424889400006));
        phuketPolygon.add(new GeoPoint(20.211981512000094, 93.1209416020001));
        phuketPolygon.add(new GeoPoint(20.154933986000017, 92.99048912900011));
        phuketPolygon.add(new GeoPoint(20.3810082050001, 93.09131920700005));
        phuketPolygon.add(new GeoPoint(20.431097723, 93.10043379000015));
        phuketPolygon.add(new GeoPoint(20.36225006700012, 93.05958092500012));
        phuketPolygon.add(new GeoPoint(20.40965403900016, 93.031016472));
        phuketPolygon.add(new GeoPoint(20.554632880000113, 93.07325280000006));
        phuketPolygon.add(new GeoPoint(20.324855861000074, 93.01628665500002));
        phuketPolygon.add(new GeoPoint(20.124945380000057, 92.86036217500012));
        phuketPolygon.add(new GeoPoint(20.231634833000058, 92.77816816500015));
        phuketPolygon.add(new GeoPoint(20.32123444200012, 92.94288170700011));
        phuketPolygon.add(new GeoPoint(20.377346096000124, 92.846934441));
        phuketPolygon.add(new GeoPoint(20.504706122000144, 92.81527754000015));
        phuketPolygon.add(new GeoPoint(20.45506419500005, 92.76929772200018));
        phuketPolygon.add(new GeoPoint(20.697984117000047, 92.63502037900017));
        phuketPolygon.add(new GeoPoint(20.578680731000063, 92.708262566));
        phuketPolygon.add(new GeoPoint(20.259182033000073, 92.731211785));
        phuketPolygon.add(new GeoPoint(20.609279690000065, 92.50700931100019));
        phuketPolygon.add(new GeoPoint(20.70014069200012, 92.38111412900011));
        phuketPolygon.add(new GeoPoint(21.06110260600009, 92.26514733200017));
        // Westernmost vertex of phuketPolygon at longitude 92.1750, about 8.98 degrees west of the
        // list's eastern extreme at this ring's first vertex.
        phuketPolygon.add(new GeoPoint(21.175607809000027, 92.17497277900006));
        phuketPolygon.add(new GeoPoint(21.41709177700004, 92.23626102800009));
        phuketPolygon.add(new GeoPoint(21.45181834000006, 92.3547034100001));
        phuketPolygon.add(new GeoPoint(21.3765257780001, 92.38963667800007));
        phuketPolygon.add(new GeoPoint(21.361126201000033, 92.5245121670001));
        phuketPolygon.add(new GeoPoint(21.24728302000007, 92.57060754400001));
        phuketPolygon.add(new GeoPoint(21.29844268800018, 92.64285119700017));
        phuketPolygon.add(new GeoPoint(21.977574362000027, 92.57587854000016));
        phuketPolygon.add(new GeoPoint(22.01917389, 92.65091272000015));
        phuketPolygon.add(new GeoPoint(22.154307760000123, 92.68377893100009));
        phuketPolygon.add(new GeoPoint(21.957007142000023, 92.87746219900012));
        phuketPolygon.add(new GeoPoint(22.01731353800001, 92.90619429500012));
        phuketPolygon.add(new GeoPoint(21.987237854000128, 92.96810266200012));
        phuketPolygon.add(new GeoPoint(22.20190175400016, 93.02453332500008));
        phuketPolygon.add(new GeoPoint(22.18727732399999, 93.14173547400011));
        phuketPolygon.add(new GeoPoint(22.25941762300009, 93.17367150900012));
        phuketPolygon.add(new GeoPoint(22.772719626000068, 93.0795170490002));
        phuketPolygon.add(new GeoPoint(22.881705220000143, 93.17553186100011));
        phuketPolygon.add(new GeoPoint(23.049937846000162, 93.15238081900011));
        phuketPolygon.add(new GeoPoint(23.00590952600011, 93.27278690600022));
        phuketPolygon.add(new GeoPoint(23.129726257000144, 93.37489953600007));
        phuketPolygon.add(new GeoPoint(23.647317404000162, 93.43236372900017));
        phuketPolygon.add(new GeoPoint(24.080055847000054, 93.32218957500007));
        phuketPolygon.add(new GeoPoint(23.959959819000133, 93.45665165200009));
        phuketPolygon.add(new GeoPoint(24.005460917, 93.7111064050001));
        phuketPolygon.add(new GeoPoint(23.856968689000055, 94.13185591700014));
        phuketPolygon.add(new GeoPoint(24.332598572000094, 94.29536014800007));
        phuketPolygon.add(new GeoPoint(24.730119528, 94.58154423100021));
        phuketPolygon.add(new GeoPoint(25.02588958700015, 94.70856490100013));
        phuketPolygon.add(new GeoPoint(25.13851837200015, 94.68913456300007));
        phuketPolygon.add(new GeoPoint(25.20414744, 94.55332889800016));
        phuketPolygon.add(new GeoPoint(25.39462677000013, 94.60800256400009));
        phuketPolygon.add(new GeoPoint(25.73713816300001, 95.00880497300008));
        phuketPolygon.add(new GeoPoint(25.922036438000035, 95.00064009600007));
        phuketPolygon.add(new GeoPoint(26.049935608000098, 95.1512252200001));
        phuketPolygon.add(new GeoPoint(26.287595520000153, 95.04177453600008));
        phuketPolygon.add(new GeoPoint(26.475594381000136, 95.04063765500015));
        phuketPolygon.add(new GeoPoint(26.61160675100011, 95.12280318300006));
        phuketPolygon.add(new GeoPoint(26.701627096000053, 95.41064091000007));
        phuketPolygon.add(new GeoPoint(27.2575104780001, 96.14258589700009));
        phuketPolygon.add(new GeoPoint(27.360759989000073, 96.70523889200015));
        phuketPolygon.add(new GeoPoint(27.248725485000122, 96.8537569580001));
        phuketPolygon.add(new GeoPoint(27.17162424800007, 96.86533247900016));
        phuketPolygon.add(new GeoPoint(27.087288310000147, 97.11916711400008));
        phuketPolygon.add(new GeoPoint(27.444114075000115, 96.88135217300007));
        phuketPolygon.add(new GeoPoint(27.59929840100007, 96.86212854000004));
        phuketPolygon.add(new GeoPoint(27.89971934099999, 97.22293339000012));
        phuketPolygon.add(new GeoPoint(27.894164124, 97.33352095600006));
        phuketPolygon.add(new GeoPoint(28.21747772300013, 97.3234957280001));
        phuketPolygon.add(new GeoPoint(28.29760203100001, 97.44782922400012));
        // Northernmost vertex of phuketPolygon at latitude 28.5295; with the southernmost at
        // 9.8456 in the first ring, the list spans about 18.68 degrees of latitude.
        phuketPolygon.add(new GeoPoint(28.529525859000117, 97.5277209880002));
        phuketPolygon.add(new GeoPoint(28.511284079000163, 97.67045129400012));
        phuketPolygon.add(new GeoPoint(28.35243072500019, 97.76532922400006));
        phuketPolygon.add(new GeoPoint(28.355324605000177, 97.89751753800007));
        phuketPolygon.add(new GeoPoint(28.140789897, 98.11869266800008));
        phuketPolygon.add(new GeoPoint(27.97307403600003, 98.10711714700014));
        phuketPolygon.add(new GeoPoint(27.536614889000035, 98.29470259600012));
        phuketPolygon.add(new GeoPoint(27.555786845000128, 98.3832760010001));
        phuketPolygon.add(new GeoPoint(27.684254456000147, 98.41025109900008));
        phuketPolygon.add(new GeoPoint(27.59707631500008, 98.66573938000013));
        phuketPolygon.add(new GeoPoint(26.79200917600012, 98.75038537600014));
        phuketPolygon.add(new GeoPoint(26.389449768000034, 98.71348840300018));
        phuketPolygon.add(new GeoPoint(26.254522604000087, 98.64217492700013));
        phuketPolygon.add(new GeoPoint(26.17494089800006, 98.70553023300013));
        phuketPolygon.add(new GeoPoint(26.097891337000036, 98.64444869000013));
        phuketPolygon.add(new GeoPoint(26.14574371400012, 98.61933394400009));
        phuketPolygon.add(new GeoPoint(26.105642803000038, 98.54553999900006));
        phuketPolygon.add(new GeoPoint(25.853100078000026, 98.68485966));
        phuketPolygon.add(new GeoPoint(25.800596822000145, 98.61003218700009));
        phuketPolygon.add(new GeoPoint(25.830724183000044, 98.49810103400009));
        phuketPolygon.add(new GeoPoint(25.557459208000083, 98.3120658770001));
        phuketPolygon.add(new GeoPoint(25.611461080000154, 98.14008671100012));
        phuketPolygon.add(new GeoPoint(25.31194447900016, 98.04489872300022));
        phuketPolygon.add(new GeoPoint(25.207558085000116, 97.90991988100004));
        phuketPolygon.add(new GeoPoint(25.237633769000084, 97.80098596300016));
        phuketPolygon.add(new GeoPoint(25.065008647000084, 97.69959680200012));
        phuketPolygon.add(new GeoPoint(24.854685568000136, 97.77297733600008));
        phuketPolygon.add(new GeoPoint(24.74502817800014, 97.53609257000019));
        phuketPolygon.add(new GeoPoint(24.461686299000135, 97.51387170400008));
        phuketPolygon.add(new GeoPoint(24.432334086000182, 97.64730025200012));
        phuketPolygon.add(new GeoPoint(24.147441915000073, 97.72006066900005));
        phuketPolygon.add(new GeoPoint(23.942829081000085, 97.51645552600016));
        phuketPolygon.add(new GeoPoint(23.846710918000056, 97.62466597500006));
        phuketPolygon.add(new GeoPoint(24.101527405000084, 98.1050500900001));
        phuketPolygon.add(new GeoPoint(24.13025950100011, 98.43495243300012));
        phuketPolygon.add(new GeoPoint(24.075715027000072, 98.58522749900007));
        phuketPolygon.add(new GeoPoint(24.145684917, 98.86572717300007));
        phuketPolygon.add(new GeoPoint(24.083802388, 98.85621871000009));
        phuketPolygon.add(new GeoPoint(23.961122539000044, 98.65881473800002));
        phuketPolygon.add(new GeoPoint(23.796946513000037, 98.66367232300016));
        phuketPolygon.add(new GeoPoint(23.75847340900019, 98.79317346200006));
        phuketPolygon.add(new GeoPoint(23.61000702000014, 98.85601200400012));
        phuketPolygon.add(new GeoPoint(23.532854106000073, 98.7808744710002));
        phuketPolygon.add(new GeoPoint(23.406789449000044, 98.88960168400016));
        phuketPolygon.add(new GeoPoint(23.17938730900015, 98.85900923700015));
        phuketPolygon.add(new GeoPoint(23.05737925200019, 99.2166101490001));
        phuketPolygon.add(new GeoPoint(23.12962290400013, 99.33381229700015));
        phuketPolygon.add(new GeoPoint(23.05737925200019, 99.49307906100009));
        phuketPolygon.add(new GeoPoint(22.926431173000125, 99.53803755700014));
        phuketPolygon.add(new GeoPoint(22.93074615500008, 99.41339400300015));
        phuketPolygon.add(new GeoPoint(22.745176087000075, 99.3079740800001));
        phuketPolygon.add(new GeoPoint(22.49547556600011, 99.35779016200016));
        phuketPolygon.add(new GeoPoint(22.393156230000116, 99.2430684820001));
        phuketPolygon.add(new GeoPoint(22.15353261300011, 99.1444698490001));
        phuketPolygon.add(new GeoPoint(22.017778626000123, 99.82101770100022));
        phuketPolygon.add(new GeoPoint(22.045528869000165, 99.9424056400002));
        phuketPolygon.add(new GeoPoint(21.721155904000128, 99.95026045800014));
        phuketPolygon.add(new GeoPoint(21.654906718000134, 100.14280684400015));
        phuketPolygon.add(new GeoPoint(21.52891957700011, 100.0899935300001));
        phuketPolygon.add(new GeoPoint(21.42789215100005, 100.1871452230001));
        phuketPolygon.add(new GeoPoint(21.530366517000104, 100.34196781400007));
        phuketPolygon.add(new GeoPoint(21.455022278000044, 100.45668949400013));
        phuketPolygon.add(new GeoPoint(21.469078268000047, 100.6217440180001));
        phuketPolygon.add(new GeoPoint(21.65754221700014, 100.83490930200011));
        phuketPolygon.add(new GeoPoint(21.76673451800012, 101.08280114800007));
        // Closes the largest ring by repeating its first vertex (21.5527, 101.1590). With it
        // phuketPolygon totals 514 entries, which is 491 distinct ring vertices plus 23 closing
        // repeats.
        phuketPolygon.add(new GeoPoint(21.55269073500007, 101.15902388500015));

        // Fills southThailandPolygon with 14 rings under the same repeat-closes-a-ring convention.
        // Its last and largest ring shares vertex runs with three other lists, so coordinates here
        // can't change independently of phuketPolygon, borneoPolygon and cambodiaPolygon.
        southThailandPolygon = new ArrayList<>();
        // First ring: four distinct vertices at latitudes 6.4970 to 6.7238 and longitudes 99.6003
        // to 99.7044, closed by the fifth entry.
        southThailandPolygon.add(new GeoPoint(6.497015692000076, 99.66627037900017));
        southThailandPolygon.add(new GeoPoint(6.583441473000079, 99.60027103000007));
        southThailandPolygon.add(new GeoPoint(6.723822333000086, 99.656993035));
        southThailandPolygon.add(new GeoPoint(6.558294989000103, 99.70443769600016));
        southThailandPolygon.add(new GeoPoint(6.497015692000076, 99.66627037900017));
        // Triangle at latitudes 7.1941 to 7.2756 and longitudes 99.3833 to 99.4458.
        southThailandPolygon.add(new GeoPoint(7.250921942000105, 99.44581139400006));
        southThailandPolygon.add(new GeoPoint(7.194077867000161, 99.38331139400006));
        southThailandPolygon.add(new GeoPoint(7.275580145000106, 99.38550866000006));
        southThailandPolygon.add(new GeoPoint(7.250921942000105, 99.44581139400006));
        // Triangle whose first vertex (7.4792, 99.1174) shares its longitude, but not its
        // latitude, with the next ring's first vertex (7.5959, 99.1174). The two rings therefore
        // have no point in common, and each closes on its own start.
        southThailandPolygon.add(new GeoPoint(7.479193427000084, 99.11744225400017));
        southThailandPolygon.add(new GeoPoint(7.504055080000128, 99.05713951900006));
        southThailandPolygon.add(new GeoPoint(7.644273179000081, 99.02808678500017));
        southThailandPolygon.add(new GeoPoint(7.479193427000084, 99.11744225400017));
        southThailandPolygon.add(new GeoPoint(7.595892645000077, 99.11744225400017));
        southThailandPolygon.add(new GeoPoint(7.663397528000147, 99.04460696700002));
        southThailandPolygon.add(new GeoPoint(7.657375393000137, 99.12427819100012));
        southThailandPolygon.add(new GeoPoint(7.595892645000077, 99.11744225400017));
        // Triangle spanning latitudes 7.9038 to 8.1151 and longitudes 98.5363 to 98.6035.
        southThailandPolygon.add(new GeoPoint(8.115139065000108, 98.53630618600008));
        southThailandPolygon.add(new GeoPoint(8.063462632000068, 98.6023869150001));
        southThailandPolygon.add(new GeoPoint(7.903753973000121, 98.60352623800011));
        southThailandPolygon.add(new GeoPoint(8.115139065000108, 98.53630618600008));
        // Six-vertex ring, the largest small ring in this list, covering latitudes 7.7677 to
        // 8.1897 and longitudes 98.2542 to 98.4398; it takes seven entries with its closing
        // repeat.
        southThailandPolygon.add(new GeoPoint(8.189683335000055, 98.28907311300006));
        southThailandPolygon.add(new GeoPoint(8.082505601000065, 98.43913821700008));
        southThailandPolygon.add(new GeoPoint(7.955023505000071, 98.39747155000012));
        southThailandPolygon.add(new GeoPoint(7.886623440000093, 98.4397892590001));
        southThailandPolygon.add(new GeoPoint(7.7677269550001, 98.30909264400006));
        southThailandPolygon.add(new GeoPoint(7.928290106000148, 98.25416100400017));
        southThailandPolygon.add(new GeoPoint(8.189683335000055, 98.28907311300006));
        // Triangle at latitudes 8.1025 to 8.1918 and longitudes 98.5701 to 98.6240.
        southThailandPolygon.add(new GeoPoint(8.102525132000125, 98.62142988400015));
        southThailandPolygon.add(new GeoPoint(8.118882554000137, 98.57007897200006));
        southThailandPolygon.add(new GeoPoint(8.191799221000153, 98.62403405000006));
        southThailandPolygon.add(new GeoPoint(8.102525132000125, 98.62142988400015));
        // Triangle near latitude 8.95 at longitudes 98.2609 to 98.2940.
        southThailandPolygon.add(new GeoPoint(8.93463776200015, 98.29395592500006));
        southThailandPolygon.add(new GeoPoint(8.878566799000126, 98.26156660200016));
        southThailandPolygon.add(new GeoPoint(9.012925523000135, 98.26091556100019));
        southThailandPolygon.add(new GeoPoint(8.93463776200015, 98.29395592500006));
        // Four-vertex ring at latitudes 9.0416 to 9.1581 and longitudes 98.2405 to 98.3174,
        // starting about 0.1 degrees from the triangle that just closed.
        southThailandPolygon.add(new GeoPoint(9.041571356000105, 98.29444420700005));
        southThailandPolygon.add(new GeoPoint(9.0489769550001, 98.24048912900011));
        southThailandPolygon.add(new GeoPoint(9.158148505000128, 98.26091556100019));
        southThailandPolygon.add(new GeoPoint(9.117132880000113, 98.31739342500012));
        southThailandPolygon.add(new GeoPoint(9.041571356000105, 98.29444420700005));
        // Four-vertex ring crossing longitude 100, from 99.9363 to 100.0859, at latitudes 9.4182
        // to 9.5777.
        southThailandPolygon.add(new GeoPoint(9.574530341000155, 100.08594811300006));
        southThailandPolygon.add(new GeoPoint(9.46381256700009, 100.06088300900015));
        southThailandPolygon.add(new GeoPoint(9.41819896000014, 99.9466251960001));
        southThailandPolygon.add(new GeoPoint(9.577704169000128, 99.93628991000017));
        southThailandPolygon.add(new GeoPoint(9.574530341000155, 100.08594811300006));
        // Four-vertex ring just north of the previous one, at latitudes 9.6653 to 9.7973 and
        // longitudes 99.9876 to 100.0901.
        southThailandPolygon.add(new GeoPoint(9.797267971000124, 99.9978947270001));
        southThailandPolygon.add(new GeoPoint(9.775620835000126, 100.0672306650001));
        southThailandPolygon.add(new GeoPoint(9.665269273000163, 100.09009850400017));
        southThailandPolygon.add(new GeoPoint(9.719916083000115, 99.9876408210001));
        southThailandPolygon.add(new GeoPoint(9.797267971000124, 99.9978947270001));
        // Four-vertex ring far to the east, at longitudes 102.5300 to 102.5983 and latitudes
        // 11.5634 to 11.7598.
        southThailandPolygon.add(new GeoPoint(11.72093333500014, 102.56999759200008));
        southThailandPolygon.add(new GeoPoint(11.563381252000099, 102.59831790500002));
        southThailandPolygon.add(new GeoPoint(11.604925848000093, 102.53003991000006));
        southThailandPolygon.add(new GeoPoint(11.759833075000131, 102.55518639400012));
        southThailandPolygon.add(new GeoPoint(11.72093333500014, 102.56999759200008));
        // Triangle at latitudes 11.9674 to 12.1524 and longitudes 102.2663 to 102.4412, the last
        // small ring before the large one.
        southThailandPolygon.add(new GeoPoint(12.152411200000174, 102.26628665500007));
        southThailandPolygon.add(new GeoPoint(11.967433986000088, 102.44117272200018));
        southThailandPolygon.add(new GeoPoint(11.974839585000083, 102.2903751960001));
        southThailandPolygon.add(new GeoPoint(12.152411200000174, 102.26628665500007));
        // Opens the largest ring, 296 distinct vertices closed by the list's final entry. This
        // first vertex is also the first vertex of phuketPolygon's shared run, so the ring starts
        // and ends on a border vertex that both lists hold.
        southThailandPolygon.add(new GeoPoint(20.317804870000046, 100.09929528800015));
        southThailandPolygon.add(new GeoPoint(20.239153341000147, 100.1525220130001));
        southThailandPolygon.add(new GeoPoint(20.37281443300016, 100.24037194800016));
        southThailandPolygon.add(new GeoPoint(20.389971009000035, 100.34434493000012));
        southThailandPolygon.add(new GeoPoint(20.190706686000013, 100.461030314));
        southThailandPolygon.add(new GeoPoint(20.167917379000116, 100.54650313300013));
        southThailandPolygon.add(new GeoPoint(19.88069976800007, 100.48397465000008));
        southThailandPolygon.add(new GeoPoint(19.745669251, 100.37917484500005));
        southThailandPolygon.add(new GeoPoint(19.52498504700013, 100.47425948100013));
        southThailandPolygon.add(new GeoPoint(19.49563283300013, 100.5666569420001));
        southThailandPolygon.add(new GeoPoint(19.542167460000186, 100.6332678630001));
        southThailandPolygon.add(new GeoPoint(19.482429504000052, 100.75300215700005));
        southThailandPolygon.add(new GeoPoint(19.613584290000105, 100.87981612100012));
        southThailandPolygon.add(new GeoPoint(19.547154236000054, 101.2548836670002));
        southThailandPolygon.add(new GeoPoint(19.376389465000145, 101.1723564050001));
        southThailandPolygon.add(new GeoPoint(19.128110047000078, 101.2357117110001));
        southThailandPolygon.add(new GeoPoint(19.020545553000076, 101.32640385000016));
        southThailandPolygon.add(new GeoPoint(18.874766337000054, 101.22491133700007));
        southThailandPolygon.add(new GeoPoint(18.658448791000083, 101.23472985900005));
        southThailandPolygon.add(new GeoPoint(18.4277910360001, 101.0302978920001));
        southThailandPolygon.add(new GeoPoint(18.322887879000106, 101.15540653500008));
        southThailandPolygon.add(new GeoPoint(18.053421123000177, 101.16517338100002));
        southThailandPolygon.add(new GeoPoint(17.88480092400006, 101.00084232600008));
        southThailandPolygon.add(new GeoPoint(17.561926575000044, 100.90193363500012));
        southThailandPolygon.add(new GeoPoint(17.461674296000112, 101.13230717000013));
        southThailandPolygon.add(new GeoPoint(17.72930653900012, 101.3880021570001));
        southThailandPolygon.add(new GeoPoint(17.720366516000084, 101.46830733200008));
        southThailandPolygon.add(new GeoPoint(17.868109436000125, 101.57755131000008));
        southThailandPolygon.add(new GeoPoint(17.91218943300011, 101.72906661000016));
        southThailandPolygon.add(new GeoPoint(18.073574931000067, 101.79040653500013));
        southThailandPolygon.add(new GeoPoint(18.037117208000055, 101.90430139200006));
        southThailandPolygon.add(new GeoPoint(18.213798930000067, 102.0785026450001));
        southThailandPolygon.add(new GeoPoint(18.200285543000078, 102.1719336350001));
        southThailandPolygon.add(new GeoPoint(17.994199931000097, 102.41222904500009));
        southThailandPolygon.add(new GeoPoint(17.955184225, 102.59960778900009));
        southThailandPolygon.add(new GeoPoint(17.84082428000012, 102.59526696800012));
        southThailandPolygon.add(new GeoPoint(17.810076802000154, 102.68291019700021));
        southThailandPolygon.add(new GeoPoint(17.865370585000093, 102.67298832300006));
        southThailandPolygon.add(new GeoPoint(17.97203074200017, 102.85271895400015));
        southThailandPolygon.add(new GeoPoint(17.990685934000126, 103.03792728700009));
        southThailandPolygon.add(new GeoPoint(18.249765727000053, 103.16820357300017));
        southThailandPolygon.add(new GeoPoint(18.28777374300016, 103.29537927300012));
        southThailandPolygon.add(new GeoPoint(18.38006785100005, 103.24406457600017));
        southThailandPolygon.add(new GeoPoint(18.441407777, 103.39676843300018));
        southThailandPolygon.add(new GeoPoint(18.286481832, 103.8577738860001));
        southThailandPolygon.add(new GeoPoint(18.318443705, 104.00003910300009));
        southThailandPolygon.add(new GeoPoint(17.66595123300003, 104.45200118000011));
        southThailandPolygon.add(new GeoPoint(17.428963115000116, 104.78893151900016));
        southThailandPolygon.add(new GeoPoint(16.52891469300006, 104.75451501500018));
        southThailandPolygon.add(new GeoPoint(16.27673370400005, 105.01548099800019));
        southThailandPolygon.add(new GeoPoint(16.121187643, 105.05811405500017));
        southThailandPolygon.add(new GeoPoint(16.00987660800014, 105.42207116700015));
        southThailandPolygon.add(new GeoPoint(15.919391175000058, 105.36062788900009));
        southThailandPolygon.add(new GeoPoint(15.799760234000146, 105.41204593900014));
        southThailandPolygon.add(new GeoPoint(15.721470439000157, 105.61291223200013));
        // Easternmost vertex of southThailandPolygon at longitude 105.6510.
        southThailandPolygon.add(new GeoPoint(15.634602356000173, 105.65099776200006));
        southThailandPolygon.add(new GeoPoint(15.43921376600018, 105.60428226700017));
        southThailandPolygon.add(new GeoPoint(15.352810771000108, 105.47746830200012));
        southThailandPolygon.add(new GeoPoint(15.272531433000097, 105.56397465000012));
        southThailandPolygon.add(new GeoPoint(15.133806050000189, 105.44377526900016));
        southThailandPolygon.add(new GeoPoint(14.990791525000148, 105.593068482));
        southThailandPolygon.add(new GeoPoint(14.786333720000187, 105.4891471760001));
        southThailandPolygon.add(new GeoPoint(14.564047547000186, 105.50754398600012));
        southThailandPolygon.add(new GeoPoint(14.428164368000168, 105.41597334800011));
        // Starts a 22-vertex run, ending at (11.6459, 102.9136), that cambodiaPolygon lists in
        // reverse inside its largest ring. Both copies must change together, or the two lists stop
        // meeting along this stretch.
        southThailandPolygon.add(new GeoPoint(14.34574045800018, 105.18430790300008));
        southThailandPolygon.add(new GeoPoint(14.214068909000105, 105.04731368100013));
        southThailandPolygon.add(new GeoPoint(14.380647888000155, 104.97382979400018));
        southThailandPolygon.add(new GeoPoint(14.43986908000015, 104.77167159000007));
        southThailandPolygon.add(new GeoPoint(14.360390727000151, 104.54284834800009));
        southThailandPolygon.add(new GeoPoint(14.404212342000164, 104.17703088400017));
        southThailandPolygon.add(new GeoPoint(14.340417786000131, 103.8851623940001));
        southThailandPolygon.add(new GeoPoint(14.386487325000147, 103.67489099100007));
        southThailandPolygon.add(new GeoPoint(14.443279724000178, 103.63706384300016));
        southThailandPolygon.add(new GeoPoint(14.319747213000113, 103.13823124200022));
        southThailandPolygon.add(new GeoPoint(14.185491842000133, 102.91860640500008));
        southThailandPolygon.add(new GeoPoint(13.761796774000118, 102.6986198330001));
        southThailandPolygon.add(new GeoPoint(13.669709371000096, 102.54235030100014));
        southThailandPolygon.add(new GeoPoint(13.605449728000139, 102.5977474370001));
        southThailandPolygon.add(new GeoPoint(13.564599508000143, 102.33223392800014));
        southThailandPolygon.add(new GeoPoint(13.275159811000094, 102.32820316600007));
        southThailandPolygon.add(new GeoPoint(12.996081238000158, 102.49015710500007));
        southThailandPolygon.add(new GeoPoint(12.677108460000099, 102.4792533770001));
        southThailandPolygon.add(new GeoPoint(12.436089579000111, 102.7620784910001));
        southThailandPolygon.add(new GeoPoint(12.178482564000205, 102.69221195500015));
        southThailandPolygon.add(new GeoPoint(11.76553619400012, 102.91380049600016));
        // End of the run shared with cambodiaPolygon. This vertex is written with more digits than
        // its neighbours, and cambodiaPolygon uses the identical literal, so both lists meet at
        // exactly the same coordinates.
        southThailandPolygon.add(new GeoPoint(11.64589160539414, 102.91359227323525));
        southThailandPolygon.add(new GeoPoint(12.011786200000131, 102.7669376960001));
        southThailandPolygon.add(new GeoPoint(12.221258856000148, 102.60572350400011));
        southThailandPolygon.add(new GeoPoint(12.183742580000128, 102.55730228000013));
        southThailandPolygon.add(new GeoPoint(12.049261786000145, 102.5823673840001));
        southThailandPolygon.add(new GeoPoint(12.148993231000162, 102.47364342500006));
        southThailandPolygon.add(new GeoPoint(12.190008856000176, 102.29590905000012));
        southThailandPolygon.add(new GeoPoint(12.28953685100005, 102.26319420700005));
        southThailandPolygon.add(new GeoPoint(12.36725495000016, 102.35206139400012));
        southThailandPolygon.add(new GeoPoint(12.318060614000146, 102.29167728000019));
        southThailandPolygon.add(new GeoPoint(12.42739492400014, 102.3040470710001));
        southThailandPolygon.add(new GeoPoint(12.39256419500019, 102.27003014400012));
        southThailandPolygon.add(new GeoPoint(12.440375067000133, 102.27003014400012));
        southThailandPolygon.add(new GeoPoint(12.435777085000112, 102.20573978000007));
        southThailandPolygon.add(new GeoPoint(12.326157945000162, 102.27344811300011));
        southThailandPolygon.add(new GeoPoint(12.32367584800015, 102.22828209700006));
        southThailandPolygon.add(new GeoPoint(12.464748440000108, 102.087168816));
        southThailandPolygon.add(new GeoPoint(12.537258205000114, 102.11231530000012));
        southThailandPolygon.add(new GeoPoint(12.570746161000073, 102.06446373800006));
        southThailandPolygon.add(new GeoPoint(12.564520575000117, 102.00928795700005));
        southThailandPolygon.add(new GeoPoint(12.468329169000171, 102.0569767590001));
        southThailandPolygon.add(new GeoPoint(12.606350002000127, 101.94988040500019));
        southThailandPolygon.add(new GeoPoint(12.529730536000073, 101.94776451900006));
        southThailandPolygon.add(new GeoPoint(12.705877997000101, 101.76612389400012));
        southThailandPolygon.add(new GeoPoint(12.595648505000113, 101.41814212300002));
        southThailandPolygon.add(new GeoPoint(12.680609442000147, 101.0877384770001));
        southThailandPolygon.add(new GeoPoint(12.598049221000153, 100.9744572270001));
        southThailandPolygon.add(new GeoPoint(12.652655341000113, 100.85792076900012));
        southThailandPolygon.add(new GeoPoint(12.707912502000127, 100.83741295700005));
        southThailandPolygon.add(new GeoPoint(12.810939846000082, 100.91993248800006));
        southThailandPolygon.add(new GeoPoint(12.91958242400014, 100.86459394600016));
        southThailandPolygon.add(new GeoPoint(13.002752997000101, 100.93360436300006));
        southThailandPolygon.add(new GeoPoint(13.098334052000084, 100.8782658210001));
        southThailandPolygon.add(new GeoPoint(13.496161200000103, 100.99577884200019));
        southThailandPolygon.add(new GeoPoint(13.509222723000093, 100.6798608730002));
        southThailandPolygon.add(new GeoPoint(13.554510809000107, 100.59205162900011));
        southThailandPolygon.add(new GeoPoint(13.612250067000133, 100.59782962300008));
        southThailandPolygon.add(new GeoPoint(13.510891018000095, 100.55591881600017));
        southThailandPolygon.add(new GeoPoint(13.51666901200015, 100.27507571700008));
        southThailandPolygon.add(new GeoPoint(13.309881903000118, 99.96273847700016));
        southThailandPolygon.add(new GeoPoint(13.05731842700007, 100.1043400400001));
        southThailandPolygon.add(new GeoPoint(12.667914130000085, 99.96045983200011));
        southThailandPolygon.add(new GeoPoint(12.19269440300016, 100.02003014400012));
        southThailandPolygon.add(new GeoPoint(11.924709377000084, 99.83122806100019));
        southThailandPolygon.add(new GeoPoint(11.741441148000177, 99.81706790500007));
        southThailandPolygon.add(new GeoPoint(11.577866929000137, 99.67058353000007));
        southThailandPolygon.add(new GeoPoint(11.333970445000176, 99.56934655000012));
        southThailandPolygon.add(new GeoPoint(11.19513580900012, 99.58619225400011));
        southThailandPolygon.add(new GeoPoint(11.132879950000131, 99.49634850400011));
        southThailandPolygon.add(new GeoPoint(10.866359768000109, 99.51156660200016));
        southThailandPolygon.add(new GeoPoint(10.870347398000177, 99.4432072270001));
        southThailandPolygon.add(new GeoPoint(10.535142320000148, 99.24463951900006));
        southThailandPolygon.add(new GeoPoint(10.364488023000149, 99.2850041020001));
        southThailandPolygon.add(new GeoPoint(10.3573672550001, 99.15162194100017));
        southThailandPolygon.add(new GeoPoint(10.234442450000145, 99.25464928500006));
        southThailandPolygon.add(new GeoPoint(10.10346100500007, 99.15162194100017));
        southThailandPolygon.add(new GeoPoint(9.767401434000135, 99.14795983200011));
        southThailandPolygon.add(new GeoPoint(9.391546942000119, 99.32357832100016));
        southThailandPolygon.add(new GeoPoint(9.278265692000133, 99.23414147200018));
        southThailandPolygon.add(new GeoPoint(9.192938544000171, 99.37818444100006));
        southThailandPolygon.add(new GeoPoint(9.315863348000121, 99.68946373800011));
        southThailandPolygon.add(new GeoPoint(9.294663804000137, 99.85352623800006));
        southThailandPolygon.add(new GeoPoint(8.605658270000092, 99.96713300900015));
        southThailandPolygon.add(new GeoPoint(8.388820705000157, 100.14421634200008));
        southThailandPolygon.add(new GeoPoint(8.397202867000132, 100.18628991000006));
        southThailandPolygon.add(new GeoPoint(8.51455312700007, 100.13111412900011));
        southThailandPolygon.add(new GeoPoint(8.448716539000102, 100.220469597));
        southThailandPolygon.add(new GeoPoint(7.476996161000088, 100.44019616000017));
        southThailandPolygon.add(new GeoPoint(7.194973049000154, 100.57398522200012));
        southThailandPolygon.add(new GeoPoint(7.267564195000148, 100.42554772200006));
        southThailandPolygon.add(new GeoPoint(7.566181028000116, 100.3895079160001));
        southThailandPolygon.add(new GeoPoint(7.531073309000163, 100.27263431100002));
        southThailandPolygon.add(new GeoPoint(7.655218817000133, 100.32699629000015));
        southThailandPolygon.add(new GeoPoint(7.795396226000108, 100.2697046230002));
        southThailandPolygon.add(new GeoPoint(7.700018622000172, 100.14291425900015));
        southThailandPolygon.add(new GeoPoint(7.362209377000141, 100.27881920700011));
        southThailandPolygon.add(new GeoPoint(7.332709052000084, 100.37012780000006));
        southThailandPolygon.add(new GeoPoint(7.160134853000116, 100.43655983500011));
        southThailandPolygon.add(new GeoPoint(7.144694505000132, 100.55586937000007));
        southThailandPolygon.add(new GeoPoint(7.224401972000166, 100.58541961600011));
        southThailandPolygon.add(new GeoPoint(6.983140367000175, 100.76514733200005));
        southThailandPolygon.add(new GeoPoint(6.856675229000118, 100.99757308100001));
        southThailandPolygon.add(new GeoPoint(6.87592194200009, 101.35132897200012));
        southThailandPolygon.add(new GeoPoint(6.954572005000117, 101.29173116800021));
        southThailandPolygon.add(new GeoPoint(6.841782945000176, 101.55738366));
        southThailandPolygon.add(new GeoPoint(6.500718492000118, 101.77165774800002));
        // Starts a 19-vertex run, ending at (6.4423, 100.1273), that borneoPolygon repeats
        // backwards. This extra-precise vertex is also the first and closing vertex of one of
        // borneoPolygon's rings, so both ends of that ring lie on the shared run.
        southThailandPolygon.add(new GeoPoint(6.257496632543237, 102.07311375502772));
        southThailandPolygon.add(new GeoPoint(6.09479705800014, 102.06000248200004));
        southThailandPolygon.add(new GeoPoint(5.739909159000206, 101.80048343900015));
        southThailandPolygon.add(new GeoPoint(5.765592346000105, 101.6659180090002));
        southThailandPolygon.add(new GeoPoint(5.9113457240001, 101.55791426600015));
        southThailandPolygon.add(new GeoPoint(5.786986389000106, 101.24899255400013));
        southThailandPolygon.add(new GeoPoint(5.681514791000154, 101.21230228700014));
        // Southernmost vertex of southThailandPolygon at latitude 5.6299; it lies inside the run
        // shared with borneoPolygon, so that list holds the same point.
        southThailandPolygon.add(new GeoPoint(5.62989003500013, 101.12217858900007));
        southThailandPolygon.add(new GeoPoint(5.792412415000172, 100.96528894000014));
        southThailandPolygon.add(new GeoPoint(5.938165792000177, 101.07877038600006));
        southThailandPolygon.add(new GeoPoint(6.246467387000152, 101.08166426600016));
        southThailandPolygon.add(new GeoPoint(6.236674703000091, 100.83299727400018));
        southThailandPolygon.add(new GeoPoint(6.414803365000182, 100.80560876500013));
        southThailandPolygon.add(new GeoPoint(6.4931965130001, 100.7299544680001));
        southThailandPolygon.add(new GeoPoint(6.444775696000136, 100.63068404100014));
        southThailandPolygon.add(new GeoPoint(6.522083639000144, 100.38739139900011));
        southThailandPolygon.add(new GeoPoint(6.700005595000093, 100.26331628400007));
        southThailandPolygon.add(new GeoPoint(6.695122172000154, 100.16683638600009));
        // Last vertex of the run shared with borneoPolygon; from the next entry on, the ring
        // continues on vertices that borneoPolygon does not repeat.
        southThailandPolygon.add(new GeoPoint(6.442287502000141, 100.1272892590001));
        southThailandPolygon.add(new GeoPoint(6.53318919500019, 100.10352623800006));
        southThailandPolygon.add(new GeoPoint(6.506577867000161, 100.0633244150001));
        southThailandPolygon.add(new GeoPoint(6.762600002000113, 99.8675236340001));
        southThailandPolygon.add(new GeoPoint(6.877346096000153, 99.68580162900017));
        southThailandPolygon.add(new GeoPoint(7.026760158000087, 99.67920983200005));
        southThailandPolygon.add(new GeoPoint(7.126044012000108, 99.74805748800006));
        southThailandPolygon.add(new GeoPoint(7.197455145000077, 99.55787194100006));
        southThailandPolygon.add(new GeoPoint(7.376166083000115, 99.60352623800011));
        southThailandPolygon.add(new GeoPoint(7.301825262000122, 99.54957116000017));
        southThailandPolygon.add(new GeoPoint(7.384955145000092, 99.50814863400015));
        southThailandPolygon.add(new GeoPoint(7.279974677000084, 99.47071373800011));
        southThailandPolygon.add(new GeoPoint(7.320949611000103, 99.37818444100006));
        southThailandPolygon.add(new GeoPoint(7.620672919000128, 99.292735222));
        southThailandPolygon.add(new GeoPoint(7.767238674000112, 99.13054446700008));
        southThailandPolygon.add(new GeoPoint(7.691839911000074, 99.09148196700019));
        southThailandPolygon.add(new GeoPoint(7.7228050800001, 99.03321373800006));
        southThailandPolygon.add(new GeoPoint(7.924872137000136, 99.06959069100006));
        southThailandPolygon.add(new GeoPoint(7.903753973000121, 99.02808678500017));
        southThailandPolygon.add(new GeoPoint(8.051336981000162, 98.91797936300006));
        southThailandPolygon.add(new GeoPoint(8.023667710000083, 98.770274285));
        southThailandPolygon.add(new GeoPoint(8.298529364000075, 98.70313561300006));
        southThailandPolygon.add(new GeoPoint(8.281154690000093, 98.62403405000006));
        southThailandPolygon.add(new GeoPoint(8.379624742000189, 98.65544681100019));
        southThailandPolygon.add(new GeoPoint(8.316961981000105, 98.42823326900006));
        southThailandPolygon.add(new GeoPoint(8.14842357000019, 98.42497806100002));
        southThailandPolygon.add(new GeoPoint(8.22589752800016, 98.28142337300008));
        southThailandPolygon.add(new GeoPoint(8.556057033000158, 98.19800866000006));
        southThailandPolygon.add(new GeoPoint(8.51455312700007, 98.24732506600006));
        southThailandPolygon.add(new GeoPoint(8.726223049000083, 98.21998131600017));
        southThailandPolygon.add(new GeoPoint(9.035305080000157, 98.39128665500002));
        southThailandPolygon.add(new GeoPoint(9.026068427000098, 98.33269290500019));
        southThailandPolygon.add(new GeoPoint(9.071926174000083, 98.38200931100008));
        southThailandPolygon.add(new GeoPoint(9.209377346000082, 98.32227623800011));
        southThailandPolygon.add(new GeoPoint(9.226467190000122, 98.37077884200008));
        southThailandPolygon.add(new GeoPoint(9.548529364000089, 98.45720462300008));
        southThailandPolygon.add(new GeoPoint(9.566107489000117, 98.53109785200016));
        southThailandPolygon.add(new GeoPoint(9.604437567000147, 98.46338951900006));
        southThailandPolygon.add(new GeoPoint(9.842840887000165, 98.58301842500006));
        southThailandPolygon.add(new GeoPoint(9.836859442000147, 98.51270592500012));
        southThailandPolygon.add(new GeoPoint(9.952704169000143, 98.63086998800006));
        // Begins the 67-vertex run that phuketPolygon holds in reverse. It continues to this
        // ring's closing entry, so the shared stretch runs through the ring's start and end point.
        southThailandPolygon.add(new GeoPoint(10.35053131700009, 98.7474064460001));
        southThailandPolygon.add(new GeoPoint(10.688754375000144, 98.76671512800007));
        southThailandPolygon.add(new GeoPoint(10.824198303000145, 98.97445438700012));
        southThailandPolygon.add(new GeoPoint(10.94796335900017, 98.99233443300008));
        southThailandPolygon.add(new GeoPoint(10.945250346000137, 99.05506962100011));
        southThailandPolygon.add(new GeoPoint(11.108263652000133, 99.21299279800022));
        southThailandPolygon.add(new GeoPoint(11.613762513000083, 99.44977421100006));
        southThailandPolygon.add(new GeoPoint(11.640479228000146, 99.54258508300009));
        southThailandPolygon.add(new GeoPoint(11.815765686000162, 99.6300216060001));
        southThailandPolygon.add(new GeoPoint(12.025933737000173, 99.5184005130001));
        southThailandPolygon.add(new GeoPoint(12.140655416000143, 99.54165490700021));
        southThailandPolygon.add(new GeoPoint(12.129389953000086, 99.4522546800001));
        southThailandPolygon.add(new GeoPoint(12.575926005000113, 99.4032654210001));
        southThailandPolygon.add(new GeoPoint(12.717467753000165, 99.22446496600006));
        southThailandPolygon.add(new GeoPoint(12.975514018000169, 99.16483036400021));
        southThailandPolygon.add(new GeoPoint(13.03832672200015, 99.09320682800009));
        southThailandPolygon.add(new GeoPoint(13.171341858000176, 99.10209517500019));
        southThailandPolygon.add(new GeoPoint(13.229503682000185, 99.19015181500012));
        southThailandPolygon.add(new GeoPoint(13.87011057500014, 99.09000289000019));
        southThailandPolygon.add(new GeoPoint(14.085394592000142, 98.93528365100016));
        southThailandPolygon.add(new GeoPoint(14.377676493000152, 98.54771040900008));
        southThailandPolygon.add(new GeoPoint(14.805118103000098, 98.24333622200007));
        southThailandPolygon.add(new GeoPoint(15.106365865000143, 98.16044722500013));
        southThailandPolygon.add(new GeoPoint(15.22059661900009, 98.1771903900001));
        southThailandPolygon.add(new GeoPoint(15.289972229000128, 98.28302372200014));
        southThailandPolygon.add(new GeoPoint(15.256253357000162, 98.38523970600008));
        southThailandPolygon.add(new GeoPoint(15.360097148000179, 98.40342981000006));
        southThailandPolygon.add(new GeoPoint(15.355317078000098, 98.55990604700017));
        southThailandPolygon.add(new GeoPoint(16.04749705000016, 98.54698693800006));
        southThailandPolygon.add(new GeoPoint(16.126148580000134, 98.67958866400008));
        southThailandPolygon.add(new GeoPoint(16.110542298, 98.80722945200009));
        southThailandPolygon.add(new GeoPoint(16.38163686200015, 98.90252079300015));
        southThailandPolygon.add(new GeoPoint(16.472432353000116, 98.83957889800016));
        southThailandPolygon.add(new GeoPoint(16.28665557900014, 98.66325891200015));
        southThailandPolygon.add(new GeoPoint(16.463130595000095, 98.63163293400007));
        southThailandPolygon.add(new GeoPoint(16.723218079000063, 98.45665653500012));
        southThailandPolygon.add(new GeoPoint(16.8926651, 98.50946984900006));
        southThailandPolygon.add(new GeoPoint(17.691479391000044, 97.75933475800016));
        southThailandPolygon.add(new GeoPoint(17.83033396400016, 97.67613570200015));
        southThailandPolygon.add(new GeoPoint(17.96903350800015, 97.75406376200013));
        southThailandPolygon.add(new GeoPoint(18.24167836500014, 97.61794803900014));
        southThailandPolygon.add(new GeoPoint(18.306325582000014, 97.63758508300006));
        southThailandPolygon.add(new GeoPoint(18.292140401000054, 97.48648319500009));
        // Westernmost vertex of southThailandPolygon at longitude 97.3514, inside the run shared
        // with phuketPolygon.
        southThailandPolygon.add(new GeoPoint(18.551168519000115, 97.35140100100008));
        southThailandPolygon.add(new GeoPoint(18.49127553300015, 97.50953088400016));
        southThailandPolygon.add(new GeoPoint(18.57106394500012, 97.74569218000013));
        southThailandPolygon.add(new GeoPoint(18.851977030000157, 97.7233679610001));
        southThailandPolygon.add(new GeoPoint(18.92571929899999, 97.65784224500007));
        southThailandPolygon.add(new GeoPoint(19.11221954300008, 97.81080448500015));
        southThailandPolygon.add(new GeoPoint(19.397525126000076, 97.76708622200007));
        southThailandPolygon.add(new GeoPoint(19.567643942000117, 97.84863163300011));
        southThailandPolygon.add(new GeoPoint(19.63911244700013, 98.0083118090001));
        southThailandPolygon.add(new GeoPoint(19.80297841400015, 98.02453820800011));
        southThailandPolygon.add(new GeoPoint(19.664692281000086, 98.23754846200009));
        southThailandPolygon.add(new GeoPoint(19.67585439000011, 98.53262089000006));
        southThailandPolygon.add(new GeoPoint(19.806544088000024, 98.80784956900001));
        southThailandPolygon.add(new GeoPoint(19.748614808000085, 98.89931685400009));
        southThailandPolygon.add(new GeoPoint(19.82101348900015, 99.00091272000012));
        southThailandPolygon.add(new GeoPoint(20.041000061000133, 99.01682906100021));
        southThailandPolygon.add(new GeoPoint(20.101228943000095, 99.07346643100018));
        southThailandPolygon.add(new GeoPoint(20.12179616300007, 99.17774947100006));
        southThailandPolygon.add(new GeoPoint(20.062497457000163, 99.29567509000017));
        southThailandPolygon.add(new GeoPoint(20.153809713000086, 99.51033898900019));
        southThailandPolygon.add(new GeoPoint(20.375553284000134, 99.42062870300006));
        southThailandPolygon.add(new GeoPoint(20.306823629000135, 99.65193241400019));
        // Northernmost vertex of southThailandPolygon at latitude 20.4450, also inside the run
        // shared with phuketPolygon.
        southThailandPolygon.add(new GeoPoint(20.4450064090001, 99.93713464400017));
        // Closes the largest ring on (20.3178, 100.0993). southThailandPolygon totals 357 entries:
        // 343 distinct ring vertices plus 14 closing repeats.
        southThailandPolygon.add(new GeoPoint(20.317804870000046, 100.09929528800015));

        // Fills borneoPolygon with 17 rings. One ring ends with a run copied from
        // southThailandPolygon, and the last two rings are built mostly from vertices of this
        // list's own largest ring, so several entries below are exact duplicates whose coordinates
        // must stay identical.
        borneoPolygon = new ArrayList<>();
        // First ring: five distinct vertices spanning latitudes 2.3598 to 2.7845 and longitudes
        // 111.3127 to 111.4124.
        borneoPolygon.add(new GeoPoint(2.38735586100006, 111.4124455090001));
        borneoPolygon.add(new GeoPoint(2.359808661000116, 111.36988366000017));
        borneoPolygon.add(new GeoPoint(2.43134186399999, 111.3126733730002));
        borneoPolygon.add(new GeoPoint(2.784491278000132, 111.31544030000006));
        borneoPolygon.add(new GeoPoint(2.697902736000089, 111.3810327480002));
        borneoPolygon.add(new GeoPoint(2.38735586100006, 111.4124455090001));
        // Four-vertex ring about 7 degrees west of the previous one, at longitudes 104.1258 to
        // 104.2227. The list order does not follow geography, so no code may assume that
        // neighbouring rings are near each other.
        borneoPolygon.add(new GeoPoint(2.709051825000017, 104.19206790500019));
        borneoPolygon.add(new GeoPoint(2.777044989000075, 104.1258244150001));
        borneoPolygon.add(new GeoPoint(2.891099351000079, 104.17066491000006));
        borneoPolygon.add(new GeoPoint(2.785589911000088, 104.22266686300011));
        borneoPolygon.add(new GeoPoint(2.709051825000017, 104.19206790500019));
        // Four-vertex ring at latitudes 4.1567 to 4.2675 and longitudes 117.6401 to 117.9070. Its
        // first two vertices carry more digits than the rest, and the closing entry repeats the
        // first at full length.
        borneoPolygon.add(new GeoPoint(4.15668301495252, 117.90703902788991));
        borneoPolygon.add(new GeoPoint(4.163414541993006, 117.70360790399397));
        borneoPolygon.add(new GeoPoint(4.227443752000113, 117.64014733200005));
        borneoPolygon.add(new GeoPoint(4.267523505000128, 117.70167076900023));
        borneoPolygon.add(new GeoPoint(4.15668301495252, 117.90703902788991));
        // Triangle at latitudes 4.4371 to 4.4980 and longitudes 118.6476 to 118.7600.
        borneoPolygon.add(new GeoPoint(4.4370791690001, 118.68165123800023));
        borneoPolygon.add(new GeoPoint(4.498032945000176, 118.64763431100002));
        borneoPolygon.add(new GeoPoint(4.47138092700007, 118.760020379));
        borneoPolygon.add(new GeoPoint(4.4370791690001, 118.68165123800023));
        // Four-vertex ring at latitudes 4.6013 to 4.6762 and longitudes 118.3464 to 118.5996.
        borneoPolygon.add(new GeoPoint(4.661851304000081, 118.49317467500006));
        borneoPolygon.add(new GeoPoint(4.635199286000145, 118.59961998800023));
        borneoPolygon.add(new GeoPoint(4.601304429000095, 118.53516686300023));
        borneoPolygon.add(new GeoPoint(4.676214911000145, 118.34644616000006));
        borneoPolygon.add(new GeoPoint(4.661851304000081, 118.49317467500006));
        // Triangle at latitudes 5.2522 to 5.3874 and longitudes 115.1592 to 115.2593.
        borneoPolygon.add(new GeoPoint(5.291205145000134, 115.25928795700005));
        borneoPolygon.add(new GeoPoint(5.252183335000069, 115.15919030000023));
        borneoPolygon.add(new GeoPoint(5.38739655200007, 115.24170983200023));
        borneoPolygon.add(new GeoPoint(5.291205145000134, 115.25928795700005));
        // Four-vertex ring near longitude 100.2 at latitudes 5.2627 to 5.4582, about 15 degrees
        // west of the previous ring.
        borneoPolygon.add(new GeoPoint(5.450751044000114, 100.30982506600006));
        borneoPolygon.add(new GeoPoint(5.262681382000125, 100.28874759200019));
        borneoPolygon.add(new GeoPoint(5.268540757000082, 100.18433678500017));
        borneoPolygon.add(new GeoPoint(5.458197333000086, 100.17945397200012));
        borneoPolygon.add(new GeoPoint(5.450751044000114, 100.30982506600006));
        // Triangle at latitudes 6.1765 to 6.2942 and longitudes 99.7672 to 99.8370.
        borneoPolygon.add(new GeoPoint(6.176527626000151, 99.81695288700004));
        borneoPolygon.add(new GeoPoint(6.223804251000118, 99.7672344160002));
        borneoPolygon.add(new GeoPoint(6.294227056000125, 99.83697849400019));
        borneoPolygon.add(new GeoPoint(6.176527626000151, 99.81695288700004));
        // Eight-vertex ring spanning latitudes 6.2615 to 6.4709; its vertex at longitude 99.6452
        // is the westernmost in borneoPolygon.
        borneoPolygon.add(new GeoPoint(6.429673570000162, 99.86646569100006));
        borneoPolygon.add(new GeoPoint(6.331529039000174, 99.91627037900011));
        borneoPolygon.add(new GeoPoint(6.261475800000184, 99.72873460300016));
        borneoPolygon.add(new GeoPoint(6.353230673000141, 99.7190436920001));
        borneoPolygon.add(new GeoPoint(6.394191799000083, 99.64600670700005));
        borneoPolygon.add(new GeoPoint(6.435840878000178, 99.64522806000011));
        borneoPolygon.add(new GeoPoint(6.419841624000142, 99.77092667200006));
        borneoPolygon.add(new GeoPoint(6.470851955000128, 99.83277428500006));
        borneoPolygon.add(new GeoPoint(6.429673570000162, 99.86646569100006));
        // Opens a 78-vertex ring whose first and closing vertex is the extra-precise point also
        // found in southThailandPolygon. The ring's last 19 entries copy that list's run in
        // reverse, so they end exactly here. The ring spans latitudes 1.2705 to 6.7000 and
        // longitudes 100.1273 to 104.2774.
        borneoPolygon.add(new GeoPoint(6.257496632543237, 102.07311375502772));
        borneoPolygon.add(new GeoPoint(6.176988023000135, 102.33814537900011));
        borneoPolygon.add(new GeoPoint(5.871730861000089, 102.52076256600017));
        borneoPolygon.add(new GeoPoint(5.485500393000066, 103.02759850400017));
        borneoPolygon.add(new GeoPoint(4.806545315000093, 103.44800866000017));
        borneoPolygon.add(new GeoPoint(4.306219794000171, 103.4964298840001));
        borneoPolygon.add(new GeoPoint(4.116278387000136, 103.39519290500019));
        borneoPolygon.add(new GeoPoint(3.950018622000115, 103.43433678500006));
        borneoPolygon.add(new GeoPoint(3.758205471000096, 103.3387150400001));
        borneoPolygon.add(new GeoPoint(3.511786200000131, 103.48218834700018));
        borneoPolygon.add(new GeoPoint(3.36717357000019, 103.4280705090001));
        borneoPolygon.add(new GeoPoint(2.922105210000012, 103.44117272200018));
        borneoPolygon.add(new GeoPoint(2.672105210000055, 103.638438347));
        borneoPolygon.add(new GeoPoint(2.648911851000122, 103.76514733200011));
        borneoPolygon.add(new GeoPoint(2.339911200000131, 103.94898522200006));
        borneoPolygon.add(new GeoPoint(1.637762762000037, 104.25521894600016));
        borneoPolygon.add(new GeoPoint(1.3673363300001, 104.27735436300006));
        borneoPolygon.add(new GeoPoint(1.37518952, 104.10621178500017));
        borneoPolygon.add(new GeoPoint(1.485337632000096, 104.0594181650001));
        borneoPolygon.add(new GeoPoint(1.545396226000193, 104.14763431100008));
        borneoPolygon.add(new GeoPoint(1.506293036000059, 104.05339603000019));
        borneoPolygon.add(new GeoPoint(1.647853908000087, 103.96599368600019));
        borneoPolygon.add(new GeoPoint(1.448635158000087, 104.00977623800006));
        borneoPolygon.add(new GeoPoint(1.450628973000121, 103.6976017590001));
        borneoPolygon.add(new GeoPoint(1.353461005000114, 103.60010826900006));
        borneoPolygon.add(new GeoPoint(1.382066148000192, 103.54786217500006));
        borneoPolygon.add(new GeoPoint(1.270453192000119, 103.51636803500017));
        borneoPolygon.add(new GeoPoint(1.538397528000033, 103.36736087300002));
        borneoPolygon.add(new GeoPoint(1.845648505000028, 102.83562259200019));
        borneoPolygon.add(new GeoPoint(1.859442450000117, 102.69939212300002));
        borneoPolygon.add(new GeoPoint(2.070868231000091, 102.52686608200005));
        borneoPolygon.add(new GeoPoint(2.235663153000147, 102.15430748800006));
        borneoPolygon.add(new GeoPoint(2.394517320000176, 101.98878014400006));
        borneoPolygon.add(new GeoPoint(2.394517320000176, 101.86524498800006));
        borneoPolygon.add(new GeoPoint(2.586574611000145, 101.77442467500006));
        borneoPolygon.add(new GeoPoint(2.661281643000066, 101.5423283210001));
        borneoPolygon.add(new GeoPoint(2.819077867000132, 101.39918053500006));
        borneoPolygon.add(new GeoPoint(2.849676825000145, 101.28638756600006));
        borneoPolygon.add(new GeoPoint(3.002346096000039, 101.37281334700006));
        borneoPolygon.add(new GeoPoint(3.274603583000115, 101.29761803500006));
        borneoPolygon.add(new GeoPoint(3.621975002000042, 101.04053795700005));
        borneoPolygon.add(new GeoPoint(3.78656647300005, 100.81226647200006));
        borneoPolygon.add(new GeoPoint(3.851263739000075, 100.84538821700019));
        borneoPolygon.add(new GeoPoint(3.883042710000112, 100.70948326900006));
        borneoPolygon.add(new GeoPoint(3.983587958000143, 100.70630944100017));
        borneoPolygon.add(new GeoPoint(4.018866278000175, 100.87142988400015));
        borneoPolygon.add(new GeoPoint(4.021389065000093, 100.77759850400017));
        borneoPolygon.add(new GeoPoint(4.09983958500014, 100.76587975400011));
        borneoPolygon.add(new GeoPoint(4.155462958000072, 100.63257897200006));
        borneoPolygon.add(new GeoPoint(4.319159247000172, 100.56544030000006));
        borneoPolygon.add(new GeoPoint(4.560044664000131, 100.64551842500006));
        borneoPolygon.add(new GeoPoint(4.610907294000157, 100.59441165500007));
        borneoPolygon.add(new GeoPoint(4.669907945000119, 100.66618899800008));
        borneoPolygon.add(new GeoPoint(4.665838934000149, 100.60417728000013));
        borneoPolygon.add(new GeoPoint(4.792914130000142, 100.61736087300008));
        borneoPolygon.add(new GeoPoint(4.922837632000082, 100.44157962300002));
        borneoPolygon.add(new GeoPoint(5.084295966000113, 100.36451256600017));
        borneoPolygon.add(new GeoPoint(5.29002513200011, 100.43327884200008));
        borneoPolygon.add(new GeoPoint(5.584214585000126, 100.35084069100006));
        borneoPolygon.add(new GeoPoint(6.012681382000068, 100.34913170700005));
        // Start of the 19 entries copied in reverse from southThailandPolygon, running to this
        // ring's closing vertex.
        borneoPolygon.add(new GeoPoint(6.442287502000141, 100.1272892590001));
        borneoPolygon.add(new GeoPoint(6.695122172000154, 100.16683638600009));
        borneoPolygon.add(new GeoPoint(6.700005595000093, 100.26331628400007));
        borneoPolygon.add(new GeoPoint(6.522083639000144, 100.38739139900011));
        borneoPolygon.add(new GeoPoint(6.444775696000136, 100.63068404100014));
        borneoPolygon.add(new GeoPoint(6.4931965130001, 100.7299544680001));
        borneoPolygon.add(new GeoPoint(6.414803365000182, 100.80560876500013));
        borneoPolygon.add(new GeoPoint(6.236674703000091, 100.83299727400018));
        borneoPolygon.add(new GeoPoint(6.246467387000152, 101.08166426600016));
        borneoPolygon.add(new GeoPoint(5.938165792000177, 101.07877038600006));
        borneoPolygon.add(new GeoPoint(5.792412415000172, 100.96528894000014));
        borneoPolygon.add(new GeoPoint(5.62989003500013, 101.12217858900007));
        borneoPolygon.add(new GeoPoint(5.681514791000154, 101.21230228700014));
        borneoPolygon.add(new GeoPoint(5.786986389000106, 101.24899255400013));
        borneoPolygon.add(new GeoPoint(5.9113457240001, 101.55791426600015));
        borneoPolygon.add(new GeoPoint(5.765592346000105, 101.6659180090002));
        borneoPolygon.add(new GeoPoint(5.739909159000206, 101.80048343900015));
        borneoPolygon.add(new GeoPoint(6.09479705800014, 102.06000248200004));
        // Closes the 78-vertex ring and ends the shared run in the same entry, since the run's
        // last vertex is this ring's first.
        borneoPolygon.add(new GeoPoint(6.257496632543237, 102.07311375502772));
        // Four-vertex ring at latitudes 6.6357 to 6.7667 and longitudes 117.3434 to 117.5066.
        borneoPolygon.add(new GeoPoint(6.635728257000082, 117.44304446700019));
        borneoPolygon.add(new GeoPoint(6.663519598000136, 117.34343509200008));
        borneoPolygon.add(new GeoPoint(6.766669012000165, 117.46876061300023));
        borneoPolygon.add(new GeoPoint(6.67348867400014, 117.50660241000017));
        borneoPolygon.add(new GeoPoint(6.635728257000082, 117.44304446700019));
        // Opens the largest ring: 186 distinct vertices, closing on this point again. It holds
        // borneoPolygon's southernmost vertex at latitude 0.8573 and its easternmost at longitude
        // 119.2781. Two later rings reuse ten and four of its vertices.
        borneoPolygon.add(new GeoPoint(4.159654039000188, 117.56714928500017));
        borneoPolygon.add(new GeoPoint(4.185611267000112, 117.43647994000017));
        borneoPolygon.add(new GeoPoint(4.356065979000121, 117.20269576100023));
        borneoPolygon.add(new GeoPoint(4.331132101000137, 116.59022668500015));
        borneoPolygon.add(new GeoPoint(4.396787008000089, 116.52222050000015));
        borneoPolygon.add(new GeoPoint(4.288654074000192, 116.41132287600013));
        borneoPolygon.add(new GeoPoint(4.383376974000143, 116.31065718600004));
        borneoPolygon.add(new GeoPoint(4.37890696200013, 116.12575891200001));
        borneoPolygon.add(new GeoPoint(4.270851542000159, 116.02064904800008));
        borneoPolygon.add(new GeoPoint(4.389216410000131, 115.84412235500011));
        borneoPolygon.add(new GeoPoint(4.225608825000165, 115.77074182100009));
        borneoPolygon.add(new GeoPoint(4.169100647000121, 115.64692508900012));
        borneoPolygon.add(new GeoPoint(3.920614522000108, 115.53881799400008));
        borneoPolygon.add(new GeoPoint(3.857595113000173, 115.58863407400011));
        borneoPolygon.add(new GeoPoint(3.629159445000198, 115.54439904800009));
        borneoPolygon.add(new GeoPoint(3.430231019000161, 115.60124312400004));
        borneoPolygon.add(new GeoPoint(3.357160543000106, 115.5176306560002));
        borneoPolygon.add(new GeoPoint(3.030823873000131, 115.46409387300005));
        borneoPolygon.add(new GeoPoint(2.985917053000051, 115.30999475100018));
        borneoPolygon.add(new GeoPoint(3.041624247000172, 115.24209192000004));
        borneoPolygon.add(new GeoPoint(2.832644755000089, 115.06907922400003));
        borneoPolygon.add(new GeoPoint(2.761486308000158, 115.1046326100001));
        borneoPolygon.add(new GeoPoint(2.608627422000041, 115.0564701750001));
        borneoPolygon.add(new GeoPoint(2.597051900000082, 115.15196822100015));
        borneoPolygon.add(new GeoPoint(2.509873759000101, 115.20612512200015));
        borneoPolygon.add(new GeoPoint(2.353914287000123, 114.92221480300012));
        borneoPolygon.add(new GeoPoint(2.284047750000127, 114.91332645700018));
        borneoPolygon.add(new GeoPoint(2.247202454000117, 114.77876102700023));
        borneoPolygon.add(new GeoPoint(2.134806213, 114.75302616400015));
        borneoPolygon.add(new GeoPoint(2.036052552000143, 114.78062137900022));
        borneoPolygon.add(new GeoPoint(2.038222962000134, 114.84108280500018));
        borneoPolygon.add(new GeoPoint(1.902520650000071, 114.8319877530001));
        borneoPolygon.add(new GeoPoint(1.840741476000176, 114.67954227699997));
        borneoPolygon.add(new GeoPoint(1.434952291000045, 114.5455969650001));
        borneoPolygon.add(new GeoPoint(1.506937562000175, 114.37485803299998));
        borneoPolygon.add(new GeoPoint(1.420508728000101, 114.17342329900018));
        borneoPolygon.add(new GeoPoint(1.465673930000165, 114.09425500500006));
        borneoPolygon.add(new GeoPoint(1.442471212000072, 113.90966678900011));
        borneoPolygon.add(new GeoPoint(1.227574768000181, 113.62482629500019));
        borneoPolygon.add(new GeoPoint(1.313564351000139, 113.52447066200014));
        borneoPolygon.add(new GeoPoint(1.293927307000118, 113.39755334500015));
        borneoPolygon.add(new GeoPoint(1.431334940000141, 113.08904504400013));
        borneoPolygon.add(new GeoPoint(1.415651143, 112.95820031800011));
        borneoPolygon.add(new GeoPoint(1.514378968000116, 113.02434615100006));
        borneoPolygon.add(new GeoPoint(1.569853618000181, 112.97318648300015));
        borneoPolygon.add(new GeoPoint(1.567657369000173, 112.47047815000016));
        borneoPolygon.add(new GeoPoint(1.434538880000034, 112.16155643700014));
        borneoPolygon.add(new GeoPoint(1.37965850800019, 112.18739465300015));
        borneoPolygon.add(new GeoPoint(1.143135478000133, 112.0929301350001));
        borneoPolygon.add(new GeoPoint(1.114041646000132, 111.9100989180001));
        borneoPolygon.add(new GeoPoint(1.008466695000152, 111.82307580600016));
        borneoPolygon.add(new GeoPoint(1.030274150000167, 111.62267460100011));
        borneoPolygon.add(new GeoPoint(0.958443909000152, 111.50319869000006));
        borneoPolygon.add(new GeoPoint(1.022212627000087, 111.47208947800019));
        borneoPolygon.add(new GeoPoint(1.075232646000188, 111.19758427000014));
        borneoPolygon.add(new GeoPoint(1.010533753000118, 110.88039432900021));
        borneoPolygon.add(new GeoPoint(0.903253479000156, 110.77673140500016));
        // Southernmost vertex of borneoPolygon at latitude 0.8573.
        borneoPolygon.add(new GeoPoint(0.857313131000168, 110.50636031100012));
        borneoPolygon.add(new GeoPoint(0.98138824500009, 110.36414676900009));
        borneoPolygon.add(new GeoPoint(0.99430735300011, 110.26348107900012));
        borneoPolygon.add(new GeoPoint(1.174451396000151, 110.17036014900012));
        borneoPolygon.add(new GeoPoint(1.215482483000187, 110.05181441200008));
        borneoPolygon.add(new GeoPoint(1.597190450000198, 109.65803999900012));
        borneoPolygon.add(new GeoPoint(1.781003520000155, 109.64181359900007));
        borneoPolygon.add(new GeoPoint(1.802165019000199, 109.55561731000009));
        borneoPolygon.add(new GeoPoint(1.889989116000066, 109.52843550600019));
        borneoPolygon.add(new GeoPoint(2.083238023000121, 109.64527428500017));
        borneoPolygon.add(new GeoPoint(1.873114325000145, 109.69304446700002));
        borneoPolygon.add(new GeoPoint(1.692287502000099, 109.92774498800011));
        borneoPolygon.add(new GeoPoint(1.673976955000143, 110.29078209700012));
        borneoPolygon.add(new GeoPoint(1.802557684000092, 110.32935631600017));
        borneoPolygon.add(new GeoPoint(1.699042059000135, 110.39014733200011));
        borneoPolygon.add(new GeoPoint(1.740912177000055, 110.50798587300002));
        borneoPolygon.add(new GeoPoint(1.620550848000022, 110.46558678500006));
        borneoPolygon.add(new GeoPoint(1.547430731000119, 110.7267358730002));
        borneoPolygon.add(new GeoPoint(1.448635158000087, 110.6779077480002));
        borneoPolygon.add(new GeoPoint(1.479681708000101, 110.763438347));
        borneoPolygon.add(new GeoPoint(1.572414455000057, 110.7933048840001));
        borneoPolygon.add(new GeoPoint(1.37152741100013, 111.1419376960001));
        borneoPolygon.add(new GeoPoint(1.353664455000072, 111.383555535));
        borneoPolygon.add(new GeoPoint(1.406154690000037, 111.157969597));
        borneoPolygon.add(new GeoPoint(1.555080471000068, 111.00684655000006));
        borneoPolygon.add(new GeoPoint(1.676947333000058, 111.03785241));
        borneoPolygon.add(new GeoPoint(1.627346096000125, 111.2674259770001));
        borneoPolygon.add(new GeoPoint(1.774481512000179, 111.09603925900015));
        borneoPolygon.add(new GeoPoint(2.068996486000117, 111.2059025400001));
        borneoPolygon.add(new GeoPoint(2.161810614000146, 111.37794030000012));
        borneoPolygon.add(new GeoPoint(2.145086981000119, 111.18474368600013));
        borneoPolygon.add(new GeoPoint(2.216376044000114, 111.2400822270001));
        borneoPolygon.add(new GeoPoint(2.25364817900001, 111.18482506600012));
        borneoPolygon.add(new GeoPoint(2.416083075000017, 111.22095787900005));
        borneoPolygon.add(new GeoPoint(2.346136786000088, 111.49341881600017));
        borneoPolygon.add(new GeoPoint(2.4839541690001, 111.40455162900005));
        borneoPolygon.add(new GeoPoint(2.490708726000122, 111.52125084700006));
        borneoPolygon.add(new GeoPoint(2.539618231000105, 111.42286217500012));
        borneoPolygon.add(new GeoPoint(2.680121161000102, 111.4402775400001));
        borneoPolygon.add(new GeoPoint(2.84308502800009, 111.66960696700019));
        borneoPolygon.add(new GeoPoint(2.885931707999987, 112.01351972700004));
        borneoPolygon.add(new GeoPoint(3.161688544000143, 113.00782311300011));
        borneoPolygon.add(new GeoPoint(3.753159898000078, 113.43425540500002));
        borneoPolygon.add(new GeoPoint(4.001288153000147, 113.73682701900012));
        borneoPolygon.add(new GeoPoint(4.273830471000082, 113.94678795700011));
        // Start of the reused stretch: the last ring in the list opens and closes on this vertex
        // and follows the next nine vertices of this ring in reverse, so these ten entries have
        // exact twins farther down.
        borneoPolygon.add(new GeoPoint(4.601141669000128, 113.99878991000017));
        borneoPolygon.add(new GeoPoint(4.481433004000081, 114.24556359900018));
        borneoPolygon.add(new GeoPoint(4.264908753000142, 114.28266727700023));
        borneoPolygon.add(new GeoPoint(4.260128683000147, 114.41991988200007));
        borneoPolygon.add(new GeoPoint(4.016681010000113, 114.62776249200013));
        borneoPolygon.add(new GeoPoint(4.131816101000183, 114.7668754480002));
        borneoPolygon.add(new GeoPoint(4.395107524000125, 114.8456303310002));
        borneoPolygon.add(new GeoPoint(4.729454040000164, 114.74196740800002));
        borneoPolygon.add(new GeoPoint(4.818931783000082, 114.9483630780002));
        borneoPolygon.add(new GeoPoint(4.889064846000096, 114.98170006600012));
        borneoPolygon.add(new GeoPoint(4.916408596000068, 115.0157983730002));
        // This vertex and the next three reappear, reversed, as the whole of a separate
        // four-vertex ring near the end of the list.
        borneoPolygon.add(new GeoPoint(4.820641508000151, 115.02977835200025));
        borneoPolygon.add(new GeoPoint(4.391231791000166, 115.09977502500024));
        borneoPolygon.add(new GeoPoint(4.313768820000121, 115.34627160700015));
        borneoPolygon.add(new GeoPoint(4.908514716000184, 115.14616946700008));
        borneoPolygon.add(new GeoPoint(4.959702867000146, 115.21062259200002));
        borneoPolygon.add(new GeoPoint(4.902777411000116, 115.35840905000023));
        borneoPolygon.add(new GeoPoint(5.067206122000158, 115.5569767590001));
        borneoPolygon.add(new GeoPoint(5.212103583000129, 115.605235222));
        borneoPolygon.add(new GeoPoint(5.307440497000172, 115.36524498800023));
        borneoPolygon.add(new GeoPoint(5.413275458000086, 115.39258873800011));
        borneoPolygon.add(new GeoPoint(5.635809637000179, 115.60482832099999));
        borneoPolygon.add(new GeoPoint(5.519720770000149, 115.60482832099999));
        borneoPolygon.add(new GeoPoint(5.568060614000061, 115.61915123800011));
        borneoPolygon.add(new GeoPoint(5.523138739000146, 115.76238040500007));
        borneoPolygon.add(new GeoPoint(5.560003973000121, 115.84864342500006));
        borneoPolygon.add(new GeoPoint(5.763006903000147, 115.93067467500012));
        borneoPolygon.add(new GeoPoint(5.842271226000193, 116.05079186300011));
        borneoPolygon.add(new GeoPoint(6.073065497000087, 116.141856316));
        borneoPolygon.add(new GeoPoint(6.126450914000131, 116.10596764400023));
        borneoPolygon.add(new GeoPoint(6.237209377000099, 116.22266686300011));
        borneoPolygon.add(new GeoPoint(6.232611395000077, 116.29151451900006));
        borneoPolygon.add(new GeoPoint(6.272609768000109, 116.236094597));
        borneoPolygon.add(new GeoPoint(6.495184637000108, 116.503184441));
        borneoPolygon.add(new GeoPoint(7.01044342700007, 116.74642988400004));
        borneoPolygon.add(new GeoPoint(6.973334052000141, 116.83204186300011));
        borneoPolygon.add(new GeoPoint(6.890204169000171, 116.85181725400005));
        borneoPolygon.add(new GeoPoint(6.6265322940001, 116.77849368600019));
        borneoPolygon.add(new GeoPoint(6.581732489000075, 116.82447350400005));
        borneoPolygon.add(new GeoPoint(6.830755927000141, 117.05250084700018));
        borneoPolygon.add(new GeoPoint(6.942613023000149, 117.03858483200011));
        borneoPolygon.add(new GeoPoint(7.003119208000143, 117.15023847700016));
        borneoPolygon.add(new GeoPoint(6.937974351000122, 117.25652103000007));
        borneoPolygon.add(new GeoPoint(6.817531643000109, 117.23031660200004));
        borneoPolygon.add(new GeoPoint(6.636297919000143, 117.29590905000023));
        borneoPolygon.add(new GeoPoint(6.547552802000084, 117.45850670700011));
        borneoPolygon.add(new GeoPoint(6.621039130000085, 117.53370201900012));
        borneoPolygon.add(new GeoPoint(6.540106512000108, 117.55811608200005));
        borneoPolygon.add(new GeoPoint(6.451157945000176, 117.72706139400006));
        borneoPolygon.add(new GeoPoint(6.254624742000161, 117.72299238400004));
        borneoPolygon.add(new GeoPoint(6.197821356000119, 117.60035241000011));
        borneoPolygon.add(new GeoPoint(5.972642320000134, 117.66895592500012));
        borneoPolygon.add(new GeoPoint(5.868557033000116, 117.46876061300023));
        borneoPolygon.add(new GeoPoint(5.908026434000178, 117.77426191500015));
        borneoPolygon.add(new GeoPoint(6.060980536000088, 118.016856316));
        borneoPolygon.add(new GeoPoint(5.863918361000089, 118.12517337300002));
        borneoPolygon.add(new GeoPoint(5.809027411000102, 117.92115319100006));
        borneoPolygon.add(new GeoPoint(5.687160549000097, 117.96029707099999));
        borneoPolygon.add(new GeoPoint(5.68964264500012, 118.13404381600017));
        borneoPolygon.add(new GeoPoint(5.805161851000179, 118.17628014400012));
        borneoPolygon.add(new GeoPoint(5.81378815300009, 118.36524498800006));
        borneoPolygon.add(new GeoPoint(5.682074286000074, 118.59400475400005));
        borneoPolygon.add(new GeoPoint(5.525946356000105, 118.56544030000023));
        borneoPolygon.add(new GeoPoint(5.636419989000132, 118.65105228000002));
        borneoPolygon.add(new GeoPoint(5.394110419000114, 118.93262780000006));
        borneoPolygon.add(new GeoPoint(5.450751044000114, 119.18930097700016));
        // Easternmost vertex of borneoPolygon at longitude 119.2781.
        borneoPolygon.add(new GeoPoint(5.344631252000156, 119.27808678500006));
        borneoPolygon.add(new GeoPoint(5.201076565000093, 119.26710045700005));
        borneoPolygon.add(new GeoPoint(5.106187242000146, 119.15593509200019));
        borneoPolygon.add(new GeoPoint(4.94432200700011, 118.68148847699999));
        borneoPolygon.add(new GeoPoint(4.931463934000178, 118.49935957100004));
        borneoPolygon.add(new GeoPoint(5.038804429000138, 118.35718834700006));
        borneoPolygon.add(new GeoPoint(4.882310289000159, 118.136485222));
        borneoPolygon.add(new GeoPoint(4.695135809000163, 118.27759850400017));
        borneoPolygon.add(new GeoPoint(4.601141669000128, 118.47673587300008));
        borneoPolygon.add(new GeoPoint(4.508286851000122, 118.49659264400006));
        borneoPolygon.add(new GeoPoint(4.519191799000097, 118.59961998800023));
        borneoPolygon.add(new GeoPoint(4.436753648000163, 118.64576256600006));
        borneoPolygon.add(new GeoPoint(4.363511460000126, 118.55689537900005));
        borneoPolygon.add(new GeoPoint(4.361517645000092, 118.35328209700006));
        borneoPolygon.add(new GeoPoint(4.231146552000055, 117.982676629));
        borneoPolygon.add(new GeoPoint(4.424221096000082, 117.656016472));
        borneoPolygon.add(new GeoPoint(4.382025458000129, 117.60580488400004));
        borneoPolygon.add(new GeoPoint(4.176499742000189, 117.6271264980002));
        // Closes the 186-vertex ring on (4.1597, 117.5671).
        borneoPolygon.add(new GeoPoint(4.159654039000188, 117.56714928500017));
        // Four-vertex ring at latitudes 7.1981 to 7.3557, holding borneoPolygon's northernmost
        // vertex (7.3557, 117.0026).
        borneoPolygon.add(new GeoPoint(7.318833726000179, 117.02271569100017));
        borneoPolygon.add(new GeoPoint(7.19806549700013, 116.85181725400005));
        borneoPolygon.add(new GeoPoint(7.287420966000155, 116.90015709700006));
        borneoPolygon.add(new GeoPoint(7.355698960000069, 117.00261478000002));
        borneoPolygon.add(new GeoPoint(7.318833726000179, 117.02271569100017));
        // Five-vertex ring at latitudes 7.1025 to 7.3489 and longitudes 117.0641 to 117.2700.
        borneoPolygon.add(new GeoPoint(7.20197174700013, 117.26238040500019));
        borneoPolygon.add(new GeoPoint(7.102484442000147, 117.07154381600017));
        borneoPolygon.add(new GeoPoint(7.270738023000121, 117.06413821700019));
        borneoPolygon.add(new GeoPoint(7.335516669000128, 117.145274285));
        borneoPolygon.add(new GeoPoint(7.348863023000135, 117.27003014400023));
        borneoPolygon.add(new GeoPoint(7.20197174700013, 117.26238040500019));
        // Five-vertex ring at latitudes 1.2663 to 1.4294 and longitudes 103.6404 to 103.9749.
        borneoPolygon.add(new GeoPoint(1.39109935100015, 103.96078535200013));
        borneoPolygon.add(new GeoPoint(1.334458726000065, 103.97486412900014));
        borneoPolygon.add(new GeoPoint(1.266262111000046, 103.83887780000003));
        borneoPolygon.add(new GeoPoint(1.322251695000091, 103.64039147200003));
        borneoPolygon.add(new GeoPoint(1.429388739000089, 103.70834394600013));
        borneoPolygon.add(new GeoPoint(1.39109935100015, 103.96078535200013));
        // Four-vertex ring built wholly from vertices of the 186-vertex ring, taken in reverse.
        // These five entries match that ring's stretch from (4.8206, 115.0298) to (4.9085,
        // 115.1462) coordinate for coordinate.
        borneoPolygon.add(new GeoPoint(4.908514716000184, 115.14616946700008));
        borneoPolygon.add(new GeoPoint(4.313768820000121, 115.34627160700015));
        borneoPolygon.add(new GeoPoint(4.391231791000166, 115.09977502500024));
        borneoPolygon.add(new GeoPoint(4.820641508000151, 115.02977835200025));
        borneoPolygon.add(new GeoPoint(4.908514716000184, 115.14616946700008));
        // Last ring: it starts on a vertex of the 186-vertex ring, adds four new vertices reaching
        // latitude 5.0499, then retraces nine more of that ring's vertices backwards to close
        // here; 14 distinct vertices in 15 entries.
        borneoPolygon.add(new GeoPoint(4.601141669000128, 113.99878991000017));
        borneoPolygon.add(new GeoPoint(4.606878973000107, 114.32667076900012));
        borneoPolygon.add(new GeoPoint(4.693793036000088, 114.52930748800011));
        borneoPolygon.add(new GeoPoint(5.000555731000091, 114.92839603000007));
        borneoPolygon.add(new GeoPoint(5.049872137000179, 115.10173587300002));
        borneoPolygon.add(new GeoPoint(4.889064846000096, 114.98170006600012));
        borneoPolygon.add(new GeoPoint(4.818931783000082, 114.9483630780002));
        borneoPolygon.add(new GeoPoint(4.729454040000164, 114.74196740800002));
        borneoPolygon.add(new GeoPoint(4.395107524000125, 114.8456303310002));
        borneoPolygon.add(new GeoPoint(4.131816101000183, 114.7668754480002));
        borneoPolygon.add(new GeoPoint(4.016681010000113, 114.62776249200013));
        borneoPolygon.add(new GeoPoint(4.260128683000147, 114.41991988200007));
        borneoPolygon.add(new GeoPoint(4.264908753000142, 114.28266727700023));
        borneoPolygon.add(new GeoPoint(4.481433004000081, 114.24556359900018));
        // Closes the last ring. borneoPolygon totals 355 entries: 338 distinct ring vertices plus
        // 17 closing repeats, though many of those vertices also occur in this list's largest ring
        // or in southThailandPolygon.
        borneoPolygon.add(new GeoPoint(4.601141669000128, 113.99878991000017));

        // Fills koreaPolygon with 29 rings under the same convention. Every vertex lies inside the
        // South Korea box and in no earlier box, so findRegion returns that descriptor for each of
        // them.
        koreaPolygon = new ArrayList<>();
        // First ring: six distinct vertices at latitudes 33.1976 to 33.5594 and longitudes
        // 126.1714 to 126.9536. Its vertex at latitude 33.1976 is the southernmost in
        // koreaPolygon.
        koreaPolygon.add(new GeoPoint(33.559439826000116, 126.82336637100016));
        koreaPolygon.add(new GeoPoint(33.46503327000012, 126.95362389400012));
        koreaPolygon.add(new GeoPoint(33.31020742400007, 126.84058678500017));
        koreaPolygon.add(new GeoPoint(33.19757721600003, 126.27003014400012));
        koreaPolygon.add(new GeoPoint(33.26935455900012, 126.17139733200023));
        koreaPolygon.add(new GeoPoint(33.46447646100016, 126.31056732700009));
        koreaPolygon.add(new GeoPoint(33.559439826000116, 126.82336637100016));
        // Triangle at latitudes 34.1271 to 34.1686 and longitudes 126.5178 to 126.6160.
        koreaPolygon.add(new GeoPoint(34.16864655200003, 126.56788170700011));
        koreaPolygon.add(new GeoPoint(34.156968492000104, 126.61597741000017));
        koreaPolygon.add(new GeoPoint(34.127142645, 126.5177514980002));
        koreaPolygon.add(new GeoPoint(34.16864655200003, 126.56788170700011));
        // Triangle near latitude 34.17 at longitudes 126.8532 to 126.9199.
        koreaPolygon.add(new GeoPoint(34.166978257, 126.91993248800011));
        koreaPolygon.add(new GeoPoint(34.15900299700003, 126.85320071700008));
        koreaPolygon.add(new GeoPoint(34.20184967700011, 126.86085045700011));
        koreaPolygon.add(new GeoPoint(34.166978257, 126.91993248800011));
        // Triangle at latitudes 34.3122 to 34.3500 and longitudes 126.7576 to 126.8768.
        koreaPolygon.add(new GeoPoint(34.350043036000116, 126.84351647200012));
        koreaPolygon.add(new GeoPoint(34.31224192900008, 126.87680097699999));
        koreaPolygon.add(new GeoPoint(34.33612702000015, 126.75757897200018));
        koreaPolygon.add(new GeoPoint(34.350043036000116, 126.84351647200012));
        // Triangle at latitudes 34.3378 to 34.3577 and longitudes 126.9915 to 127.0969.
        koreaPolygon.add(new GeoPoint(34.357652085000055, 127.04590905000018));
        koreaPolygon.add(new GeoPoint(34.337795315000065, 127.09693444100006));
        koreaPolygon.add(new GeoPoint(34.35626862200009, 126.99146569100017));
        koreaPolygon.add(new GeoPoint(34.357652085000055, 127.04590905000018));
        // Four-vertex ring at latitudes 34.2892 to 34.3952 and longitudes 126.6537 to 126.7681.
        koreaPolygon.add(new GeoPoint(34.324204820000105, 126.74561608200017));
        koreaPolygon.add(new GeoPoint(34.289211330000015, 126.76807701900017));
        koreaPolygon.add(new GeoPoint(34.30109284100014, 126.68897545700005));
        koreaPolygon.add(new GeoPoint(34.395209052000084, 126.65365644600016));
        koreaPolygon.add(new GeoPoint(34.324204820000105, 126.74561608200017));
        // Triangle at latitudes 34.3869 to 34.4398 and longitudes 126.7532 to 126.8602.
        koreaPolygon.add(new GeoPoint(34.398871161000116, 126.86019941500015));
        koreaPolygon.add(new GeoPoint(34.38694896, 126.753184441));
        koreaPolygon.add(new GeoPoint(34.439846096000124, 126.82300866000006));
        koreaPolygon.add(new GeoPoint(34.398871161000116, 126.86019941500015));
        // Triangle at latitudes 34.4240 to 34.4803 and longitudes 127.1105 to 127.2342.
        koreaPolygon.add(new GeoPoint(34.423976955000015, 127.21021569100006));
        koreaPolygon.add(new GeoPoint(34.46491120000006, 127.11052493600019));
        koreaPolygon.add(new GeoPoint(34.48029205900018, 127.2342228520001));
        koreaPolygon.add(new GeoPoint(34.423976955000015, 127.21021569100006));
        // Seven-vertex ring spanning latitudes 34.3550 to 34.5748 and longitudes 126.1157 to
        // 126.3801, eight entries with its closing repeat.
        koreaPolygon.add(new GeoPoint(34.53827545800006, 126.31560306100008));
        koreaPolygon.add(new GeoPoint(34.498439846000096, 126.38005618600008));
        koreaPolygon.add(new GeoPoint(34.40900299700017, 126.34587649800008));
        koreaPolygon.add(new GeoPoint(34.35504791900017, 126.144786004));
        koreaPolygon.add(new GeoPoint(34.4361839860001, 126.11573326900023));
        koreaPolygon.add(new GeoPoint(34.52204010600012, 126.26832116));
        koreaPolygon.add(new GeoPoint(34.57477448100012, 126.24773196700019));
        koreaPolygon.add(new GeoPoint(34.53827545800006, 126.31560306100008));
        // Triangle at latitudes 34.5797 to 34.7182 and longitudes 127.7359 to 127.7979.
        koreaPolygon.add(new GeoPoint(34.57973867400007, 127.79786217500023));
        koreaPolygon.add(new GeoPoint(34.62523021000014, 127.73585045700011));
        koreaPolygon.add(new GeoPoint(34.71816640800013, 127.785899285));
        koreaPolygon.add(new GeoPoint(34.57973867400007, 127.79786217500023));
        // Triangle at longitudes 125.9160 to 125.9990. Only a ring near longitude 124.6, later in
        // the list, lies farther west.
        koreaPolygon.add(new GeoPoint(34.67743561400006, 125.99903405000023));
        koreaPolygon.add(new GeoPoint(34.6876488300001, 125.91602623800023));
        koreaPolygon.add(new GeoPoint(34.728257554, 125.9767358730002));
        koreaPolygon.add(new GeoPoint(34.67743561400006, 125.99903405000023));
        // Triangle at latitudes 34.7038 to 34.7700 and longitudes 126.0696 to 126.1721.
        koreaPolygon.add(new GeoPoint(34.769964911000145, 126.11784915500007));
        koreaPolygon.add(new GeoPoint(34.703802802000055, 126.17212975400017));
        koreaPolygon.add(new GeoPoint(34.769680080000015, 126.069590691));
        koreaPolygon.add(new GeoPoint(34.769964911000145, 126.11784915500007));
        // Four-vertex ring at latitudes 34.7633 to 34.8257 and longitudes 128.3320 to 128.4380.
        koreaPolygon.add(new GeoPoint(34.822870451000185, 128.379012856));
        koreaPolygon.add(new GeoPoint(34.81957166400018, 128.43799723000004));
        koreaPolygon.add(new GeoPoint(34.76325254900006, 128.42308274400014));
        koreaPolygon.add(new GeoPoint(34.82570246700011, 128.33204884400018));
        koreaPolygon.add(new GeoPoint(34.822870451000185, 128.379012856));
        // Triangle at latitudes 34.7988 to 34.8791 and longitudes 126.0671 to 126.1423.
        koreaPolygon.add(new GeoPoint(34.87913646000008, 126.14226321700019));
        koreaPolygon.add(new GeoPoint(34.798773505000085, 126.09620201900023));
        koreaPolygon.add(new GeoPoint(34.850531317, 126.06714928500017));
        koreaPolygon.add(new GeoPoint(34.87913646000008, 126.14226321700019));
        // Four-vertex ring at latitudes 34.8356 to 34.9166 and longitudes 127.9724 to 128.0824.
        koreaPolygon.add(new GeoPoint(34.86912669500002, 128.01343834700006));
        koreaPolygon.add(new GeoPoint(34.835598049000154, 128.08236738400004));
        koreaPolygon.add(new GeoPoint(34.84552643400015, 127.97242272200006));
        koreaPolygon.add(new GeoPoint(34.91657135600012, 128.01783287900005));
        koreaPolygon.add(new GeoPoint(34.86912669500002, 128.01343834700006));
        // Triangle at latitudes 34.8546 to 34.9175 and longitudes 126.2307 to 126.3596.
        koreaPolygon.add(new GeoPoint(34.85858795800014, 126.35962975400017));
        koreaPolygon.add(new GeoPoint(34.85455963700015, 126.23072350400005));
        koreaPolygon.add(new GeoPoint(34.917547919000086, 126.29737389400012));
        koreaPolygon.add(new GeoPoint(34.85858795800014, 126.35962975400017));
        // Seven-vertex ring spanning latitudes 34.6982 to 34.9400 and longitudes 127.8294 to
        // 128.0696.
        koreaPolygon.add(new GeoPoint(34.824652411, 127.94988040500007));
        koreaPolygon.add(new GeoPoint(34.81500885600012, 128.06959069100017));
        koreaPolygon.add(new GeoPoint(34.69822825700005, 128.05591881600006));
        koreaPolygon.add(new GeoPoint(34.76703522300012, 127.9376733730002));
        koreaPolygon.add(new GeoPoint(34.730861721000096, 127.86182701900023));
        koreaPolygon.add(new GeoPoint(34.868963934000035, 127.82935631600006));
        koreaPolygon.add(new GeoPoint(34.94000885600009, 127.902110222));
        koreaPolygon.add(new GeoPoint(34.824652411, 127.94988040500007));
        // Eleven-vertex ring, the largest small ring in koreaPolygon, spanning latitudes 34.7051
        // to 35.0329 and longitudes 128.4885 to 128.7417; it takes twelve entries.
        koreaPolygon.add(new GeoPoint(34.95453522300012, 128.72388756600006));
        koreaPolygon.add(new GeoPoint(34.790716864000146, 128.7417098320001));
        koreaPolygon.add(new GeoPoint(34.80809153900013, 128.68637129000004));
        koreaPolygon.add(new GeoPoint(34.73615143400015, 128.69385826900012));
        koreaPolygon.add(new GeoPoint(34.705145575000145, 128.58399498800011));
        koreaPolygon.add(new GeoPoint(34.83543528900019, 128.60450280000018));
        koreaPolygon.add(new GeoPoint(34.80809153900013, 128.5288192070001));
        koreaPolygon.add(new GeoPoint(34.868963934000035, 128.48845462300014));
        koreaPolygon.add(new GeoPoint(34.89069245000012, 128.64551842500006));
        koreaPolygon.add(new GeoPoint(34.954901434000064, 128.61060631600006));
        koreaPolygon.add(new GeoPoint(35.032945054, 128.70289147200012));
        koreaPolygon.add(new GeoPoint(34.95453522300012, 128.72388756600006));
        // Triangle at latitudes 35.0593 to 35.1435 and longitudes 126.0691 to 126.1652.
        koreaPolygon.add(new GeoPoint(35.05931224200016, 126.11426842500018));
        koreaPolygon.add(new GeoPoint(35.10236237200003, 126.06910241000006));
        koreaPolygon.add(new GeoPoint(35.143500067, 126.16521243600019));
        koreaPolygon.add(new GeoPoint(35.05931224200016, 126.11426842500018));
        // Four-vertex ring at latitudes 36.4079 to 36.6041 and longitudes 126.3412 to 126.4321.
        koreaPolygon.add(new GeoPoint(36.479641018000095, 126.40479576900023));
        koreaPolygon.add(new GeoPoint(36.40794505400008, 126.43213951900012));
        koreaPolygon.add(new GeoPoint(36.41136302299999, 126.36378014400023));
        koreaPolygon.add(new GeoPoint(36.60413360200009, 126.34118120200017));
        koreaPolygon.add(new GeoPoint(36.479641018000095, 126.40479576900023));
        // Triangle at latitudes 37.2260 to 37.2675 and longitudes 126.0886 to 126.1592.
        koreaPolygon.add(new GeoPoint(37.23191966400019, 126.15919030000006));
        koreaPolygon.add(new GeoPoint(37.22597890800016, 126.08863366));
        koreaPolygon.add(new GeoPoint(37.26752350500006, 126.10474694100017));
        koreaPolygon.add(new GeoPoint(37.23191966400019, 126.15919030000006));
        // Triangle at latitudes 37.1981 to 37.2790 and longitudes 126.5393 to 126.6188.
        koreaPolygon.add(new GeoPoint(37.278998114, 126.57374108200023));
        koreaPolygon.add(new GeoPoint(37.24201080900015, 126.61882571700019));
        koreaPolygon.add(new GeoPoint(37.19806549700003, 126.539317254));
        koreaPolygon.add(new GeoPoint(37.278998114, 126.57374108200023));
        // Four-vertex ring at latitudes 37.4206 to 37.5343 and longitudes 126.3555 to 126.5764.
        koreaPolygon.add(new GeoPoint(37.50237048000018, 126.57644010500005));
        koreaPolygon.add(new GeoPoint(37.42062538100011, 126.44341265299997));
        koreaPolygon.add(new GeoPoint(37.46622280000015, 126.35551114100011));
        koreaPolygon.add(new GeoPoint(37.53434720000014, 126.51483014900023));
        koreaPolygon.add(new GeoPoint(37.50237048000018, 126.57644010500005));
        // Triangle at longitudes 130.8143 to 130.9207 holding koreaPolygon's easternmost vertex,
        // about 1.2 degrees east of anything in the largest ring.
        koreaPolygon.add(new GeoPoint(37.463120835, 130.8967391290001));
        koreaPolygon.add(new GeoPoint(37.52260976800004, 130.81430097700016));
        koreaPolygon.add(new GeoPoint(37.535589911000116, 130.92066491000006));
        koreaPolygon.add(new GeoPoint(37.463120835, 130.8967391290001));
        // Triangle at latitudes 37.6584 to 37.7461 and longitudes 126.2820 to 126.3701.
        koreaPolygon.add(new GeoPoint(37.658351955000015, 126.37012780000023));
        koreaPolygon.add(new GeoPoint(37.69928620000003, 126.28199303500006));
        koreaPolygon.add(new GeoPoint(37.746079820000105, 126.31421959700018));
        koreaPolygon.add(new GeoPoint(37.658351955000015, 126.37012780000023));
        // Triangle at latitudes 37.7604 to 37.8115 and longitudes 126.2245 to 126.3359.
        koreaPolygon.add(new GeoPoint(37.81150950700005, 126.27654056100013));
        koreaPolygon.add(new GeoPoint(37.77440013200005, 126.33594811300006));
        koreaPolygon.add(new GeoPoint(37.760443427000084, 126.22445722700016));
        koreaPolygon.add(new GeoPoint(37.81150950700005, 126.27654056100013));
        // Four-vertex ring at latitudes 37.6249 to 37.8207 and longitudes 126.3701 to 126.5291.
        koreaPolygon.add(new GeoPoint(37.62490469000015, 126.52906334700018));
        koreaPolygon.add(new GeoPoint(37.63104889500012, 126.37012780000023));
        koreaPolygon.add(new GeoPoint(37.820705471000124, 126.40707441500004));
        koreaPolygon.add(new GeoPoint(37.76723867400001, 126.516368035));
        koreaPolygon.add(new GeoPoint(37.62490469000015, 126.52906334700018));
        // Triangle at longitudes 124.6136 to 124.7327 holding koreaPolygon's westernmost vertex,
        // about 0.3 degrees inside the South Korea box's western edge of 124.3188.
        koreaPolygon.add(new GeoPoint(37.98045482000008, 124.732676629));
        koreaPolygon.add(new GeoPoint(37.919989325000145, 124.68490644600016));
        koreaPolygon.add(new GeoPoint(37.94505442900005, 124.61361738400015));
        koreaPolygon.add(new GeoPoint(37.98045482000008, 124.732676629));
        // Opens the largest ring: 181 distinct vertices. Its first vertex is written with extra
        // digits and repeated identically as the list's final entry, and the ring reaches
        // koreaPolygon's northernmost point.
        koreaPolygon.add(new GeoPoint(37.827810161200105, 126.66745892690014));
        koreaPolygon.add(new GeoPoint(37.93763376900016, 126.66578739500014));
        koreaPolygon.add(new GeoPoint(38.28585540800016, 127.09046431500022));
        koreaPolygon.add(new GeoPoint(38.304278056000086, 128.03986372900025));
        koreaPolygon.add(new GeoPoint(38.399776103000036, 128.22558882700005));
        koreaPolygon.add(new GeoPoint(38.58441599600009, 128.28108931500012));
        // Northernmost vertex of koreaPolygon at latitude 38.6243, about 0.025 degrees below the
        // box's northern edge of 38.64966; like the ring's first vertex, it carries extra digits.
        koreaPolygon.add(new GeoPoint(38.62433075897492, 128.36492222296098));
        koreaPolygon.add(new GeoPoint(38.144964911, 128.6316024100001));
        koreaPolygon.add(new GeoPoint(37.67885976800015, 129.06421959700018));
        koreaPolygon.add(new GeoPoint(37.073065497000144, 129.43018639400006));
        koreaPolygon.add(new GeoPoint(36.730617580000015, 129.47388756600017));
        koreaPolygon.add(new GeoPoint(36.04148684400009, 129.38085871700005));
        koreaPolygon.add(new GeoPoint(35.993287368000054, 129.45333141));
        koreaPolygon.add(new GeoPoint(36.0824779150001, 129.55479495800003));
        // Easternmost vertex of the largest ring at longitude 129.5873; only the small triangle
        // near 130.9 lies farther east.
        koreaPolygon.add(new GeoPoint(36.016913153000175, 129.58725019600004));
        koreaPolygon.add(new GeoPoint(35.51325104400003, 129.45460045700023));
        koreaPolygon.add(new GeoPoint(35.47207265800016, 129.4128524100001));
        koreaPolygon.add(new GeoPoint(35.532782294000114, 129.37354576900012));
        koreaPolygon.add(new GeoPoint(35.353583075000174, 129.3604435560002));
        koreaPolygon.add(new GeoPoint(35.316766528000144, 129.2692055470002));
        koreaPolygon.add(new GeoPoint(35.155503648000106, 129.19434655000018));
        koreaPolygon.add(new GeoPoint(35.045950018, 129.00040153000023));
        koreaPolygon.add(new GeoPoint(35.13689688300015, 128.9580099140001));
        koreaPolygon.add(new GeoPoint(35.08188205300003, 128.9184195930002));
        koreaPolygon.add(new GeoPoint(35.12130533, 128.89792560800018));
        koreaPolygon.add(new GeoPoint(35.08148477700003, 128.88218607000013));
        koreaPolygon.add(new GeoPoint(35.09613678600006, 128.70045006600017));
        koreaPolygon.add(new GeoPoint(35.213934637000094, 128.60206139400023));
        koreaPolygon.add(new GeoPoint(35.061346747000115, 128.65211022200006));
        koreaPolygon.add(new GeoPoint(35.10423411700019, 128.51124108200023));
        koreaPolygon.add(new GeoPoint(35.04901764500006, 128.38917076900012));
        koreaPolygon.add(new GeoPoint(35.00678131700015, 128.37142988400004));
        koreaPolygon.add(new GeoPoint(35.05117422100007, 128.488129102));
        koreaPolygon.add(new GeoPoint(35.009222723000065, 128.49960371200004));
        koreaPolygon.add(new GeoPoint(34.98273346600011, 128.42001386800004));
        koreaPolygon.add(new GeoPoint(34.89069245000012, 128.47445722700016));
        koreaPolygon.add(new GeoPoint(34.83763508300002, 128.412929531));
        koreaPolygon.add(new GeoPoint(34.94733307500009, 128.3350529310002));
        koreaPolygon.add(new GeoPoint(34.89069245000012, 128.20704186300023));
        koreaPolygon.add(new GeoPoint(34.93162669500013, 128.05567467500006));
        koreaPolygon.add(new GeoPoint(35.082464911000116, 128.06934655000012));
        koreaPolygon.add(new GeoPoint(34.94668203300013, 127.89120527400016));
        koreaPolygon.add(new GeoPoint(34.99005768400012, 127.71924889400023));
        koreaPolygon.add(new GeoPoint(34.906805731000176, 127.66211998800017));
        koreaPolygon.add(new GeoPoint(34.913641669000086, 127.57528730600004));
        koreaPolygon.add(new GeoPoint(34.81191640800013, 127.65650475400017));
        koreaPolygon.add(new GeoPoint(34.84906647300012, 127.77564537900017));
        koreaPolygon.add(new GeoPoint(34.72557200700011, 127.7415470710001));
        koreaPolygon.add(new GeoPoint(34.69822825700005, 127.624278191));
        koreaPolygon.add(new GeoPoint(34.617987372000115, 127.64071699300021));
        koreaPolygon.add(new GeoPoint(34.66217682500009, 127.560801629));
        koreaPolygon.add(new GeoPoint(34.89109935100011, 127.51661217500023));
        koreaPolygon.add(new GeoPoint(34.824042059000035, 127.36532636800015));
        koreaPolygon.add(new GeoPoint(34.59132477300001, 127.50358985));
        koreaPolygon.add(new GeoPoint(34.58584219000015, 127.34937584700006));
        koreaPolygon.add(new GeoPoint(34.54067617400001, 127.43921959700006));
        koreaPolygon.add(new GeoPoint(34.445013739000146, 127.34359785200016));
        koreaPolygon.add(new GeoPoint(34.54682038, 127.22348066500015));
        koreaPolygon.add(new GeoPoint(34.54067617400001, 127.12452233200005));
        koreaPolygon.add(new GeoPoint(34.63686758000013, 127.21338951900012));
        koreaPolygon.add(new GeoPoint(34.57477448100012, 127.19288170700023));
        koreaPolygon.add(new GeoPoint(34.58372630400005, 127.2466740240001));
        koreaPolygon.add(new GeoPoint(34.705145575000145, 127.27475019600004));
        koreaPolygon.add(new GeoPoint(34.65192291900014, 127.31446373800011));
        koreaPolygon.add(new GeoPoint(34.69822825700005, 127.35792076900023));
        koreaPolygon.add(new GeoPoint(34.76654694200012, 127.24805748800006));
        koreaPolygon.add(new GeoPoint(34.612494208, 127.01026451900012));
        koreaPolygon.add(new GeoPoint(34.41771067900008, 126.89795983200011));
        koreaPolygon.add(new GeoPoint(34.45123932500012, 126.80982506600012));
        koreaPolygon.add(new GeoPoint(34.58649323100009, 126.77784264400012));
        koreaPolygon.add(new GeoPoint(34.433010158000044, 126.72689863399998));
        koreaPolygon.add(new GeoPoint(34.292222398000106, 126.53280683700021));
        koreaPolygon.add(new GeoPoint(34.47235748900012, 126.46591230600009));
        koreaPolygon.add(new GeoPoint(34.56297435100005, 126.53964277400021));
        koreaPolygon.add(new GeoPoint(34.5338402360001, 126.39087975400017));
        koreaPolygon.add(new GeoPoint(34.67129140800007, 126.26937910200016));
        koreaPolygon.add(new GeoPoint(34.752875067, 126.305918816));
        koreaPolygon.add(new GeoPoint(34.60272858300014, 126.38233483200023));
        koreaPolygon.add(new GeoPoint(34.60203685100011, 126.47274824300021));
        koreaPolygon.add(new GeoPoint(34.635835405000094, 126.38613374100012));
        koreaPolygon.add(new GeoPoint(34.711182163, 126.37861288900004));
        koreaPolygon.add(new GeoPoint(34.629950262000065, 126.6236271490001));
        koreaPolygon.add(new GeoPoint(34.74916010800003, 126.36401690800008));
        koreaPolygon.add(new GeoPoint(34.80809153900013, 126.66529381600006));
        koreaPolygon.add(new GeoPoint(34.821763414000074, 126.5757755870001));
        koreaPolygon.add(new GeoPoint(34.90143463700012, 126.56763756600006));
        koreaPolygon.add(new GeoPoint(34.782294012000094, 126.51327558700021));
        koreaPolygon.add(new GeoPoint(34.790716864000146, 126.37354576900017));
        koreaPolygon.add(new GeoPoint(34.98139069200012, 126.43637129000004));
        koreaPolygon.add(new GeoPoint(34.937892971000096, 126.31519616000017));
        koreaPolygon.add(new GeoPoint(35.016831773000106, 126.37411543100015));
        koreaPolygon.add(new GeoPoint(35.123439846000124, 126.2542423840001));
        koreaPolygon.add(new GeoPoint(35.15696849200016, 126.34302819100006));
        koreaPolygon.add(new GeoPoint(35.01976146000014, 126.42505944100006));
        koreaPolygon.add(new GeoPoint(35.100287177, 126.452403191));
        koreaPolygon.add(new GeoPoint(35.23948802299999, 126.36353600400017));
        koreaPolygon.add(new GeoPoint(35.23330312700001, 126.30892988400004));
        koreaPolygon.add(new GeoPoint(35.25259023600016, 126.37728925900004));
        koreaPolygon.add(new GeoPoint(35.369859117000104, 126.411387566));
        koreaPolygon.add(new GeoPoint(35.34544505400008, 126.45850670700011));
        koreaPolygon.add(new GeoPoint(35.39402903900013, 126.41822350400005));
        koreaPolygon.add(new GeoPoint(35.52533300700007, 126.49266327900014));
        koreaPolygon.add(new GeoPoint(35.572774993000124, 126.64288939900021));
        koreaPolygon.add(new GeoPoint(35.53436920800014, 126.69247480600004));
        koreaPolygon.add(new GeoPoint(35.58869049700017, 126.67017662900005));
        koreaPolygon.add(new GeoPoint(35.57689651800017, 126.51315778100016));
        koreaPolygon.add(new GeoPoint(35.63963844700005, 126.46755899100017));
        koreaPolygon.add(new GeoPoint(35.79299834500016, 126.66215366800012));
        koreaPolygon.add(new GeoPoint(35.76023997600008, 126.78199303500006));
        koreaPolygon.add(new GeoPoint(35.848456122000144, 126.70337975400005));
        koreaPolygon.add(new GeoPoint(35.89329661700016, 126.8374943370001));
        koreaPolygon.add(new GeoPoint(35.890224220000064, 126.61228893200004));
        koreaPolygon.add(new GeoPoint(35.970520003, 126.52141673600013));
        koreaPolygon.add(new GeoPoint(35.98956940300009, 126.74447675900004));
        koreaPolygon.add(new GeoPoint(36.06195709800015, 126.87069746200021));
        koreaPolygon.add(new GeoPoint(35.99990469, 126.69247480600004));
        koreaPolygon.add(new GeoPoint(36.13080475500011, 126.58944746200021));
        koreaPolygon.add(new GeoPoint(36.13080475500011, 126.49341881600006));
        koreaPolygon.add(new GeoPoint(36.17182038000011, 126.60328209700012));
        koreaPolygon.add(new GeoPoint(36.219631252000156, 126.534922722));
        koreaPolygon.add(new GeoPoint(36.294663804, 126.5826115240001));
        koreaPolygon.add(new GeoPoint(36.32265859600001, 126.51376386800021));
        koreaPolygon.add(new GeoPoint(36.35301341400019, 126.5826115240001));
        koreaPolygon.add(new GeoPoint(36.420105859000145, 126.49877937599999));
        koreaPolygon.add(new GeoPoint(36.473456122000115, 126.61744225400005));
        koreaPolygon.add(new GeoPoint(36.44839101800004, 126.49765058700004));
        koreaPolygon.add(new GeoPoint(36.74713776200018, 126.4795841810002));
        koreaPolygon.add(new GeoPoint(36.606581370000114, 126.42423834400003));
        koreaPolygon.add(new GeoPoint(36.74038320500013, 126.34302819100006));
        koreaPolygon.add(new GeoPoint(36.58270905200014, 126.29525800899998));
        koreaPolygon.add(new GeoPoint(36.719875393000095, 126.27418053500017));
        koreaPolygon.add(new GeoPoint(36.67324453300007, 126.17774498800006));
        koreaPolygon.add(new GeoPoint(36.726711330000015, 126.21338951900023));
        koreaPolygon.add(new GeoPoint(36.76080963700012, 126.15821373800011));
        koreaPolygon.add(new GeoPoint(36.70384349200019, 126.13282311300006));
        // Westernmost vertex of the largest ring at longitude 126.1282.
        koreaPolygon.add(new GeoPoint(36.761297919000114, 126.12818444100006));
        koreaPolygon.add(new GeoPoint(36.816066799000126, 126.1656193370001));
        koreaPolygon.add(new GeoPoint(36.781317450000174, 126.21338951900023));
        koreaPolygon.add(new GeoPoint(36.88593170800006, 126.19223066500004));
        koreaPolygon.add(new GeoPoint(36.87474192900005, 126.27523847700004));
        koreaPolygon.add(new GeoPoint(36.96686432500003, 126.30892988400004));
        koreaPolygon.add(new GeoPoint(36.803697007, 126.28272545700011));
        koreaPolygon.add(new GeoPoint(36.788763739000146, 126.35670006600017));
        koreaPolygon.add(new GeoPoint(36.846991278000175, 126.32870527400016));
        koreaPolygon.add(new GeoPoint(36.922308661000145, 126.41920006600012));
        koreaPolygon.add(new GeoPoint(36.99998607000008, 126.35303795700011));
        koreaPolygon.add(new GeoPoint(37.00340403900016, 126.44540449300021));
        koreaPolygon.add(new GeoPoint(36.841498114000146, 126.48389733200023));
        koreaPolygon.add(new GeoPoint(36.94790273600002, 126.5191349620001));
        koreaPolygon.add(new GeoPoint(36.89801666900014, 126.5826115240001));
        koreaPolygon.add(new GeoPoint(37.05499909100003, 126.50074303500006));
        koreaPolygon.add(new GeoPoint(36.99610446500016, 126.62609486699998));
        koreaPolygon.add(new GeoPoint(36.9116071640001, 126.63111412900017));
        koreaPolygon.add(new GeoPoint(36.99470406900009, 126.68154445400003));
        koreaPolygon.add(new GeoPoint(36.955755927, 126.79623457100016));
        koreaPolygon.add(new GeoPoint(36.75397370000009, 126.850840691));
        koreaPolygon.add(new GeoPoint(36.82225169500002, 126.90479576900012));
        koreaPolygon.add(new GeoPoint(36.869574286000145, 126.86019941500015));
        koreaPolygon.add(new GeoPoint(36.98200104400003, 127.0393986340001));
        koreaPolygon.add(new GeoPoint(36.94798411700019, 126.87338300899998));
        koreaPolygon.add(new GeoPoint(37.002616176000075, 126.82440967100015));
        koreaPolygon.add(new GeoPoint(37.014105536, 126.91098066499998));
        koreaPolygon.add(new GeoPoint(37.095933335000055, 126.89047285200004));
        koreaPolygon.add(new GeoPoint(37.03729889500012, 126.84913170700011));
        koreaPolygon.add(new GeoPoint(37.07009237300018, 126.75119053500023));
        koreaPolygon.add(new GeoPoint(37.175482489000146, 126.87069746200021));
        koreaPolygon.add(new GeoPoint(37.124701239, 126.70289147200006));
        koreaPolygon.add(new GeoPoint(37.16181061400012, 126.66846764400012));
        koreaPolygon.add(new GeoPoint(37.21287669500002, 126.71900475400005));
        koreaPolygon.add(new GeoPoint(37.26170482000002, 126.67212975400017));
        koreaPolygon.add(new GeoPoint(37.220160223, 126.78199303500006));
        koreaPolygon.add(new GeoPoint(37.26788971600017, 126.87069746200021));
        koreaPolygon.add(new GeoPoint(37.33248642000002, 126.689792719));
        koreaPolygon.add(new GeoPoint(37.383838776000076, 126.71716238899998));
        koreaPolygon.add(new GeoPoint(37.379744927, 126.61508749300006));
        koreaPolygon.add(new GeoPoint(37.50438517100015, 126.64416298100016));
        koreaPolygon.add(new GeoPoint(37.754706122000115, 126.531016472));
        koreaPolygon.add(new GeoPoint(37.765041408000016, 126.64852949300021));
        koreaPolygon.add(new GeoPoint(37.67243073100006, 126.66146894600004));
        koreaPolygon.add(new GeoPoint(37.63788483300014, 126.75521894600004));
        koreaPolygon.add(new GeoPoint(37.68626536700005, 126.6788029310002));
        // Closes the largest ring. koreaPolygon totals 319 entries: 290 distinct ring vertices
        // plus 29 closing repeats.
        koreaPolygon.add(new GeoPoint(37.827810161200105, 126.66745892690014));

        // Fills cambodiaPolygon with four rings. Its largest ring is stitched together from a run
        // shared with southThailandPolygon, a run shared with vietnamPolygon, and vertices of its
        // own.
        cambodiaPolygon = new ArrayList<>();
        // Triangle at latitudes 10.4632 to 10.5138 and longitudes 103.7520 to 103.8049.
        cambodiaPolygon.add(new GeoPoint(10.463202216000113, 103.8048608730002));
        cambodiaPolygon.add(new GeoPoint(10.464585679000095, 103.75196373800006));
        cambodiaPolygon.add(new GeoPoint(10.5138207050001, 103.76042728000019));
        cambodiaPolygon.add(new GeoPoint(10.463202216000113, 103.8048608730002));
        // Four-vertex ring at latitudes 10.6727 to 10.7624 and longitudes 103.1985 to 103.3182.
        // Two of its vertices share longitude 103.2774 but differ in latitude, so only the closing
        // entry repeats a point.
        cambodiaPolygon.add(new GeoPoint(10.740952867000132, 103.27735436300006));
        cambodiaPolygon.add(new GeoPoint(10.706773179000137, 103.3182072270001));
        cambodiaPolygon.add(new GeoPoint(10.67267487200013, 103.27735436300006));
        cambodiaPolygon.add(new GeoPoint(10.762355861000074, 103.19849694100006));
        cambodiaPolygon.add(new GeoPoint(10.740952867000132, 103.27735436300006));
        // Triangle at latitudes 11.2552 to 11.4171 and longitudes 102.9937 to 103.0487.
        cambodiaPolygon.add(new GeoPoint(11.41705963700015, 102.99366295700005));
        cambodiaPolygon.add(new GeoPoint(11.330877997000101, 103.0486759770001));
        cambodiaPolygon.add(new GeoPoint(11.255194403000118, 103.02344811300006));
        cambodiaPolygon.add(new GeoPoint(11.41705963700015, 102.99366295700005));
        // Opens the largest ring: 120 distinct vertices. Its start (10.4197, 104.4513) is also a
        // vertex of vietnamPolygon's largest ring, and the ring ends with 41 entries copied in
        // reverse from that list, finishing back on this point. It covers latitudes 10.4197 to
        // 14.7046 and longitudes 102.8931 to 107.6070.
        cambodiaPolygon.add(new GeoPoint(10.41966380400008, 104.4513452480002));
        cambodiaPolygon.add(new GeoPoint(10.480861721000124, 104.29769941500015));
        cambodiaPolygon.add(new GeoPoint(10.570257880000128, 104.2498478520001));
        cambodiaPolygon.add(new GeoPoint(10.588120835000097, 103.94556725400011));
        cambodiaPolygon.add(new GeoPoint(10.699367580000143, 103.86638431100008));
        cambodiaPolygon.add(new GeoPoint(10.544012762000108, 103.82056725400017));
        cambodiaPolygon.add(new GeoPoint(10.562811591000155, 103.70191491000006));
        cambodiaPolygon.add(new GeoPoint(10.508978583000115, 103.74708092500006));
        cambodiaPolygon.add(new GeoPoint(10.500921942000076, 103.6238712900001));
        cambodiaPolygon.add(new GeoPoint(10.617132880000085, 103.50196373800011));
        cambodiaPolygon.add(new GeoPoint(10.72650788000007, 103.56739342500006));
        cambodiaPolygon.add(new GeoPoint(10.740952867000132, 103.68873131600017));
        cambodiaPolygon.add(new GeoPoint(10.894842841000113, 103.72242272200018));
        cambodiaPolygon.add(new GeoPoint(11.063666083000143, 103.67457116000006));
        cambodiaPolygon.add(new GeoPoint(11.162746486000117, 103.532969597));
        cambodiaPolygon.add(new GeoPoint(11.15180084800015, 103.46851647200006));
        cambodiaPolygon.add(new GeoPoint(10.884344794000143, 103.40211022200012));
        cambodiaPolygon.add(new GeoPoint(10.93268463700015, 103.27735436300006));
        cambodiaPolygon.add(new GeoPoint(10.881293036000145, 103.12671959700006));
        cambodiaPolygon.add(new GeoPoint(11.14911530200007, 103.11768639400012));
        cambodiaPolygon.add(new GeoPoint(11.220770575000174, 103.05762780000012));
        cambodiaPolygon.add(new GeoPoint(11.318101304000066, 103.15211022200006));
        cambodiaPolygon.add(new GeoPoint(11.447251695000162, 103.06446373800006));
        cambodiaPolygon.add(new GeoPoint(11.426174221000153, 103.17432701900012));
        cambodiaPolygon.add(new GeoPoint(11.508734442000147, 103.14014733200005));
        cambodiaPolygon.add(new GeoPoint(11.467759507000125, 103.11280358200005));
        cambodiaPolygon.add(new GeoPoint(11.503607489000132, 103.06446373800006));
        cambodiaPolygon.add(new GeoPoint(11.604925848000093, 103.03711998800006));
        cambodiaPolygon.add(new GeoPoint(11.542873440000136, 103.03028405000006));
        cambodiaPolygon.add(new GeoPoint(11.55711497600005, 102.95460045700005));
        cambodiaPolygon.add(new GeoPoint(11.549709377000156, 103.00294030000006));
        cambodiaPolygon.add(new GeoPoint(11.635728257000068, 102.99382571700019));
        cambodiaPolygon.add(new GeoPoint(11.624823309000178, 103.04330488400015));
        cambodiaPolygon.add(new GeoPoint(11.673244533000073, 102.98926842500006));
        cambodiaPolygon.add(new GeoPoint(11.63849518400012, 102.96876061300011));
        cambodiaPolygon.add(new GeoPoint(11.702866929000123, 102.98633873800011));
        cambodiaPolygon.add(new GeoPoint(11.727850653000132, 103.08497155000012));
        cambodiaPolygon.add(new GeoPoint(11.714178778000104, 102.98243248800011));
        // Westernmost vertex of cambodiaPolygon at longitude 102.8931.
        cambodiaPolygon.add(new GeoPoint(11.830267645000134, 102.89307701900012));
        cambodiaPolygon.add(new GeoPoint(11.714178778000104, 102.96876061300011));
        cambodiaPolygon.add(new GeoPoint(11.570217190000122, 102.95460045700005));
        // Start of 22 entries that repeat, reversed, a run of southThailandPolygon's largest ring,
        // beginning with the same extra-precise vertex that list ends the run on.
        cambodiaPolygon.add(new GeoPoint(11.64589160539414, 102.91359227323525));
        cambodiaPolygon.add(new GeoPoint(11.76553619400012, 102.91380049600016));
        cambodiaPolygon.add(new GeoPoint(12.178482564000205, 102.69221195500015));
        cambodiaPolygon.add(new GeoPoint(12.436089579000111, 102.7620784910001));
        cambodiaPolygon.add(new GeoPoint(12.677108460000099, 102.4792533770001));
        cambodiaPolygon.add(new GeoPoint(12.996081238000158, 102.49015710500007));
        cambodiaPolygon.add(new GeoPoint(13.275159811000094, 102.32820316600007));
        cambodiaPolygon.add(new GeoPoint(13.564599508000143, 102.33223392800014));
        cambodiaPolygon.add(new GeoPoint(13.605449728000139, 102.5977474370001));
        cambodiaPolygon.add(new GeoPoint(13.669709371000096, 102.54235030100014));
        cambodiaPolygon.add(new GeoPoint(13.761796774000118, 102.6986198330001));
        cambodiaPolygon.add(new GeoPoint(14.185491842000133, 102.91860640500008));
        cambodiaPolygon.add(new GeoPoint(14.319747213000113, 103.13823124200022));
        cambodiaPolygon.add(new GeoPoint(14.443279724000178, 103.63706384300016));
        cambodiaPolygon.add(new GeoPoint(14.386487325000147, 103.67489099100007));
        cambodiaPolygon.add(new GeoPoint(14.340417786000131, 103.8851623940001));
        cambodiaPolygon.add(new GeoPoint(14.404212342000164, 104.17703088400017));
        cambodiaPolygon.add(new GeoPoint(14.360390727000151, 104.54284834800009));
        cambodiaPolygon.add(new GeoPoint(14.43986908000015, 104.77167159000007));
        cambodiaPolygon.add(new GeoPoint(14.380647888000155, 104.97382979400018));
        cambodiaPolygon.add(new GeoPoint(14.214068909000105, 105.04731368100013));
        // End of the run shared with southThailandPolygon; the next entry is a vertex that
        // southThailandPolygon does not hold.
        cambodiaPolygon.add(new GeoPoint(14.34574045800018, 105.18430790300008));
        cambodiaPolygon.add(new GeoPoint(14.109992574000131, 105.33778690600016));
        cambodiaPolygon.add(new GeoPoint(14.164330343000188, 105.53317549600015));
        cambodiaPolygon.add(new GeoPoint(14.086944885000065, 105.74401534000006));
        cambodiaPolygon.add(new GeoPoint(13.922613831000206, 105.8996647540001));
        cambodiaPolygon.add(new GeoPoint(13.916541850000158, 106.06916345200008));
        cambodiaPolygon.add(new GeoPoint(14.053561911000187, 106.1494686290001));
        cambodiaPolygon.add(new GeoPoint(14.365842590000142, 105.97397546400012));
        cambodiaPolygon.add(new GeoPoint(14.369666646000084, 106.17323978700009));
        cambodiaPolygon.add(new GeoPoint(14.490460307000191, 106.2300838620001));
        cambodiaPolygon.add(new GeoPoint(14.466456604000172, 106.41921960500011));
        cambodiaPolygon.add(new GeoPoint(14.590350851000139, 106.51249556500014));
        cambodiaPolygon.add(new GeoPoint(14.312925924000155, 106.80689620000012));
        cambodiaPolygon.add(new GeoPoint(14.320160624000124, 106.93360681200008));
        cambodiaPolygon.add(new GeoPoint(14.43526987700011, 107.02724450800011));
        cambodiaPolygon.add(new GeoPoint(14.42754425000011, 107.13142419500011));
        cambodiaPolygon.add(new GeoPoint(14.598515727000162, 107.28728031400007));
        cambodiaPolygon.add(new GeoPoint(14.54342865000018, 107.41492110200014));
        // Start of the 41 entries that repeat, in reverse, a run of vietnamPolygon's largest ring.
        // This vertex, at latitude 14.7046, is the ring's northernmost.
        cambodiaPolygon.add(new GeoPoint(14.704581605000087, 107.52039270000009));
        cambodiaPolygon.add(new GeoPoint(14.44904164600014, 107.46473718300015));
        cambodiaPolygon.add(new GeoPoint(14.341968079000154, 107.35177250200016));
        cambodiaPolygon.add(new GeoPoint(14.11983693400019, 107.31993981900021));
        cambodiaPolygon.add(new GeoPoint(14.002402242000187, 107.3545630290001));
        cambodiaPolygon.add(new GeoPoint(13.984470520000116, 107.43073409000013));
        cambodiaPolygon.add(new GeoPoint(13.783475037000116, 107.44323978700001));
        cambodiaPolygon.add(new GeoPoint(13.498531190000094, 107.60431522700011));
        // Easternmost vertex of cambodiaPolygon at longitude 107.6070, inside the run shared with
        // vietnamPolygon, so that list holds the same point.
        cambodiaPolygon.add(new GeoPoint(13.369753520000188, 107.6069507240002));
        cambodiaPolygon.add(new GeoPoint(13.021609396000201, 107.46039636300011));
        cambodiaPolygon.add(new GeoPoint(12.606415100000092, 107.56509281500021));
        cambodiaPolygon.add(new GeoPoint(12.343847148000151, 107.51429488200014));
        cambodiaPolygon.add(new GeoPoint(12.254085185000164, 107.41585127800008));
        cambodiaPolygon.add(new GeoPoint(12.329222718000082, 107.32019820200011));
        cambodiaPolygon.add(new GeoPoint(12.305709941000188, 107.21188440000017));
        cambodiaPolygon.add(new GeoPoint(12.081072490000153, 106.95339888600014));
        cambodiaPolygon.add(new GeoPoint(12.065827942000112, 106.77196293200015));
        cambodiaPolygon.add(new GeoPoint(11.97079498300019, 106.70157963000011));
        cambodiaPolygon.add(new GeoPoint(11.969813131000123, 106.39400150500015));
        cambodiaPolygon.add(new GeoPoint(11.6620799760002, 106.4258341880001));
        cambodiaPolygon.add(new GeoPoint(11.77049713100017, 106.0154199620001));
        cambodiaPolygon.add(new GeoPoint(11.642856343000176, 105.93408125800008));
        cambodiaPolygon.add(new GeoPoint(11.624924622000123, 105.80489017800008));
        cambodiaPolygon.add(new GeoPoint(11.443462830000115, 105.87217289300006));
        cambodiaPolygon.add(new GeoPoint(11.289880473000082, 105.84442264800012));
        cambodiaPolygon.add(new GeoPoint(11.056328837000123, 106.0866300860001));
        cambodiaPolygon.add(new GeoPoint(11.05351247200015, 106.16032067900008));
        cambodiaPolygon.add(new GeoPoint(10.976307882000171, 106.18786421700005));
        cambodiaPolygon.add(new GeoPoint(10.92522572900019, 106.12182173700009));
        cambodiaPolygon.add(new GeoPoint(10.766863302000075, 106.17732222500015));
        cambodiaPolygon.add(new GeoPoint(10.89636444100016, 105.93134240700013));
        cambodiaPolygon.add(new GeoPoint(10.828074036000203, 105.87868412300006));
        cambodiaPolygon.add(new GeoPoint(11.015607808000155, 105.75290368700016));
        cambodiaPolygon.add(new GeoPoint(10.963001201000168, 105.4104956470002));
        cambodiaPolygon.add(new GeoPoint(10.838848572000131, 105.31789148000016));
        cambodiaPolygon.add(new GeoPoint(10.946903992000102, 105.07790612800014));
        cambodiaPolygon.add(new GeoPoint(10.883832906000151, 105.01139856000006));
        cambodiaPolygon.add(new GeoPoint(10.713946635000184, 105.06674401900014));
        cambodiaPolygon.add(new GeoPoint(10.531322123000166, 104.85440555800014));
        cambodiaPolygon.add(new GeoPoint(10.528066508000094, 104.5668262130001));
        // Closes the largest ring on its first vertex, which is also the last vertex of the run
        // shared with vietnamPolygon. cambodiaPolygon totals 134 entries: 130 distinct vertices
        // plus 4 closing repeats.
        cambodiaPolygon.add(new GeoPoint(10.41966380400008, 104.4513452480002));
        // Starts sriLankaPolygon with three rings. Its latitudes 5.9237 to 9.8259 lie within
        // 5.621275 to 10.07153, and its longitudes 79.6968 to 81.8903 lie within 79.16416 to
        // 82.64612; the earlier boxes all miss these points, so findRegion returns the Sri Lanka
        // descriptor for each vertex.
        sriLankaPolygon = new ArrayList<>();
        // Triangle at latitudes 8.9732 to 9.0896 and longitudes 79.6980 to 79.9097.
        sriLankaPolygon.add(new GeoPoint(9.053778387000179, 79.88233483200023));
        sriLankaPolygon.add(new GeoPoint(8.97321198100012, 79.90967858200011));
        sriLankaPolygon.add(new GeoPoint(9.089585679000095, 79.69800866000011));
        sriLankaPolygon.add(new GeoPoint(9.053778387000179, 79.88233483200023));
        // Four-vertex ring at latitudes 9.6243 to 9.7563 and longitudes 79.8605 to 79.9779.
        sriLankaPolygon.add(new GeoPoint(9.678941148000192, 79.90284264400012));
        sriLankaPolygon.add(new GeoPoint(9.624335028000132, 79.9778751960001));
        sriLankaPolygon.add(new GeoPoint(9.628607489000146, 79.88038170700011));
        sriLankaPolygon.add(new GeoPoint(9.75625234600011, 79.86052493600019));
        sriLankaPolygon.add(new GeoPoint(9.678941148000192, 79.90284264400012));
        // Opens the largest ring: 61 distinct vertices, closed by the list's final entry. It holds
        // all four of the list's extremes.
        sriLankaPolygon.add(new GeoPoint(9.581366278000175, 80.46827233200023));
        sriLankaPolygon.add(new GeoPoint(9.270493882000125, 80.82390384200002));
        sriLankaPolygon.add(new GeoPoint(9.145209052000126, 80.88217207100016));
        sriLankaPolygon.add(new GeoPoint(9.141750393000123, 80.83448326900012));
        sriLankaPolygon.add(new GeoPoint(9.017889716000084, 80.9583439460001));
        sriLankaPolygon.add(new GeoPoint(9.041489976000122, 80.87533613400015));
        sriLankaPolygon.add(new GeoPoint(8.943915106000105, 80.9148869150001));
        sriLankaPolygon.add(new GeoPoint(8.97996653900016, 80.97852623800006));
        sriLankaPolygon.add(new GeoPoint(8.651068427000084, 81.23170006600017));
        sriLankaPolygon.add(new GeoPoint(8.545803127000141, 81.24976647200018));
        sriLankaPolygon.add(new GeoPoint(8.572699286000116, 81.21225019600016));
        sriLankaPolygon.add(new GeoPoint(8.507066148000192, 81.21062259200002));
        sriLankaPolygon.add(new GeoPoint(8.501288153000132, 81.13396243600019));
        sriLankaPolygon.add(new GeoPoint(8.482163804000066, 81.36573326900006));
        sriLankaPolygon.add(new GeoPoint(8.127997137000122, 81.44849694100017));
        sriLankaPolygon.add(new GeoPoint(8.191799221000153, 81.40357506600017));
        sriLankaPolygon.add(new GeoPoint(8.13654205900015, 81.39625084700018));
        sriLankaPolygon.add(new GeoPoint(7.999335028000104, 81.56072024800014));
        sriLankaPolygon.add(new GeoPoint(7.855292059000135, 81.58757571700019));
        sriLankaPolygon.add(new GeoPoint(7.711818752000141, 81.71314537900017));
        sriLankaPolygon.add(new GeoPoint(7.760199286000145, 81.62663821700008));
        sriLankaPolygon.add(new GeoPoint(7.726263739000103, 81.59546959700018));
        sriLankaPolygon.add(new GeoPoint(7.622544664000188, 81.74903405000006));
        sriLankaPolygon.add(new GeoPoint(7.456976630000114, 81.77100670700017));
        sriLankaPolygon.add(new GeoPoint(7.410345770000106, 81.80779056100008));
        sriLankaPolygon.add(new GeoPoint(7.474188544000128, 81.8260197270001));
        sriLankaPolygon.add(new GeoPoint(7.412176825000174, 81.85572350400017));
        // Easternmost vertex of sriLankaPolygon at longitude 81.8903, about 0.76 degrees inside
        // the box's eastern edge of 82.64612.
        sriLankaPolygon.add(new GeoPoint(7.019924221000153, 81.89031009200008));
        sriLankaPolygon.add(new GeoPoint(6.610419012000136, 81.77564537900017));
        sriLankaPolygon.add(new GeoPoint(6.430853583000086, 81.65007571700002));
        sriLankaPolygon.add(new GeoPoint(6.205389716000155, 81.32496178500017));
        // Southernmost vertex of sriLankaPolygon at latitude 5.9237, about 0.30 degrees north of
        // the box's southern edge of 5.621275.
        sriLankaPolygon.add(new GeoPoint(5.92373281500015, 80.59083092500006));
        sriLankaPolygon.add(new GeoPoint(6.02619049700013, 80.20386803500011));
        sriLankaPolygon.add(new GeoPoint(6.266343492000161, 80.03199303500011));
        sriLankaPolygon.add(new GeoPoint(6.807196356000091, 79.86304772200012));
        sriLankaPolygon.add(new GeoPoint(7.659328518000095, 79.80201256600006));
        // Westernmost vertex of sriLankaPolygon at longitude 79.6968, just west of the 79.6980
        // vertex in the first triangle.
        sriLankaPolygon.add(new GeoPoint(8.098293361000103, 79.69678795700005));
        sriLankaPolygon.add(new GeoPoint(8.350043036000145, 79.77857506600006));
        sriLankaPolygon.add(new GeoPoint(8.013128973000107, 79.73194420700023));
        sriLankaPolygon.add(new GeoPoint(8.003078518000137, 79.83383222700016));
        sriLankaPolygon.add(new GeoPoint(8.228989976000065, 79.80469811300011));
        sriLankaPolygon.add(new GeoPoint(8.739813544000143, 79.95053144600016));
        sriLankaPolygon.add(new GeoPoint(8.93854401200015, 79.91553795700017));
        sriLankaPolygon.add(new GeoPoint(9.026271877000141, 80.04802493600019));
        sriLankaPolygon.add(new GeoPoint(9.192857164000188, 80.10564212300008));
        sriLankaPolygon.add(new GeoPoint(9.300441799000097, 80.11817467500006));
        sriLankaPolygon.add(new GeoPoint(9.391546942000119, 80.05298912900017));
        sriLankaPolygon.add(new GeoPoint(9.473456122000158, 80.197032097));
        sriLankaPolygon.add(new GeoPoint(9.596380927000112, 80.05298912900017));
        sriLankaPolygon.add(new GeoPoint(9.534247137000179, 80.23340905000012));
        sriLankaPolygon.add(new GeoPoint(9.452704169000157, 80.286875847));
        sriLankaPolygon.add(new GeoPoint(9.500189520000077, 80.4266056650001));
        sriLankaPolygon.add(new GeoPoint(9.446193752000156, 80.61475670700023));
        sriLankaPolygon.add(new GeoPoint(9.648504950000145, 80.18604576900006));
        sriLankaPolygon.add(new GeoPoint(9.586411851000122, 80.19361412900011));
        sriLankaPolygon.add(new GeoPoint(9.618353583000129, 80.08741295700005));
        sriLankaPolygon.add(new GeoPoint(9.768296617000118, 79.90967858200011));
        sriLankaPolygon.add(new GeoPoint(9.818915106000105, 80.12232506600012));
        sriLankaPolygon.add(new GeoPoint(9.575873114000146, 80.44402103000007));
        sriLankaPolygon.add(new GeoPoint(9.79873281500008, 80.13868248800011));
        sriLankaPolygon.add(new GeoPoint(9.825873114000103, 80.24675540500019));
        // Closes the largest ring. sriLankaPolygon totals 71 entries: 68 distinct vertices plus 3
        // closing repeats.
        sriLankaPolygon.add(new GeoPoint(9.581366278000175, 80.46827233200023));

        // Fills vietnamPolygon with 14 rings. Only the last and largest is linked to another list,
        // through a 41-vertex run that cambodiaPolygon repeats in reverse.
        vietnamPolygon = new ArrayList<>();
        // Triangle at latitudes 8.6511 to 8.7535 and longitudes 106.5710 to 106.6687.
        vietnamPolygon.add(new GeoPoint(8.753485419000171, 106.66871178500006));
        vietnamPolygon.add(new GeoPoint(8.651068427000084, 106.5833439460001));
        vietnamPolygon.add(new GeoPoint(8.705959377000084, 106.57097415500007));
        vietnamPolygon.add(new GeoPoint(8.753485419000171, 106.66871178500006));
        // Five-vertex ring at latitudes 9.5437 to 9.7609 and longitudes 106.0934 to 106.2844.
        vietnamPolygon.add(new GeoPoint(9.620917059000135, 106.21070397200006));
        vietnamPolygon.add(new GeoPoint(9.543687242000189, 106.28443444100017));
        vietnamPolygon.add(new GeoPoint(9.61005280200014, 106.19703209700018));
        vietnamPolygon.add(new GeoPoint(9.57168203300013, 106.1966251960001));
        vietnamPolygon.add(new GeoPoint(9.760891018000137, 106.09343509200008));
        vietnamPolygon.add(new GeoPoint(9.620917059000135, 106.21070397200006));
        // Five-vertex ring at latitudes 10.0080 to 10.4510 and longitudes 103.8460 to 104.0855,
        // the westernmost of the small rings here.
        vietnamPolygon.add(new GeoPoint(10.450995184000135, 104.00473066500015));
        vietnamPolygon.add(new GeoPoint(10.353949286000088, 104.08545983200005));
        vietnamPolygon.add(new GeoPoint(10.007961330000157, 104.05128014400006));
        vietnamPolygon.add(new GeoPoint(10.371283270000077, 103.84603925900015));
        vietnamPolygon.add(new GeoPoint(10.366359768000123, 103.93376712300008));
        vietnamPolygon.add(new GeoPoint(10.450995184000135, 104.00473066500015));
        // Triangle at latitudes 10.3232 to 10.4381 and longitudes 107.0794 to 107.2026.
        vietnamPolygon.add(new GeoPoint(10.43805573100012, 107.20264733200005));
        vietnamPolygon.add(new GeoPoint(10.323187567000105, 107.08716881600017));
        vietnamPolygon.add(new GeoPoint(10.39101797100011, 107.07935631600012));
        vietnamPolygon.add(new GeoPoint(10.43805573100012, 107.20264733200005));
        // Five-vertex ring at latitudes 10.3710 to 10.5070 and longitudes 106.8794 to 106.9773.
        vietnamPolygon.add(new GeoPoint(10.507025458000072, 106.9480900400001));
        vietnamPolygon.add(new GeoPoint(10.425604559000107, 106.9220483730002));
        vietnamPolygon.add(new GeoPoint(10.405178127000127, 106.977305535));
        vietnamPolygon.add(new GeoPoint(10.370998440000136, 106.88795006600012));
        vietnamPolygon.add(new GeoPoint(10.490057684000178, 106.87940514400006));
        vietnamPolygon.add(new GeoPoint(10.507025458000072, 106.9480900400001));
        // Triangle at latitudes 10.5351 to 10.6310 and longitudes 106.8538 to 106.9220. Its first
        // vertex shares longitude 106.9220 with a vertex of the previous ring, but not latitude,
        // so the rings have no common point.
        vietnamPolygon.add(new GeoPoint(10.580226955000128, 106.9220483730002));
        vietnamPolygon.add(new GeoPoint(10.53510163000007, 106.87574303500006));
        vietnamPolygon.add(new GeoPoint(10.631048895000063, 106.853770379));
        vietnamPolygon.add(new GeoPoint(10.580226955000128, 106.9220483730002));
        // Five-vertex ring at latitudes 10.4052 to 10.6658 and longitudes 106.7520 to 106.8639.
        // Its vertex (10.4052, 106.8401) shares only its latitude with a vertex two rings back.
        vietnamPolygon.add(new GeoPoint(10.486965236000103, 106.86394290500007));
        vietnamPolygon.add(new GeoPoint(10.405178127000127, 106.84009850400017));
        vietnamPolygon.add(new GeoPoint(10.46430084800015, 106.77068118600002));
        vietnamPolygon.add(new GeoPoint(10.665838934000107, 106.75196373800006));
        vietnamPolygon.add(new GeoPoint(10.613836981000148, 106.84782962300008));
        vietnamPolygon.add(new GeoPoint(10.486965236000103, 106.86394290500007));
        // Triangle at latitudes 12.5708 to 12.6237 and longitudes 109.3120 to 109.4050.
        vietnamPolygon.add(new GeoPoint(12.570786851000065, 109.40503991000017));
        vietnamPolygon.add(new GeoPoint(12.614325262000179, 109.31202233200011));
        vietnamPolygon.add(new GeoPoint(12.623724677000112, 109.38314863400015));
        vietnamPolygon.add(new GeoPoint(12.570786851000065, 109.40503991000017));
        // Five-vertex ring at latitudes 20.7043 to 20.8518 and longitudes 106.9099 to 107.1077.
        vietnamPolygon.add(new GeoPoint(20.85175202000015, 106.99447675900015));
        vietnamPolygon.add(new GeoPoint(20.800441799000126, 107.10767662900005));
        vietnamPolygon.add(new GeoPoint(20.787420966000056, 107.03191165500019));
        vietnamPolygon.add(new GeoPoint(20.704250393000095, 107.04615319100017));
        vietnamPolygon.add(new GeoPoint(20.81854889500012, 106.909922722));
        vietnamPolygon.add(new GeoPoint(20.85175202000015, 106.99447675900015));
        // Five-vertex ring at latitudes 20.7895 to 20.9308 and longitudes 106.7707 to 106.8735.
        vietnamPolygon.add(new GeoPoint(20.879868882000054, 106.84009850400017));
        vietnamPolygon.add(new GeoPoint(20.78953685100005, 106.87354576900012));
        vietnamPolygon.add(new GeoPoint(20.87677643400015, 106.819590691));
        vietnamPolygon.add(new GeoPoint(20.858587958000058, 106.77068118600002));
        vietnamPolygon.add(new GeoPoint(20.93081289300015, 106.78541100400005));
        vietnamPolygon.add(new GeoPoint(20.879868882000054, 106.84009850400017));
        // Triangle at latitudes 20.9376 to 21.0202 and longitudes 107.7383 to 107.7928.
        vietnamPolygon.add(new GeoPoint(20.99225495000003, 107.7928166020001));
        vietnamPolygon.add(new GeoPoint(20.93764883000007, 107.73829186300011));
        vietnamPolygon.add(new GeoPoint(21.020168361000074, 107.74512780000012));
        vietnamPolygon.add(new GeoPoint(20.99225495000003, 107.7928166020001));
        // Triangle at latitudes 20.8973 to 21.0406 and longitudes 107.3950 to 107.5327.
        vietnamPolygon.add(new GeoPoint(21.040594794000143, 107.53272545700005));
        vietnamPolygon.add(new GeoPoint(20.92397695500013, 107.51172936300006));
        vietnamPolygon.add(new GeoPoint(20.897284247000115, 107.39503014400006));
        vietnamPolygon.add(new GeoPoint(21.040594794000143, 107.53272545700005));
        // Four-vertex ring at latitudes 21.0596 to 21.2757 and longitudes 107.3729 to 107.6062.
        vietnamPolygon.add(new GeoPoint(21.20331452, 107.52898196700008));
        vietnamPolygon.add(new GeoPoint(21.217433986000017, 107.60621178500017));
        vietnamPolygon.add(new GeoPoint(21.059556382000054, 107.37289472700016));
        vietnamPolygon.add(new GeoPoint(21.275702216000056, 107.45533287900011));
        vietnamPolygon.add(new GeoPoint(21.20331452, 107.52898196700008));
        // Opens the largest ring: 367 distinct vertices, returning to this point as the list's
        // final entry. It holds all of vietnamPolygon's extremes, latitudes 8.5656 to 23.3658 and
        // longitudes 102.1187 to 109.4724.
        vietnamPolygon.add(new GeoPoint(21.485663153000147, 107.99122155000006));
        vietnamPolygon.add(new GeoPoint(21.442613023000106, 107.92969811300011));
        vietnamPolygon.add(new GeoPoint(21.526516018, 107.90967858200005));
        vietnamPolygon.add(new GeoPoint(21.520209052000055, 107.76685631600012));
        vietnamPolygon.add(new GeoPoint(21.458400783000158, 107.78638756600017));
        vietnamPolygon.add(new GeoPoint(21.38324616100006, 107.635020379));
        vietnamPolygon.add(new GeoPoint(21.29389069200012, 107.59058678500017));
        vietnamPolygon.add(new GeoPoint(21.34853750200007, 107.5223087900001));
        vietnamPolygon.add(new GeoPoint(21.298773505, 107.52662194100017));
        vietnamPolygon.add(new GeoPoint(21.328680731000176, 107.41529381600006));
        vietnamPolygon.add(new GeoPoint(21.287665106000148, 107.443125847));
        vietnamPolygon.add(new GeoPoint(21.239243882000082, 107.360606316));
        vietnamPolygon.add(new GeoPoint(21.027573960000055, 107.37427819100006));
        vietnamPolygon.add(new GeoPoint(20.99225495000003, 107.21119225400011));
        vietnamPolygon.add(new GeoPoint(20.93764883000007, 107.19703209700018));
        vietnamPolygon.add(new GeoPoint(20.958726304, 107.06609134200008));
        vietnamPolygon.add(new GeoPoint(21.040594794000143, 107.14918053500006));
        vietnamPolygon.add(new GeoPoint(21.033840236000017, 107.02564537900005));
        vietnamPolygon.add(new GeoPoint(20.951076565000065, 107.00098717500006));
        vietnamPolygon.add(new GeoPoint(20.99225495000003, 106.853770379));
        vietnamPolygon.add(new GeoPoint(20.910305080000015, 106.94312584700006));
        vietnamPolygon.add(new GeoPoint(20.93764883000007, 106.87427819100017));
        vietnamPolygon.add(new GeoPoint(20.882717190000093, 106.86793053500006));
        vietnamPolygon.add(new GeoPoint(20.95742422100001, 106.77247155000012));
        vietnamPolygon.add(new GeoPoint(21.024807033000016, 106.79810631600017));
        vietnamPolygon.add(new GeoPoint(21.020168361000074, 106.64210045700011));
        vietnamPolygon.add(new GeoPoint(20.93854401200015, 106.75513756600006));
        vietnamPolygon.add(new GeoPoint(20.882757880000085, 106.699961785));
        vietnamPolygon.add(new GeoPoint(20.67755768400015, 106.80591881600017));
        vietnamPolygon.add(new GeoPoint(20.697984117000047, 106.66260826900006));
        vietnamPolygon.add(new GeoPoint(20.659654039000102, 106.70313561300006));
        vietnamPolygon.add(new GeoPoint(20.628078518, 106.63754316500015));
        vietnamPolygon.add(new GeoPoint(20.663275458000058, 106.5867619150001));
        vietnamPolygon.add(new GeoPoint(20.594631252000156, 106.62476647200012));
        vietnamPolygon.add(new GeoPoint(20.540961005000085, 106.51856530000006));
        vietnamPolygon.add(new GeoPoint(20.547186591000028, 106.5799259770001));
        vietnamPolygon.add(new GeoPoint(20.43732330900015, 106.51856530000006));
        vietnamPolygon.add(new GeoPoint(20.448187567000147, 106.59424889400006));
        vietnamPolygon.add(new GeoPoint(20.275410718, 106.59259316400014));
        vietnamPolygon.add(new GeoPoint(20.308254299000126, 106.49805748800011));
        vietnamPolygon.add(new GeoPoint(20.231993895000116, 106.56961489300014));
        vietnamPolygon.add(new GeoPoint(20.211981512000094, 106.3807072270001));
        vietnamPolygon.add(new GeoPoint(19.99233633000013, 106.17603600400005));
        vietnamPolygon.add(new GeoPoint(19.96499258000007, 106.10710696700019));
        vietnamPolygon.add(new GeoPoint(20.033270575000145, 106.10710696700019));
        vietnamPolygon.add(new GeoPoint(19.96499258000007, 106.08350670700005));
        vietnamPolygon.add(new GeoPoint(19.999172268000066, 106.02515709700018));
        vietnamPolygon.add(new GeoPoint(19.925482489000032, 105.95557701900006));
        vietnamPolygon.add(new GeoPoint(19.793646552000112, 105.92888431100008));
        vietnamPolygon.add(new GeoPoint(19.773179429000052, 105.86744225400017));
        vietnamPolygon.add(new GeoPoint(19.766791083000143, 105.92335045700005));
        vietnamPolygon.add(new GeoPoint(19.603461005000142, 105.7908634770001));
        vietnamPolygon.add(new GeoPoint(19.280178127000156, 105.80876712300002));
        vietnamPolygon.add(new GeoPoint(18.985541083000143, 105.61329186300006));
        vietnamPolygon.add(new GeoPoint(18.786322333000143, 105.75196373800011));
        vietnamPolygon.add(new GeoPoint(18.662787177000112, 105.75074303500017));
        vietnamPolygon.add(new GeoPoint(18.758978583000058, 105.76441491));
        vietnamPolygon.add(new GeoPoint(18.510931708000086, 105.87924238400015));
        vietnamPolygon.add(new GeoPoint(18.25873444200012, 106.09343509200008));
        vietnamPolygon.add(new GeoPoint(18.204087632, 106.2708439460001));
        vietnamPolygon.add(new GeoPoint(18.059475002000156, 106.34669030000006));
        vietnamPolygon.add(new GeoPoint(18.123521226000136, 106.43482506600017));
        vietnamPolygon.add(new GeoPoint(17.949611721000068, 106.52475019600016));
        vietnamPolygon.add(new GeoPoint(17.881984768000123, 106.43604576900006));
        vietnamPolygon.add(new GeoPoint(17.71063873900009, 106.49805748800011));
        vietnamPolygon.add(new GeoPoint(17.77212148600013, 106.28516686300011));
        vietnamPolygon.add(new GeoPoint(17.682766018000123, 106.50440514400006));
        vietnamPolygon.add(new GeoPoint(17.335516669000086, 106.763926629));
        vietnamPolygon.add(new GeoPoint(17.08828359600001, 107.11182701900006));
        vietnamPolygon.add(new GeoPoint(16.919256903000033, 107.20386803500017));
        vietnamPolygon.add(new GeoPoint(16.867743231000063, 107.14177493600008));
        vietnamPolygon.add(new GeoPoint(16.907945054000137, 107.21648196700008));
        vietnamPolygon.add(new GeoPoint(16.587225653000147, 107.63526451900006));
        vietnamPolygon.add(new GeoPoint(16.648016669000086, 107.44336998800006));
        vietnamPolygon.add(new GeoPoint(16.55182526200015, 107.66309655000012));
        vietnamPolygon.add(new GeoPoint(16.497219143000095, 107.66309655000012));
        vietnamPolygon.add(new GeoPoint(16.37978750200007, 107.8411564460001));
        vietnamPolygon.add(new GeoPoint(16.387355861000017, 107.79656009200014));
        vietnamPolygon.add(new GeoPoint(16.313177802, 107.81226647200018));
        vietnamPolygon.add(new GeoPoint(16.278062242000104, 107.89649498800011));
        vietnamPolygon.add(new GeoPoint(16.353216864000117, 107.92994225400017));
        vietnamPolygon.add(new GeoPoint(16.346380927, 108.04297936300011));
        vietnamPolygon.add(new GeoPoint(16.23651764500012, 108.09449303500017));
        vietnamPolygon.add(new GeoPoint(16.235988674000154, 108.05396569100006));
        vietnamPolygon.add(new GeoPoint(16.216701565, 108.20435631600006));
        vietnamPolygon.add(new GeoPoint(16.148382880000113, 108.14226321700014));
        vietnamPolygon.add(new GeoPoint(16.089748440000093, 108.228282097));
        vietnamPolygon.add(new GeoPoint(16.003729559000092, 108.19752037900005));
        vietnamPolygon.add(new GeoPoint(16.010565497000115, 108.25896243600019));
        vietnamPolygon.add(new GeoPoint(16.162014065000065, 108.24537194100006));
        vietnamPolygon.add(new GeoPoint(16.155340887000122, 108.33139082100016));
        vietnamPolygon.add(new GeoPoint(16.107407945000105, 108.26579837300002));
        vietnamPolygon.add(new GeoPoint(15.995672919000143, 108.27914472700016));
        vietnamPolygon.add(new GeoPoint(15.529242255000028, 108.61866295700005));
        vietnamPolygon.add(new GeoPoint(15.517767645000063, 108.68344160200016));
        vietnamPolygon.add(new GeoPoint(15.455715236000017, 108.62891686300011));
        vietnamPolygon.add(new GeoPoint(15.490423895000092, 108.6971134770001));
        vietnamPolygon.add(new GeoPoint(15.325344143000095, 108.77295983200005));
        vietnamPolygon.add(new GeoPoint(15.42902252800009, 108.82748457100016));
        vietnamPolygon.add(new GeoPoint(15.250230210000083, 108.95167076900012));
        vietnamPolygon.add(new GeoPoint(15.1524925800001, 108.86247806100008));
        vietnamPolygon.add(new GeoPoint(15.146633205000143, 108.91000410200016));
        vietnamPolygon.add(new GeoPoint(14.836615302000098, 108.98552493600008));
        vietnamPolygon.add(new GeoPoint(14.715318101000065, 109.0861108730002));
        vietnamPolygon.add(new GeoPoint(14.563706773000149, 109.06104576900012));
        vietnamPolygon.add(new GeoPoint(13.876369533000116, 109.30738366000017));
        vietnamPolygon.add(new GeoPoint(13.759263414000117, 109.30396569100017));
        vietnamPolygon.add(new GeoPoint(13.890936591000141, 109.25147545700011));
        vietnamPolygon.add(new GeoPoint(13.80613841400016, 109.22071373800006));
        vietnamPolygon.add(new GeoPoint(13.530340887000094, 109.29420006600006));
        vietnamPolygon.add(new GeoPoint(13.630804755000142, 109.21013431100019));
        vietnamPolygon.add(new GeoPoint(13.465480861000103, 109.3396916020001));
        vietnamPolygon.add(new GeoPoint(13.406805731000176, 109.30738366000017));
        vietnamPolygon.add(new GeoPoint(13.485174872000144, 109.24512780000006));
        vietnamPolygon.add(new GeoPoint(13.393133856000148, 109.23218834700018));
        vietnamPolygon.add(new GeoPoint(13.352769273000177, 109.30738366000017));
        vietnamPolygon.add(new GeoPoint(13.29755280200007, 109.25896243600019));
        vietnamPolygon.add(new GeoPoint(13.235500393000123, 109.29420006600006));
        vietnamPolygon.add(new GeoPoint(13.288885809000163, 109.31812584700018));
        vietnamPolygon.add(new GeoPoint(13.13304271000014, 109.30738366000017));
        vietnamPolygon.add(new GeoPoint(12.897691148000192, 109.46729576900006));
        vietnamPolygon.add(new GeoPoint(12.824611721000124, 109.36882571700008));
        // Easternmost vertex of vietnamPolygon at longitude 109.4724.
        vietnamPolygon.add(new GeoPoint(12.656398830000143, 109.47242272200018));
        vietnamPolygon.add(new GeoPoint(12.570746161000073, 109.45134524800008));
        vietnamPolygon.add(new GeoPoint(12.68744538000007, 109.40349368600002));
        vietnamPolygon.add(new GeoPoint(12.6601016300001, 109.34205162900017));
        vietnamPolygon.add(new GeoPoint(12.71161530200007, 109.38990319100017));
        vietnamPolygon.add(new GeoPoint(12.79730866100013, 109.35889733200005));
        vietnamPolygon.add(new GeoPoint(12.646429755000057, 109.2049259770001));
        vietnamPolygon.add(new GeoPoint(12.550238348000121, 109.2049259770001));
        vietnamPolygon.add(new GeoPoint(12.585516669000143, 109.24903405000006));
        vietnamPolygon.add(new GeoPoint(12.378892320000162, 109.34205162900017));
        vietnamPolygon.add(new GeoPoint(12.351019598000121, 109.29737389400012));
        vietnamPolygon.add(new GeoPoint(12.440375067000133, 109.14966881600017));
        vietnamPolygon.add(new GeoPoint(12.305405992000175, 109.2420353520001));
        vietnamPolygon.add(new GeoPoint(12.276516018000152, 109.17693118600008));
        vietnamPolygon.add(new GeoPoint(12.200832424000083, 109.2247827480002));
        vietnamPolygon.add(new GeoPoint(12.19399648600016, 109.18433678500017));
        vietnamPolygon.add(new GeoPoint(11.871242580000143, 109.29420006600006));
        vietnamPolygon.add(new GeoPoint(11.878648179000137, 109.2247827480002));
        vietnamPolygon.add(new GeoPoint(12.129461981000091, 109.17676842500012));
        vietnamPolygon.add(new GeoPoint(11.97662995000016, 109.20818118600002));
        vietnamPolygon.add(new GeoPoint(11.863592841000127, 109.1258244150001));
        vietnamPolygon.add(new GeoPoint(11.824042059000163, 109.163340691));
        vietnamPolygon.add(new GeoPoint(11.868109442000076, 109.2049259770001));
        vietnamPolygon.add(new GeoPoint(11.735663153000132, 109.24293053500011));
        vietnamPolygon.add(new GeoPoint(11.570217190000122, 109.13599694100006));
        vietnamPolygon.add(new GeoPoint(11.632798570000134, 109.02027428500006));
        vietnamPolygon.add(new GeoPoint(11.355902411000116, 109.01807701900006));
        vietnamPolygon.add(new GeoPoint(11.32371653900016, 108.82129967500006));
        vietnamPolygon.add(new GeoPoint(11.181545315000065, 108.72934004000015));
        vietnamPolygon.add(new GeoPoint(11.153265692000105, 108.53126061300011));
        vietnamPolygon.add(new GeoPoint(10.912827867000146, 108.30005944100012));
        vietnamPolygon.add(new GeoPoint(10.951808986000131, 108.2586369150001));
        vietnamPolygon.add(new GeoPoint(10.91815827000012, 108.10645592500012));
        vietnamPolygon.add(new GeoPoint(10.699367580000143, 107.99830162900005));
        vietnamPolygon.add(new GeoPoint(10.692368882000082, 107.82390384200019));
        vietnamPolygon.add(new GeoPoint(10.378485419000114, 107.27198326900012));
        vietnamPolygon.add(new GeoPoint(10.405178127000127, 107.19019616000006));
        vietnamPolygon.add(new GeoPoint(10.477443752000113, 107.17595462300002));
        vietnamPolygon.add(new GeoPoint(10.480861721000124, 106.99146569100006));
        vietnamPolygon.add(new GeoPoint(10.607489325000117, 107.03191165500019));
        vietnamPolygon.add(new GeoPoint(10.699367580000143, 106.98414147200006));
        vietnamPolygon.add(new GeoPoint(10.544175523000163, 107.02686608200005));
        vietnamPolygon.add(new GeoPoint(10.624904690000093, 106.99146569100006));
        vietnamPolygon.add(new GeoPoint(10.46662018400012, 106.96363366000017));
        vietnamPolygon.add(new GeoPoint(10.600653387000094, 106.94312584700006));
        vietnamPolygon.add(new GeoPoint(10.669256903000118, 106.74146569100012));
        vietnamPolygon.add(new GeoPoint(10.522447007000096, 106.73340905000006));
        vietnamPolygon.add(new GeoPoint(10.452785549000112, 106.5818791020001));
        vietnamPolygon.add(new GeoPoint(10.468003648000192, 106.7410587900001));
        vietnamPolygon.add(new GeoPoint(10.284857489000089, 106.79078209700018));
        vietnamPolygon.add(new GeoPoint(10.316961981000148, 106.42237389400006));
        vietnamPolygon.add(new GeoPoint(10.162502346000096, 106.79314212300002));
        vietnamPolygon.add(new GeoPoint(10.054144598000079, 106.73707116));
        vietnamPolygon.add(new GeoPoint(10.08364492400014, 106.69662519600016));
        vietnamPolygon.add(new GeoPoint(9.974351304000137, 106.64893639400012));
        vietnamPolygon.add(new GeoPoint(9.980780341000141, 106.59107506600012));
        vietnamPolygon.add(new GeoPoint(10.261704820000134, 106.29200280000012));
        vietnamPolygon.add(new GeoPoint(10.035711981000134, 106.46168053500006));
        vietnamPolygon.add(new GeoPoint(9.896551825000145, 106.69629967500006));
        vietnamPolygon.add(new GeoPoint(9.825995184000163, 106.63786868600008));
        vietnamPolygon.add(new GeoPoint(10.240668036000102, 106.121348504));
        vietnamPolygon.add(new GeoPoint(9.739081122000172, 106.57496178500006));
        vietnamPolygon.add(new GeoPoint(9.585028387000136, 106.54371178500017));
        vietnamPolygon.add(new GeoPoint(9.548285223000136, 106.38502037900017));
        vietnamPolygon.add(new GeoPoint(10.007961330000157, 105.81902103000007));
        vietnamPolygon.add(new GeoPoint(9.541164455000086, 106.19703209700018));
        vietnamPolygon.add(new GeoPoint(9.369330145000148, 106.19336998800006));
        vietnamPolygon.add(new GeoPoint(9.129339911000102, 105.53874759200002));
        vietnamPolygon.add(new GeoPoint(8.787854650000128, 105.29318429700018));
        vietnamPolygon.add(new GeoPoint(8.63427539000017, 105.1014722900002));
        // Southernmost vertex of vietnamPolygon at latitude 8.5656.
        vietnamPolygon.add(new GeoPoint(8.565578518000152, 104.85621178500017));
        vietnamPolygon.add(new GeoPoint(8.613755601000108, 104.72022545700005));
        vietnamPolygon.add(new GeoPoint(8.71938711100016, 104.96314537900011));
        vietnamPolygon.add(new GeoPoint(8.71255117400014, 104.85328209700018));
        vietnamPolygon.add(new GeoPoint(8.747300523000192, 104.92896569100006));
        vietnamPolygon.add(new GeoPoint(8.809312242000146, 104.92156009200008));
        vietnamPolygon.add(new GeoPoint(8.77130768400015, 104.81666100400011));
        vietnamPolygon.add(new GeoPoint(8.817867266000121, 104.77459454000015));
        vietnamPolygon.add(new GeoPoint(9.738036916000112, 104.856557648));
        vietnamPolygon.add(new GeoPoint(9.851095140000112, 104.89278923400016));
        vietnamPolygon.add(new GeoPoint(9.943426825000103, 105.07667076900006));
        vietnamPolygon.add(new GeoPoint(9.857082424000083, 105.11329186300011));
        vietnamPolygon.add(new GeoPoint(9.952704169000143, 105.10710696700002));
        vietnamPolygon.add(new GeoPoint(10.092108466000084, 105.00326582100016));
        vietnamPolygon.add(new GeoPoint(10.097316799000083, 104.90105228000013));
        vietnamPolygon.add(new GeoPoint(10.226629950000145, 104.77198326900006));
        vietnamPolygon.add(new GeoPoint(10.14447663000007, 104.61304772200018));
        vietnamPolygon.add(new GeoPoint(10.37059153900013, 104.49903405000006));
        vietnamPolygon.add(new GeoPoint(10.41941966400013, 104.52491295700005));
        vietnamPolygon.add(new GeoPoint(10.378485419000114, 104.46957441500015));
        // This vertex is the first and closing vertex of cambodiaPolygon's largest ring. It also
        // starts the 41-vertex run that cambodiaPolygon copies in reverse, which ends at (14.7046,
        // 107.5204).
        vietnamPolygon.add(new GeoPoint(10.41966380400008, 104.4513452480002));
        vietnamPolygon.add(new GeoPoint(10.528066508000094, 104.5668262130001));
        vietnamPolygon.add(new GeoPoint(10.531322123000166, 104.85440555800014));
        vietnamPolygon.add(new GeoPoint(10.713946635000184, 105.06674401900014));
        vietnamPolygon.add(new GeoPoint(10.883832906000151, 105.01139856000006));
        vietnamPolygon.add(new GeoPoint(10.946903992000102, 105.07790612800014));
        vietnamPolygon.add(new GeoPoint(10.838848572000131, 105.31789148000016));
        vietnamPolygon.add(new GeoPoint(10.963001201000168, 105.4104956470002));
        vietnamPolygon.add(new GeoPoint(11.015607808000155, 105.75290368700016));
        vietnamPolygon.add(new GeoPoint(10.828074036000203, 105.87868412300006));
        vietnamPolygon.add(new GeoPoint(10.89636444100016, 105.93134240700013));
        vietnamPolygon.add(new GeoPoint(10.766863302000075, 106.17732222500015));
        vietnamPolygon.add(new GeoPoint(10.92522572900019, 106.12182173700009));
        vietnamPolygon.add(new GeoPoint(10.976307882000171, 106.18786421700005));
        vietnamPolygon.add(new GeoPoint(11.05351247200015, 106.16032067900008));
        vietnamPolygon.add(new GeoPoint(11.056328837000123, 106.0866300860001));
        vietnamPolygon.add(new GeoPoint(11.289880473000082, 105.84442264800012));
        vietnamPolygon.add(new GeoPoint(11.443462830000115, 105.87217289300006));
        vietnamPolygon.add(new GeoPoint(11.624924622000123, 105.80489017800008));
        vietnamPolygon.add(new GeoPoint(11.642856343000176, 105.93408125800008));
        vietnamPolygon.add(new GeoPoint(11.77049713100017, 106.0154199620001));
        vietnamPolygon.add(new GeoPoint(11.6620799760002, 106.4258341880001));
        vietnamPolygon.add(new GeoPoint(11.969813131000123, 106.39400150500015));
        vietnamPolygon.add(new GeoPoint(11.97079498300019, 106.70157963000011));
        vietnamPolygon.add(new GeoPoint(12.065827942000112, 106.77196293200015));
        vietnamPolygon.add(new GeoPoint(12.081072490000153, 106.95339888600014));
        vietnamPolygon.add(new GeoPoint(12.305709941000188, 107.21188440000017));
        vietnamPolygon.add(new GeoPoint(12.329222718000082, 107.32019820200011));
        vietnamPolygon.add(new GeoPoint(12.254085185000164, 107.41585127800008));
        vietnamPolygon.add(new GeoPoint(12.343847148000151, 107.51429488200014));
        vietnamPolygon.add(new GeoPoint(12.606415100000092, 107.56509281500021));
        vietnamPolygon.add(new GeoPoint(13.021609396000201, 107.46039636300011));
        vietnamPolygon.add(new GeoPoint(13.369753520000188, 107.6069507240002));
        vietnamPolygon.add(new GeoPoint(13.498531190000094, 107.60431522700011));
        vietnamPolygon.add(new GeoPoint(13.783475037000116, 107.44323978700001));
        vietnamPolygon.add(new GeoPoint(13.984470520000116, 107.43073409000013));
        vietnamPolygon.add(new GeoPoint(14.002402242000187, 107.3545630290001));
        vietnamPolygon.add(new GeoPoint(14.11983693400019, 107.31993981900021));
        vietnamPolygon.add(new GeoPoint(14.341968079000154, 107.35177250200016));
        vietnamPolygon.add(new GeoPoint(14.44904164600014, 107.46473718300015));
        // Last vertex of the run shared with cambodiaPolygon; it is that ring's northernmost point
        // as well.
        vietnamPolygon.add(new GeoPoint(14.704581605000087, 107.52039270000009));
        vietnamPolygon.add(new GeoPoint(14.80423960400016, 107.49088545800007));
        vietnamPolygon.add(new GeoPoint(14.88671519000016, 107.55816817300015));
        vietnamPolygon.add(new GeoPoint(15.025388896000138, 107.44556522700006));
        vietnamPolygon.add(new GeoPoint(15.058177592000149, 107.58907067900006));
        vietnamPolygon.add(new GeoPoint(15.268552348000114, 107.66410485900022));
        vietnamPolygon.add(new GeoPoint(15.481407572000151, 107.48747481300015));
        vietnamPolygon.add(new GeoPoint(15.496057841000138, 107.36934248900016));
        vietnamPolygon.add(new GeoPoint(15.773456930000108, 107.14878747600014));
        vietnamPolygon.add(new GeoPoint(15.859394837000153, 107.18625288900009));
        vietnamPolygon.add(new GeoPoint(15.919081116000157, 107.37554366000015));
        vietnamPolygon.add(new GeoPoint(16.068839417000063, 107.43564335200008));
        vietnamPolygon.add(new GeoPoint(16.06418853800001, 107.29895918800005));
        vietnamPolygon.add(new GeoPoint(16.281074524000033, 107.08910119600009));
        vietnamPolygon.add(new GeoPoint(16.307067769000085, 106.9565511480001));
        vietnamPolygon.add(new GeoPoint(16.414658102000132, 106.85588545700014));
        vietnamPolygon.add(new GeoPoint(16.530051575000172, 106.84668705300007));
        vietnamPolygon.add(new GeoPoint(16.421531067, 106.74240401200021));
        vietnamPolygon.add(new GeoPoint(16.444423726000096, 106.6706771240001));
        vietnamPolygon.add(new GeoPoint(16.586637268000132, 106.64018803000013));
        vietnamPolygon.add(new GeoPoint(16.659139303000146, 106.5406592210002));
        vietnamPolygon.add(new GeoPoint(16.98924835300015, 106.52453617400013));
        vietnamPolygon.add(new GeoPoint(16.99570790700001, 106.41136478700017));
        vietnamPolygon.add(new GeoPoint(17.284785868000043, 106.2845508230001));
        vietnamPolygon.add(new GeoPoint(17.2573973600001, 106.18543542500018));
        vietnamPolygon.add(new GeoPoint(17.673495993000145, 105.72308638500007));
        vietnamPolygon.add(new GeoPoint(18.180958558000142, 105.46671960400008));
        vietnamPolygon.add(new GeoPoint(18.151037903000102, 105.36553715000011));
        vietnamPolygon.add(new GeoPoint(18.306790670000126, 105.16616947400021));
        vietnamPolygon.add(new GeoPoint(18.454352722000024, 105.07997318600022));
        vietnamPolygon.add(new GeoPoint(18.61485972100003, 105.16947676600014));
        vietnamPolygon.add(new GeoPoint(18.698342998000115, 105.11268436700018));
        vietnamPolygon.add(new GeoPoint(18.79608896900008, 104.71027998900016));
        vietnamPolygon.add(new GeoPoint(19.18288706500006, 104.14773034700013));
        vietnamPolygon.add(new GeoPoint(19.299908346000066, 103.84842045100018));
        vietnamPolygon.add(new GeoPoint(19.483669739, 104.08995609600012));
        vietnamPolygon.add(new GeoPoint(19.680737813000135, 104.00096927900015));
        vietnamPolygon.add(new GeoPoint(19.651902364000094, 104.0887158620001));
        vietnamPolygon.add(new GeoPoint(19.706007589000095, 104.2289656990001));
        vietnamPolygon.add(new GeoPoint(19.60743479500003, 104.61426517700008));
        vietnamPolygon.add(new GeoPoint(19.724688619000077, 104.67596683800016));
        vietnamPolygon.add(new GeoPoint(19.79088612900007, 104.80500288900012));
        vietnamPolygon.add(new GeoPoint(19.908088278000108, 104.7806632890001));
        vietnamPolygon.add(new GeoPoint(19.99549896300006, 104.94949019400016));
        vietnamPolygon.add(new GeoPoint(20.17533294700003, 104.90799401900009));
        vietnamPolygon.add(new GeoPoint(20.21269500699999, 104.65705326400021));
        vietnamPolygon.add(new GeoPoint(20.34098175000004, 104.68092777600012));
        vietnamPolygon.add(new GeoPoint(20.41405222600018, 104.57550785300006));
        vietnamPolygon.add(new GeoPoint(20.439735413000065, 104.35981042500006));
        vietnamPolygon.add(new GeoPoint(20.534613342000128, 104.44497318500007));
        vietnamPolygon.add(new GeoPoint(20.535698548000042, 104.54264164200012));
        vietnamPolygon.add(new GeoPoint(20.64649281900013, 104.61519535300013));
        vietnamPolygon.add(new GeoPoint(20.961202291000134, 104.09228153500007));
        vietnamPolygon.add(new GeoPoint(20.845963847000135, 103.78532352700014));
        vietnamPolygon.add(new GeoPoint(20.65651804600016, 103.67633793200011));
        vietnamPolygon.add(new GeoPoint(20.81573313500003, 103.44043501800016));
        vietnamPolygon.add(new GeoPoint(20.789068095000076, 103.34767582200007));
        vietnamPolygon.add(new GeoPoint(20.854903870000058, 103.1300146900002));
        vietnamPolygon.add(new GeoPoint(21.22692250600015, 102.8878589280001));
        vietnamPolygon.add(new GeoPoint(21.254827779000138, 102.80130090300011));
        vietnamPolygon.add(new GeoPoint(21.30531565400004, 102.87519820200006));
        vietnamPolygon.add(new GeoPoint(21.45011301699999, 102.9180379640002));
        vietnamPolygon.add(new GeoPoint(21.425411682000075, 102.84967004500012));
        vietnamPolygon.add(new GeoPoint(21.57532501200002, 102.97410689300014));
        vietnamPolygon.add(new GeoPoint(21.73712392200015, 102.94780358900019));
        vietnamPolygon.add(new GeoPoint(21.70446441700001, 102.84718957500016));
        vietnamPolygon.add(new GeoPoint(21.83608429000016, 102.80672692900006));
        vietnamPolygon.add(new GeoPoint(21.680899964, 102.75215661600012));
        vietnamPolygon.add(new GeoPoint(21.657800598000122, 102.65066410300008));
        vietnamPolygon.add(new GeoPoint(21.9013516240001, 102.59102950100007));
        vietnamPolygon.add(new GeoPoint(21.957575583000065, 102.47806482000007));
        vietnamPolygon.add(new GeoPoint(22.021395976000022, 102.48287072800017));
        vietnamPolygon.add(new GeoPoint(22.245413310000075, 102.20697025600012));
        // Westernmost vertex of vietnamPolygon at longitude 102.1187.
        vietnamPolygon.add(new GeoPoint(22.397548726000124, 102.11865523300011));
        vietnamPolygon.add(new GeoPoint(22.410674540000073, 102.21802901200013));
        vietnamPolygon.add(new GeoPoint(22.768585510000136, 102.46778121000008));
        vietnamPolygon.add(new GeoPoint(22.59970693000004, 102.8318416750001));
        vietnamPolygon.add(new GeoPoint(22.477233785000166, 102.90258671100011));
        vietnamPolygon.add(new GeoPoint(22.430311585000126, 103.00893680900012));
        vietnamPolygon.add(new GeoPoint(22.79039296500015, 103.32157922400015));
        vietnamPolygon.add(new GeoPoint(22.58141347300007, 103.50363529500012));
        vietnamPolygon.add(new GeoPoint(22.799048768000105, 103.64693404200014));
        vietnamPolygon.add(new GeoPoint(22.507102763000162, 103.95952478000018));
        vietnamPolygon.add(new GeoPoint(22.791555685000063, 104.0868555100001));
        vietnamPolygon.add(new GeoPoint(22.8243960570001, 104.24116133700008));
        vietnamPolygon.add(new GeoPoint(22.742075501000116, 104.23682051600022));
        vietnamPolygon.add(new GeoPoint(22.68636830600009, 104.34017338100008));
        vietnamPolygon.add(new GeoPoint(22.836049093000057, 104.55354537000008));
        vietnamPolygon.add(new GeoPoint(22.818246562000027, 104.70077152500019));
        vietnamPolygon.add(new GeoPoint(22.924131572000093, 104.82360640500016));
        vietnamPolygon.add(new GeoPoint(23.08556874600005, 104.79792321800008));
        vietnamPolygon.add(new GeoPoint(23.163548482000138, 104.87006351800008));
        vietnamPolygon.add(new GeoPoint(23.25400807700011, 105.20089603700009));
        // Northernmost vertex of vietnamPolygon at latitude 23.3658.
        vietnamPolygon.add(new GeoPoint(23.36581003900001, 105.31215539600012));
        vietnamPolygon.add(new GeoPoint(23.155512797000156, 105.52826623600012));
        vietnamPolygon.add(new GeoPoint(23.059678854000126, 105.55157230700016));
        vietnamPolygon.add(new GeoPoint(23.043969218000043, 105.69032352700006));
        vietnamPolygon.add(new GeoPoint(22.904649556, 105.8538794350001));
        vietnamPolygon.add(new GeoPoint(22.975007019000103, 106.13210534700008));
        vietnamPolygon.add(new GeoPoint(22.854652609000098, 106.25540531400011));
        vietnamPolygon.add(new GeoPoint(22.925423483000046, 106.48779423100021));
        vietnamPolygon.add(new GeoPoint(22.797188416, 106.78984297700018));
        vietnamPolygon.add(new GeoPoint(22.579449768000032, 106.68018558800011));
        vietnamPolygon.add(new GeoPoint(22.595314433000155, 106.5771427820001));
        vietnamPolygon.add(new GeoPoint(22.438269755000178, 106.52691329000007));
        vietnamPolygon.add(new GeoPoint(22.223295797000063, 106.6629256590002));
        vietnamPolygon.add(new GeoPoint(21.962794901000095, 106.65894657500021));
        vietnamPolygon.add(new GeoPoint(22.008321839000146, 106.72876143400012));
        vietnamPolygon.add(new GeoPoint(21.92744822200008, 107.00936446200015));
        vietnamPolygon.add(new GeoPoint(21.810556132000116, 107.00290490800009));
        vietnamPolygon.add(new GeoPoint(21.71831370100007, 107.2726558840001));
        vietnamPolygon.add(new GeoPoint(21.59935455300014, 107.34815515200009));
        vietnamPolygon.add(new GeoPoint(21.652064514000145, 107.42603153500008));
        vietnamPolygon.add(new GeoPoint(21.581526184, 107.50132409700021));
        vietnamPolygon.add(new GeoPoint(21.655991923000116, 107.77789636300005));
        // Closes the largest ring. vietnamPolygon totals 433 entries: 419 distinct ring vertices
        // plus 14 closing repeats.
        vietnamPolygon.add(new GeoPoint(21.485663153000147, 107.99122155000006));

    }

    /**
     * Returns the live map itself, not a copy, so a put or remove by any caller changes what later
     * findRegion calls see. Because a LinkedHashMap keeps insertion order, a newly added entry is
     * tried only after the ten built here.
     */
    public static Map<String[], BoundingBox> getRegionBounds() {
        return regionBounds;
    }

    // Returns the descriptor of the first region whose bounding box contains the point, or null
    public static String[] findRegion(GeoPoint p) {
        // A linear scan in insertion order, at most ten box tests as built. The first hit ends the
        // loop, which is what gives earlier puts priority over later ones where boxes overlap.
        for (Map.Entry<String[], BoundingBox> entry : regionBounds.entrySet()) {
            // The test is BoundingBox.contains against the box's latitude and longitude limits.
            // For (15.0, 99.0), the Japan and Malaysia boxes fail on latitude and the Myanmar box
            // passes; Thailand's box, which also holds the point, is never consulted.
            if (entry.getValue().contains(p)) {
                // Returns the very array stored as the key, so a caller that writes into it
                // changes the descriptor that every later lookup returns. The map still finds the
                // entry, because array keys hash by identity, not by content.
                return entry.getKey();
            }
        }
        // Reached only when no box holds the point. Examples are (0.0, 0.0), south of the lowest
        // box edge at latitude 0.849789, and (40.0, 100.0), north of every box at that longitude.
        // Callers must handle the null.
        return null;
    }
}
