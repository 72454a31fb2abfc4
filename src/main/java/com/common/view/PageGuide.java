package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zc.hsxy.R;

/**
 * A row of dots, one per page; the dot of the selected page is the bright one.
 */
public class PageGuide extends LinearLayout {

    public PageGuide(Context context) {
        this(context, null);
    }

    public PageGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** count dots of the given radius, each centred in a cell itemWidth wide; the first is selected. */
    public void setParams(int count, int itemWidth, int radius) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.page_guide_dot);
            LayoutParams lp = new LayoutParams(radius * 2, radius * 2);
            lp.leftMargin = lp.rightMargin = Math.max(0, itemWidth / 2 - radius);
            addView(dot, lp);
        }
        setSelect(0);
    }

    public void setSelect(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
