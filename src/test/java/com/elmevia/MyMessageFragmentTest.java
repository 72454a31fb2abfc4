/*
 * Tests the message list in MyMessageActivity, the message tab of FrameActivity and
 * MessageItemAdapter rows, against the stub server's "messages" array, which addMessage extends
 * and status reads back. It covers paging in steps of 20, routing a tapped row to a screen by its
 * fromResource, marking a tapped message read, the logged-out refusal of "all read", and how each
 * fromResource kind fills a row's title, content line and unread dot.
 */
package com.elmevia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.util.JsonUtil;
import com.elmevia.model.Configs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.service_module.unioffices.UniOfficesActivity;
import com.module.user_module.IntegralWebViewActivity;
import com.module.user_module.MyMessageActivity;
import com.module.user_module.SystemAnnouncementActivity;
import com.module.user_module.adapter.MessageItemAdapter;
import com.module.user_module.entity.ClassifiedMsgsEntity;
import com.module.user_module.register.IdentifyRequestActivity;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyMessageFragmentTest extends AppTestSupport {

    /**
     * Appends an unread (status "0") message of user "1" with fromResource 0 and content "通知" plus
     * the id to the server data, so the next list request returns it.
     */
    private void addMessage(int id, String createDate) {
        server.data.getAsJsonArray("messages").add(JsonParser.parseString("{\"id\":" + id + ",\"userId\":\"1\",\"content\":\"通知" + id
                + "\",\"status\":\"0\",\"fromResource\":0,\"createDate\":\"" + createDate + "\"}"));
    }

    /**
     * Reads the status string of the server-side message with that id, or null when no message has
     * it.
     */
    private String status(int id) {
        for (JsonElement e : server.data.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("status").getAsString();
        }
        return null;
    }

    /** Taps the row at that position, as the user would, and returns the screen it opens. */
    private static Intent tap(Activity activity, RecyclerView list, int position) {
        // Scrolling first makes the row bound; findViewHolderForAdapterPosition returns null for
        // rows that are off screen.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void myMessagesLoadMoreAddsTheNextPage() {
        // Adds 25 messages with ids 100 to 124 to the seven already present.
        for (int i = 0; i < 25; i++) addMessage(100 + i, "2024-02-" + (10 + i) + " 08:00:00");
        login("20230001", "123456", "1");
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        RecyclerView list = findRecycler(activity.findViewById(R.id.refreshview));
        // 32 messages: a page of 20 and the footer, then the other 12 after them.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // Each poll scrolls far down to reach the footer and trigger load-more, until the count is
        // 33: 32 messages plus the footer, where the first page gave 20 plus the footer.
        waitFor(() -> {
            list.scrollBy(0, 100000);
            return list.getAdapter().getItemCount() == 33;
        });
    }

    @Test
    public void aTappedMessageIsMarkedReadAndOpensItsScreen() {
        Configs.mTabCode = new String[]{"message"};
        Configs.mTabNames = new String[]{"消息"};
        Configs.mTabImgs = Configs.mTabImgsSeleted = new String[]{""};
        // A news message whose resource has no url.
        server.data.getAsJsonArray("messages").add(JsonParser.parseString("{id:9,userId:'1',content:'旧闻',status:'10',"
                + "fromResource:3,createDate:'2024-01-01 08:00:00',resource:{id:2,name:'旧闻'}}"));
        login("20230001", "123456", "1");
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        RecyclerView list = findRecycler(activity.findViewById(R.id.refreshview));
        // Nine items: the seven existing messages, this added one and the footer.
        waitFor(() -> list.getAdapter().getItemCount() == 9);

        // Newest first: the office work (19), attendance, payment, gift (27), identify (26), system (0), news (3).
        Intent work = tap(activity, list, 0);
        assertEquals(UniOfficesActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("1", work.getStringExtra("id"));
        // The tapped row's message, id 7 on the server, is switched to read status "10", and the
        // row's unread dot hides.
        waitFor(() -> "10".equals(status(7)));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_message_unread).getVisibility());

        Intent gift = tap(activity, list, 3);
        assertEquals(IntegralWebViewActivity.class.getName(), gift.getComponent().getClassName());
        // The regex skips the varying token in the middle and requires the gift id 12 at the end.
        assertTrue(gift.getStringExtra("url").matches("http://localhost:8765/web/integral/gift_details/gift_details.html\\?XPS-UserId=1&.*&id=12"));
        assertEquals(SystemAnnouncementActivity.class.getName(), tap(activity, list, 5).getComponent().getClassName());
        Intent news = tap(activity, list, 6);
        assertEquals(WebViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("http://localhost:8765/web/news/1.html", news.getStringExtra("url"));
        // Position 7 is the added news message without a url, so tapping it starts nothing.
        assertNull(tap(activity, list, 7));

        // The identify row is tapped last because its result reloads the list and changes the row
        // count.
        Intent identify = tap(activity, list, 4);
        assertEquals(IdentifyRequestActivity.class.getName(), identify.getComponent().getClassName());
        assertEquals("您的实名认证申请已提交，请耐心等待审核。", identify.getStringExtra("content"));
        assertEquals(1, identify.getIntExtra("verifyStatus", -1));
        // A confirmed identify request reloads the list.
        addMessage(200, "2024-03-09 08:00:00");
        // Feeding RESULT_OK back for the identify intent reloads the list, which now includes
        // message 200: nine messages plus the footer.
        shadowOf(activity).receiveResult(identify, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void loggedOutTheMessageTabIsEmpty() {
        Configs.mTabCode = new String[]{"message"};
        Configs.mTabNames = new String[]{"消息"};
        Configs.mTabImgs = Configs.mTabImgsSeleted = new String[]{""};
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        waitFor(() -> true);
        // Only the empty view shows.
        assertEquals(View.VISIBLE, ((ViewGroup) activity.findViewById(R.id.refreshview)).getChildAt(0).getVisibility());
        // 全部已读 is refused with the server's answer.
        activity.findViewById(R.id.tv_all_read).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // String.valueOf turns a missing toast into "null" instead of throwing, so waitFor keeps
        // polling.
        waitFor(() -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void rowsFollowTheirFromResource() {
        // Worked cases: kind 19 splits at "_des_" and shows a fixed title; kind 27 splits at "：",
        // so an empty remainder hides the content line; kind 15 puts the resource name on the
        // content line; kind 26 uses the fixed title "实名认证"; kind 99 takes its title from
        // fromUser's nickName. The dot shows only for status "0".
        String[][] cases = {
                // the message, its title, its content line (null = hidden), unread dot
                {"{fromResource:19,content:'学生证补办：审核中_des_请等待_workId_1',status:'0'}", "同一班事", "学生证补办：审核中", "true"},
                {"{fromResource:27,content:'积分兑换：礼品已发放：已签收',status:'10'}", "积分兑换：", "礼品已发放", "false"},
                {"{fromResource:27,content:'积分兑换：'}", "积分兑换", null, "false"},
                {"{fromResource:15,content:'订单已发货',resource:{name:'定制保温杯'}}", "订单已发货", "定制保温杯", "false"},
                {"{fromResource:0,content:'系统维护通知',status:'0'}", "系统维护通知", null, "true"},
                {"{fromResource:26,content:'认证已通过'}", "实名认证", "认证已通过", "false"},
                {"{fromResource:99,content:'已签到',fromUser:{nickName:'考勤助手'}}", "考勤助手", "已签到", "false"},
        };
        for (String[] c : cases) {
            ClassifiedMsgsEntity.ItemsBean item = JsonUtil.GsonToBean(c[0], ClassifiedMsgsEntity.ItemsBean.class);
            // Each case builds its own adapter holding just the one item, so rows never mix.
            MessageItemAdapter adapter = new MessageItemAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(item), "3");
            RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
            list.setAdapter(adapter);
            // Measuring and laying out by hand to 480 by 800 creates the row without any activity.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            View row = list.getChildAt(0);
            // The message JSON is the assertion message, so a failure names the failing case.
            assertEquals(c[0], c[1], ((TextView) row.findViewById(R.id.tv_item_message_title)).getText().toString());
            TextView content = row.findViewById(R.id.tv_item_message_content);
            assertEquals(c[0], c[2] == null ? View.GONE : View.VISIBLE, content.getVisibility());
            if (c[2] != null) assertEquals(c[0], c[2], content.getText().toString());
            assertEquals(c[0], Boolean.parseBoolean(c[3]), row.findViewById(R.id.iv_item_message_unread).getVisibility() == View.VISIBLE);
        }
    }
}
