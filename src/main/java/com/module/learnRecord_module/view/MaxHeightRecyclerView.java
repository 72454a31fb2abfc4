/*
 * RecyclerView that can cap its measured height: a maxHeight attribute from XML turns the incoming
 * height spec into an AT_MOST spec of that size, so the list grows with its content up to the cap.
 */
package com.module.learnRecord_module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zc.hsxy.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    /**
     * Built from code without attrs, mMaxHeight stays 0 and measuring is that of a plain
     * RecyclerView.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    /**
     * 解析布局文件中自定义属性值
     *
     * @param context 上下文
     * @param attrs   自定义属性
     */
    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // When maxHeight is absent, the current value 0 is kept.
        mMaxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // For example, a maxHeight of 300px gives AT_MOST 300 whatever the parent offered, while
        // 0, or match_parent read as -1, keeps the parent's spec.
        int newHeightSpec = mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, newHeightSpec);
    }
}
