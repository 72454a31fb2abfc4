package com.module.user_module;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

/**
 * 意见反馈. The screen's content is not in the sources: it shows its title only.
 */
public class FeedbackActivity extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_feedback);
    }
}
