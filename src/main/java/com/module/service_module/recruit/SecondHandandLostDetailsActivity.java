package com.module.service_module.recruit;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

/**
 * 详情. The screen's content is not in the sources: it shows its title only.
 */
public class SecondHandandLostDetailsActivity extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_second_hand_details);
    }
}
