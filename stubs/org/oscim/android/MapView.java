/*
 * Stand-in for vtm's MapView, which is a GLSurfaceView drawing through a native library that has no build for a
 * desktop JVM. This one is a plain view that owns a real vtm Map: layers, positions, events, input and tile loading
 * run as on a device, and nothing is drawn.
 */
package org.oscim.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.oscim.android.canvas.AndroidGraphics;
import org.oscim.android.input.AndroidMotionEvent;
import org.oscim.backend.CanvasAdapter;
import org.oscim.backend.DateTime;
import org.oscim.backend.DateTimeAdapter;
import org.oscim.map.Map;

public class MapView extends View {

    protected final StandInMap mMap;
    private final AndroidMotionEvent mMotionEvent = new AndroidMotionEvent();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AndroidGraphics.init();
        AndroidAssets.init(context);
        DateTimeAdapter.init(new DateTime());
        CanvasAdapter.dpi = context.getResources().getDisplayMetrics().densityDpi;
        mMap = new StandInMap();
        mMap.clearMap();
        mMap.updateMap(false);
    }

    public Map map() {
        return mMap;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        mMap.input.fire(null, mMotionEvent.wrap(motionEvent));
        return true;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (width > 0 && height > 0)
            mMap.viewport().setViewSize(width, height);
        mMap.updateMap(false);
    }

    /** A Map whose frames are prepared on the main thread's looper, as the GL thread would, and never drawn. */
    protected class StandInMap extends Map {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean framePending;

        private final Runnable frame = new Runnable() {
            @Override
            public void run() {
                framePending = false;
                beginFrame();
                prepareFrame();
                doneFrame(false);
            }
        };

        @Override
        public void updateMap() {
            updateMap(true);
        }

        @Override
        public void updateMap(boolean redraw) {
            // The redraw flag is ignored here: calls made before the posted frame runs yield a
            // single frame, which prepares tiles and layers on the main looper and draws nothing,
            // unlike vtm's own Android map, which renders through its GL view.
            if (!framePending) {
                framePending = true;
                handler.post(frame);
            }
        }

        @Override
        public void render() {
            updateMap(true);
        }

        @Override
        public boolean post(Runnable action) {
            return handler.post(action);
        }

        @Override
        public boolean postDelayed(Runnable action, long delay) {
            return handler.postDelayed(action, delay);
        }

        @Override
        public int getWidth() {
            return MapView.this.getWidth();
        }

        @Override
        public int getHeight() {
            return MapView.this.getHeight();
        }

        @Override
        public int getScreenWidth() {
            return getResources().getDisplayMetrics().widthPixels;
        }

        @Override
        public int getScreenHeight() {
            return getResources().getDisplayMetrics().heightPixels;
        }

        @Override
        public void beginFrame() {
        }

        @Override
        public void doneFrame(boolean needsRedraw) {
            if (needsRedraw)
                updateMap(true);
        }
    }
}
