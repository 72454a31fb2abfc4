/*
 * Fragment counterpart of PullRefreshActivity: onCreate builds the layout, binds the list and
 * starts a refresh. Each refresh or load-more turns the current pageNo into a params map for the
 * subclass's loadData. The subclass reports back through stopLoad, noMoreData and loadFailed. bind
 * is also used by PullRefreshActivity.
 */
package com.common.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.view.recyclerviewAdapter.MultiItemTypeAdapter;
import com.common.widget.refreshview.ListEmptyView;
import com.common.widget.refreshview.SwipeRecyclerView;
import com.zc.hsxy.R;

import java.util.HashMap;

/**
 * A fragment with a pull-to-refresh list that pages by pageNo and pageSize (20).
 */
public abstract class PullRefreshFragment extends BaseFragment {
    protected MultiItemTypeAdapter mAdapter;
    protected SwipeRecyclerView mSwipeRecyclerView;
    private int pageNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is already set, because onAttach runs before onCreate; the view is not
        // attached to anything yet, so the list is looked up inside mMainLayout.
        setContentView(R.layout.activity_pull_refresh);
        mSwipeRecyclerView = mMainLayout.findViewById(R.id.refreshview);
        bind(mSwipeRecyclerView, mAdapter = getAdapter(), this::itemClick, new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                load();
            }

            @Override
            public void onLoadMore() {
                // Unlike the activity, load-more here always advances the page; a failed load
                // should call loadFailed to undo the step.
                pageNo++;
                load();
            }
        });
        startRefresh();
    }

    /**
     * Lets both base classes pass their itemClick as a method reference.
     */
    interface ItemClick {
        void itemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    /** Shows the adapter's rows in the list, with the empty view, their taps and its loads. */
    static void bind(SwipeRecyclerView list, MultiItemTypeAdapter adapter, final ItemClick click,
                     SwipeRecyclerView.OnLoadListener loadListener) {
        list.setAdapter(adapter);
        list.setEmptyView(new ListEmptyView(list.getContext()));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                click.itemClick(view, holder, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        list.setOnLoadListener(loadListener);
    }

    private void load() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        loadData(params);
    }

    protected void startRefresh() {
        mSwipeRecyclerView.setRefreshing(true);
    }

    protected void stopLoad() {
        mSwipeRecyclerView.stopLoad();
    }

    /** After a failed load-more, the next one asks for the same page again. */
    protected void loadFailed() {
        // Example: if page 3 fails, pageNo drops to 2, so the next load-more asks for page 3
        // again; at page 1 nothing changes.
        if (pageNo > 1) pageNo--;
    }

    protected void noMoreData() {
        mSwipeRecyclerView.noMoreData();
    }

    protected abstract MultiItemTypeAdapter getAdapter();

    protected abstract void loadData(HashMap<String, Object> params);

    protected abstract void itemClick(View view, RecyclerView.ViewHolder holder, int position);
}
