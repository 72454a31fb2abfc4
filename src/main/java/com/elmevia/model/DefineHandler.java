/*
 * Keeps integer counts in the hsxy_define preferences file under a prefix plus the kind: notify_
 * for unread counts and mall_ for order counts. Each count reads as 0 until it is written. The
 * showRedPoint flag, true by default, decides together with the friend count whether the friend
 * red point is visible.
 */
package com.elmevia.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Unread counts by kind ("msg", "chat", "integral", "showMsg", "friend") and the four store
 * order counts ("obligation", "receiving", "evaluate", "refund").
 */
public class DefineHandler {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("hsxy_define", Context.MODE_PRIVATE);
    }

    public static int getMsgNotifyType(Context context, String type) {
        // For example, type "msg" reads key notify_msg.
        return prefs(context).getInt("notify_" + type, 0);
    }

    public static void updateMsgNotify(Context context, String type, int count) {
        // apply writes to disk in the background, and a read right after it already sees the new
        // value.
        prefs(context).edit().putInt("notify_" + type, count).apply();
    }

    /** Clears the count of one kind. */
    public static void updateMsgNotify(Context context, String type) {
        updateMsgNotify(context, type, 0);
    }

    public static boolean isShowRedPoint(Context context) {
        return prefs(context).getBoolean("showRedPoint", true);
    }

    public static boolean isMsgMyfriendVisible(Context context) {
        // True when the friend count is anything but 0 and red points are on.
        return getMsgNotifyType(context, "friend") != 0 && isShowRedPoint(context);
    }

    public static int getMallUnreadWithType(Context context, String type) {
        return prefs(context).getInt("mall_" + type, 0);
    }

    public static void updateMallUnreadWithType(Context context, String type, int count) {
        prefs(context).edit().putInt("mall_" + type, count).apply();
    }
}
