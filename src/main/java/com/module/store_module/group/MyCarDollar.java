package com.module.store_module.group;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

/**
 * 我的卡券. The screen's content is not in the sources: it shows its title only.
 */
public class MyCarDollar extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_car_dollar);
    }
}
