/*
 * Builds a WebView in code, turns on JavaScript, makes it the content view and loads the url extra
 * in it.
 */
package com.elmevia;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.base.NavbarActivity;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends NavbarActivity {
    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
