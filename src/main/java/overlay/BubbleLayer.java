/*
 * Shows a single info bubble over a MapView. The constructor inflates the given layout into a
 * full-size container and adds it, hidden, to the map's parent view. Subclasses fill the bubble in
 * bindItem and clean up in onHide. show binds the item, hides any bubble already up, reads the map
 * height, then positions and reveals the container, and hide reverses this. The visible flag and
 * the shared layoutParams object carry state between these calls.
 */
package overlay;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.oscim.android.MapView;

public abstract class BubbleLayer {
    /**
     * Map height in pixels, taken in show; setOffset reads it, so before the first show it is 0.
     */
    private int mapHeight;

    protected RelativeLayout container;
    protected View bubbleView;
    protected boolean visible = false;

    /**
     * Same object as the container's params, so setOffset edits the container's layout in place.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private MapView mapView;

    public BubbleLayer(int layoutId, MapView mapView) {
        ViewGroup parent = (ViewGroup) mapView.getParent();
        Context context = mapView.getContext();

        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bubbleView = layoutInflater.inflate(layoutId, parent, false);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        container = new RelativeLayout(context);
        container.setWillNotDraw(true);
        container.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        container.setLayoutParams(containerParams);
        layoutParams = containerParams;

        bubbleView.setDrawingCacheEnabled(true);
        container.addView(bubbleView);
        visible = false;
        container.setVisibility(View.GONE);
        this.mapView = mapView;
        parent.addView(container);
    }

    public void setOffset(int offsetX, int offsetY){
        RelativeLayout.LayoutParams params = this.layoutParams;
        params.leftMargin = offsetX;
        // Equal and opposite left and right margins move the horizontally centred bubble by
        // offsetX without changing its width.
        params.rightMargin = -offsetX;
        params.topMargin = offsetY;
        // With bottom gravity, this margin sets where the bubble's bottom edge rests; e.g.
        // mapHeight 800 and offsetY 0 give a bottom margin of 400, so the bubble ends at the map's
        // vertical middle when the parent matches the map's size.
        params.bottomMargin = mapHeight/2 - offsetY;
        container.setLayoutParams(params);
        container.requestLayout();
    }

    public abstract void bindItem(BubbleMarker bubbleMarker);
    public abstract void onHide();

    public void show(BubbleMarker bubbleMarker, int offsetX, int offsetY){
        bindItem(bubbleMarker);
        // Runs after bindItem, so when a bubble is already up, onHide fires after the new item has
        // been bound.
        hide();
        bubbleView.buildDrawingCache();

        mapHeight = mapView.getHeight();
        setOffset(offsetX, offsetY);

        container.setVisibility(View.VISIBLE);
        visible = true;
    }

    public void hide(){
        if(visible){
            visible = false;
            container.setVisibility(View.GONE);
            onHide();
        }
    }

    public boolean isVisible(){
        return visible;
    }
}
