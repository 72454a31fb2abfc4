package com.elmevia.model;

import android.content.Context;
import android.os.AsyncTask;

import com.common.util.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the launch ad (an image URL) into the ad cache dir as advertise.jpg and stores the
 * MD5 of its URL, so that the next start shows it and an unchanged URL is not fetched again.
 */
public class AdvertiseLoader extends AsyncTask<String, Void, Void> {
    private final Context context;

    public AdvertiseLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(String... urls) {
        File target = new File(CacheHandler.getSaveAdverCacheDir(context), "advertise.jpg");
        File part = new File(target.getPath() + ".part");
        try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            e.printStackTrace();
            part.delete();
            return null;
        }
        try {
            if (part.renameTo(target)) {
                SharedPreferenceHandler.saveAdvertisePath(context, MD5.getStringMD5String(urls[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
