/*
 * Shows a paged, two-column list of "商品" entries under a header that holds a horizontal strip of
 * top images, and opens WebActivity for taps. onCreateView binds the views and calls initAdapter.
 * initAdapter builds the header and list, lets initTopAdapter request the images (code 362), and
 * starts the first refresh through rLoadListener. rLoadListener calls back onRefresh or onLoading,
 * and both go through requestData (code 220). Responses arrive in requestSuccess by request code.
 * The shared fields isRefresh and page decide whether a list response replaces rows or appends
 * them, and itemId ties a praise request (221) to the row it changes.
 */
package com.bramevan.bxz.ui.activity.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DiscoverOtherBean;
import com.bramevan.bxz.bean.DiscoverTopImageBean;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.discover.adapter.DiscoverLifeAdapter;
import com.bramevan.bxz.ui.activity.discover.adapter.NewDiscoverImageAdapter;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.utlis.MarketUtil;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverLifeFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback {
    @BindView(R.id.fragment_discover_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_discover_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_discover_subclass_no_data)
    LinearLayout mNoData;

    /**
     * Links mRefresh, mRecyclerView and adapter to this fragment's onRefresh and onLoading, and
     * ends the refresh or load state once a response arrives.
     */
    private RLoadListener<DiscoverLifeAdapter> rLoadListener;
    private DiscoverLifeAdapter adapter;
    /**
     * This list object is shared with adapter, so code changes it in place (clear, addAll) and
     * then notifies the adapter rather than replacing it.
     */
    private List<DiscoverOtherBean.SubBean> list = new ArrayList<>();
    private View headerView;
    private NewDiscoverImageAdapter topAdapter;
    private RecyclerView mTopRecyclerView;
    /**
     * This list object is shared with topAdapter, and a 362 response refills it in place.
     */
    private List<DiscoverTopImageBean> imageList = new ArrayList<>();
    /**
     * True while a full reload is pending, false for a load-more; a list response with it true
     * replaces the rows instead of appending.
     */
    private boolean isRefresh = true;
    /**
     * Page sent with the next list request: refresh and visibility reloads reset it to 0, and each
     * 220 response sets it from the server's page value.
     */
    private int page = 0;
    /**
     * Row position of the most recent praise tap, read back when the 221 response updates that
     * row.
     */
    private int itemId = 0;
    /**
     * Expected page size; a 220 response whose count differs from this ends load-more.
     */
    private int num = 15;
    private String goodUrl; //单个商品跳转链接
    private String goodsUrl; //多个商品跳转链接
    /**
     * Latest parsed list response; the item click handler reads its new-post and image-text URLs,
     * and rows exist only after a response has set it.
     */
    private DiscoverOtherBean bean;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before initAdapter, which uses mRefresh and mRecyclerView right
        // away.
        View view = inflater.inflate(R.layout.fragment_discover_subclass, container, false);
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        // Routes request errors to requestErrorcallback below.
        setRequestErrorCallback(this);

        return view;
    }

    private void initTopAdapter() {
        // headerView must already be inflated, which initAdapter does before calling this method.
        mTopRecyclerView = headerView.findViewById(R.id.fragment_new_discover_recycler_view);
        topAdapter = new NewDiscoverImageAdapter(R.layout.item_new_discover_image, imageList);
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopRecyclerView.setLayoutManager(linearLayout);
        mTopRecyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 1 判断身份 跳转
                if (check_login_tiaozhuang()) {
                    Intent intentWeb = new Intent(mContext, WebActivity.class);
                    if (!TextUtils.isEmpty(imageList.get(position).getUrl())) {
                        // With a URL "u" this loads "u?onlyID=<stored id>&version=3.1.1"; the id
                        // is an empty string if none is stored.
                        intentWeb.putExtra("url", imageList.get(position).getUrl() + "?onlyID=" + preferences.getString("SP_ONLYID", "") + "&version=" + "3.1.1");
                        startActivity(intentWeb);
                    } else {
                        MToast.showToast("网页地址异常");
                    }
                }
            }
        });
        // The images arrive in requestSuccess case 362, which fills imageList.
        requestHandleArrayList.add(requestAction.p_find_topImg(this));
    }

    private void initAdapter() {
        // Inflated with no parent because the adapter attaches it as a header.
        headerView = getLayoutInflater().inflate(R.layout.header_discover, null);

        // 设置下拉刷新SwipeRefreshLayout下拉 和手指粘度 Distance
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));

        adapter = new DiscoverLifeAdapter(R.layout.item_home_goods, list);
        // Two vertical columns in a staggered grid, so items of different heights pack without
        // gaps.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);

        // Runs after the header is added so that its inner RecyclerView exists and the image
        // request goes out alongside the first list load.
        initTopAdapter();
        rLoadListener = new RLoadListener.Builder<DiscoverLifeAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        // Starts the first list load without a user pull.
        rLoadListener.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The target page depends on the row: releaseType "用户版" uses bean's new URL, type
                // "图文" uses its image URL, and any other row uses the multi-goods URL when it has
                // no thumbnail and the single-goods URL otherwise.
                String url = "";
                if (list.get(position).getReleaseType().equals("用户版")) {
                    url = bean.getNewUrl();
                } else if ("图文".equals(list.get(position).getType())) {
                    url = bean.getImgUrl();
                } else {
                    if (TextUtils.isEmpty(list.get(position).getThumbnail())) {
                        url = goodsUrl;
                    } else {
                        url = goodUrl;
                    }
                }
                if (!"".equals(url)) {
                    // For example, a row with id 7 and message id 9 produces url +
                    // "?onlyID=<id>&list_id=7&message_id=9&is_like=&my_publish=&version=3.1.1".
                    String appUrl = url + "?onlyID=" + preferences.getString("SP_ONLYID", "") +
                            "&list_id=" + list.get(position).getId() +
                            "&message_id=" + list.get(position).getMessageId() +
                            "&is_like=&my_publish=&version=3.1.1";
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", appUrl);
                    startActivity(intent);
                } else {
                    MToast.showToast("网页地址异常");
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (check_login_tiaozhuang()) {
                    // Only one position is kept, so if a second tap comes before the first reply,
                    // the 221 response updates the later row.
                    itemId = position;
                    requestHandleArrayList.add(requestAction.p_clk_praise(DiscoverLifeFragment.this, preferences.getString("SP_ONLYID", ""), list.get(position).getMessageId()));
                }
            }
        });
    }

    /**
     * Always asks for the "商品" category at the current page, sending the app version name; the
     * reply comes back in requestSuccess as code 220.
     */
    private void requestData() {
        requestHandleArrayList.add(
                requestAction.p_sel_find(
                        this,
                        preferences.getString("SP_ONLYID", ""),
                        "商品",
                        page,
                        MarketUtil.getVersionName(mContext),
                        "")
        );
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int requestType) throws JSONException {
        // The base class handles the response first, then this switch updates the views by request
        // code.
        super.requestSuccess(requestCode, object, requestType);
        switch (requestCode) {
            case 220: //列表请求
                goodUrl = JSONUtlis.getString(object, "二级模块单商品跳转路径");
                goodsUrl = JSONUtlis.getString(object, "二级模块多商品跳转路径");
                bean = new Gson().fromJson(object.toString(), new TypeToken<DiscoverOtherBean>() {
                }.getType());
                // The next load-more sends this page number as it stands, because onLoading does
                // not change it.
                page = bean.getPage();
                // A refresh, or any reply for page 1, ends the spinner and drops the old rows
                // before the new ones are added.
                if (isRefresh || page == 1) {
                    rLoadListener.setRefreshComplete();
                    list.clear();
                }
                list.addAll(bean.getList());
                // Load-more states with num = 15: a full load-more page of 15 marks loading
                // complete so more can follow, while a reply of, say, 9 items marks the end; a
                // full refresh page sets neither.
                if (!isRefresh && bean.getNum() == num) {
                    adapter.loadMoreComplete();
                }
                if (bean.getNum() != num) {
                    adapter.loadMoreEnd();
                }
                // The no-data panel shows only when the merged list is empty.
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;
            case 221: //点赞
                // Updates the row saved in itemId with the praise state and count from the reply.
                list.get(itemId).setIsLike(JSONUtlis.getString(object, "点赞"));
                list.get(itemId).setLikeNum(JSONUtlis.getString(object, "当前点赞数"));
                adapter.notifyDataSetChanged();
                break;
            case 362: //顶部图片
                // The "数据" field holds a JSON array as a string, so it is read as a string and
                // then parsed into beans.
                List<DiscoverTopImageBean> imageBeanList = new Gson().fromJson(JSONUtlis.getString(object, "数据"), new TypeToken<List<DiscoverTopImageBean>>() {
                }.getType());
                // Only entries whose state equals "显示" are kept. They replace the previous
                // entries in imageList.
                imageList.clear();
                for (int i = 0; i < imageBeanList.size(); i++){
                    if ("显示".equals(imageBeanList.get(i).getState())){
                        imageList.add(imageBeanList.get(i));
                    }
                }
                // With no visible images the strip is hidden; otherwise it is redrawn with the
                // filtered list.
                if (imageList != null && imageList.size() > 0) {
                    topAdapter.notifyDataSetChanged();
                }else {
                    mTopRecyclerView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, so nothing may touch them after this point.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // A pull-down reload always starts again from page 0.
        isRefresh = true;
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        // Keeps page, so the request asks for the page the last response reported.
        isRefresh = false;
        requestData();
    }

    @Override
    public void onFailure(int requestCode, JSONObject object, int requestType) {
        super.onFailure(requestCode, object, requestType);
        // A failed list request still ends the refresh, or the load-more, so the user can try
        // again; a failed praise changes nothing; a failed image request hides the strip.
        switch (requestCode) {
            case 220:  //列表请求
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                } else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
            case 221:
                break;
            case 362: //顶部图片
                mTopRecyclerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject jsonObject) throws Exception {
        switch (requestCode) {
            case 220:  //列表请求
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                } else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
            case 221:
                break;
            case 362: //顶部图片
                mTopRecyclerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter is null until onCreateView runs, so a visibility change before that point makes
        // no request; after it, becoming visible reloads from page 0.
        if (isVisibleToUser && adapter != null) {
            isRefresh = true;
            page = 0;
            requestData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads the list from page 0.
        if (!hidden) {
            isRefresh = true;
            page = 0;
            requestData();
        }
    }
}
