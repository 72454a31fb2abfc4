/*
 * Builds FrameActivity with a message tab and a personal-center tab for a logged-in student and
 * checks that the message list, the tab dot and an order badge fill from the stub server. It then
 * confirms the "all read" dialog and waits until every message of user "1" in the server data has
 * status "10", the stored notify count for "msg" is zero and the tab dot is hidden.
 */
package com.elmevia;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmevia.model.Configs;
import com.elmevia.model.DefineHandler;
import com.google.gson.JsonElement;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;

public class FrameActivityTest extends AppTestSupport {

    @Test
    public void mainScreenShowsMessagesAndTheLoggedInPersonalCenter() {
        Configs.mTabCode = new String[]{"message", "mycenter"};
        Configs.mTabNames = new String[]{"消息", "我的"};
        Configs.mTabImgs = Configs.mTabImgsSeleted = new String[]{"", ""};
        login("20230001", "123456", "1");

        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // findRecycler reaches the RecyclerView nested inside the refresh view.
        RecyclerView list = findRecycler(activity.findViewById(R.id.refreshview));
        // The student's seven messages and the load-more footer.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        // Unread messages put a dot on the message tab (event 9).
        View dot = activity.findViewById(R.id.tab_dot);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        TextView name = activity.findViewById(R.id.mycenter_name);
        waitFor(() -> "张晓明".equals(name.getText().toString()));
        // The student's orders: 1 awaiting payment, 2 on the way, 1 to review, 1 refund.
        TextView receiving = activity.findViewById(R.id.textview_unread2);
        waitFor(() -> "2".equals(receiving.getText().toString()));
        assertEquals(View.VISIBLE, receiving.getVisibility());

        // Tapping all-read opens a confirmation AlertDialog; its positive button sends the
        // request.
        activity.findViewById(R.id.tv_all_read).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls the server's own data until no message of user "1" has a status other than "10";
        // messages of other users are ignored.
        waitFor(() -> {
            for (JsonElement message : server.data.getAsJsonArray("messages")) {
                if (message.getAsJsonObject().get("userId").getAsString().equals("1")
                        && !message.getAsJsonObject().get("status").getAsString().equals("10")) return false;
            }
            return true;
        });
        // The stored notify count for "msg" must reach zero before the dot is expected to hide.
        waitFor(() -> DefineHandler.getMsgNotifyType(activity, "msg") == 0);
        waitFor(() -> dot.getVisibility() == View.GONE);
    }
}
