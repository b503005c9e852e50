/*
 * Shows a web page in a WebView with JavaScript enabled, taking its address from the "url" string
 * extra of the launching intent.
 */
package com.telmero;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ReviewActivity extends Activity implements View.OnClickListener {

private String url;
private WebView webView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.review);

        final Bundle extras = this.getIntent().getExtras();
        if (extras != null)
            url = extras.getString("url");

        // The view lookup comes after setContentView, since findViewById searches the layout that
        // call inflated.
        webView = (WebView)findViewById(ViewIds.reviewWebView);
         
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.loadUrl(url);
        webView.setWebViewClient(new ReviewWebViewClient(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's own history and is consumed; only when no history is
        // left does it reach the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
    }
}
