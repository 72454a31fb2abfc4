package com.module.store_module;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

/**
 * 全部订单. The screen's content is not in the sources: it shows its title only.
 */
public class StoreOrderActivity extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_store_order);
    }
}
