/*
 * Tests that the GeoJSON tile sources, plus the two traffic sources, turn served features into
 * MapElements with the expected tags, geometry types and point counts. Before each test a
 * LocalServer starts and AppSettings.tileServer points at it; after each, the server closes and
 * the setting is cleared. read() serves a FeatureCollection at the URL path for one fixed tile,
 * opens the source and queries its data source, collecting copies of every element. The query
 * result is checked right after query() returns, so these tests need the query to finish before it
 * returns.
 */
package org.oscim.tiling.geojson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.backend.canvas.Bitmap;
import org.oscim.core.GeometryBuffer.GeometryType;
import org.oscim.core.MapElement;
import org.oscim.layers.tile.MapTile;
import org.oscim.tiling.ITileDataSink;
import org.oscim.tiling.QueryResult;
import org.oscim.tiling.source.UrlTileSource;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import ezgo.kcc.com.ezgo.service.LocalServer;
import ezgo.kcc.com.ezgo.settings.AppSettings;
import ezgo.kcc.com.ezgo.tiles.TrafficLineTileSource;
import ezgo.kcc.com.ezgo.tiles.TrafficPointTileSource;

/** Each tile source reads a tile from a local tile server through its own data source. */
@RunWith(RobolectricTestRunner.class)
public class GeoJsonTilesTest {

    /** The zoom 16 tile over central Yangon. */
    private static final MapTile TILE = new MapTile(52264, 30318, 16);
    private LocalServer server;

    @Before
    public void tileServer() throws Exception {
        server = new LocalServer();
        // The server URL with its last character cut off, so the sources' tile URLs resolve
        // against the local server.
        AppSettings.tileServer = server.url().substring(0, server.url().length() - 1);
    }

    @After
    public void stop() {
        server.close();
        // Cleared so later tests never reach the closed server through the static setting.
        AppSettings.tileServer = null;
    }

    private static String feature(String geometry, String properties) {
        return "{\"type\":\"Feature\",\"geometry\":" + geometry + ",\"properties\":" + properties + "}";
    }

    /**
     * A closed ring of four positions whose first and last are equal, so it has three distinct
     * corners.
     */
    private static final String SQUARE = "{\"type\":\"Polygon\",\"coordinates\":[[[96.151,16.801],[96.152,16.801],[96.152,16.802],[96.151,16.801]]]}";

    /** Serves the features as the source's tile and returns the elements its data source gives. */
    private List<MapElement> read(UrlTileSource source, String... features) throws Exception {
        // Only the URL's path is registered, so the server answers the request for this tile
        // whatever host and port the source uses.
        server.put(new URL(source.getTileUrl(TILE)).getPath(),
                "{\"type\":\"FeatureCollection\",\"features\":[" + String.join(",", features) + "]}");
        final List<MapElement> elements = new ArrayList<>();
        // A one-slot array, so the anonymous sink can hand back the result.
        final QueryResult[] result = new QueryResult[1];
        source.open();
        source.getDataSource().query(TILE, new ITileDataSink() {
            // Each element is copied as it arrives, so the list holds its own copies even if the
            // data source reuses one instance.
            public void process(MapElement element) { elements.add(new MapElement(element)); }
            public void setTileImage(Bitmap bitmap) { }
            public void completed(QueryResult r) { result[0] = r; }
        });
        assertEquals(QueryResult.SUCCESS, result[0]);
        return elements;
    }

    @Test
    public void s3dbBuildingsAreWhitelistedAndAlwaysTriangles() throws Exception {
        List<MapElement> buildings = read(S3DBJsonTileSource.builder().build(),
                feature(SQUARE, "{\"building\":\"Office\",\"height\":12.5,\"roof:shape\":\"gabled\",\"roof:colour\":\"red\"}"),
                feature(SQUARE, "{\"building\":\"house\"}"),
                feature(SQUARE, "{\"building\":\"no\",\"name\":\"Hall\"}"));
        // "Office" comes back as "yes", while "house" loses its building tag and "no" loses it too
        // but keeps its name.
        assertEquals("yes", buildings.get(0).tags.getValue("building"));
        assertEquals("12.5", buildings.get(0).tags.getValue("height"));
        assertEquals("gabled", buildings.get(0).tags.getValue("roof:shape"));
        // roof:colour is expected under the short key "c", with roof=yes added.
        assertEquals("red", buildings.get(0).tags.getValue("c"));
        assertEquals("yes", buildings.get(0).tags.getValue("roof"));
        assertNull(buildings.get(1).tags.getValue("building"));
        assertNull(buildings.get(2).tags.getValue("building"));
        assertEquals("Hall", buildings.get(2).tags.getValue("name"));
        // Every element is triangles, including those whose building tag was dropped.
        for (MapElement building : buildings) assertEquals(GeometryType.TRIS, building.type);
    }

    @Test
    public void osmBuildingsKeepPagodasAndTurnListedKindsIntoYes() throws Exception {
        List<MapElement> buildings = read(OsmBuildingJsonTileSource.builder().build(),
                feature(SQUARE, "{\"building\":\"Pagoda\",\"roof_mater\":\"gold\"}"),
                feature(SQUARE, "{\"building\":\"HOUSE\",\"building_l\":3}"),
                feature(SQUARE, "{\"building\":\"shed\"}"));
        // The kind is lowercased and kept rather than turned into "yes"; roof_mater becomes "m".
        assertEquals("pagoda", buildings.get(0).tags.getValue("building"));
        assertEquals("gold", buildings.get(0).tags.getValue("m"));
        assertEquals("yes", buildings.get(0).tags.getValue("roof"));
        // Unlike S3DB buildings, these stay polygons.
        assertEquals(GeometryType.POLY, buildings.get(0).type);
        assertEquals("yes", buildings.get(1).tags.getValue("building"));
        // A JSON number arrives as a float, so level 3 becomes "3.0" under building:levels.
        assertEquals("3.0", buildings.get(1).tags.getValue("building:levels"));
        assertNull(buildings.get(2).tags.getValue("building"));
    }

    @Test
    public void waterPolygonsWithTheirHolesAreWater() throws Exception {
        MapElement lake = read(OsmWaterJsonTileSource.builder().build(), feature(
                "{\"type\":\"Polygon\",\"coordinates\":[[[96.150,16.800],[96.154,16.800],[96.154,16.804],[96.150,16.804],[96.150,16.800]],"
                        + "[[96.151,16.801],[96.152,16.801],[96.152,16.802],[96.151,16.801]]]}", "{\"name\":\"Inya\"}")).get(0);
        assertEquals("water", lake.tags.getValue("natural"));
        // The source's name tag is dropped; only natural=water is expected.
        assertNull(lake.tags.getValue("name"));
        assertEquals(GeometryType.POLY, lake.type);
        // The outer ring (4 points, the closing one left out) and the hole (3 points).
        assertEquals(8, lake.index[0]);
        assertEquals(6, lake.index[1]);
    }

    @Test
    public void roadsBecomeHighwaysAndLinksAndKindIsDropped() throws Exception {
        OsmRoadLineJsonTileSource roads = OsmRoadLineJsonTileSource.builder().build();
        List<MapElement> elements = read(roads,
                feature("{\"type\":\"LineString\",\"coordinates\":[[96.150,16.800],[96.152,16.801]]}",
                        "{\"highway\":\"primary\",\"is_link\":\"yes\",\"is_bridge\":\"yes\",\"is_tunnel\":\"no\",\"sort_key\":3}"),
                feature("{\"type\":\"Point\",\"coordinates\":[96.151,16.801]}", "{\"fclass\":\"bus_stop\"}"));
        MapElement road = elements.get(0);
        assertEquals(GeometryType.LINE, road.type);
        // is_link=yes appends "_link" to the highway value; is_tunnel=no adds no tunnel tag.
        assertEquals("primary_link", road.tags.getValue("highway"));
        assertEquals("yes", road.tags.getValue("bridge"));
        assertNull(road.tags.getValue("tunnel"));
        // Numbers arrive as Float, so an Integer-only sort_key leaves the base layer.
        assertEquals(5, road.layer);
        assertEquals(GeometryType.POINT, elements.get(1).type);
        // A point's fclass becomes its highway tag.
        assertEquals("bus_stop", elements.get(1).tags.getValue("highway"));
        // rewriteTag can be called on its own: a dropped key gives null, and a float value is
        // turned into text such as "40.0".
        assertNull(roads.rewriteTag("kind", "major_road"));
        assertEquals("40.0", roads.rewriteTag("maxspeed", 40f).value);
    }

    @Test
    public void trafficLinesKeepOnlyTheirHighway() throws Exception {
        // The cast gives read() the UrlTileSource type it takes.
        List<MapElement> lines = read((UrlTileSource) TrafficLineTileSource.newBuilder().build(),
                feature("{\"type\":\"MultiLineString\",\"coordinates\":[[[96.150,16.800],[96.151,16.800]],[[96.151,16.801],[96.152,16.801]]]}",
                        "{\"highway\":\"trunk\",\"kind\":\"major_road\",\"speed\":20}"),
                feature("{\"type\":\"LineString\",\"coordinates\":[[96.150,16.800],[96.151,16.800]]}", "{\"highway\":7}"));
        // kind and speed are dropped, leaving only highway.
        assertEquals(1, lines.get(0).tags.size());
        assertEquals("trunk", lines.get(0).tags.getValue("highway"));
        // Each part holds 2 points, so index is 4 and 4; 4/2 + 4/2 − 2 = 2, one segment for each
        // part.
        assertEquals(2, lines.get(0).index[0] / 2 + lines.get(0).index[1] / 2 - 2);
        // A numeric highway value adds no tag, so the element has none.
        assertEquals(0, lines.get(1).tags.size());
    }

    @Test
    public void trafficPointsRenameTrafficTypeAndSkipANullValue() throws Exception {
        List<MapElement> points = read((UrlTileSource) TrafficPointTileSource.newBuilder().build(),
                feature("{\"type\":\"MultiPoint\",\"coordinates\":[[96.150,16.800],[96.151,16.801]]}",
                        "{\" traffic_type \":\"jam\",\"level\":2}"),
                feature("{\"type\":\"Point\",\"coordinates\":[96.151,16.801]}", "{\"note\":null,\"level\":1}"));
        assertEquals("jam", points.get(0).tags.getValue("traffic"));
        assertEquals("2.0", points.get(0).tags.getValue("level"));
        assertEquals(GeometryType.POINT, points.get(0).type);
        // A JSON null adds no tag, while the other property of the same feature is kept.
        assertFalse(points.get(1).tags.containsKey("note"));
        assertEquals("1.0", points.get(1).tags.getValue("level"));
        // The first request's path orders the tile as zoom/x/y with a .geojson suffix.
        assertTrue(server.requests.get(0).contains("/16/52264/30318.geojson"));
    }
}
