/*
 * Opens the main grid menu and checks that it starts the GPS service, shows eight labelled cells,
 * and sends taps to their screens. The Map cell goes through the quick guide until the guide's
 * tick box has been set, after which it opens the map directly. The directory and search screens
 * opened from the menu close at once when there is no POI file.
 */
package ezgo.kcc.com.ezgo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.searching.administrative.StateDivision;
import ezgo.kcc.com.ezgo.searching.v2.CategorySelectionActivity;
import ezgo.kcc.com.ezgo.service.GpsService;
import ezgo.kcc.com.ezgo.service.ShortGuideActivity;
import ezgo.kcc.com.ezgo.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void gridShowsEightTitledIconsAndOpensItsScreens() {
        // The update checks at start go to a port on this machine where nothing answers.
        AppSettings.downloadServer = "http://127.0.0.1:9/";
        MainGridActivity menu = Robolectric.buildActivity(MainGridActivity.class).setup().get();
        // The first service the menu starts is expected to be GpsService.
        assertEquals(GpsService.class.getName(), shadowOf(menu).getNextStartedService().getComponent().getClassName());
        GridView grid = menu.findViewById(R.id.gridlayer);
        List<String> titles = new ArrayList<>();
        List<View> cells = new ArrayList<>();
        // Builds each cell's view from the adapter and takes its label; the views are kept so
        // their images can be tapped later.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            cells.add(cell);
            titles.add(((TextView) cell.findViewById(R.id.grid_item_label)).getText().toString());
        }
        assertEquals(List.of("Map", "Navigation", "Road directory", "Administrative directory", "Search",
                "Map downloads", "Settings", "Help"), titles);

        // The map comes through the quick guide until its box is ticked.
        cells.get(0).findViewById(R.id.grid_item_image).performClick();
        Intent guideIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ShortGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        ShortGuideActivity guide = Robolectric.buildActivity(ShortGuideActivity.class, guideIntent).setup().get();
        // The guide shows the help page bundled in the app's assets.
        assertEquals("file:///android_asset/help/help.html", shadowOf((WebView) guide.findViewById(R.id.webupdate)).getLastLoadedUrl());
        ((CheckBox) guide.findViewById(R.id.checkBox)).setChecked(true);
        guide.findViewById(R.id.button).performClick();
        // Ticking the box and pressing the button opens the map from the guide.
        assertEquals(V2_BasedMapActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        cells.get(0).findViewById(R.id.grid_item_image).performClick();
        // The tick is remembered, so tapping Map again opens the map without the guide.
        assertEquals(V2_BasedMapActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        cells.get(1).findViewById(R.id.grid_item_image).performClick();
        // In this setup, Navigation starts no activity.
        assertNull(shadowOf(menu).getNextStartedActivity());
        cells.get(3).findViewById(R.id.grid_item_image).performClick();
        Intent directory = shadowOf(menu).getNextStartedActivity();
        assertEquals(StateDivision.class.getName(), directory.getComponent().getClassName());
        cells.get(4).findViewById(R.id.grid_item_image).performClick();
        Intent search = shadowOf(menu).getNextStartedActivity();
        assertEquals(CategorySelectionActivity.class.getName(), search.getComponent().getClassName());

        // Opened from the menu they have no POI file, so they say so and close.
        assertTrue(Robolectric.buildActivity(StateDivision.class, directory).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(CategorySelectionActivity.class, search).setup().get().isFinishing());
        assertEquals("Sorry!, no searching available for current positioning country", ShadowToast.getTextOfLatestToast());
    }
}
