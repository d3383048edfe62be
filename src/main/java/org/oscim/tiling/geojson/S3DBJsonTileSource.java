/*
 * Decodes building footprints from GeoJSON tiles into tags for 3D building rendering. decodeTags
 * maps selected building types, name, height, levels and roof properties to tags. Any usable roof
 * shape, colour or material switches the element's geometry type to TRIS and adds roof=yes.
 * postGeomHook also sets TRIS on every element it is given. The builder sets up the tile URL,
 * passed through AppSettings.tileUrl, with a zoom/x/y path template and zoom levels 1 to 17, and
 * passes the locale into the source.
 */
package org.oscim.tiling.geojson;

import ezgo.kcc.com.ezgo.settings.AppSettings;

import android.util.Log;

import java.util.Map;

import org.oscim.core.GeometryBuffer;
import org.oscim.core.MapElement;
import org.oscim.core.Tag;
import org.oscim.tiling.source.UrlTileSource;

public class S3DBJsonTileSource extends GeoJsonTileSource {
    private final static String DEFAULT_PATH = "/{Z}/{X}/{Y}.geojson";
    private final static String DEFAULT_URL = "http://203.0.113.10:8080/geoserver/gwc/service/tms/1.0.0/ygn:ygn-buildings@EPSG:900913@geojson";

    Tag mTagBuilding;
    private String locale;

    public S3DBJsonTileSource() {
        this(builder());
    }

    public S3DBJsonTileSource(Builder<?> builder) {
        super(builder);
        mTagBuilding = new Tag("building", "yes");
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
        for (Map.Entry<String, Object> entry : metadata.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Null values are skipped before the try, and "no" values inside it, so neither
            // produces a tag.
            if (value == null) {
                continue;
            }
            try {
                if ("no".equals(value)) {
                    continue;
                }
                if ("building".equals(key) && value instanceof String) {
                    // Only these five values, in any case, give building=yes; "house" or
                    // "residential" add no building tag here.
                    if (value.toString().equalsIgnoreCase("yes")
                            || value.toString().equalsIgnoreCase("commercial")
                            || value.toString().equalsIgnoreCase("public")
                            || value.toString().equalsIgnoreCase("apartments")
                            || value.toString().equalsIgnoreCase("office")) {
                        element.tags.add(mTagBuilding);
                    }

                } else if ("name".equals(key) && value instanceof String) {
                    element.tags.add(new Tag("name", ((String) value)));
                } else if ("height".equals(key) && value instanceof Float) {
                    element.tags.add(new Tag("height", String.valueOf(value)));
                } else if ("building:levels".equals(key) && value instanceof Float) {
                    element.tags.add(new Tag("building:levels", String.valueOf(value)));
                } else if ("building_l".equals(key) && value instanceof Float) {
                    element.tags.add(new Tag("building:levels", String.valueOf(value)));
                } else if (("roof_shape".equals(key) || "roof:shape".equals(key)) && value instanceof String) {
                    String roof_shape = value.toString();
                    // Rejects the literal text "null" and empty strings, so such values add no
                    // roof tags and don't change the geometry type.
                    if (roof_shape != null && !roof_shape.equals("null") && roof_shape.length() > 0) {
                        element.tags.add(new Tag("roof:shape", roof_shape));
                        Log.i("kcc", key + ":" + roof_shape);
                        element.type = GeometryBuffer.GeometryType.TRIS;
                        // This check keeps a single roof=yes when shape, colour and material all
                        // appear on one feature.
                        if (!element.tags.containsKey("roof")) {
                            element.tags.add(new Tag("roof", "yes"));
                        }
                    }
                } else if (("roof:colour".equals(key) || "roof_colou".equals(key)) && value instanceof String) {
                    String roof_colour = value.toString();
                    if (roof_colour != null && !roof_colour.equals("null") && roof_colour.length() > 0) {
                        // The colour is stored as given, under the short key "c".
                        element.tags.add(new Tag("c", roof_colour));
                        Log.i("kcc", key + ":" + roof_colour);
                        element.type = GeometryBuffer.GeometryType.TRIS;
                        if (!element.tags.containsKey("roof")) {
                            element.tags.add(new Tag("roof", "yes"));
                        }
                    }
                } else if (("roof:material".equals(key) || "roof_mater".equals(key)) && value instanceof String) {
                    String roof_material = value.toString();
                    if (roof_material != null && !roof_material.equals("null") && roof_material.length() > 0) {
                        // The material is stored under the short key "m".
                        element.tags.add(new Tag("m", roof_material));
                        Log.i("kcc", key + ":" + roof_material);
                        element.type = GeometryBuffer.GeometryType.TRIS;
                        if (!element.tags.containsKey("roof")) {
                            element.tags.add(new Tag("roof", "yes"));
                        }
                    }
                }
            } catch (Exception e) {
                // A failure on one property is logged, and the loop goes on to the next entry, so
                // the remaining properties are still decoded.
                Log.e("kcc", e.toString());
            }
        }
    }

    @Override
    public void postGeomHook(MapElement element) {
        // Sets TRIS on every element given to this hook, whether or not decodeTags found roof
        // attributes.
        element.type = GeometryBuffer.GeometryType.TRIS;
    }

    public static class Builder<T extends Builder<T>> extends UrlTileSource.Builder<T> {
        private String locale = "";

        public Builder() {
            super(AppSettings.tileUrl(DEFAULT_URL), DEFAULT_PATH, 1, 17);
        }

        @Override
        public S3DBJsonTileSource build() {
            return new S3DBJsonTileSource(this);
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
