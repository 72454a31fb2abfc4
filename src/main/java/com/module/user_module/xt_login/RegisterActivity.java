package com.module.user_module.xt_login;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 注册: hosts the password step. The steps before it are not in the sources: what they gathered
 * (account, userType, xm, xh, sfzh, ...) comes as the starting intent's extras, the staff's
 * details as the JSON text of "staffParams".
 */
public class RegisterActivity extends NavbarActivity {
    private final HashMap<String, Object> mRegisterParams = new HashMap<>();
    private JSONObject mStaffParams = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_register);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) mRegisterParams.put(key, extras.get(key));
        }
        try {
            mStaffParams = new JSONObject(getIntent().getStringExtra("staffParams"));
        } catch (Exception e) {
            // No staff details: the user is a student.
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.navbar_content, RegisterConfirmPwdFragment.newInstance(1)).commit();
        }
    }

    public HashMap<String, Object> getRegisterParams() {
        return mRegisterParams;
    }

    public JSONObject getStaffParams() {
        return mStaffParams;
    }
}
