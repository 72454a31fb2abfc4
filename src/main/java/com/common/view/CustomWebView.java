package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows an HTML text and follows its host's resume and pause.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadUrlHtml(Context context, String html) {
        loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }

    public void onCusResume() {
        onResume();
    }

    public void onCusPause(Context context) {
        onPause();
    }
}
