package com.module.user_module;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

/**
 * 修改密码. The screen's content is not in the sources: it shows its title only.
 */
public class ChangePasswordActivity extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_change_password);
    }
}
