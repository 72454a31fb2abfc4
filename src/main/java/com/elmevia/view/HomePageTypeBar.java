/*
 * A horizontal row of two small, light-colored labels built in code, with page views first and the
 * date second. setData fills them from a feed item's JSON.
 */
package com.elmevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.Utils;
import com.zc.hsxy.R;

import org.json.JSONObject;

/**
 * The line under a home-feed item: its page views and its date.
 */
public class HomePageTypeBar extends LinearLayout {
    private final TextView tvPageView;
    private final TextView tvDate;

    public HomePageTypeBar(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor passes null attrs here, so both paths build the same two
     * labels.
     */
    public HomePageTypeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The order of the addText calls sets the order on screen from left to right.
        tvPageView = addText(context);
        tvDate = addText(context);
    }

    private TextView addText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.text_light));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 12 dp margin is converted to pixels, so the gap scales with screen density.
        lp.rightMargin = Utils.dipToPixels(context, 12);
        addView(tv, lp);
        return tv;
    }

    /** Shows the item's pageView and createDate. */
    public void setData(JSONObject data) {
        // A missing pageView is passed to the string resource's format argument as "0".
        tvPageView.setText(getContext().getString(R.string.home_page_view, data.optString("pageView", "0")));
        tvDate.setText(Utils.friendlyTime(getContext(), data.optString("createDate")));
    }
}
