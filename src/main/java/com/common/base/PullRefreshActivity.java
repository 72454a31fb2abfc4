/*
 * Gives a navbar screen a SwipeRecyclerView, wired through PullRefreshFragment.bind. A refresh
 * restarts at page 1, and load-more advances pageNo only after addLoadMoreView has been called.
 * Subclasses supply the adapter, the tap handler and loadData, which reads pageNo. stopLoad and
 * noMoreData end the list's loading state.
 */
package com.common.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.view.recyclerviewAdapter.MultiItemTypeAdapter;
import com.common.widget.refreshview.SwipeRecyclerView;
import com.zc.hsxy.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled screen with a pull-to-refresh list. It loads page 1 when created; load-more, once
 * added, loads the next page.
 */
public abstract class PullRefreshActivity extends NavbarActivity {
    protected int pageNo = 1;
    protected int pageSize = 20;
    protected MultiItemTypeAdapter mAdapter;
    protected SwipeRecyclerView mSwipeRecyclerView;
    private boolean loadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pull_refresh);
        mSwipeRecyclerView = findViewById(R.id.refreshview);
        // getAdapter runs once, here, and its result is kept in mAdapter.
        PullRefreshFragment.bind(mSwipeRecyclerView, mAdapter = getAdapter(), this::itemClick, new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Until addLoadMoreView sets the flag, reaching the end only marks the list as
                // having no more data, and pageNo stays unchanged.
                if (loadMore) {
                    pageNo++;
                    loadData();
                } else {
                    mSwipeRecyclerView.noMoreData();
                }
            }
        });
        // Called last, so the list already has its adapter and load listener when refreshing
        // begins.
        mSwipeRecyclerView.setRefreshing(true);
    }

    protected void addLoadMoreView() {
        loadMore = true;
    }

    protected void stopLoad() {
        mSwipeRecyclerView.stopLoad();
    }

    protected void noMoreData() {
        mSwipeRecyclerView.noMoreData();
    }

    protected List<JSONObject> jsonToList(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        // A null array yields an empty list, and an element that is not an object becomes a null
        // entry; for example, [{"a":1},5] gives [{a:1}, null].
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    protected abstract void loadData();

    public abstract MultiItemTypeAdapter getAdapter();

    protected abstract void itemClick(View view, RecyclerView.ViewHolder holder, int position);
}
