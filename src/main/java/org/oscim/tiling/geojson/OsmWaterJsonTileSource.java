/*
 * Supplies water-area GeoJSON tiles in which every feature is tagged natural=water. decodeTags
 * ignores the feature's properties entirely. The builder sets up the tile URL, passed through
 * AppSettings.tileUrl, with a zoom/x/y path template and zoom levels 1 to 17, and passes the
 * locale into the source.
 */
package org.oscim.tiling.geojson;

import ezgo.kcc.com.ezgo.settings.AppSettings;

import java.util.Map;

import org.oscim.core.MapElement;
import org.oscim.core.Tag;
import org.oscim.tiling.source.UrlTileSource;

public class OsmWaterJsonTileSource extends GeoJsonTileSource {
    private final static String DEFAULT_PATH = "/{Z}/{X}/{Y}.geojson";
    private final static String DEFAULT_URL = "http://203.0.113.10:8080/geoserver/gwc/service/tms/1.0.0/ygn:gis.osm_water_a_free_1@EPSG:900913@geojson";

    Tag mTagWater;
    private String locale;

    public OsmWaterJsonTileSource() {
        this(builder());
    }

    public OsmWaterJsonTileSource(Builder<?> builder) {
        super(builder);
        // One Tag instance is created per source and added to every element it decodes.
        mTagWater = new Tag("natural", "water");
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
        element.tags.add(mTagWater);
    }

    public static class Builder<T extends Builder<T>> extends UrlTileSource.Builder<T> {
        private String locale = "";

        public Builder() {
            super(AppSettings.tileUrl(DEFAULT_URL), DEFAULT_PATH, 1, 17);
        }

        @Override
        public OsmWaterJsonTileSource build() {
            return new OsmWaterJsonTileSource(this);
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
