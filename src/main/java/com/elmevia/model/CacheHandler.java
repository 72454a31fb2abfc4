/*
 * Gives named subfolders of the app cache dir, creating them when asked for, and sums folder sizes
 * recursively so they can be shown in megabytes.
 */
package com.elmevia.model;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders and their size.
 */
public class CacheHandler {

    private static String dir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        // The result is ignored, because mkdirs returns false for a folder that already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getSaveWebImageCacheDir(Context context) {
        return dir(context, "webimage");
    }

    public static String getSaveAdverCacheDir(Context context) {
        return dir(context, "advertise");
    }

    public static long getFolderSize(String path) {
        long size = 0;
        // listFiles returns null for a missing path or a plain file, and both then count as 0.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                // Adds nested folders through recursion. For example, a 1,000-byte file next to a
                // subfolder holding 500 bytes gives 1,500.
                size += file.isDirectory() ? getFolderSize(file.getPath()) : file.length();
            }
        }
        return size;
    }

    public static String getCacheSizeMb(long size) {
        // Divides by 1024 twice. For example, 1,572,864 bytes gives "1.50M". Locale.US keeps the
        // decimal separator a dot.
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }
}
