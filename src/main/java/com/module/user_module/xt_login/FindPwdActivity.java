package com.module.user_module.xt_login;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

import java.util.HashMap;

/**
 * 找回密码: hosts the new-password step. The step before it is not in the sources: the mobile and
 * the code sent to it come as the starting intent's extras "mobile" and "code".
 */
public class FindPwdActivity extends NavbarActivity {
    private final HashMap<String, Object> mPhoneParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_find_pwd);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) mPhoneParams.put(key, extras.get(key));
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.navbar_content, RegisterConfirmPwdFragment.newInstance(2)).commit();
        }
    }

    public HashMap<String, Object> getPhoneParams() {
        return mPhoneParams;
    }
}
