/*
 * Turns the map display preferences stored under "ezgo" into a theme choice and into the state of
 * the navigation menu controls. getThemeMode folds the 3D buildings, POI and POI label flags into
 * a mode number, and getThemeStyle pairs that mode with the current theme file path to pick a
 * ThemeStyle variant. syncNavigation and checkThemeItem push the same stored values and path back
 * onto the menu, so the switches and the checked theme match what is drawn.
 */
package settings;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;

import ezgo.kcc.com.ezgo.R;
import ezgo.theme.ThemeStyle;

public class ThemeManager {
    public int getThemeMode(Context context) {
        // Mode 1 is the fallback for the flag combinations not listed below: (3D, POI, labels) =
        // (on, on, on), (on, off, on) and (off, off, on).
        int result = 1;

        // Each read falls back to 3D off, POI on and labels off when the key is absent.
        boolean is3d = context.getSharedPreferences("ezgo", Context.MODE_PRIVATE).getBoolean("3d_mode", false);
        boolean isPoi = context.getSharedPreferences("ezgo", Context.MODE_PRIVATE).getBoolean("poi_mode", true);
        boolean isPoiLabel = context.getSharedPreferences("ezgo", Context.MODE_PRIVATE).getBoolean("poi_label_mode", false);

        // Each branch needs an exact match of all three flags; e.g. the defaults (3D off, POI on,
        // labels off) reach mode 6.
        if(is3d == false && isPoi == true && isPoiLabel == true)
            result = 2;
        else if(is3d == true && isPoi == false && isPoiLabel == false)
            result = 3;
        else if(is3d == true && isPoi == true && isPoiLabel == false)
            result = 4;
        else if(is3d == false && isPoi == false && isPoiLabel == false)
            result = 5;
        else if(is3d == false && isPoi == true && isPoiLabel == false)
            result = 6;

        return result;
    }

    public ThemeStyle getThemeStyle(Context context, String currentThemePath) {
        ThemeStyle themeStyle;

        // The path picks the ThemeStyle family and the mode picks the numbered variant, with mode
        // 1 mapping to the unnumbered style; each else-if calls getThemeMode again and rereads the
        // preferences.
        if(currentThemePath.equals("vtm/default/default.xml")) {
            if(getThemeMode(context) == 2)
                themeStyle = ThemeStyle.DEFAULT_2;
            else if(getThemeMode(context) == 3)
                themeStyle = ThemeStyle.DEFAULT_3;
            else if(getThemeMode(context) == 4)
                themeStyle = ThemeStyle.DEFAULT_4;
            else if(getThemeMode(context) == 5)
                themeStyle = ThemeStyle.DEFAULT_5;
            else if(getThemeMode(context) == 6)
                themeStyle = ThemeStyle.DEFAULT_6;
            else
                themeStyle = ThemeStyle.DEFAULT;
        } else if(currentThemePath.equals("vtm/osma/osmarender.xml")) {
            if(getThemeMode(context) == 2)
                themeStyle = ThemeStyle.OSMARENDER_2;
            else if(getThemeMode(context) == 3)
                themeStyle = ThemeStyle.OSMARENDER_3;
            else if(getThemeMode(context) == 4)
                themeStyle = ThemeStyle.OSMARENDER_4;
            else if(getThemeMode(context) == 5)
                themeStyle = ThemeStyle.OSMARENDER_5;
            else if(getThemeMode(context) == 6)
                themeStyle = ThemeStyle.OSMARENDER_6;
            else
                themeStyle = ThemeStyle.OSMARENDER;
        } else if(currentThemePath.equals("vtm/osmagray/osmagray.xml")) {
            if(getThemeMode(context) == 2)
                themeStyle = ThemeStyle.OSMAGRAY_2;
            else if(getThemeMode(context) == 3)
                themeStyle = ThemeStyle.OSMAGRAY_3;
            else if(getThemeMode(context) == 4)
                themeStyle = ThemeStyle.OSMAGRAY_4;
            else if(getThemeMode(context) == 5)
                themeStyle = ThemeStyle.OSMAGRAY_5;
            else if(getThemeMode(context) == 6)
                themeStyle = ThemeStyle.OSMAGRAY_6;
            else
                themeStyle = ThemeStyle.OSMAGRAY;
        } else if(currentThemePath.equals("vtm/tronredder/tronrender.xml")) {
            if(getThemeMode(context) == 2)
                themeStyle = ThemeStyle.TRONRENDER_2;
            else if(getThemeMode(context) == 3)
                themeStyle = ThemeStyle.TRONRENDER_3;
            else if(getThemeMode(context) == 4)
                themeStyle = ThemeStyle.TRONRENDER_4;
            else if(getThemeMode(context) == 5)
                themeStyle = ThemeStyle.TRONRENDER_5;
            else if(getThemeMode(context) == 6)
                themeStyle = ThemeStyle.TRONRENDER_6;
            else
                themeStyle = ThemeStyle.TRONRENDER;
        } else {
            if(getThemeMode(context) == 2)
                themeStyle = ThemeStyle.NEWTRON_2;
            else if(getThemeMode(context) == 3)
                themeStyle = ThemeStyle.NEWTRON_3;
            else if(getThemeMode(context) == 4)
                themeStyle = ThemeStyle.NEWTRON_4;
            else if(getThemeMode(context) == 5)
                themeStyle = ThemeStyle.NEWTRON_5;
            else if(getThemeMode(context) == 6)
                themeStyle = ThemeStyle.NEWTRON_6;
            else
                themeStyle = ThemeStyle.NEWTRON;
        }

        return themeStyle;
    }

    // 네비게이션 메뉴 스위치를 저장된 설정과 동기화
    public void syncNavigation(Context context, NavigationView navigationView) {
        boolean is3d = context.getSharedPreferences("ezgo", Context.MODE_PRIVATE).getBoolean("3d_mode", false);
        boolean isPoi = context.getSharedPreferences("ezgo", Context.MODE_PRIVATE).getBoolean("poi_mode", true);
        boolean isPoiLabel = context.getSharedPreferences("ezgo", Context.MODE_PRIVATE).getBoolean("poi_label_mode", false);

        // The casts assume each of these menu items has a CompoundButton action view; another view
        // type throws ClassCastException.
        CompoundButton buildingsSwitch = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_3d_buildings));
        buildingsSwitch.setChecked(is3d);

        CompoundButton poiSwitch = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_show_poi));
        poiSwitch.setChecked(isPoi);

        CompoundButton poiLabelSwitch = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_show_poi_labels));
        poiLabelSwitch.setChecked(isPoiLabel);
        // With POI off, the label switch is disabled and forced unchecked even if poi_label_mode
        // is stored as true; nothing here sets it enabled when POI is on.
        if(!isPoi) {
            poiLabelSwitch.setEnabled(isPoi);
            poiLabelSwitch.setChecked(isPoi);
        }

        // When the keys were never written, the defaults are fastest routing with alternatives
        // shown.
        String routeMode = context.getSharedPreferences("ezgo", Context.MODE_PRIVATE).getString("route_weight", "fastest");
        boolean showAlt = context.getSharedPreferences("ezgo", Context.MODE_PRIVATE).getBoolean("route_show_alt", true);

        CompoundButton fastestSwitch = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_route_weight_fastest));
        CompoundButton shortestSwitch = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_route_weight_shortest));
        CompoundButton alternativesSwitch = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_route_show_alt));

        alternativesSwitch.setChecked(showAlt);

        // Fastest and shortest are kept mutually exclusive; any stored value other than "fastest"
        // checks shortest.
        if(routeMode.equals("fastest")) {
            fastestSwitch.setChecked(true);
            shortestSwitch.setChecked(false);
        } else {
            fastestSwitch.setChecked(false);
            shortestSwitch.setChecked(true);
        }
    }

    // 네비게이션 기본 테마 설정
    public void checkThemeItem(Menu menu, String name) {
        MenuItem item;

        // Uses the same path-to-theme mapping as getThemeStyle, so an unknown path checks the
        // newtron item, and the tronrender path checks theme_tubes.
        if(name.equals("vtm/default/default.xml"))
            item = menu.findItem(R.id.theme_default);
        else if(name.equals("vtm/osma/osmarender.xml"))
            item = menu.findItem(R.id.theme_osmarender);
        else if(name.equals("vtm/osmagray/osmagray.xml"))
            item = menu.findItem(R.id.theme_osmagray);
        else if(name.equals("vtm/tronredder/tronrender.xml"))
            item = menu.findItem(R.id.theme_tubes);
        else
            item = menu.findItem(R.id.theme_newtron);

        // If the menu lacks the chosen id, findItem returns null and this line throws.
        item.setChecked(true);
    }
}
