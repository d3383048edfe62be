/*
 * Turns GeoJSON building tiles into map elements by reading each feature's property map and
 * writing the reduced set of tags the renderer keys on. The constructors take URL, tile path
 * pattern and zoom range from the nested Builder, so callers either use the no-argument
 * constructor or chain builder().locale(...).build(). For a feature, decodeTags walks every
 * property: listed building types become one shared building=yes tag, pagoda keeps its own value,
 * and name, height, level and roof properties are copied under fixed keys.
 */
package org.oscim.tiling.geojson;

import ezgo.kcc.com.ezgo.settings.AppSettings;

import java.util.Map;

import org.oscim.core.MapElement;
import org.oscim.core.Tag;
import org.oscim.tiling.source.UrlTileSource;

public class OsmBuildingJsonTileSource extends GeoJsonTileSource {
    private static final String DEFAULT_URL = "http://tiles.example:20808/geoserver/gwc/service/tms/1.0.0/myanmar:buildings@EPSG:900913@geojson";
    private static final String DEFAULT_PATH = "/{Z}/{X}/{Y}.geojson";
    /**
     * A single Tag instance added to every element whose building type is in the list, rather than
     * a new Tag per feature.
     */
    Tag mTagBuilding = new Tag("building", "yes");
    /**
     * Copied from the builder at construction; it is the empty string unless locale(...) was
     * called.
     */
    private String locale;

    public OsmBuildingJsonTileSource() {
        // Goes through a fresh Builder so its defaults for URL, path and zoom apply.
        this(builder());
    }

    public OsmBuildingJsonTileSource(
            final OsmBuildingJsonTileSource.Builder<?> builder) {
        super(builder);
        this.locale = builder.locale;
    }

    public static OsmBuildingJsonTileSource.Builder<?> builder() {
        return new OsmBuildingJsonTileSource.Builder();
    }

    /**
     * Properties are handled one at a time, so the tags an element gets depend on which keys are
     * present, not on their order, except that roof=yes is only ever added once.
     */
    @Override
    public void decodeTags(MapElement element, Map<String, Object> props) {
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Null values and the string "no" are skipped for every key, so building=no adds no
            // tag at all.
            if (value == null) continue;
            if ("no".equals(value)) continue;
            // Anything other than a String building value goes through the key table below. For
            // example {"building":"House","height":12.5f} gives building=yes and height=12.5.
            if (!"building".equals(key) || !(value instanceof String)) {
                if ("name".equals(key) && value instanceof String) {
                    element.tags
                            .add(new Tag("name", (String) value));
                } else if ("height".equals(key) && value instanceof Float) {
                    element.tags
                            .add(new Tag("height", String.valueOf(value)));
                } else if ("min_height".equals(key) && value instanceof Float) {
                    element.tags
                            .add(new Tag("min_height", String.valueOf(value)));
                } else if ("building:levels".equals(key) && value instanceof Float) {
                    element.tags
                            .add(new Tag("building:levels", String.valueOf(value)));
                } else if ("building_l".equals(key) && value instanceof Float) {
                    element.tags
                            .add(new Tag("building:levels", String.valueOf(value)));
                } else if (("roof_shape".equals(key) ||
                        "roof:shape".equals(key)) && value instanceof String) {
                    final String roof_shape = value.toString();
                    // The literal text "null" and the empty string are treated as absent, so no
                    // roof tags are added for them.
                    if (roof_shape != null && !roof_shape.equals("null") && roof_shape.length() > 0) {
                        element.tags.add(new Tag("roof:shape", roof_shape));
                        // The containsKey check keeps roof=yes to one tag even when shape, colour
                        // and material are all present.
                        if (!element.tags.containsKey("roof")) {
                            element.tags.add(new Tag("roof", "yes"));
                        }
                    }
                } else if (("roof:colour".equals(key) ||
                        "roof_colou".equals(key)) && value instanceof String) {
                    final String roof_colour = value.toString();
                    if (roof_colour != null && !roof_colour.equals("null") && roof_colour.length() > 0) {
                        // roof colour is stored under the short key "c"
                        element.tags.add(new Tag("c", roof_colour));
                        if (!element.tags.containsKey("roof")) {
                            element.tags.add(new Tag("roof", "yes"));
                        }
                    }
                } else if (("roof:material".equals(key) ||
                        "roof_mater".equals(key)) && value instanceof String) {
                    final String roof_material = value.toString();
                    if (roof_material != null && !roof_material.equals("null") && roof_material.length() > 0) {
                        // roof material is stored under the short key "m"
                        element.tags.add(new Tag("m", roof_material));
                        if (!element.tags.containsKey("roof")) {
                            element.tags.add(new Tag("roof", "yes"));
                        }
                    }
                }
            } else if (value.toString().equalsIgnoreCase("yes") ||
                    value.toString().equalsIgnoreCase("commercial") ||
                    value.toString().equalsIgnoreCase("public") ||
                    value.toString().equalsIgnoreCase("apartments") ||
                    value.toString().equalsIgnoreCase("university") ||
                    value.toString().equalsIgnoreCase("tower") ||
                    value.toString().equalsIgnoreCase("supermarket") ||
                    value.toString().equalsIgnoreCase("school") ||
                    value.toString().equalsIgnoreCase("roof") ||
                    value.toString().equalsIgnoreCase("retail") ||
                    value.toString().equalsIgnoreCase("restaurant") ||
                    value.toString().equalsIgnoreCase("residential") ||
                    value.toString().equalsIgnoreCase("construction") ||
                    value.toString().equalsIgnoreCase("public") ||
                    value.toString().equalsIgnoreCase("house") ||
                    value.toString().equalsIgnoreCase("hotel") ||
                    value.toString().equalsIgnoreCase("hospital") ||
                    value.toString().equalsIgnoreCase("industrial") ||
                    value.toString().equalsIgnoreCase("monastery") ||
                    value.toString().equalsIgnoreCase("school") ||
                    value.toString().equalsIgnoreCase("supermarket") ||
                    value.toString().equalsIgnoreCase("office")) {
                element.tags.add(mTagBuilding);
            } else if (value.toString().equalsIgnoreCase("pagoda")) {
                element.tags.add(new Tag("building", "pagoda"));
            }
        }
    }

    /**
     * The self-typed parameter lets locale() return the caller's builder type, so chained calls
     * keep subclass methods.
     */
    public static class Builder<T extends OsmBuildingJsonTileSource.Builder<T>> extends UrlTileSource.Builder<T> {
        private String locale = "";

        public Builder() {
            // The last two arguments set the zoom range to 16 through 17.
            super(AppSettings.tileUrl(DEFAULT_URL), DEFAULT_PATH, 16, 17);
        }

        @Override
        public OsmBuildingJsonTileSource build() {
            return new OsmBuildingJsonTileSource(this);
        }

        /**
         * @param locale the locale.
         * @return this Builder instance.
         */
        public T locale(String locale) {
            // Stored only on the builder; the constructor copies it when build() runs.
            this.locale = locale;
            return self();
        }
    }
}
