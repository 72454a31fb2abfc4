/*
 * Holds the crash-screen options in a static current instance that a Builder replaces. A Builder
 * starts from the defaults: enabled, error details and restart button shown, activity tracking
 * off, 3000 ms between crashes, and no drawable or activities. Its setters change that copy and
 * return the builder for chaining, and apply makes the copy current.
 */
package com.common.crash;

import android.app.Activity;

/**
 * The settings of the crash screen: what it shows and which activities it restarts into.
 */
public class CaocConfig {
    /**
     * The defaults hold until some Builder's apply replaces this instance.
     */
    private static CaocConfig current = new CaocConfig();

    int backgroundMode;
    boolean enabled = true;
    boolean showErrorDetails = true;
    boolean showRestartButton = true;
    boolean trackActivities;
    int minTimeBetweenCrashesMs = 3000;
    int errorDrawable;
    Class<? extends Activity> restartActivity;
    Class<? extends Activity> errorActivity;

    public static class Builder {
        /**
         * apply hands over this very object, so setters called on the builder after apply still
         * change the current config.
         */
        private final CaocConfig config = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int mode) {
            config.backgroundMode = mode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean show) {
            config.showErrorDetails = show;
            return this;
        }

        public Builder showRestartButton(boolean show) {
            config.showRestartButton = show;
            return this;
        }

        public Builder trackActivities(boolean track) {
            config.trackActivities = track;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int ms) {
            config.minTimeBetweenCrashesMs = ms;
            return this;
        }

        public Builder errorDrawable(int drawable) {
            config.errorDrawable = drawable;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> activity) {
            config.restartActivity = activity;
            return this;
        }

        public Builder errorActivity(Class<? extends Activity> activity) {
            config.errorActivity = activity;
            return this;
        }

        public void apply() {
            current = config;
        }
    }
}
