/*
 * Runs as a JUnit test only to launch one activity under Robolectric and print what it displays.
 * It first redirects the download and tile servers from system properties, then resolves the
 * activity name, builds the intent's extras, drives the activity through its startup lifecycle and
 * drains the main looper. Texts from the activity's window are printed first, then those of the
 * latest dialog if it is still showing. screenTexts and collect do the gathering: collect walks
 * the visible view tree, and screenTexts orders the hits by screen position.
 */
package ezgo.kcc.com.ezgo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ezgo.kcc.com.ezgo.settings.AppSettings;

/**
 * The README's start command: launches the manifest's launcher activity (or -Dactivity=class with
 * -Dextras="key=value;...") under Robolectric and prints the texts the screen shows, top to bottom.
 * Extras: true/false are booleans, whole numbers ints, decimals doubles, the rest strings;
 * "key:s=value" keeps a number as a string.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Downloads and update checks go to -Dserver, by default a port on this machine where nothing answers.
        AppSettings.downloadServer = System.getProperty("server", "http://127.0.0.1:9/");
        // Defaults to an address with no trailing slash, unlike the download server.
        AppSettings.tileServer = System.getProperty("tiles", "http://127.0.0.1:9");
        Intent intent = new Intent();
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // Takes the first launcher activity that matches; get(0) throws if the manifest
            // declares none.
            name = found.get(0).activityInfo.name;
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        // With no extras property, the split yields one empty piece that has no "=" and is
        // skipped, so the intent gets no extras.
        for (String pair : System.getProperty("extras", "").split(";")) {
            if (!pair.contains("=")) continue;
            String key = pair.substring(0, pair.indexOf('=')).trim();
            // Splits at the first "=", so a value may itself contain "="; the key is trimmed but
            // the value is not.
            String value = pair.substring(pair.indexOf('=') + 1);
            // "n:s=5" stores the String "5" under the key "n".
            if (key.endsWith(":s")) intent.putExtra(key.substring(0, key.length() - 2), value);
            else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else if (value.matches("-?\\d{1,9}")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.matches("-?\\d*\\.\\d+")) intent.putExtra(key, Double.parseDouble(value));
            else intent.putExtra(key, value);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup() runs create, start, post-create, resume and makes the activity visible, so the
        // decor view has been laid out before any text is read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs tasks posted during startup so that text set by them shows up in the output.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + name + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : screenTexts(activity.getWindow().getDecorView())) System.out.println(text);
        // Only the most recent dialog is printed; earlier ones are ignored.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            for (String text : screenTexts(dialog.getWindow().getDecorView())) System.out.println(text);
        }
    }

    /** The texts of the shown TextViews under root, ordered by their place on the screen. */
    public static List<String> screenTexts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        // Sorts by y, then by x; List.sort is stable, so views at the same position keep the
        // depth-first order that collect produced.
        views.sort((a, b) -> {
            int[] pa = new int[2], pb = new int[2];
            a.getLocationOnScreen(pa);
            b.getLocationOnScreen(pb);
            return pa[1] != pb[1] ? Integer.compare(pa[1], pb[1]) : Integer.compare(pa[0], pb[0]);
        });
        List<String> texts = new ArrayList<>();
        // collect adds only TextViews, so the cast holds.
        for (View v : views) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    private static void collect(View view, List<View> out) {
        // A hidden view prunes its whole subtree, because isShown also checks the view's
        // ancestors.
        if (!view.isShown()) return;
        // TextViews with empty text are skipped, but their children, if any, are still visited.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
