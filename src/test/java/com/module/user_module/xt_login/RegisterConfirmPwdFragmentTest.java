/*
 * Tests the password step shared by activation and recovery. RegisterActivity takes "account" and
 * "userType" extras, and FindPwdActivity takes "mobile" and "code". The tests cover the local
 * checks, the stub server's refusals, and the success dialog that ends each flow.
 */
package com.module.user_module.xt_login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.common.http.DataLoader;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RegisterConfirmPwdFragmentTest extends AppTestSupport {

    /**
     * Reads the latest toast without waiting, which only suits checks made before any request.
     * With no new toast this gives the earlier text, or "null" if no toast was ever shown.
     */
    private static String submit(Activity a, String pwd, String confirm) {
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_confirm_pwd)).setText(confirm);
        a.findViewById(R.id.btn_next_step).performClick();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static void confirmSuccess(String content) {
        // The dialog appears only after the server answers, so this polls until the newest dialog
        // is a RegisterSuccessDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RegisterSuccessDialog);
        RegisterSuccessDialog d = (RegisterSuccessDialog) ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        d.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void registrationActivatesAndLogsIn() {
        Intent intent = new Intent().putExtra("account", "20230002").putExtra("userType", "1");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // The padded password is expected to match the unpadded confirmation, so the screen
        // compares trimmed text.
        submit(activity, " abc123 ", "abc123");
        confirmSuccess("注册成功");
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("王小红", DataLoader.getInstance().getUsetInfoKey("nickName"));
    }

    @Test
    public void recoveryResetsThePasswordOfTheMobile() {
        Intent intent = new Intent().putExtra("mobile", "13800000001").putExtra("code", "246810");
        FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();
        submit(activity, "newpass1", "newpass1");
        confirmSuccess("密码重置成功");
        assertTrue(activity.isFinishing());
        assertEquals(2101, shadowOf(activity).getResultCode());
        assertEquals("13800000001", shadowOf(activity).getResultIntent().getStringExtra("account"));
        // Logging in with the new password shows the stub stored it; login waits until the user
        // type reads "1".
        login("20230001", "newpass1", "1");
    }

    @Test
    public void passwordRulesAndServerErrors() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("account", "20230001")).setup().get();
        assertEquals("请输入6-14位密码", submit(register, " ", "abc123"));
        assertEquals("请再次输入密码", submit(register, "abc123", ""));
        assertEquals("请输入6-14位密码", submit(register, "abc12", "abc12"));
        // A 15-character confirmation gets the length message, not the mismatch one, so both
        // fields are checked for length before they are compared.
        assertEquals("请输入6-14位密码", submit(register, "abc123", "abcdefghijklmno"));
        assertEquals("两次输入的密码不一致", submit(register, "abc123", "abc124"));
        submit(register, "abc123", "abc123");
        // The stub's activation refuses because 20230001 is already among its users.
        waitFor(() -> "该账号已激活，请直接登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class,
                new Intent().putExtra("mobile", "13800000001").putExtra("code", "000000")).setup().get();
        assertEquals("请输入6-14位新密码", submit(find, "abcdefghijklmno", "abcdefghijklmno"));
        submit(find, "abc123", "abc123");
        // "000000" does not match the code stored for this mobile, so recovery is refused.
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
