/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and shows the caller's adapter through
 * footerAdapter, which adds the shared LoadMoreView as one last row. Scrolling that row into view
 * calls loadMore, and pulling down calls onRefresh; both report to the OnLoadListener.
 * mLoadingMore and mNoMoreData hold the paging state between those calls and the caller's later
 * stopLoad and noMoreData.
 */
package com.common.widget.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A pull-to-refresh list with LoadMoreView as its footer. setRefreshing(true) shows the spinner
 * and calls onRefresh; reaching the list's end calls onLoadMore unless noMoreData() was called;
 * stopLoad() ends either.
 */
public class SwipeRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * View type of the footer row; it must differ from every type the wrapped adapter returns,
     * which holds for MultiItemTypeAdapter's small delegate indexes.
     */
    private static final int FOOTER = Integer.MAX_VALUE;

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final LoadMoreView mLoadMoreView;
    private RecyclerView.Adapter mAdapter;
    private View mEmptyView;
    private OnLoadListener mOnLoadListener;
    /**
     * Set while a page is being fetched, so the repeated onScrolled calls while the footer stays
     * visible ask for only one page.
     */
    private boolean mLoadingMore;
    private boolean mNoMoreData;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipeRefreshLayout.addView(mRecyclerView);
        addView(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLoadMoreView = new LoadMoreView(context);
        mLoadMoreView.setStatus(LoadMoreView.normal);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The footer sits at index mAdapter.getItemCount(), so reaching it means the last
                // real row has been passed; an empty list never loads more.
                if (mAdapter != null && mAdapter.getItemCount() > 0
                        && manager.findLastVisibleItemPosition() >= mAdapter.getItemCount()) {
                    loadMore();
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // Only a full change re-checks the empty view; full and range changes are both passed on
        // to footerAdapter, which is the adapter the RecyclerView actually shows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                footerAdapter.notifyDataSetChanged();
                updateEmptyView();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                footerAdapter.notifyItemRangeChanged(start, count);
            }
        });
        mRecyclerView.setAdapter(footerAdapter);
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // Added at index 0, under the refresh layout, and shown only while the wrapped adapter has
        // no rows.
        addView(emptyView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(mAdapter == null || mAdapter.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
        // SwipeRefreshLayout.setRefreshing does not call its own listener, so a refresh started
        // from code calls onRefresh here.
        if (refreshing) onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh starts paging over, so a list that had run out of pages may load more again.
        mNoMoreData = false;
        mLoadingMore = false;
        mLoadMoreView.setStatus(LoadMoreView.normal);
        if (mOnLoadListener != null) mOnLoadListener.onRefresh();
    }

    private void loadMore() {
        // No page is asked for during a pull refresh, while one is already loading, or after
        // noMoreData.
        if (mLoadingMore || mNoMoreData || mSwipeRefreshLayout.isRefreshing()) return;
        mLoadingMore = true;
        mLoadMoreView.setStatus(LoadMoreView.loading);
        if (mOnLoadListener != null) mOnLoadListener.onLoadMore();
    }

    public void stopLoad() {
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadingMore = false;
        // The footer keeps its finished state if noMoreData was called before stopLoad.
        mLoadMoreView.setStatus(mNoMoreData ? LoadMoreView.loadFinish : LoadMoreView.normal);
    }

    public void noMoreData() {
        mNoMoreData = true;
        mLoadMoreView.setStatus(LoadMoreView.loadFinish);
    }

    /** The list's own rows, then the footer. */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> footerAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return position == mAdapter.getItemCount() ? FOOTER : mAdapter.getItemViewType(position);
        }

        @Override
        @SuppressWarnings("unchecked")
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == FOOTER) {
                // The one LoadMoreView is reused for every footer holder, and a View can have only
                // one parent, so it is first taken from any earlier one.
                if (mLoadMoreView.getParent() != null) ((ViewGroup) mLoadMoreView.getParent()).removeView(mLoadMoreView);
                return new RecyclerView.ViewHolder(mLoadMoreView) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer needs no binding, because its status is set directly on LoadMoreView.
            if (position < mAdapter.getItemCount()) mAdapter.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + 1;
        }
    };
}
