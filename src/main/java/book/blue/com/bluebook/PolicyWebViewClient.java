/*
 * WebViewClient that loads every clicked link back into the same WebView.
 */
package book.blue.com.bluebook;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every followed link in the policy screen's own WebView.
 */
class PolicyWebViewClient extends WebViewClient {
    final PolicyActivity activity;
    PolicyWebViewClient(PolicyActivity policyActivity) { this.activity = policyActivity; }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // True means the override handled the URL, so it is not passed on to another app.
        return true;
    }
}
