/*
 * A BubbleLayer whose layout must contain a bubble_delete button; tapping it only hides the
 * bubble, and binding and hiding add nothing, so the layout's content stays as inflated.
 */
package overlay;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import ezgo.kcc.com.ezgo.R;

import org.oscim.android.MapView;

public class DeleteBubble extends BubbleLayer {
    public DeleteBubble(int layoutId, Context context, MapView mapView) {
        super(layoutId, mapView);

        ImageButton btnDelete = (ImageButton) bubbleView.findViewById(R.id.bubble_delete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    @Override
    public void bindItem(BubbleMarker bubbleMarker) {
    }

    @Override
    public void onHide() {
    }
}
