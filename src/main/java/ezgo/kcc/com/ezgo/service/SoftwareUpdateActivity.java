/*
 * Shows the text held in AppSettings.message as the body of an HTML page that uses an embedded
 * font, offers a button that sends feedback by email, and clears notification 1 when opened.
 */
package ezgo.kcc.com.ezgo.service;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.settings.AppSettings;

public class SoftwareUpdateActivity extends AppCompatActivity {

    private WebView webView;
    private NotificationManager notificationManager = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_update);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        webView = (WebView)findViewById(R.id.webupdate);
        // The message comes from the update server, so it may not run script or read files; the
        // font still loads from the assets.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a mailto URI is wrapped in a chooser, so the user picks among
                // matching apps.
                emailIntent.setData(Uri.parse("mailto:feedback@support.example")); // only email apps should handle this
                startActivity(Intent.createChooser(emailIntent, "Send feedback"));
            }
        });

        // The message is inserted unescaped into the body, so any markup in it is rendered.
        String content = "<html><head><style type=\"text/css\">" +
                "@font-face {font-family: 'Zawgyi-One';src: url('fonts/ZawgyiOne.ttf')} " +
                "body {font-family: 'Zawgyi-One';}" +
                "</style></head><body>" + AppSettings.message + "</body></html>";

        // The asset base URL lets the relative font path resolve to fonts/ZawgyiOne.ttf inside the
        // app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", content,"text/html", "utf-8", null);

        try{
            notificationManager = (NotificationManager) getBaseContext().getSystemService(NOTIFICATION_SERVICE);
            // Removes this app's notification with id 1; a failure to reach the manager is
            // ignored.
            notificationManager.cancel(1);
        }catch(Exception e){}
    }
}
