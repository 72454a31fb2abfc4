/*
 * Sets the placeholder of the image's Type and tags the view with the URL. It then downloads and
 * decodes the image on a three-thread pool and posts the result back to the main thread. The tag
 * lets a recycled view drop a result that arrives for a URL it no longer shows. All three public
 * entry points go through load, and only displayCircleImage can ask for a circular crop.
 */
package com.common.widget.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zc.hsxy.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image URL into an ImageView on a background thread; the view shows the placeholder
 * until the image arrives, and keeps it when the URL can't be loaded.
 */
public class ImageLoad {

    /** What the image is of; each kind has its placeholder. */
    public enum Type {
        Server(R.drawable.image_default),
        Picture(R.drawable.head_default);

        final int placeholder;

        Type(int placeholder) {
            this.placeholder = placeholder;
        }
    }

    /**
     * At most three downloads run at a time; the rest wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void displayImage(Context context, String url, ImageView imageView, Type type) {
        load(url, imageView, type, false);
    }

    public static void displayCircleImage(boolean circle, Context context, String url, ImageView imageView, Type type) {
        load(url, imageView, type, circle);
    }

    public static void displayDefaultImage(String url, ImageView imageView) {
        load(url, imageView, Type.Server, false);
    }

    private static void load(final String url, final ImageView imageView, Type type, final boolean circle) {
        imageView.setImageResource(type.placeholder);
        imageView.setTag(R.id.image_url, url);
        // An empty URL leaves the placeholder in place and starts no download.
        if (TextUtils.isEmpty(url)) return;
        executor.execute(() -> {
            final Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // A failed download leaves the placeholder in place.
                return;
            }
            // Views may only be changed on the main thread, so the result is posted to a handler
            // on the main looper.
            handler.post(() -> {
                // A recycled view may show another URL by now.
                if (bitmap == null || !url.equals(imageView.getTag(R.id.image_url))) return;
                // Crops the bitmap to a circle inside the view.
                if (circle) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
                    drawable.setCircular(true);
                    imageView.setImageDrawable(drawable);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }
}
