/*
 * Tests the work-detail screen and its two child views. For a student login it opens works by id
 * and reads the bottom button row, then cancels, resubmits and pays, reports a missing work and
 * previews an attachment. `row()` joins the visible texts of the bottom view's first child with
 * "|", so one string shows which buttons are on screen. `auditStatus()` reads back the stub's
 * stored status to confirm what the server changed. Two further tests drive
 * `TransactBottomBtnView` through a status table and `OpinionView` through empty and null data.
 */
package com.module.service_module.unioffices;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.module.pay_module.WaitPayCenterNewList;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UniOfficesActivityTest extends AppTestSupport {

    private UniOfficesActivity open(String id) {
        login("20230001", "123456", "1");
        // The login comes first, since the activity requests its work during `setup()`.
        return Robolectric.buildActivity(UniOfficesActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    /** The shown texts of the bottom row, joined by "|". */
    private static String row(View bottom) {
        StringBuilder sb = new StringBuilder();
        // An empty bottom view gives "", which is the expected row for status 4 or for `canSubmit`
        // false.
        ViewGroup group = ((ViewGroup) bottom).getChildCount() == 0 ? null : (ViewGroup) ((ViewGroup) bottom).getChildAt(0);
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            // Hidden children are skipped, so buttons that are present but not visible don't
            // appear in the string.
            if (group.getChildAt(i).getVisibility() != View.VISIBLE) continue;
            if (sb.length() > 0) sb.append('|');
            sb.append(((TextView) group.getChildAt(i)).getText());
        }
        return sb.toString();
    }

    private static View button(View bottom, int index) {
        // The index counts hidden children as well, unlike `row()`.
        return ((ViewGroup) ((ViewGroup) bottom).getChildAt(0)).getChildAt(index);
    }

    private String auditStatus(String id) {
        for (JsonElement e : server.data.getAsJsonArray("works")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("auditStatus").getAsString();
        }
        // Null means the stub has no work with this id.
        return null;
    }

    @Test
    public void opensAWorkAndCancelsIt() {
        UniOfficesActivity activity = open("1");
        View bottom = activity.findViewById(R.id.unioffices_bottom_btn);
        waitFor(() -> row(bottom).equals("审核中|取消办理"));
        assertEquals("辅导员审核通过: 2024-03-06 10:00\n审批意见: 情况属实",
                ((TextView) activity.findViewById(R.id.tv_opinion)).getText().toString());

        button(bottom, 1).performClick();
        waitFor(() -> row(bottom).equals("提交申请"));
        // Cancelling sets the stub's status to "101", and the row switches to the submit button.
        assertEquals("101", auditStatus("1"));
    }

    @Test
    public void redoSubmitsAgainAndPayOpensThePayments() {
        UniOfficesActivity activity = open("3");
        View bottom = activity.findViewById(R.id.unioffices_bottom_btn);
        waitFor(() -> row(bottom).equals("审核未通过|重新提交"));
        button(bottom, 1).performClick();
        waitFor(() -> row(bottom).equals("审核中|取消办理"));
        // Resubmitting sets the status to "0", and the screen shows the in-review row again.
        assertEquals("0", auditStatus("3"));

        UniOfficesActivity toPay = open("4");
        View payRow = toPay.findViewById(R.id.unioffices_bottom_btn);
        waitFor(() -> row(payRow).equals("去缴费（20元）|取消办理"));
        // Index 0 is the pay button, whose label includes the work's cost.
        button(payRow, 0).performClick();
        assertEquals(WaitPayCenterNewList.class.getName(),
                shadowOf(toPay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherUsersOrAMissingWorkIsReported() {
        open("9");
        waitFor(() -> "办理事项不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buttonRowsFollowTheStatuses() throws Exception {
        // Built directly on the application context; the listener records each button code it
        // receives.
        TransactBottomBtnView view = new TransactBottomBtnView(RuntimeEnvironment.getApplication());
        List<Integer> clicks = new ArrayList<>();
        view.setBtnListener(clicks::add);
        String[][] cases = {
                // commonStatus, auditStatus, canSubmit, the shown row
                {"1", "0", "true", "该事项暂未开放办理"},
                {"3", "2", "true", "该事项已停止办理"},
                {"2", "101", "true", "提交申请"},
                {"2", "101", "false", ""},
                {"2", "3", "true", "已办结"},
                {"2", "4", "true", ""},
                {"2", "5", "true", "提交申请"},
                {"2", "2", "true", "去缴费（8.5元）|取消办理"},
        };
        for (String[] c : cases) {
            JSONObject data = new JSONObject().put("commonStatus", Integer.parseInt(c[0]))
                    .put("canSubmit", Boolean.parseBoolean(c[2])).put("cost", "8.5");
            // The same view is reused for every case, so each `setData` call must rebuild the row
            // from scratch.
            view.setData(view.getContext(), Integer.parseInt(c[1]), data);
            assertEquals(c[0] + "/" + c[1], c[3], row(view));
            // Only rows with commonStatus "2" and a non-empty label are clicked: 101, 3, 5 and 2.
            // That is four clicks, but only three are recorded, because the 3 label does nothing.
            if (!c[3].isEmpty() && c[0].equals("2")) button(view, 0).performClick();
        }
        // 101 and 5 commit, 2 pays; the finished label does nothing.
        assertEquals(List.of(TransactBottomBtnView.Trs_Commit, TransactBottomBtnView.Trs_Commit,
                TransactBottomBtnView.Trs_Pay), clicks);
    }

    @Test
    public void opinionsShowTwoLinesEach() throws Exception {
        OpinionView view = new OpinionView(RuntimeEnvironment.getApplication());
        // Each approval item becomes two lines: its status, a colon and its date, then the
        // opinion.
        view.setData(view.getContext(), new JSONObject("{\"approvalItems\":["
                + "{\"auditStatus\":\"通过\",\"date\":\"3月1日\",\"opinion\":\"同意\"},"
                + "{\"auditStatus\":\"驳回\",\"date\":\"3月2日\",\"opinion\":\"补材料\"}]}"));
        assertEquals("通过: 3月1日\n审批意见: 同意\n驳回: 3月2日\n审批意见: 补材料",
                ((TextView) view.findViewById(R.id.tv_opinion)).getText().toString());
        view.setData(view.getContext(), new JSONObject("{}"));
        assertEquals("", ((TextView) view.findViewById(R.id.tv_opinion)).getText().toString());
        // Null data removes every child view, while "{}" keeps the text view and leaves it empty.
        view.setData(view.getContext(), null);
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void aTappedAppendixIsPreviewed() {
        UniOfficesActivity activity = open("1");
        // Waits until the attachment list has bound its second row, the one that is tapped below.
        waitFor(() -> {
            RecyclerView rv = activity.findViewById(R.id.rv_infomation_details);
            return rv != null && rv.findViewHolderForAdapterPosition(1) != null;
        });
        RecyclerView rv = activity.findViewById(R.id.rv_infomation_details);
        assertEquals("学生证补办申请表", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // The tap hands the attachment's URL and PDF type to a view intent rather than opening it
        // in-app.
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals("http://localhost:8765/web/doc/notice.pdf", preview.getDataString());
        assertEquals("application/pdf", preview.getType());
    }
}
