/*
 * Checks how ThemeManager turns the three switch flags stored in the "ezgo" preferences into a
 * mode number, how it combines that mode with a theme path into a ThemeStyle, and that every
 * ThemeStyle loads from the app assets.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.AndroidAssets;
import org.oscim.android.canvas.AndroidGraphics;
import org.oscim.theme.ThemeLoader;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezgo.theme.ThemeStyle;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ThemeManager manager = new ThemeManager();

    /**
     * Stores all three flags with a synchronous commit, then asks the manager for the mode.
     */
    private int mode(boolean buildings3d, boolean poi, boolean poiLabels) {
        context.getSharedPreferences("ezgo", 0).edit().putBoolean("3d_mode", buildings3d)
                .putBoolean("poi_mode", poi).putBoolean("poi_label_mode", poiLabels).commit();
        return manager.getThemeMode(context);
    }

    @Test
    public void eachSwitchCombinationPicksItsMode() {
        // With nothing stored yet, the mode equals the one for 3D off, POI on and labels off.
        assertEquals(6, manager.getThemeMode(context));
        // Labels on gives 2 here but 1 in both other label-on cases below.
        assertEquals(2, mode(false, true, true));
        assertEquals(3, mode(true, false, false));
        assertEquals(4, mode(true, true, false));
        assertEquals(5, mode(false, false, false));
        assertEquals(6, mode(false, true, false));
        assertEquals(1, mode(true, true, true));
        assertEquals(1, mode(false, false, true));
    }

    @Test
    public void thePathPicksTheFamilyAndTheModeItsVariant() {
        // Mode 4 selects the _4 variant of each family; a path matching no family gives the
        // NEWTRON family.
        mode(true, true, false);
        assertEquals(ThemeStyle.DEFAULT_4, manager.getThemeStyle(context, "vtm/default/default.xml"));
        assertEquals(ThemeStyle.OSMARENDER_4, manager.getThemeStyle(context, "vtm/osma/osmarender.xml"));
        assertEquals(ThemeStyle.OSMAGRAY_4, manager.getThemeStyle(context, "vtm/osmagray/osmagray.xml"));
        assertEquals(ThemeStyle.TRONRENDER_4, manager.getThemeStyle(context, "vtm/tronredder/tronrender.xml"));
        assertEquals(ThemeStyle.NEWTRON_4, manager.getThemeStyle(context, "anything else"));
        mode(true, true, true);
        assertEquals(ThemeStyle.TRONRENDER, manager.getThemeStyle(context, "vtm/tronredder/tronrender.xml"));
    }

    @Test
    public void everyThemeStyleLoadsFromTheAssets() {
        // Graphics and assets are initialised first, since ThemeLoader reads the theme files
        // through them; each style's name is the failure message.
        AndroidGraphics.init();
        AndroidAssets.init(context);
        for (ThemeStyle style : ThemeStyle.values())
            assertNotNull(style.name(), ThemeLoader.load(style));
    }
}
