package com.elmevia;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

/**
 * 搜索. The service tab's search entry opens it; the sources hold no search of their own, so it
 * shows its title only.
 */
public class SearchActivity extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_search);
    }
}
