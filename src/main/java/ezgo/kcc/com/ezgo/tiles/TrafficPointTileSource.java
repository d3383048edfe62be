/*
 * Supplies the traffic point layer as GeoJSON map tiles. It uses the same builder pattern as the
 * line layer: the url goes through AppSettings.tileUrl, tiles follow "/{Z}/{X}/{Y}.geojson", and
 * zooms run from 1 to 17. A static initializer fills a shared table that maps a value name, or a
 * descriptive phrase, to a key/value Tag. decodeTags turns every non-null feature property into a
 * tag and renames traffic_type to traffic.
 */
package ezgo.kcc.com.ezgo.tiles;

import ezgo.kcc.com.ezgo.settings.AppSettings;

import java.util.LinkedHashMap;
import java.util.Map;

import org.oscim.core.MapElement;
import org.oscim.core.Tag;
import org.oscim.tiling.TileSource;
import org.oscim.tiling.geojson.GeoJsonTileSource;
import org.oscim.tiling.source.UrlTileSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrafficPointTileSource  extends GeoJsonTileSource {

    static final Logger log = LoggerFactory.getLogger(TrafficPointTileSource.class);
    /**
     * Keyed by value alone, not key plus value. A value registered under two keys keeps only the
     * last Tag, and LinkedHashMap keeps entries in first-insertion order.
     */
    private static LinkedHashMap<String, Tag> tagsByName = new LinkedHashMap<>();
    private String layer;
    public TrafficPointTileSource() {
        this(newBuilder());
    }

    public TrafficPointTileSource(TrafficPointTileSource.TrafficPointBuilder<?> b) {
        super(b);
        // Copies the builder's layer, which starts as the empty string in TrafficPointBuilder.
        this.layer = b.layer;
    }
    public static TrafficPointTileSource.TrafficPointBuilder<?> newBuilder() {
        return new TrafficPointTileSource.TrafficPointBuilder();
    }

    static {
        // Runs once when the class loads, before any instance exists. Each call maps the value to
        // Tag(key, value), e.g. "residential" maps to landuse=residential.
        register("landuse", "residential");
        register("landuse", "commercial");
        register("landuse", "retail");
        register("landuse", "railway");
        register("landuse", "grass");
        register("landuse", "meadow");
        register("landuse", "forest");
        register("landuse", "farm");
        register("landuse", "allotments");
        register("landuse", "cemetery");
        register("landuse", "farmyard");
        register("landuse", "farmland");
        register("landuse", "quarry");
        register("landuse", "military");
        register("landuse", "industrial");
        register("landuse", "greenfield");
        register("landuse", "village_green");
        register("landuse", "recreation_ground");
        register("landuse", "conservation");
        register("landuse", "landfill");
        register("leisure", "common");
        register("leisure", "park");
        register("leisure", "pitch");
        register("leisure", "garden");
        register("leisure", "sports_centre");
        register("leisure", "playground");
        register("leisure", "nature_reserve");
        register("leisure", "golf_course");
        register("leisure", "stadium");
        register("amenity", "hospital");
        register("amenity", "cinema");
        register("amenity", "school");
        register("amenity", "college");
        register("amenity", "university");
        register("amenity", "library");
        register("amenity", "theatre");
        register("amenity", "parking");
        register("amenity", "place_of_worship");
        register("amenity", "atm");
        register("amenity", "cafe");
        register("amenity", "bar");
        register("amenity", "pub");
        register("amenity", "fast_food");
        register("amenity", "restaurant");
        register("amenity", "bus_station");
        register("amenity", "bank");
        register("amenity", "bicycle_rental");
        register("amenity", "drinking_water");
        register("amenity", "fire_station");
        register("amenity", "fountain");
        register("amenity", "fuel");
        register("amenity", "kindergarten");
        // "parking" was registered before. put replaces it with an equal tag, and the entry keeps
        // its earlier position in the iteration order.
        register("amenity", "parking");
        register("amenity", "pharmacy");
        register("amenity", "fire_station");
        register("amenity", "place_of_worship");
        // These faith names are stored under the amenity key, so "buddhist" maps to
        // amenity=buddhist.
        register("amenity", "buddhist");
        register("amenity", "christian");
        register("amenity", "hindu");
        register("amenity", "jewish");
        register("amenity", "muslim");
        register("amenity", "moslem");
        register("amenity", "shinto");
        register("amenity", "post_box");
        register("amenity", "post_office");
        register("amenity", "recycling");
        register("amenity", "shelter");
        register("amenity", "telephone");
        register("amenity", "theatre");
        register("amenity", "toilets");
        register("amenity", "police");
        register("amenity", "toilet");
        register("amenity", "embassy");
        register("amenity", "courthouse");
        register("amenity", "dentist");

        register("aeroway", "helipad");
        register("aeroway", "aerodrome");
        register("aeroway", "airport");

        register("railway", "station");
        register("railway", "halt");
        register("railway", "tram_stop");
        register("railway", "level_crossing");

        register("highway", "pedestrian");
        register("highway", "footway");
        register("highway", "service");
        register("highway", "street");
        register("highway", "bus_stop");
        register("highway", "traffic_signals");

        register("natural", "scrub");
        register("natural", "wood");

        register("tourism", "alpine_hut");
        register("tourism", "camp_site");
        register("tourism", "hostel");
        register("tourism", "hotel");
        register("tourism", "guesthouse");
        register("tourism", "travel_agent");
        register("tourism", "artwork");

        register("shop", "bakery");
        register("shop", "supermarket");
        register("shop", "organic");
        register("shop", "florist");
        register("shop", "hairdresser");
        register("shop", "gift_shop");
        register("shop", "clothes");
        register("shop", "mobile_phone_shop");
        register("shop", "computer_shop");
        register("shop", "convenience");
        register("shop", "department_store");
        register("shop", "beauty_shop");

        // descriptive names mapped to tags
        tagsByName.put("urban area", new Tag("landuse", "urban"));
        // Gives a second lookup name for leisure=park, next to the "park" entry added by register
        // above.
        tagsByName.put("park or protected land", new Tag("leisure", "park"));
    }

    static void register(String key, String value) {
        // Later calls with the same value overwrite the earlier Tag, because only the value is
        // used as the map key.
        tagsByName.put(value, new Tag(key, value));
    }

    /**
     * Self-typed like the line builder, so inherited builder setters keep returning
     * TrafficPointBuilder.
     */
    public static class TrafficPointBuilder<T extends TrafficPointTileSource.TrafficPointBuilder<T>> extends UrlTileSource.Builder<T> {

        private String layer = "";

        public TrafficPointBuilder() {
            super(AppSettings.tileUrl("http://tiles.example:20808/geoserver/gwc/service/tms/1.0.0/myanmar:traffic_point@EPSG:900913@geojson"),
                    "/{Z}/{X}/{Y}.geojson",1,17);
        }

        public TrafficPointTileSource createSource() {
            return new TrafficPointTileSource(this);
        }

        @Override
        public TileSource build() {
            return this.createSource();
        }
    }

    /**
     * Copies every property that has a value into a tag. Only a key equal to "traffic_type" after
     * trimming is stored as "traffic"; other keys keep their untrimmed name. Values go through
     * toString, e.g. 2 becomes "2".
     */
    @Override
    public void decodeTags(MapElement e, Map<String, Object> properties) {
        // A property with a null value gets no tag, and the others are still decoded.
        try {
            // If an exception is thrown partway through, the tags already added stay on e and the
            // remaining properties are skipped.
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                if (entry.getValue() == null) continue;
                String key = entry.getKey();
                String value = entry.getValue().toString();
                if(key.trim().equals("traffic_type")){
                    e.tags.add(new Tag("traffic", value));
                }else{
                    e.tags.add(new Tag(key, value));
                }
            }
        }catch (Exception ex){

        }
    }
}
