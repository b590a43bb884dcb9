package com.selvonix.wlwsdk.widge.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvonix.wlwsdk.R;

/**
 * Pull-to-refresh and load-more of a paged list: a SwipeRefreshLayout around a RecyclerView with a
 * BaseQuickAdapter. Pulling down asks the listener for page one (onRefresh) and stops load-more
 * until setRefreshComplete(); reaching the end asks for the next page (onLoading) and stops
 * pulling until setRefreshLayoutTrue(). The type argument only names what the caller lists.
 */
public class RLoadListener<T> {
    private static final int DEFAULT_ITEM_NUM = 10;

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final BaseQuickAdapter adapter;
    private final RefreshLoadListener refreshLoadListener;
    private final int itemNum;

    private RLoadListener(Builder<?> builder, Context context) {
        swipeRefreshLayout = builder.swipeRefreshLayout;
        adapter = builder.adapter;
        refreshLoadListener = builder.refreshLoadListener;
        itemNum = builder.itemNum;
        RecyclerView recyclerView = builder.recyclerView;
        if (builder.layoutManager != null) {
            recyclerView.setLayoutManager(builder.layoutManager);
        } else if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        recyclerView.setAdapter(adapter);
        if (builder.onItemClickListener != null) {
            adapter.setOnItemClickListener(builder.onItemClickListener);
        }
        if (builder.onItemChildClickListener != null) {
            adapter.setOnItemChildClickListener(builder.onItemChildClickListener);
        }
        if (builder.emptyView != null) {
            adapter.setEmptyView(builder.emptyView);
        } else if (builder.emptyViewText != null) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.view_rload_empty, recyclerView, false);
            ((TextView) emptyView.findViewById(R.id.rload_empty_text)).setText(builder.emptyViewText);
            adapter.setEmptyView(emptyView);
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setEnableLoadMore(false);
                refreshLoadListener.onRefresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                swipeRefreshLayout.setEnabled(false);
                refreshLoadListener.onLoading();
            }
        }, recyclerView);
        if (builder.entryRefresh) {
            autoRefresh();
        }
    }

    /** Kotlin's RLoadListener.Builder() with no type argument. */
    public static Builder<Object> Builder() {
        return new Builder<>();
    }

    /** Shows the refresh spinner and asks for page one, as a pull would. */
    public void autoRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        adapter.setEnableLoadMore(false);
        refreshLoadListener.onRefresh();
    }

    /** Page one has arrived: the spinner stops and load-more works again. */
    public void setRefreshComplete() {
        swipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
    }

    /** A further page has arrived: pulling to refresh works again. */
    public void setRefreshLayoutTrue() {
        swipeRefreshLayout.setEnabled(true);
    }

    /** The page size: a page with fewer items is the last one. */
    public int getItemNum() {
        return itemNum;
    }

    public interface RefreshLoadListener {
        void onRefresh();

        void onLoading();
    }

    public static class Builder<T> {
        private SwipeRefreshLayout swipeRefreshLayout;
        private RecyclerView recyclerView;
        private BaseQuickAdapter adapter;
        private RefreshLoadListener refreshLoadListener;
        private RecyclerView.LayoutManager layoutManager;
        private BaseQuickAdapter.OnItemClickListener onItemClickListener;
        private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener;
        private View emptyView;
        private String emptyViewText;
        private boolean entryRefresh;
        private int itemNum = DEFAULT_ITEM_NUM;

        public Builder<T> setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
            this.swipeRefreshLayout = swipeRefreshLayout;
            return this;
        }

        public Builder<T> setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder<T> setAdapter(BaseQuickAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder<T> setRefreshLoadListener(RefreshLoadListener refreshLoadListener) {
            this.refreshLoadListener = refreshLoadListener;
            return this;
        }

        public Builder<T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder<T> setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public Builder<T> setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener) {
            this.onItemChildClickListener = onItemChildClickListener;
            return this;
        }

        /** Shown by the adapter while the list is empty. */
        public Builder<T> setEmptyView(View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        /** A plain text shown while the list is empty, when no empty view is given. */
        public Builder<T> setEmptyViewText(String emptyViewText) {
            this.emptyViewText = emptyViewText;
            return this;
        }

        /** Whether page one is asked for as soon as the list is built. */
        public Builder<T> setEntryRefresh(boolean entryRefresh) {
            this.entryRefresh = entryRefresh;
            return this;
        }

        public Builder<T> setItemNum(int itemNum) {
            this.itemNum = itemNum;
            return this;
        }

        public <R> RLoadListener<R> create() {
            return new RLoadListener<>(this, recyclerView.getContext());
        }

        public <R> RLoadListener<R> create(Context context) {
            return new RLoadListener<>(this, context);
        }
    }
}
