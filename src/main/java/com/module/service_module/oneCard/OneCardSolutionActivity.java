package com.module.service_module.oneCard;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

/**
 * 校园一卡通. The screen's content is not in the sources: it shows its title only.
 */
public class OneCardSolutionActivity extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_one_card);
    }
}
