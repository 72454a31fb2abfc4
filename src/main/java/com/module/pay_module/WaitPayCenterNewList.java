package com.module.pay_module;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

/**
 * 待支付. The screen's content is not in the sources: it shows its title only.
 */
public class WaitPayCenterNewList extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_wait_pay);
    }
}
