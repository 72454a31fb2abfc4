/*
 * A list footer with three display states, driven from outside through setStatus: hidden (normal),
 * animating indicator with a "loading" caption (loading), and indicator removed with a "no more"
 * caption (loadFinish). Every constructor chains to the three-argument one, which calls loadView
 * once. loadView inflates the layout into this view and caches the caption and indicator views
 * that setStatus later drives.
 */
package com.common.widget.refreshview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zc.hsxy.R;

public class LoadMoreView extends LinearLayout
{
    public static final int normal = 0;
    public static final int loading = 1;
    public static final int loadFinish = 2;
    private ImageView indicatorView;
    private TextView titleView;

    public LoadMoreView(Context context)
    {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        loadView();
    }

    /**
     * Makes the indicator and the whole footer visible first, so each branch only undoes what it
     * needs. A value other than the three constants returns straight away and leaves the footer
     * visible with its previous caption. The casts need the drawable set in loadView to be an
     * AnimationDrawable.
     */
    public void setStatus(int status)
    {
        this.indicatorView.setVisibility(View.VISIBLE);
        this.setVisibility(View.VISIBLE);
        switch (status)
        {
            default:
                return;
            case loadFinish:
                ((AnimationDrawable) this.indicatorView.getDrawable()).stop();
                this.indicatorView.setVisibility(View.GONE);
                this.titleView.setText("没有更多啦···");
                return;
            case loading:
                ((AnimationDrawable) this.indicatorView.getDrawable()).start();
                this.titleView.setText("努力加载中···");
                return;
            // normal has no statements of its own and drops out of the switch to the lines below,
            // which stop the animation and hide the whole footer.
            case normal:
        }
        ((AnimationDrawable) this.indicatorView.getDrawable()).stop();
        this.setVisibility(View.GONE);
    }

    /**
     * Uses FrameLayout params with full width and wrapped height. Inflating with this as root adds
     * the layout's views as children, which is why findViewById on this view finds them.
     */
    private void loadView()
    {
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_load_more, this);
        this.titleView = findViewById(R.id.show_text_id);
        this.indicatorView = findViewById(R.id.iv_footer_view_progressbar);
        this.indicatorView.setImageResource(R.drawable.progressbar_load);
    }
}
