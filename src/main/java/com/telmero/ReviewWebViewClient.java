package com.telmero;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web links of the review page inside the web view, so back can walk them. Other links, such
 * as market:// store links, are handed to the app that opens them.
 */
final class ReviewWebViewClient extends WebViewClient {

    private final ReviewActivity activity;

    ReviewWebViewClient(final ReviewActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url);
            return true;
        }
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e("REVIEW", e.getMessage());
        }
        return true;
    }
}
