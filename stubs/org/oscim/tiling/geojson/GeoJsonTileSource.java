/*
 * Stand-in for vtm's GeoJsonTileSource (vtm-json), which no registry serves. A UrlTileSource whose data source
 * reads {Z}/{X}/{Y}.geojson tiles: each Feature's geometry (Point, LineString, Polygon and their Multi forms)
 * becomes a MapElement in tile pixels, then decodeTags(element, properties) gives it its tags (numbers arrive as
 * Float, strings as String) and postGeomHook(element) has the last word. Parsed with org.json.
 */
package org.oscim.tiling.geojson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.oscim.core.MapElement;
import org.oscim.core.MercatorProjection;
import org.oscim.core.Tag;
import org.oscim.core.Tile;
import org.oscim.tiling.ITileDataSink;
import org.oscim.tiling.ITileDataSource;
import org.oscim.tiling.source.ITileDecoder;
import org.oscim.tiling.source.UrlTileDataSource;
import org.oscim.tiling.source.UrlTileSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class GeoJsonTileSource extends UrlTileSource {

    protected GeoJsonTileSource(String url) {
        super(url, "/{Z}/{X}/{Y}.geojson");
    }

    protected GeoJsonTileSource(UrlTileSource.Builder<?> builder) {
        super(builder);
    }

    @Override
    public ITileDataSource getDataSource() {
        return new UrlTileDataSource(this, new Decoder(), getHttpEngine());
    }

    /** Adds a tag for each property that rewriteTag keeps. */
    public void decodeTags(MapElement element, Map<String, Object> properties) {
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            Tag tag = rewriteTag(property.getKey(), property.getValue());
            if (tag != null) element.tags.add(tag);
        }
    }

    /** The tag for one property, or null for none. */
    public Tag rewriteTag(String key, Object value) {
        return value == null ? null : new Tag(key, value.toString());
    }

    /** Called with each element once its geometry and tags are set. */
    public void postGeomHook(MapElement element) {
    }

    private class Decoder implements ITileDecoder {
        private double scale, originX, originY;

        @Override
        public boolean decode(Tile tile, ITileDataSink sink, InputStream in) throws IOException {
            scale = (1L << tile.zoomLevel) * (double) Tile.SIZE;
            originX = tile.tileX * (double) Tile.SIZE;
            originY = tile.tileY * (double) Tile.SIZE;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) bytes.write(buffer, 0, read);
            try {
                JSONObject root = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                JSONArray features = root.optJSONArray("features");
                for (int i = 0; features != null && i < features.length(); i++) {
                    JSONObject feature = features.getJSONObject(i);
                    JSONObject geometry = feature.optJSONObject("geometry");
                    if (geometry == null) continue;
                    MapElement element = new MapElement();
                    if (!addGeometry(element, geometry.getString("type"), geometry.getJSONArray("coordinates"))) continue;
                    decodeTags(element, properties(feature.optJSONObject("properties")));
                    postGeomHook(element);
                    sink.process(element);
                }
            } catch (JSONException e) {
                throw new IOException("not a GeoJSON tile: " + e.getMessage());
            }
            return true;
        }

        private Map<String, Object> properties(JSONObject json) throws JSONException {
            Map<String, Object> properties = new LinkedHashMap<>();
            if (json == null) return properties;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = json.get(key);
                if (value == JSONObject.NULL) value = null;
                else if (value instanceof Number) value = ((Number) value).floatValue();
                else if (!(value instanceof String)) value = value.toString();
                properties.put(key, value);
            }
            return properties;
        }

        private boolean addGeometry(MapElement element, String type, JSONArray coordinates) throws JSONException {
            switch (type) {
                case "Point":
                    element.startPoints();
                    addPoint(element, coordinates);
                    return true;
                case "MultiPoint":
                    element.startPoints();
                    for (int i = 0; i < coordinates.length(); i++) addPoint(element, coordinates.getJSONArray(i));
                    return true;
                case "LineString":
                    element.startLine();
                    addPoints(element, coordinates, false);
                    return true;
                case "MultiLineString":
                    for (int i = 0; i < coordinates.length(); i++) {
                        element.startLine();
                        addPoints(element, coordinates.getJSONArray(i), false);
                    }
                    return true;
                case "Polygon":
                    addPolygon(element, coordinates);
                    return true;
                case "MultiPolygon":
                    for (int i = 0; i < coordinates.length(); i++) addPolygon(element, coordinates.getJSONArray(i));
                    return true;
                default:
                    return false;
            }
        }

        /** The outer ring, then the holes; the closing point that repeats the first is left out. */
        private void addPolygon(MapElement element, JSONArray rings) throws JSONException {
            element.startPolygon();
            for (int r = 0; r < rings.length(); r++) {
                if (r > 0) element.startHole();
                addPoints(element, rings.getJSONArray(r), true);
            }
        }

        private void addPoints(MapElement element, JSONArray points, boolean ring) throws JSONException {
            int count = points.length();
            if (ring && count > 1 && points.getJSONArray(0).toString().equals(points.getJSONArray(count - 1).toString()))
                count--;
            for (int i = 0; i < count; i++) addPoint(element, points.getJSONArray(i));
        }

        private void addPoint(MapElement element, JSONArray lonLat) throws JSONException {
            double x = MercatorProjection.longitudeToX(lonLat.getDouble(0)) * scale - originX;
            double y = MercatorProjection.latitudeToY(lonLat.getDouble(1)) * scale - originY;
            element.addPoint((float) x, (float) y);
        }
    }
}
