package com.module.service_module.unioffices;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

/**
 * 办事详情. The screen's content is not in the sources: it shows its title only.
 */
public class UniOfficesActivity extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_unioffices);
    }
}
