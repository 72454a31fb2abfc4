package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows an HTML fragment from the server.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadUrlHtml(Context context, String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
