/*
 * Pages through the home feed and shows it in a list. loadData records the requested pageNo and
 * starts the home-list task with this fragment as its callback. taskFinished parses the answer
 * into mItems, which the adapter from getAdapter shows through the two item delegates. Page 1
 * replaces the list and later pages append to it. A tap takes the item at the same position in
 * mItems and opens it along with the item converted to JSON.
 */
package com.elmevia;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.base.PullRefreshFragment;
import com.common.entity.HomeListEntity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.JsonUtil;
import com.common.util.Utils;
import com.common.view.recyclerviewAdapter.MultiItemTypeAdapter;
import com.elmevia.delegate.OwnerResourceTypeOnePicBig;
import com.elmevia.delegate.OwnerResourceTypeOnePicSmall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The home tab: the home feed, page by page, each item in a big-picture or a small-picture cell;
 * a tap opens the item.
 */
public class HomePageFragment extends PullRefreshFragment {
    /**
     * Given to the adapter in getAdapter and changed in place by taskFinished, which then calls
     * notifyDataSetChanged. itemClick reads it by adapter position, so its order must match what
     * the adapter shows.
     */
    private final List<HomeListEntity.ItemsBean> mItems = new ArrayList<>();
    /**
     * Page of the latest request. taskFinished reads it to choose between clearing the list (page
     * 1) and appending.
     */
    private int mPageNo = 1;

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        MultiItemTypeAdapter<HomeListEntity.ItemsBean> adapter = new MultiItemTypeAdapter<>(mActivity, mItems);
        adapter.addItemViewDelegate(new OwnerResourceTypeOnePicBig());
        adapter.addItemViewDelegate(new OwnerResourceTypeOnePicSmall());
        return adapter;
    }

    @Override
    protected void loadData(HashMap<String, Object> params) {
        // The cast and unboxing need an Integer under pageNo. A missing key throws
        // NullPointerException, and another type throws ClassCastException.
        mPageNo = (Integer) params.get("pageNo");
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_HomeGetList, params, this);
    }

    @Override
    protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {
        HomeListEntity.ItemsBean item = mItems.get(position);
        DataLoader.getInstance().openResource(mActivity, item.getOwnerResource(), JsonUtil.beanToJSONObject(item));
    }

    @Override
    public void taskFinished(TaskType task, Object result, boolean cache) {
        super.taskFinished(task, result, cache);
        // Results of other tasks get only the base-class handling above.
        if (task != TaskType.TaskOrMethod_HomeGetList) return;
        stopLoad();
        // Any result that is not a JSONObject ends loading as failed and leaves the list
        // untouched.
        if (!(result instanceof JSONObject)) {
            loadFailed();
            return;
        }
        HomeListEntity entity = JsonUtil.GsonToBean(result.toString(), HomeListEntity.class);
        // An answer that maps to null leaves both the list and the adapter as they were.
        if (entity == null) return;
        // Page 1 is a refresh, so the old items are removed before the new ones are added.
        if (mPageNo == 1) mItems.clear();
        if (Utils.isNotEmpty(entity.getItems())) mItems.addAll(entity.getItems());
        // Passes this page's items and 20 to Utils.isNotMoreData, and calls noMoreData when it
        // answers true.
        if (Utils.isNotMoreData(entity.getItems(), 20)) noMoreData();
        mAdapter.notifyDataSetChanged();
    }
}
