/*
 * Binds the views of a goods details layout into fields of StoreGoodsMoreDetailsActivity and sends
 * clicks on eight of them to the activity's single onViewClicked method. The two-argument
 * constructor looks up each required view by resource id under a source view and casts it to the
 * field's type. For each clickable view, it keeps the view in a private field and attaches a
 * debouncing listener. unbind undoes all of this once: it clears the target reference, nulls every
 * field it bound on the activity and detaches each stored listener. A second call fails instead of
 * repeating the work.
 */
package com.module.store_module;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.view.CustomWebView;
import com.convenientbanner.ConvenientBanner;
import com.zc.hsxy.R;

/**
 * 商品详情界面
 */
public class StoreGoodsMoreDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, and a null value is how a
     * repeated unbind is detected.
     */
    private StoreGoodsMoreDetailsActivity target;
    /**
     * These eight fields each hold one view that received a click listener, so unbind can remove
     * that listener later. They are set only in the two-argument constructor and cleared only in
     * unbind.
     */
    private View view2131297183;
    private View view2131297186;
    private View view2131297185;
    private View view2131297371;
    private View view2131298437;
    private View view2131297373;
    private View view2131297372;
    private View view2131298432;

    /**
     * Searches the activity's window decor view, so the activity's content layout must already be
     * set before this runs, or the required lookups below fail.
     */
    public StoreGoodsMoreDetailsActivity_ViewBinding(StoreGoodsMoreDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. target is final so the anonymous click listeners
     * below can capture it.
     */
    public StoreGoodsMoreDetailsActivity_ViewBinding(final StoreGoodsMoreDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are fetched as a plain View first, so the same instance can be cast into
        // the field and also kept for unbind. The quoted description appears in the exception
        // thrown when the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_goods_details_back, "field 'mIvGoodsDetailsBack' and method 'onViewClicked'");
        target.mIvGoodsDetailsBack = Utils.castView(view, R.id.iv_goods_details_back, "field 'mIvGoodsDetailsBack'", ImageView.class);
        view2131297183 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls this same handler, so the activity must tell them
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_goods_details_shopping_car, "field 'mIvGoodsDetailsShoppingCar' and method 'onViewClicked'");
        target.mIvGoodsDetailsShoppingCar = Utils.castView(view, R.id.iv_goods_details_shopping_car, "field 'mIvGoodsDetailsShoppingCar'", ImageView.class);
        view2131297186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only display data are found and cast in one step, and this class keeps no
        // reference to them.
        target.mTvGoodsDetailsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_count, "field 'mTvGoodsDetailsCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_goods_details_share, "field 'mIvGoodsDetailsShare' and method 'onViewClicked'");
        target.mIvGoodsDetailsShare = Utils.castView(view, R.id.iv_goods_details_share, "field 'mIvGoodsDetailsShare'", ImageView.class);
        view2131297185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlGoodsDetailsTitle = Utils.findRequiredViewAsType(source, R.id.rl_goods_details_title, "field 'mRlGoodsDetailsTitle'", RelativeLayout.class);
        target.mCbGoodsDetails = Utils.findRequiredViewAsType(source, R.id.cb_goods_details, "field 'mCbGoodsDetails'", ConvenientBanner.class);
        target.mTvGoodsDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_name, "field 'mTvGoodsDetailsName'", TextView.class);
        target.mTvGoodsDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_price, "field 'mTvGoodsDetailsPrice'", TextView.class);
        target.mTvGoodsDetailsMarkPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_mark_price, "field 'mTvGoodsDetailsMarkPrice'", TextView.class);
        target.mTvGoodsDetailsStock = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_stock, "field 'mTvGoodsDetailsStock'", TextView.class);
        // Separator views are bound as plain View with no cast, so any view type at this id is
        // accepted.
        target.mLineGoodsDetails = Utils.findRequiredView(source, R.id.line_goods_details, "field 'mLineGoodsDetails'");
        target.mGroupDeliver0 = Utils.findRequiredViewAsType(source, R.id.group_deliver_0, "field 'mGroupDeliver0'", LinearLayout.class);
        target.mGroupDeliver1 = Utils.findRequiredViewAsType(source, R.id.group_deliver_1, "field 'mGroupDeliver1'", LinearLayout.class);
        target.mLineGoodsDetails2 = Utils.findRequiredView(source, R.id.line_goods_details_2, "field 'mLineGoodsDetails2'");
        target.mTvGoodsDetailsChoose = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_choose, "field 'mTvGoodsDetailsChoose'", TextView.class);
        // Same find, cast, store and listen pattern as the header icons, applied to the
        // option-choosing row.
        view = Utils.findRequiredView(source, R.id.ll_goods_details_choose, "field 'mLlGoodsDetailsChoose' and method 'onViewClicked'");
        target.mLlGoodsDetailsChoose = Utils.castView(view, R.id.ll_goods_details_choose, "field 'mLlGoodsDetailsChoose'", LinearLayout.class);
        view2131297371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvGoodsDetailsEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_evaluate, "field 'mTvGoodsDetailsEvaluate'", TextView.class);
        target.mLineGoodsDetails3 = Utils.findRequiredView(source, R.id.line_goods_details_3, "field 'mLineGoodsDetails3'");
        target.mTvGoodsDetailsNullEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_null_evaluate, "field 'mTvGoodsDetailsNullEvaluate'", TextView.class);
        target.mRvGoodsDetailsEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_goods_details_evaluate, "field 'mRvGoodsDetailsEvaluate'", RecyclerView.class);
        // The more-evaluations text is clickable, while the evaluation list and empty-evaluation
        // text bound around it are not.
        view = Utils.findRequiredView(source, R.id.tv_goods_details_more_evaluate, "field 'mTvGoodsDetailsMoreEvaluate' and method 'onViewClicked'");
        target.mTvGoodsDetailsMoreEvaluate = Utils.castView(view, R.id.tv_goods_details_more_evaluate, "field 'mTvGoodsDetailsMoreEvaluate'", TextView.class);
        view2131298437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLineGoodsDetails4 = Utils.findRequiredView(source, R.id.line_goods_details_4, "field 'mLineGoodsDetails4'");
        target.mTvGoodsDetailsShow = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_show, "field 'mTvGoodsDetailsShow'", TextView.class);
        // The layout must contain a CustomWebView at this id; a view of another type makes the
        // cast throw an IllegalStateException during binding.
        target.mWvGoodsDetailsShow = Utils.findRequiredViewAsType(source, R.id.wv_goods_details_show, "field 'mWvGoodsDetailsShow'", CustomWebView.class);
        target.mSvGoodsDetails = Utils.findRequiredViewAsType(source, R.id.sv_goods_details, "field 'mSvGoodsDetails'", NestedScrollView.class);
        // The store and collect rows at the bottom both route to onViewClicked. The collect icon
        // inside the collect row is bound separately without a listener.
        view = Utils.findRequiredView(source, R.id.ll_goods_details_store, "field 'mLlGoodsDetailsStore' and method 'onViewClicked'");
        target.mLlGoodsDetailsStore = Utils.castView(view, R.id.ll_goods_details_store, "field 'mLlGoodsDetailsStore'", LinearLayout.class);
        view2131297373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_goods_details_collect, "field 'mLlGoodsDetailsCollect' and method 'onViewClicked'");
        target.mLlGoodsDetailsCollect = Utils.castView(view, R.id.ll_goods_details_collect, "field 'mLlGoodsDetailsCollect'", LinearLayout.class);
        view2131297372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvGoodsDetailsCollect = Utils.findRequiredViewAsType(source, R.id.iv_goods_details_collect, "field 'mIvGoodsDetailsCollect'", ImageView.class);
        // Last clickable view; its stored reference is the final one detached in unbind.
        view = Utils.findRequiredView(source, R.id.tv_goods_details_add_shopping_car, "field 'mTvGoodsDetailsAddShoppingCar' and method 'onViewClicked'");
        target.mTvGoodsDetailsAddShoppingCar = Utils.castView(view, R.id.tv_goods_details_add_shopping_car, "field 'mTvGoodsDetailsAddShoppingCar'", TextView.class);
        view2131298432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared at once while the activity is still
        // reachable for the nulling below.
        StoreGoodsMoreDetailsActivity target = this.target;
        // A binding can be undone only once; any later call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields so the binding counts as finished even if a later step
        // throws.
        this.target = null;

        // After this, the activity's view fields are null, so activity code must not touch them
        // once unbind has run.
        target.mIvGoodsDetailsBack = null;
        target.mIvGoodsDetailsShoppingCar = null;
        target.mTvGoodsDetailsCount = null;
        target.mIvGoodsDetailsShare = null;
        target.mRlGoodsDetailsTitle = null;
        target.mCbGoodsDetails = null;
        target.mTvGoodsDetailsName = null;
        target.mTvGoodsDetailsPrice = null;
        target.mTvGoodsDetailsMarkPrice = null;
        target.mTvGoodsDetailsStock = null;
        target.mLineGoodsDetails = null;
        target.mGroupDeliver0 = null;
        target.mGroupDeliver1 = null;
        target.mLineGoodsDetails2 = null;
        target.mTvGoodsDetailsChoose = null;
        target.mLlGoodsDetailsChoose = null;
        target.mTvGoodsDetailsEvaluate = null;
        target.mLineGoodsDetails3 = null;
        target.mTvGoodsDetailsNullEvaluate = null;
        target.mRvGoodsDetailsEvaluate = null;
        target.mTvGoodsDetailsMoreEvaluate = null;
        target.mLineGoodsDetails4 = null;
        target.mTvGoodsDetailsShow = null;
        target.mWvGoodsDetailsShow = null;
        target.mSvGoodsDetails = null;
        target.mLlGoodsDetailsStore = null;
        target.mLlGoodsDetailsCollect = null;
        target.mIvGoodsDetailsCollect = null;
        target.mTvGoodsDetailsAddShoppingCar = null;

        // Removing each listener drops the anonymous listener objects that capture the activity.
        // Every stored view is non-null here because the constructor set all eight before unbind
        // could run.
        view2131297183.setOnClickListener(null);
        view2131297183 = null;
        view2131297186.setOnClickListener(null);
        view2131297186 = null;
        view2131297185.setOnClickListener(null);
        view2131297185 = null;
        view2131297371.setOnClickListener(null);
        view2131297371 = null;
        view2131298437.setOnClickListener(null);
        view2131298437 = null;
        view2131297373.setOnClickListener(null);
        view2131297373 = null;
        view2131297372.setOnClickListener(null);
        view2131297372 = null;
        view2131298432.setOnClickListener(null);
        view2131298432 = null;
    }
}
