/*
 * Builds an OSM XML text in memory for the street grid and the island road. It writes the XML next
 * to the target folder, has GraphHopper import it into that folder, and then deletes the XML.
 * Other tests load the resulting folder, either directly or from the map's storage.
 */
package ezgo.kcc.com.ezgo.routing;

import com.graphhopper.reader.osm.GraphHopperOSM;
import com.graphhopper.routing.util.EncodingManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Writes route graphs for the tests: a 4 x 4 grid of named residential streets in Yangon
 * (16.800-16.806 N, 96.150-96.156 E, 0.002 degrees apart, a node every 0.00005 degrees) and, far
 * off, a road that joins nothing.
 */
public class Graphs {

    /**
     * The island road starts here and goes 0.001 degrees north, sharing no node with the grid, so
     * a route from the grid can't reach it.
     */
    public static final double ISLAND_LAT = 16.900, ISLAND_LON = 96.300;
    private static final String[] ROWS = {"A Street", "B Street", "C Street", "D Street"};
    private static final String[] COLUMNS = {"1st Road", "2nd Road", "3rd Road", "4th Road"};

    /**
     * Packs a grid position into a node id: latitude steps times 1000, plus longitude steps plus
     * one, so ids start at 1. It is decoded below as id / 1000 and id % 1000 - 1. For example,
     * node(40, 120) = 40121 gives lat 16.800 + 40 × 0.00005 = 16.802 and lon 96.150 + 120 ×
     * 0.00005 = 96.156.
     */
    private static int node(int latStep, int lonStep) {
        return latStep * 1000 + lonStep + 1;
    }

    /** Imports the grid into folder as GraphHopper 0.13 saves a graph for car, bike and foot. */
    public static File write(File folder) throws Exception {
        // Nodes every 0.00005 degrees (about 5.5 m) along the streets; crossings share theirs.
        StringBuilder osm = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>\n<osm version='0.6'>\n");
        // Where a street crosses a road, both loops add the same id. The set keeps one copy, so
        // each crossing node is written once and shared by both ways, and ids are written in
        // order.
        java.util.Set<Integer> nodes = new java.util.TreeSet<>();
        // Lines are 40 steps apart (0.002 degrees), and k from 0 to 120 spans 0.006 degrees, which
        // is the full width of the grid.
        for (int line = 0; line < 4; line++)
            for (int k = 0; k <= 120; k++) {
                nodes.add(node(line * 40, k));
                nodes.add(node(k, line * 40));
            }
        for (int id : nodes)
            osm.append(String.format("<node id='%d' lat='%.5f' lon='%.5f' version='1'/>\n", id, 16.800 + 0.00005 * (id / 1000), 96.150 + 0.00005 * (id % 1000 - 1)));
        int way = 1;
        for (int r = 0; r < 4; r++) {
            osm.append("<way id='").append(way++).append("' version='1'>");
            for (int k = 0; k <= 120; k++) osm.append("<nd ref='").append(node(r * 40, k)).append("'/>");
            osm.append("<tag k='highway' v='residential'/><tag k='name' v='").append(ROWS[r]).append("'/></way>\n");
        }
        for (int c = 0; c < 4; c++) {
            osm.append("<way id='").append(way++).append("' version='1'>");
            for (int k = 0; k <= 120; k++) osm.append("<nd ref='").append(node(k, c * 40)).append("'/>");
            osm.append("<tag k='highway' v='residential'/><tag k='name' v='").append(COLUMNS[c]).append("'/></way>\n");
        }
        // The island's node ids 900000 and 900001 lie above the largest grid id, 120121, and way
        // id 50 lies past the grid's ways 1 to 8.
        osm.append(String.format("<node id='900000' lat='%.3f' lon='%.3f' version='1'/>\n", ISLAND_LAT, ISLAND_LON));
        osm.append(String.format("<node id='900001' lat='%.3f' lon='%.3f' version='1'/>\n", ISLAND_LAT + 0.001, ISLAND_LON));
        osm.append("<way id='50' version='1'><nd ref='900000'/><nd ref='900001'/><tag k='highway' v='residential'/><tag k='name' v='Island Road'/></way>\n");
        osm.append("</osm>\n");
        folder.mkdirs();
        // The XML goes next to the folder rather than inside it, named after the folder, for
        // example mm_route.osm.
        File source = new File(folder.getParentFile(), folder.getName() + ".osm");
        Files.write(source.toPath(), osm.toString().getBytes(StandardCharsets.UTF_8));
        GraphHopperOSM hopper = new GraphHopperOSM();
        hopper.setDataReaderFile(source.getPath());
        hopper.setGraphHopperLocation(folder.getPath());
        hopper.setEncodingManager(EncodingManager.create("car,bike,foot"));
        hopper.setCHEnabled(false);
        // With no minimum network size, the two-node island road is kept in the graph rather than
        // dropped as a small subnetwork.
        hopper.setMinNetworkSize(0, 0);
        // A zero simplification distance keeps every 0.00005-degree node as a route point.
        hopper.setWayPointMaxDistance(0);
        hopper.importOrLoad();
        // Closing releases the stored graph before the tests load it again from the folder.
        hopper.close();
        source.delete();
        return folder;
    }
}
