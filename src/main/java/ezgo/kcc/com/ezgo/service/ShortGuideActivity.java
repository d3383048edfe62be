/*
 * Shows the bundled help page, then opens V2_BasedMapActivity when the button is pressed or
 * automatically after 30 seconds. If the checkbox is ticked at the press, the value "n" is stored
 * under key "s" in the "ezgo" preferences.
 */
package ezgo.kcc.com.ezgo.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

public class ShortGuideActivity extends AppCompatActivity {

    private WebView webView;
    private CheckBox checkBox;
    private Button button;
    private String helpUrl = "file:///android_asset/help/help.html";
    private Handler handler = new Handler();
    /**
     * Auto-advance path; it closes this screen and opens the map, ignoring any exception.
     */
    private Runnable timeoutTask = new Runnable() {
        public synchronized void run() {
            try{
                finish();
                startActivity(new Intent(getBaseContext(),V2_BasedMapActivity.class));
            }catch(Exception e){}
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Quick help");
        setContentView(R.layout.activity_short_guide);
        setTitle("EasyGo 3D");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        webView =(WebView)findViewById(R.id.webupdate);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // Links tapped inside the help page load in this same WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        webView.loadUrl(helpUrl);

        checkBox = (CheckBox)findViewById(R.id.checkBox);
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkBox.isChecked()){
                    // The preference is written only when the box is ticked; an unticked box
                    // leaves any earlier value in place.
                    getSharedPreferences("ezgo",MODE_PRIVATE).edit().putString("s","n").apply();
                }
                // Cancelling the timer first keeps the map screen from being opened a second time
                // by the timeout.
                handler.removeCallbacks(timeoutTask);
                finish();
                startActivity(new Intent(getBaseContext(),V2_BasedMapActivity.class));
            }
        });

        handler.postDelayed(timeoutTask, 30000);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending post, including the timeout, so nothing runs after this activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
