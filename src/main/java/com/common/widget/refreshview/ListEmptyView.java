package com.common.widget.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * What a list shows while it has no rows.
 */
public class ListEmptyView extends TextView {
    public ListEmptyView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("暂无数据");
    }
}
