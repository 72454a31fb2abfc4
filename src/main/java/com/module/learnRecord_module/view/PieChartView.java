/*
 * Draws filled wedges in a square that fits inside the padding. onDraw starts at -90 degrees,
 * sweeps share times 360 degrees in each PieData's color and moves the start past each wedge.
 * setPieDataList swaps in a new list and requests a redraw. The names are stored but never drawn.
 */
package com.module.learnRecord_module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie of shares: one slice per PieData, in list order, clockwise from the top. A share of 1
 * fills the whole circle.
 */
public class PieChartView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Starts empty, so nothing is drawn until data is set.
     */
    private List<PieData> mPieDataList = new ArrayList<>();

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPieDataList(List<PieData> pieDataList) {
        // The list is kept as given, without a copy, so later changes to it show only after the
        // next invalidate.
        mPieDataList = pieDataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The side is the smaller of the padded width and height. For example, a 300 by 200
        // content area gives a 200-pixel square at the top-left of that area.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + size, getPaddingTop() + size);
        // -90 degrees is 12 o'clock, because Canvas angles start at 3 o'clock and grow clockwise.
        float start = -90;
        for (PieData data : mPieDataList) {
            // colorRes is a color resource id, resolved again on every draw.
            mPaint.setColor(ContextCompat.getColor(getContext(), data.colorRes));
            // useCenter set to true draws closed wedges. For example, shares 0.25 and 0.75 give
            // sweeps of 90 and 270 degrees, and the second wedge starts at 0 degrees.
            canvas.drawArc(mRect, start, data.share * 360, true, mPaint);
            // Shares that add up to less than 1 leave part of the circle empty. Shares above 1 in
            // total wrap past the top and overdraw earlier wedges.
            start += data.share * 360;
        }
    }

    public static class PieData {
        String name;
        float share;
        int colorRes;

        public PieData(String name, float share, int colorRes) {
            this.name = name;
            this.share = share;
            this.colorRes = colorRes;
        }
    }
}
