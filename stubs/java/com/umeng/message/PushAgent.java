package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng's push SDK (com.umeng.message.PushAgent), which no registry serves. Push
 * messages come from Umeng's servers, which can't be reached here, so this only keeps the app's
 * calls working: onAppStart does nothing.
 */
public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
    }
}
