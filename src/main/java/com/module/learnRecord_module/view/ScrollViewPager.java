/*
 * A ViewPager subclass that adds only the two-argument constructor used for XML inflation, so it
 * behaves as a plain ViewPager.
 */
package com.module.learnRecord_module.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of AffariView's pages.
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
