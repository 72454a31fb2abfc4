/*
 * Drives the login screen twice on one activity against the stub server. A rejected password must
 * show the server's message and leave the screen open. The accepted password must then log the app
 * in, close the screen and store the account with its user type.
 */
package com.module.user_module.xt_login;

import android.widget.EditText;

import com.common.http.DataLoader;
import com.elmevia.model.SharedPreferenceHandler;
import com.module.user_module.LoginParamsItem;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestSupport {

    @Test
    public void loginShowsTheServersMessageThenFinishesAndKeepsTheParams() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText("20230001");
        ((EditText) activity.findViewById(R.id.et_password)).setText("wrong");
        activity.findViewById(R.id.btn_login).performClick();
        // The answer arrives asynchronously, so the main looper is idled until a toast exists;
        // waitFor fails after 500 rounds of 10 ms.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        activity.findViewById(R.id.btn_login).performClick();
        // A successful login is seen only as the screen finishing, so the stored state is checked
        // after that.
        waitFor(activity::isFinishing);
        assertTrue(DataLoader.getInstance().isLogin());
        LoginParamsItem item = SharedPreferenceHandler.getLoginParamsItem(activity);
        assertEquals("20230001", item.userAccount);
        assertEquals(1, item.userType);
    }
}
