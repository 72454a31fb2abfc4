package com.module.service_module;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

/**
 * 在线咨询. The screen's content is not in the sources: it shows its title only.
 */
public class OnlineConsultActivity extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_online_consult);
    }
}
