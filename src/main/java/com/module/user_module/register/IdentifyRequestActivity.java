package com.module.user_module.register;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

/**
 * 身份认证. The screen's content is not in the sources: it shows its title only.
 */
public class IdentifyRequestActivity extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_identify_request);
    }
}
