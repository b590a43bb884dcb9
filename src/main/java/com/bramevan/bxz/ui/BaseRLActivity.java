package com.bramevan.bxz.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with one pull-to-refresh, load-more list. Subclasses build {@link #refreshLoadAdapter}
 * on {@link #list} and {@link #mRefreshLoad} on their views, send the page request either in their
 * own onRefresh/onLoading (after calling super) or in a {@link RequestListener}, and hand each reply
 * page to {@link #refreshLoadComplete(List, int)}.
 */
public abstract class BaseRLActivity<A extends BaseQuickAdapter, B> extends BaseActivity implements RLoadListener.RefreshLoadListener {

    protected List<B> list = new ArrayList<>();
    protected int page = 0;
    /**
     * True while the answer awaited is the first page: it then replaces the list.
     */
    protected boolean isRefresh = true;
    protected A refreshLoadAdapter;
    protected RLoadListener<B> mRefreshLoad;
    private RequestListener requestListener;

    /**
     * Sends the request for the current {@link #page}.
     */
    public interface RequestListener {
        void request();
    }

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 0;
        if (requestListener != null) requestListener.request();
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        if (requestListener != null) requestListener.request();
    }

    /**
     * A refresh replaces the list, a load appends to it. A page shorter than the list's page size,
     * or page -1 (a list that comes whole), ends loading more.
     */
    public void refreshLoadComplete(List data, int page) {
        complete(list, data, page, isRefresh, refreshLoadAdapter, mRefreshLoad);
    }

    static void complete(List list, List data, int page, boolean isRefresh, BaseQuickAdapter adapter, RLoadListener refreshLoad) {
        if (isRefresh) {
            list.clear();
            if (refreshLoad != null) refreshLoad.setRefreshComplete();
        }
        if (data != null) list.addAll(data);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            int pageSize = refreshLoad != null ? refreshLoad.getItemNum() : 10;
            if (page == -1 || data == null || data.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        if (refreshLoad != null) refreshLoad.setRefreshLayoutTrue();
    }
}
