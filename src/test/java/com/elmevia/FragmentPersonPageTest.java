/*
 * Robolectric tests of the personal-center tab inside FrameActivity, run against the stub server
 * that AppTestSupport provides. Each test limits the tab setup to the single "mycenter" tab
 * through personalCenter, logs in or not, then reads header and badge views or taps rows and
 * inspects the Intent that was started. The Configs tab arrays are static state that FrameActivity
 * reads, so they are set before each activity is built. Header refreshes are driven by sending
 * event 2 through EventManager and then waiting for the view text to change.
 */
package com.elmevia;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.elmevia.model.Configs;
import com.elmevia.model.EventManager;
import com.module.store_module.StoreOrderStatusActivity;
import com.module.user_module.FeedbackActivity;
import com.module.user_module.IntegralWebViewActivity;
import com.module.user_module.SettingActivity;
import com.module.user_module.xt_login.LoginActivity;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FragmentPersonPageTest extends AppTestSupport {

    /**
     * Sets the static tab configuration to one personal-center tab before building the activity,
     * so the fragment under test is the only tab; the selected and unselected image arrays share
     * one array holding an empty entry.
     */
    private static FrameActivity personalCenter() {
        Configs.mTabCode = new String[]{"mycenter"};
        Configs.mTabNames = new String[]{"我的"};
        Configs.mTabImgs = Configs.mTabImgsSeleted = new String[]{""};
        return Robolectric.buildActivity(FrameActivity.class).setup().get();
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(FrameActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row of the page, as its android:onClick does, and returns the screen it opens. */
    private static Intent tap(FrameActivity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap sees only
        // the screen it started itself; it returns null when nothing started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheUserTheirCountsAndOpensTheirScreens() {
        // Settings are fetched first because the about row's url is built from the "aboutUrl"
        // setting; waitFor blocks until that key is present.
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_SettingsGet, null, null);
        waitFor(() -> DataLoader.getInstance().getSettingKey("aboutUrl") != null);
        login("20230001", "123456", "1");
        FrameActivity activity = personalCenter();
        // Waiting for the unread-message dot makes sure the counts request has answered before the
        // header and badges are checked.
        waitFor(() -> activity.findViewById(R.id.icon_unread_msg).getVisibility() == View.VISIBLE);
        assertEquals("张晓明", text(activity, R.id.mycenter_name));
        assertEquals("头衔：三好学生", text(activity, R.id.mycenter_rank));
        assertEquals(View.GONE, activity.findViewById(R.id.group_identify).getVisibility());
        // Unread messages and a friend request show their dots; the orders their badges.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_unread_friend).getVisibility());
        // The four order badges are joined with "|" in order unread1 to unread4, so one assertion
        // checks all four counts, here 1, 2, 1 and 1.
        assertEquals("1|2|1|1", text(activity, R.id.textview_unread1) + "|" + text(activity, R.id.textview_unread2)
                + "|" + text(activity, R.id.textview_unread3) + "|" + text(activity, R.id.textview_unread4));
        assertEquals("0.00M", text(activity, R.id.textview_cache));
        // The header shows the stored integral count, which the counts just brought.
        EventManager.getInstance().sendMessage(2, new Object());
        waitFor(() -> text(activity, R.id.textview_integral).equals("120"));

        // The about url is the setting's value with the app version added as a query parameter.
        assertEquals("http://localhost:8765/about.html?version=1.0(1)", tap(activity, R.id.mycenter_about).getStringExtra("url"));
        Intent integral = tap(activity, R.id.mycenter_integral);
        assertEquals(IntegralWebViewActivity.class.getName(), integral.getComponent().getClassName());
        // Only the prefix is checked because the token after "XPS-Token=" differs for each login.
        assertTrue(integral.getStringExtra("url").startsWith("http://localhost:8765/web/integral/index.html?XPS-UserId=1&XPS-Token="));
        Intent orders = tap(activity, R.id.group_store2);
        assertEquals(StoreOrderStatusActivity.class.getName(), orders.getComponent().getClassName());
        // The orders row passes the status list "2,3,4,5", flag "2" and its title; they are joined
        // with "|" to check all three at once.
        assertEquals("2,3,4,5|2|待收货", orders.getStringExtra("orderStatus") + "|" + orders.getStringExtra("flag")
                + "|" + orders.getStringExtra("title"));
        // The default false means the assertion also fails when the extra is missing.
        assertTrue(tap(activity, R.id.mycenter_feedback).getBooleanExtra("isFeedback", false));
        assertEquals(SettingActivity.class.getName(), tap(activity, R.id.mycenter_setting).getComponent().getClassName());
    }

    @Test
    public void feedbackAndSettingsAskForALoginFirst() {
        // With no login the logged-in header stays hidden, and both rows open LoginActivity
        // instead of their own screens.
        FrameActivity activity = personalCenter();
        assertEquals(View.GONE, activity.findViewById(R.id.mycenter_logined_layout).getVisibility());
        assertEquals(LoginActivity.class.getName(), tap(activity, R.id.mycenter_feedback).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tap(activity, R.id.mycenter_setting).getComponent().getClassName());
    }

    @Test
    public void nicknameAndIdentifyEntryFollowVerifyStatus() throws Exception {
        login("20230001", "123456", "1");
        FrameActivity activity = personalCenter();
        // The cases edit this user object and then send event 2, so the header is rebuilt from the
        // changed fields.
        JSONObject user = DataLoader.getInstance().getUserInfoObj();
        // Worked limits: a 12-character nickname shows its first 10 characters plus "..." while
        // status is 0 or 1; with status 2 a 14-character name shows whole and a 16-character one
        // is cut to 14 plus "..."; an empty nickname falls back to the account "20230001".
        Object[][] cases = {
                // verifyStatus, nickName, shown name, identify entry (null = hidden)
                {0, "一二三四五六七八九十十一", "一二三四五六七八九十...", "去认证"},
                {1, "一二三四五六七八九十十一", "一二三四五六七八九十...", "审核中"},
                {3, "", "20230001", "去认证"},
                {2, "一二三四五六七八九十十一十二", "一二三四五六七八九十十一十二", null},
                {2, "一二三四五六七八九十十一十二十三", "一二三四五六七八九十十一十二...", null},
        };
        for (Object[] c : cases) {
            user.put("verifyStatus", c[0]).put("nickName", c[1]);
            // Event 2 (the login changed) rebuilds the header.
            EventManager.getInstance().sendMessage(2, new Object());
            waitFor(() -> text(activity, R.id.mycenter_name).equals(c[2]));
            View identify = activity.findViewById(R.id.group_identify);
            // The status is passed as the assertion message so a failure names the failing case.
            assertEquals(c[0] + "", c[3] == null ? View.GONE : View.VISIBLE, identify.getVisibility());
            if (c[3] != null) {
                assertEquals(c[3], text(activity, R.id.tv_identify_statu));
                // The identify entry is disabled only while the status is 1 (under review) and
                // stays tappable for 0 and 3.
                assertEquals(!c[0].equals(1), identify.isEnabled());
            }
        }
    }
}
