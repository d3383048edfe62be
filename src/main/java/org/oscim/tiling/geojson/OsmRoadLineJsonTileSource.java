/*
 * Supplies road line tiles as GeoJSON and turns each feature's property map into map tags. The
 * builder sets up the tile URL (the default URL passed through AppSettings.tileUrl) with a
 * zoom/x/y path template and zoom levels 1 to 17, and the source copies its locale at
 * construction. For each feature, decodeTags scans every property once. It holds back the highway
 * and is_link values until the scan ends, so the highway tag is built from both. rewriteTag turns
 * any other key/value pair into a string tag, except for "kind" keys and null values, which it
 * drops.
 */
package org.oscim.tiling.geojson;

import ezgo.kcc.com.ezgo.settings.AppSettings;

import java.util.Map;

import org.oscim.core.MapElement;
import org.oscim.core.Tag;
import org.oscim.core.TagSet;
import org.oscim.tiling.source.UrlTileSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OsmRoadLineJsonTileSource extends GeoJsonTileSource {
    private final static String DEFAULT_PATH = "/{Z}/{X}/{Y}.geojson";
    private final static String DEFAULT_URL = "http://203.0.113.10:8080/geoserver/gwc/service/tms/1.0.0/ygn:ynw-roads@EPSG:900913@geojson";
    static final Logger log = LoggerFactory.getLogger(OsmRoadLineJsonTileSource.class);
    Tag mTagBuilding;
    Tag mTagTunnel;
    Tag mTagBridge;

    private String locale;

    public OsmRoadLineJsonTileSource() {
        // Uses the default builder, so this path gets the same three tags and locale as the
        // builder constructor.
        this(builder());
    }

    public OsmRoadLineJsonTileSource(String url) {
        super(url);
        mTagBuilding = new Tag("building", "yes");
        mTagTunnel = new Tag("tunnel", "yes");
        mTagBridge = new Tag("bridge", "yes");
    }

    public OsmRoadLineJsonTileSource(Builder<?> builder) {
        super(builder);
        mTagBuilding = new Tag("building", "yes");
        mTagTunnel = new Tag("tunnel", "yes");
        mTagBridge = new Tag("bridge", "yes");
        this.locale = builder.locale;
    }

    /**
     * @return builder
     */
    public static Builder<?> builder() {
        return new Builder<>();
    }

    @Override
    public void decodeTags(MapElement element, Map<String, Object> metadata) {
        element.tags.add(mTagBuilding);
        // Layer 5 is the base; a sort_key property replaces it rather than adding to it, so entry
        // order doesn't change the result.
        element.layer = 5;

        String highway = null;
        boolean is_link = false;
        for (Map.Entry<String, Object> entry : metadata.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // A null value or the literal "no" is skipped, so is_tunnel="no" adds nothing; any
            // other value, such as "yes" or 1, adds the tunnel or bridge tag.
            if (value == null || "no".equals(value)) {
                continue;
            }
            if ("highway".equals(key) && (value instanceof String)) {
                highway = (String) entry.getValue();
            } else if ("is_link".equals(key)) {
                // If the map held several is_link entries, the last non-"no" one would win, and a
                // value other than "yes" leaves it false.
                is_link = "yes".equals(value);
            } else if ("is_tunnel".equals(key)) {
                element.tags.add(mTagTunnel);
            } else if ("is_bridge".equals(key)) {
                element.tags.add(mTagBridge);
            } else if ("sort_key".equals(key)) {
                if (value instanceof Integer) {
                    // Only Integer values count: sort_key 3 gives layer 8, while a Long or Double
                    // sort_key leaves the layer at 5.
                    element.layer = ((Integer) value).intValue() + 5;
                }
            } else if ("railway".equals(key) && value instanceof String) {
                element.tags.add(new Tag("railway", ((String) value)));
            } else if ("name".equals(key) && value instanceof String) {
                element.tags.add(new Tag("name", ((String) value)));
            } else if ("height".equals(key) && value instanceof Float) {
                // Only Float values are copied, formatted with String.valueOf, so 12.5f becomes
                // "12.5"; Double or Integer heights are dropped.
                element.tags.add(new Tag("height", String.valueOf(value)));
            } else if ("building:levels".equals(key) && value instanceof Float) {
                element.tags.add(new Tag("building:levels", String.valueOf(value)));
            } else if ("building_l".equals(key) && value instanceof Float) {
                // The key "building_l" is stored under the same "building:levels" key.
                element.tags.add(new Tag("building:levels", String.valueOf(value)));
            } else if ("fclass".equals(key)) {
                boolean fclassValueIsString = value instanceof String;
                if (fclassValueIsString) {
                    String bus_stop = "bus_stop";
                    if (value.toString().equals(bus_stop)) {
                        element.tags.add(new Tag("highway", bus_stop));
                        // A bus stop gets its own highway tag directly, and continue skips the
                        // traffic signal check for this entry.
                        continue;
                    }
                }
                String traffic_signals = "traffic_signals";
                if ("fclass".equals(key) && fclassValueIsString) {
                    if (value.toString().equals(traffic_signals)) {
                        element.tags.add(new Tag("highway", traffic_signals));
                    }
                }
            }
        }
        // With no highway property, the element keeps only the tags added above, and is_link has
        // no effect.
        if (highway == null)
            return;

        if (is_link) {
            // For example, highway "primary" with is_link "yes" gives the tag
            // highway=primary_link.
            highway += "_link";
        }
        element.tags.add(new Tag("highway", highway));
    }

    @Override
    public Tag rewriteTag(String key, Object valueObj) {
        // "kind" keys never produce a tag, whatever their value.
        if ("kind".equals(key)) {
            return null;
        }
        String value = null;
        if (valueObj == null) {
            return null;
        }
        if (valueObj instanceof String) {
            value = (String) valueObj;
        } else {
            // Non-string values are turned into text, so Integer 3 becomes "3".
            value = String.valueOf(valueObj);
        }

        return new Tag(key, value);
    }

    public static class Builder<T extends Builder<T>> extends UrlTileSource.Builder<T> {
        private String locale = "";

        public Builder() {
            // The path template fills in zoom and tile coordinates, and tiles are served for zoom
            // levels 1 to 17.
            super(AppSettings.tileUrl(DEFAULT_URL), DEFAULT_PATH, 1, 17);
        }

        @Override
        public OsmRoadLineJsonTileSource build() {
            return new OsmRoadLineJsonTileSource(this);
        }


        /**
         * @param locale locale
         * @return Builder<T>
         */
        public T locale(String locale) {
            // Stored here and copied into the source when build() runs, so it must be set before
            // build().
            this.locale = locale;
            return self();
        }
    }
}
