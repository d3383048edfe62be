/*
 * A MarkerItem that also carries an info string and an icon, with setters for the inherited title
 * and description, so one marker can be changed and shown again through a BubbleLayer.
 */
package overlay;

import android.graphics.drawable.Drawable;

import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class BubbleMarker extends MarkerItem {
    private String info = null;
    private Drawable icon = null;
    private Object data = null;

    public BubbleMarker(String title, String description, GeoPoint geoPoint) {
        super(title, description, geoPoint);
    }

    public String getDescription() {
        return description;
    }

    public void setIcon(final Drawable icon){
        this.icon = icon;
    }

    /**
     * The map argument is not used; the bubble is always shown at offset 0,0.
     */
    public void showOn(BubbleLayer bubbleLayer, Map map){
        bubbleLayer.show(this, 0, 0);
    }

    public void setTitle(String title){
        this.title = title;
    }

    public String getInfo(){
        return this.info;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setInfo(String info){
        this.info = info;
    }
}
