package com.module.user_module;

import com.elmevia.WebViewActivity;

/**
 * The points pages, shown as web pages from their "url".
 */
public class IntegralWebViewActivity extends WebViewActivity {
}
