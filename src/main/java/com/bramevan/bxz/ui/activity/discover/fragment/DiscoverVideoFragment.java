/*
 * Pages p_sel_find results for kind into a single-column list, keeping its own list, page and
 * refresh state. onCreateView binds the views, wires the adapter and RLoadListener, and starts an
 * auto refresh. onRefresh and onLoading set isRefresh and call request. requestSuccess keeps the
 * response bean and goods URLs, takes the next page number from the server, replaces or appends
 * items, and ends load-more on a short page. Item taps go to open, which reads URL bases from that
 * bean; subclasses change only kind.
 */
package com.bramevan.bxz.ui.activity.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DiscoverOtherBean;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.discover.VideoActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.DiscoverVideoAdapter;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.utlis.MarketUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The 小视频 tab of NewDiscoverFragment: p_sel_find("小视频") pages in one column. A video opens
 * the video screen with the videos that follow it; anything else opens its web page.
 */
public class DiscoverVideoFragment extends BaseFragment implements RLoadListener.RefreshLoadListener {
    @BindView(R.id.fragment_discover_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_discover_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_discover_subclass_no_data)
    LinearLayout mNoData;
    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;

    private RLoadListener<DiscoverVideoAdapter> rLoadListener;
    private DiscoverVideoAdapter adapter;
    private List<DiscoverOtherBean.SubBean> list = new ArrayList<>();
    /**
     * The whole latest response; open reads the newUrl and imgUrl bases from it.
     */
    private DiscoverOtherBean bean;
    private String goodUrl;
    private String goodsUrl;
    /**
     * Tells requestSuccess whether to clear the list before appending; it is set by whichever
     * callback issued the request.
     */
    private boolean isRefresh = true;
    /**
     * Sent with each request and replaced by the page number the server returns.
     */
    private int page = 0;

    /** What p_sel_find lists on this tab. */
    protected String kind() {
        return "小视频";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_subclass, container, false);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // The adapter receives the same layout manager that the RecyclerView uses.
        adapter = new DiscoverVideoAdapter(R.layout.item_home_video, list, manager);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        rLoadListener = new RLoadListener.Builder<DiscoverVideoAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        // Starts the first load as soon as the view is built.
        rLoadListener.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                open(position);
            }
        });
        return view;
    }

    private void open(int position) {
        DiscoverOtherBean.SubBean item = list.get(position);
        if ("视频".equals(item.getType())) {
            // Collects the ids of video items from the tapped one onward, skipping other types, up
            // to 30. For example, tapping position 5 in a list of 50 videos gives the ids at
            // positions 5 to 34.
            ArrayList<String> sequentialList = new ArrayList<>();
            for (int i = position; i < list.size() && sequentialList.size() < 30; i++) {
                if ("视频".equals(list.get(i).getType())) sequentialList.add(list.get(i).getId());
            }
            // Passes the tapped item's messageId, but the list holds getId values; the type is
            // NO_Associated.
            startActivity(new Intent(mContext, VideoActivity.class).putExtra("messageId", item.getMessageId())
                    .putExtra("type", "NO_Associated").putStringArrayListExtra("sequentialList", sequentialList));
            return;
        }
        // A 用户版 release uses newUrl; otherwise 图文 uses imgUrl; otherwise an empty or missing
        // thumbnail selects goodsUrl and a present one goodUrl.
        String url = "用户版".equals(item.getReleaseType()) ? bean.getNewUrl()
                : "图文".equals(item.getType()) ? bean.getImgUrl() : item.getThumbnail() == null || item.getThumbnail().isEmpty() ? goodsUrl : goodUrl;
        if (url == null || url.isEmpty()) {
            MToast.showToast("网页地址异常");
            return;
        }
        startActivity(new Intent(mContext, WebActivity.class).putExtra("url", url + "?onlyID=" + preferences.getString("SP_ONLYID", "")
                + "&list_id=" + item.getId() + "&message_id=" + item.getMessageId() + "&is_like=&my_publish=&version=3.1.1"));
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts from page 0.
        page = 0;
        request();
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        request();
    }

    private void request() {
        requestHandleArrayList.add(requestAction.p_sel_find(this, preferences.getString("SP_ONLYID", ""), kind(), page,
                MarketUtil.getVersionName(mContext), ""));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadType) throws JSONException {
        super.requestSuccess(requestCode, object, loadType);
        if (requestCode == 220) {
            goodUrl = JSONUtlis.getString(object, "二级模块单商品跳转路径");
            goodsUrl = JSONUtlis.getString(object, "二级模块多商品跳转路径");
            bean = new Gson().fromJson(object.toString(), DiscoverOtherBean.class);
            // The next page comes from the response rather than a local increment; onLoading sends
            // it back.
            page = bean.getPage();
            // On refresh the old items are cleared only once the new page arrives, so the list
            // stays filled while the request runs.
            if (isRefresh) {
                rLoadListener.setRefreshComplete();
                list.clear();
            }
            list.addAll(bean.getList());
            // A page whose num differs from the listener's item count is treated as the last; for
            // example, an item count of 10 and a num of 7 ends load-more.
            if (bean.getNum() != rLoadListener.getItemNum()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            mNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            rLoadListener.setRefreshLayoutTrue();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject object, int loadType) {
        super.onFailure(requestCode, object, loadType);
        // Resets both the refresh spinner and the load-more state, so either gesture can be tried
        // again.
        rLoadListener.setRefreshComplete();
        adapter.loadMoreComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the ButterKnife views bound in onCreateView.
        unbinder.unbind();
    }
}
