/*
 * Reads and writes single keys of the hsxy preferences file. Each getter has its own default for a
 * key never written: false for privacy, null for the ad hash and the login params, and empty
 * strings for the token and user id. The login params are stored as JSON text and mapped back to a
 * LoginParamsItem by JsonUtil.
 */
package com.elmevia.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.util.JsonUtil;
import com.module.user_module.LoginParamsItem;

/**
 * What the app keeps between starts: privacy consent, the ad's hash, the token and the login
 * params of the last successful login.
 */
public class SharedPreferenceHandler {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("hsxy", Context.MODE_PRIVATE);
    }

    public static boolean getPrivacy(Context context) {
        return prefs(context).getBoolean("privacy", false);
    }

    public static void savePrivacy(Context context, boolean agreed) {
        prefs(context).edit().putBoolean("privacy", agreed).apply();
    }

    public static String getAdvertisePath(Context context) {
        // Null until an ad has been saved, so a caller can tell that no ad exists.
        return prefs(context).getString("advertise", null);
    }

    public static void saveAdvertisePath(Context context, String md5) {
        prefs(context).edit().putString("advertise", md5).apply();
    }

    public static String getXPSToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public static String getXPSUserId(Context context) {
        return prefs(context).getString("userId", "");
    }

    public static void saveXPSToken(Context context, String userId, String token) {
        // User id and token are written in one edit, so they always change together.
        prefs(context).edit().putString("userId", userId).putString("token", token).apply();
    }

    public static LoginParamsItem getLoginParamsItem(Context context) {
        String json = prefs(context).getString("loginParams", null);
        // Null when nothing was saved. Otherwise it returns whatever JsonUtil.GsonToBean makes of
        // the stored JSON.
        return json == null ? null : JsonUtil.GsonToBean(json, LoginParamsItem.class);
    }

    public static void saveLoginParamsItem(Context context, LoginParamsItem item) {
        // Replaces any earlier params, and this text is what getLoginParamsItem parses later.
        prefs(context).edit().putString("loginParams", JsonUtil.toJson(item)).apply();
    }
}
