package com.bramevan.bxz.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment twin of {@link BaseRLActivity}: one pull-to-refresh, load-more list.
 */
public abstract class BaseRLFragment<A extends BaseQuickAdapter, B> extends BaseFragment implements RLoadListener.RefreshLoadListener {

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
        BaseRLActivity.complete(list, data, page, isRefresh, refreshLoadAdapter, mRefreshLoad);
    }
}
