package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A Gallery that, once setAutoScroll is called, moves on to its next item every duration ms
 * while it has more than one item (setLength).
 */
public class AutoGallery extends Gallery {
    private int length;
    private long duration = 4000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (length > 1) {
                setSelection(getSelectedItemPosition() + 1);
            }
            postDelayed(this, duration);
        }
    };

    public AutoGallery(Context context) {
        super(context);
    }

    public AutoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAutoScroll() {
        removeCallbacks(next);
        postDelayed(next, duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
