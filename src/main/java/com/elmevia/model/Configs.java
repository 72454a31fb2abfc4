package com.elmevia.model;

import android.content.Context;

import com.zc.hsxy.R;

/**
 * App-wide settings. Every server address derives from the string resource server_url; the tab
 * arrays are filled from the settings' channelMenus at startup.
 */
public class Configs {
    public static String ClientCode = "hsxy";
    public static boolean IsShowStoreChannel = true;

    public static String ServerUrl;
    public static String WebUrl;
    public static String MyCardUrl;

    public static String[] mTabCode = new String[0];
    public static String[] mTabNames = new String[0];
    public static String[] mTabImgs = new String[0];
    public static String[] mTabImgsSeleted = new String[0];

    public static void init(Context context) {
        ServerUrl = context.getString(R.string.server_url);
        WebUrl = ServerUrl + "web/";
        MyCardUrl = WebUrl + "mycard/index.html";
    }
}
