/*
 * Shows the privacy policy page in a WebView with JavaScript enabled, and makes the Back key walk
 * the page history before it leaves the screen.
 */
package book.blue.com.bluebook;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PolicyActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        webView = findViewById(R.id.webpolicy);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.loadUrl("https://policy.example/2019/03/privacy-policy.html");
    }

    @Override
    public void onBackPressed() {
        // Finishes without consulting the WebView history; a Back key-down is normally taken by
        // onKeyDown first.
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled here. For Back, stepping back through page history
        // comes first, and the screen closes when there is no history left; returning true
        // consumes the key, so onBackPressed is not reached from it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
