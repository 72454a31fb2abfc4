/*
 * Tests the quality-credit application form. It covers opening the form by service code, filling
 * the activity code by hand and the auth code from a QR scan, the order of checks before a
 * request, the confirm dialog, and the toasts for success and failure. `confirmDialog` picks out
 * the showing confirm dialog, `scan` plays the scanner's round trip, and `apply` clicks submit and
 * returns the latest toast.
 */
package com.module.qualitycredit_module;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.common.http.DataLoader;
import com.common.widget.qrcode.QRcodeCaptureActivity;
import com.module.user_module.xt_login.LoginActivity;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class QualityCreditApplyActivityTest extends AppTestSupport {

    private static AlertDialog confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // `ProgressDialog` is itself an `AlertDialog`, so it is excluded. Null is returned while
        // no confirm dialog is showing, which lets `waitFor` poll on this.
        return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing() ? (AlertDialog) d : null;
    }

    private static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    private static void scan(Activity a, String text) {
        a.findViewById(R.id.btn_saoma).performClick();
        Intent scanner = shadowOf(a).getNextStartedActivity();
        assertEquals(QRcodeCaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // Delivers the scanned text under "result" as the scanner screen's result, so it reaches
        // the form's result handling.
        shadowOf(a).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", text));
    }

    private static String apply(Activity a) {
        a.findViewById(R.id.btn_apply).performClick();
        // `String.valueOf` turns a missing toast into "null" rather than throwing. The text is the
        // latest toast, which may come from an earlier click if this one shows none.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedCodeRegistersForTheActivity() throws Exception {
        login("20230001", "123456", "1");
        Activity caller = Robolectric.setupActivity(Activity.class);
        // The "qualityCredit" code starts the form; the started intent is then used to build it.
        DataLoader.getInstance().openServer(caller, new JSONObject().put("nativeCode", "qualityCredit"), false);
        QualityCreditApplyActivity activity = Robolectric.buildActivity(QualityCreditApplyActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        field(activity, R.id.et_apply_coding).setText("HD2024001");
        scan(activity, "accessResource://gotopage?type=50&id=A7K3");
        // The auth code field receives the id parameter of the scanned URI.
        assertEquals("A7K3", field(activity, R.id.et_apply_auth_code).getText().toString());
        apply(activity);
        // The confirm dialog appears only after the activity lookup answers, and it names the
        // activity that was found.
        waitFor(() -> confirmDialog() != null);
        assertEquals("确定报名“校园志愿服务日”吗？", shadowOf(confirmDialog()).getMessage().toString());
        confirmDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "报名成功，获得+2.0学分".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Lets the delayed close run after the success toast.
        elapse(800);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void applyChecksLoginFieldsNetworkAndCodes() {
        QualityCreditApplyActivity activity = Robolectric.buildActivity(QualityCreditApplyActivity.class,
                new Intent().putExtra("hdid", "HD0000").putExtra("code", "B2M9")).setup().get();
        // No one is logged in yet, so submit opens the login screen instead of checking the
        // fields.
        apply(activity);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login("20230001", "123456", "1");
        field(activity, R.id.et_apply_auth_code).setText("");
        assertEquals("请输入验证码", apply(activity));
        field(activity, R.id.et_apply_coding).setText("");
        // With only the auth code empty, its message shows; with both empty, the activity-code
        // message shows. So the activity code is checked first.
        assertEquals("请输入活动编码", apply(activity));

        field(activity, R.id.et_apply_coding).setText("HD0000");
        field(activity, R.id.et_apply_auth_code).setText("B2M9");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network triggers the network message before any request; the saved network
        // is restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("网络不可用，请检查网络设置", apply(activity));
        shadowOf(cm).setActiveNetworkInfo(network);
        apply(activity);
        // The stub has no activity "HD0000", so its error toast is shown.
        waitFor(() -> "活动编码有误，未找到该活动".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // An answer whose item is null is passed over, and the form stays.
        server.register("QualityGetActivity", (srv, p, user) -> com.google.gson.JsonParser.parseString("{item:null}").getAsJsonObject());
        apply(activity);
        // The test waits for the progress dialog to close, proving the null-item answer was
        // handled and the form was left open.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWrongAuthCodeShowsTheServersAnswerOnceAndStays() {
        login("20230001", "123456", "1");
        QualityCreditApplyActivity activity = Robolectric.buildActivity(QualityCreditApplyActivity.class).setup().get();
        field(activity, R.id.et_apply_coding).setText("HD2024001");
        field(activity, R.id.et_apply_auth_code).setText("ZZZZ");
        apply(activity);
        waitFor(() -> confirmDialog() != null);
        // Counting toasts just before confirming lets the check below prove that exactly one toast
        // followed, even after the 800 ms delay.
        int shown = ShadowToast.shownToastCount();
        confirmDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        elapse(800);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }
}
