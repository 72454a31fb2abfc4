package com.common.helper;

import android.content.Context;
import android.content.Intent;

import com.common.http.DataLoader;
import com.module.user_module.xt_login.LoginActivity;

/**
 * Opens the login screen.
 */
public class UIHelper {

    public static void presentLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /** True when logged in; otherwise opens the login screen and returns false. */
    public static boolean checkLogin(Context context) {
        if (DataLoader.getInstance().isLogin()) return true;
        presentLoginActivity(context);
        return false;
    }
}
