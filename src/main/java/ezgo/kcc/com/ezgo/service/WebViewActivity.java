/*
 * Opens a web page in a WebView with script enabled and file access off. It uses the "url" extra
 * from the starting intent when present and a built-in default otherwise. It reuses the update
 * screen's layout and feedback button.
 */
package ezgo.kcc.com.ezgo.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ezgo.kcc.com.ezgo.R;

public class WebViewActivity extends AppCompatActivity {

    private WebView webView;
    /**
     * Default address used when the intent carries no "url" extra.
     */
    private String url = "https://www.flaticon.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_update);
        setTitle("EasyGo 3D");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        webView = (WebView) findViewById(R.id.webupdate);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Links followed inside the page load in this same WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // The mailto URI makes the chooser offer the apps that handle that scheme.
                emailIntent.setData(Uri.parse("mailto:feedback@support.example")); // only email apps should handle this
                startActivity(Intent.createChooser(emailIntent, "Send feedback"));
            }
        });

        try {
            Bundle data = getIntent().getExtras();
            // Missing extras or a null "url" keep the default; a failure reading them is printed
            // and the default still loads.
            if (data != null) if (data.getString("url") != null) url = data.getString("url");
        }catch(Exception e){e.printStackTrace();}
        webView.loadUrl(url);
    }
}
