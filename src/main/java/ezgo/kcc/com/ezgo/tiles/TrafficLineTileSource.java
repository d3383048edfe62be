/*
 * Supplies the traffic line layer as GeoJSON map tiles. TrafficLineBuilder fixes the base url,
 * passed through AppSettings.tileUrl so a configured tileServer replaces its scheme, host and
 * port. It also fixes the path template "/{Z}/{X}/{Y}.geojson" and zooms 1 to 17. build and
 * createSource both construct the source from the builder, and the constructor copies the
 * builder's layer. For each feature decodeTags keeps only a string "highway" property, while
 * rewriteTag returns null for "kind" or a null value and turns any other value into a string tag.
 */
package ezgo.kcc.com.ezgo.tiles;

import ezgo.kcc.com.ezgo.settings.AppSettings;

import java.util.Map;

import org.oscim.core.MapElement;
import org.oscim.core.Tag;
import org.oscim.tiling.TileSource;
import org.oscim.tiling.geojson.GeoJsonTileSource;
import org.oscim.tiling.source.UrlTileSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrafficLineTileSource  extends GeoJsonTileSource {

    static final Logger log = LoggerFactory.getLogger(TrafficLineTileSource.class);
    private String layer;
    public TrafficLineTileSource() {
        this(newBuilder());
    }

    public TrafficLineTileSource(TrafficLineTileSource.TrafficLineBuilder<?> b) {
        super(b);
        this.layer = b.layer;
    }
    public static TrafficLineTileSource.TrafficLineBuilder<?> newBuilder() {
        return new TrafficLineTileSource.TrafficLineBuilder();
    }


    /**
     * Self-typed builder parameter, so setters inherited from UrlTileSource.Builder return this
     * subclass and the chain can end in build().
     */
    public static class TrafficLineBuilder<T extends TrafficLineTileSource.TrafficLineBuilder<T>> extends UrlTileSource.Builder<T> {

        private String layer = "";

        public TrafficLineBuilder() {
            super(AppSettings.tileUrl("http://203.0.113.10:8080/geoserver/gwc/service/tms/1.0.0/myanmar:traffic_line@EPSG:900913@geojson"),
                    "/{Z}/{X}/{Y}.geojson",1,17);
        }

        public TrafficLineTileSource createSource() {
            return new TrafficLineTileSource(this);
        }

        @Override
        public TileSource build() {
            return this.createSource();
        }
    }

    @Override
    public void decodeTags(MapElement e, Map<String, Object> properties) {
        String highway = null;
        // Map keys are unique, so at most one "highway" entry is found, and other properties add
        // nothing.
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();

            if (val == null)
                continue;

            if ("highway".equals(key)) {
                if (val instanceof String) {
                    // A non-string highway value, such as a number, is ignored and the feature
                    // ends up untagged.
                    highway = (String) entry.getValue();
                }
            }
        }

        // A feature without a usable highway value keeps its tags unchanged.
        if (highway == null)
            return;

        e.tags.add(new Tag("highway", highway));
    }

    @Override
    public Tag rewriteTag(String key, Object value) {
        // Returns null for every "kind" key, whatever its value.
        if ("kind".equals(key))
            return null;

        if (value == null)
            return null;

        String val;
        if (value instanceof String)
            val = (String) value;
        else
            val = String.valueOf(value);

        return new Tag(key, val);
    }
}
