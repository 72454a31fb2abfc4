package com.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.elmevia.PlatformApp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class Utils {

    public static Context getContext() {
        return PlatformApp.getInstance();
    }

    /** True for a text that holds something other than "null". */
    public static boolean checkStringRealNUll(String text) {
        return !TextUtils.isEmpty(text) && !"null".equalsIgnoreCase(text.trim());
    }

    public static boolean isTextEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** A page shorter than the page size is the last one. */
    public static boolean isNotMoreData(List<?> list, int pageSize) {
        return list == null || list.size() < pageSize;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return new PackageInfo();
        }
    }

    public static int getVersionNumber(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    /** The password as it travels: its MD5 hex. */
    public static String encryptionPassword(String password) {
        try {
            return MD5.getStringMD5String(password);
        } catch (Exception e) {
            return password;
        }
    }

    public static int dipToPixels(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as 刚刚, N分钟前, N小时前, 昨天 or the date; other texts unchanged.
     */
    public static String friendlyTime(Context context, String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (Exception e) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        if (minutes < 48 * 60) return "昨天";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** True when the device has a connected network. */
    public static boolean isInternetAvaiable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The query parameters of a url ("a://b?type=50&id=7" gives type and id), or null without a query. */
    public static HashMap<String, String> getUrlParamsMap(String url) {
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) return null;
        HashMap<String, String> map = new HashMap<>();
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return map;
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentYMD() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** The weekday (星期一…星期日) of the day that many days from today. */
    public static String getWeekDay(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return getWeek(String.valueOf((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1));
    }

    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /** The server's weekday number, "1" (Monday) to "7" (Sunday), as 星期一…星期日; "" for any other text. */
    public static String getWeek(String xqj) {
        try {
            return WEEK[Integer.parseInt(xqj.trim()) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    /** This year, e.g. "2025". */
    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /** v1 / v2 rounded half up to scale decimals; 0 when v2 is 0 (a share of nothing). */
    public static double div(double v1, double v2, int scale) {
        if (v2 == 0) return 0;
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The text, or "" for null. */
    public static String isNotNull(String text) {
        return text == null ? "" : text;
    }

    /** friendlyTime for a time in milliseconds. */
    public static String friendlyTime(Context context, long time) {
        return friendlyTime(context, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time)));
    }

    /** The height of a big home-feed picture: 16:9 over the screen width less 30dp of margins. */
    public static int realUnlinkageOnePicHeight(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels - dipToPixels(context, 30);
        return width * 9 / 16;
    }

    /**
     * The page views of item id as shown: counts from 10000 on in 万 with one decimal; a text that
     * is no plain count (already shown, or empty) is returned as it is.
     */
    public static String getPageViewNum(int id, String pageView) {
        long count;
        try {
            count = Long.parseLong(pageView);
        } catch (NumberFormatException e) {
            return pageView;
        }
        if (count < 10000) return String.valueOf(count);
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }

    /** The day of month ("05") of a "yyyy-MM-dd..." date; "" when there is none. */
    public static String getSingleDay(String date) {
        return date != null && date.length() >= 10 ? date.substring(8, 10) : "";
    }

    /** The year and month ("2024.03") of a "yyyy-MM-dd..." date; "" when there is none. */
    public static String getYM(String date) {
        return date != null && date.length() >= 7 ? date.substring(0, 4) + "." + date.substring(5, 7) : "";
    }
}
