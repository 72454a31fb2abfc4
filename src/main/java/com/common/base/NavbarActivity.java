/*
 * Lays a title bar with a back button over a content frame and sends both setContentView overloads
 * into that frame. onCreate reads optional title and content extras from the launching intent.
 */
package com.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zc.hsxy.R;

/**
 * A screen under the app's own title bar. setContentView fills the space below the bar, so
 * titleText works before and after it. A "content" extra is shown as the screen's text.
 */
public class NavbarActivity extends BaseActivity {
    protected ViewGroup mMainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the AppCompat version directly, because the overrides below need mMainLayout,
        // which is still null at this point.
        super.setContentView(R.layout.activity_navbar);
        mMainLayout = findViewById(R.id.navbar_content);
        findViewById(R.id.navbar_back).setOnClickListener(v -> finish());
        String title = getIntent().getStringExtra("title");
        if (title != null) titleText(title);
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            TextView tv = new TextView(this);
            tv.setPadding(30, 30, 30, 30);
            tv.setText(content);
            setContentView(tv);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // mMainLayout serves only as the parent for inflation; attaching is left to
        // setContentView(View).
        setContentView(LayoutInflater.from(this).inflate(layoutResID, mMainLayout, false));
    }

    @Override
    public void setContentView(View view) {
        // Each call replaces what the frame held, so a subclass that sets its own layout after the
        // content extra was shown replaces that text view.
        mMainLayout.removeAllViews();
        mMainLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void titleText(String title) {
        ((TextView) findViewById(R.id.navbar_title)).setText(title);
    }

    public void titleText(int resId) {
        titleText(getString(resId));
    }
}
