package com.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The goods detail screen's picture banner: a plain view that holds its place in the layout.
 */
public class ConvenientBanner extends FrameLayout {

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
