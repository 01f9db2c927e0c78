/*
 * A swipe-to-refresh layout around one vertical RecyclerView that it builds itself. Loading more
 * is guarded by two flags: mLoadingMore stops repeat requests while one is out, and mHasMore stops
 * them when the last load said nothing follows. Both change only in the scroll listener and
 * notifyLoadMoreFinish. The listener must be set before the first scroll or refresh.
 */
package com.norsavik.android.sfreader.widget.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that asks its listener for the first rows once it is started, and for more rows each
 * time it is scrolled to its end while more may come.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    public interface RefreshListener {
        void onSwipeRefresh();

        void onLoadMore();
    }

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private RefreshListener mRefreshListener;
    private boolean mHasMore = true;
    private boolean mLoadingMore = false;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int count = mLayoutManager.getItemCount();
                // count > 0 matters: on an empty list findLastVisibleItemPosition gives -1, which
                // equals count - 1, so without it an empty list would ask for more.
                if (mHasMore && !mLoadingMore && count > 0 && getLastPosition() == count - 1) {
                    // Set before the callback, so a scroll during it cannot ask again.
                    mLoadingMore = true;
                    mRefreshListener.onLoadMore();
                }
            }
        });
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshListener.onSwipeRefresh();
            }
        });
    }

    public void setRefreshListener(RefreshListener listener) {
        mRefreshListener = listener;
    }

    public void enableSwipeRefresh(boolean enable) {
        // Turns only the swipe gesture off or on; loading more by scrolling still works.
        setEnabled(enable);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public int getLastPosition() {
        return mLayoutManager.findLastVisibleItemPosition();
    }

    public void smoothScrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * Shows the refresh indicator and asks for the first rows once the view is laid out.
     */
    public void startSwipeAfterViewCreate() {
        // Posted so it runs after the view is attached and laid out, when the indicator can show.
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                mRefreshListener.onSwipeRefresh();
            }
        });
    }

    public void notifySwipeFinish() {
        setRefreshing(false);
        // Needs an adapter set; redraws the rows the listener has loaded.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void notifyLoadMoreFinish(boolean hasMore) {
        mHasMore = hasMore;
        mLoadingMore = false;
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
