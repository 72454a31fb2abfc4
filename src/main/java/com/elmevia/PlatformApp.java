/*
 * Tracks the app's live activities through lifecycle callbacks registered in onCreate: each
 * activity is added when created and removed when destroyed. exit finishes whatever is in that
 * list at the time. onCreate also stores the instance for getInstance and runs Configs.init. The
 * Application's onCreate runs before any activity is created, so both are ready for every screen.
 */
package com.elmevia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elmevia.model.Configs;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps its open activities so that exit() can finish them all.
 */
public class PlatformApp extends Application {
    public static int STATUE_ACTIVE = 0;
    /**
     * Set in onCreate. getInstance returns null before that.
     */
    private static PlatformApp instance;
    private final List<Activity> activities = new ArrayList<>();

    public static PlatformApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Configs.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
    }

    /** Finishes every activity of the app. */
    public void exit() {
        // Iterates over a copy, so removals from the live list during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
