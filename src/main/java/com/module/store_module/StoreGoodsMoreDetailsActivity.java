/*
 * Shows one goods item. onCreate binds the views and then asks for the goods whose id is the int
 * "shopId" extra. The answer's "item" object fills the name, price, mark price and stock texts and
 * the detail page; no other bound view is touched here. mUnbinder also works as a flag: it is set
 * while the views are bound and nulled in onDestroy, and taskFinished writes nothing once it is
 * null, so a late answer never reaches unbound views.
 */
package com.module.store_module;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.base.BaseActivity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.view.CustomWebView;
import com.convenientbanner.ConvenientBanner;
import com.zc.hsxy.R;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 商品详情: loads the goods of the "shopId" extra and shows its name, prices, stock and detail
 * page. The views are bound by StoreGoodsMoreDetailsActivity_ViewBinding.
 */
public class StoreGoodsMoreDetailsActivity extends BaseActivity {

    ImageView mIvGoodsDetailsBack;
    ImageView mIvGoodsDetailsShoppingCar;
    TextView mTvGoodsDetailsCount;
    ImageView mIvGoodsDetailsShare;
    RelativeLayout mRlGoodsDetailsTitle;
    ConvenientBanner mCbGoodsDetails;
    TextView mTvGoodsDetailsName;
    TextView mTvGoodsDetailsPrice;
    TextView mTvGoodsDetailsMarkPrice;
    TextView mTvGoodsDetailsStock;
    View mLineGoodsDetails;
    LinearLayout mGroupDeliver0;
    LinearLayout mGroupDeliver1;
    View mLineGoodsDetails2;
    TextView mTvGoodsDetailsChoose;
    LinearLayout mLlGoodsDetailsChoose;
    TextView mTvGoodsDetailsEvaluate;
    View mLineGoodsDetails3;
    TextView mTvGoodsDetailsNullEvaluate;
    RecyclerView mRvGoodsDetailsEvaluate;
    TextView mTvGoodsDetailsMoreEvaluate;
    View mLineGoodsDetails4;
    TextView mTvGoodsDetailsShow;
    CustomWebView mWvGoodsDetailsShow;
    NestedScrollView mSvGoodsDetails;
    LinearLayout mLlGoodsDetailsStore;
    LinearLayout mLlGoodsDetailsCollect;
    ImageView mIvGoodsDetailsCollect;
    TextView mTvGoodsDetailsAddShoppingCar;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_goods_more_details);
        // Binding must follow setContentView, since it looks the views up in the layout just set.
        mUnbinder = ButterKnife.bind(this);
        HashMap<String, Object> params = new HashMap<>();
        // A missing extra gives id 0, and that id is still sent.
        params.put("id", getIntent().getIntExtra("shopId", 0));
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_GoodsGetGoodsDetail, params, this);
    }

    @Override
    public void taskStarted(TaskType task) {
        showDialogCustom(0);
    }

    @Override
    public void taskFinished(TaskType task, Object result, boolean cache) {
        if (taskFailed(result)) return;
        // optJSONObject returns null when "item" is absent or not an object; the check below then
        // stops before any view is written.
        JSONObject item = ((JSONObject) result).optJSONObject("item");
        if (item == null || mUnbinder == null) return;
        mTvGoodsDetailsName.setText(item.optString("name"));
        // Each value goes into its format string as raw text; optString gives its default text for
        // a missing key, so formatting still runs.
        mTvGoodsDetailsPrice.setText(getString(R.string.goods_price, item.optString("price")));
        mTvGoodsDetailsMarkPrice.setText(getString(R.string.goods_mark_price, item.optString("markPrice")));
        mTvGoodsDetailsStock.setText(getString(R.string.goods_stock, item.optString("stock")));
        mWvGoodsDetailsShow.loadUrlHtml(this, item.optString("details"));
    }

    /**
     * Only the back image reacts; any other view passed here does nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_goods_details_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        mUnbinder = null;
    }
}
