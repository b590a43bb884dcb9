/*
 * Shows the followed-content feed as a two-column staggered grid with pull-to-refresh and
 * load-more paging. Both refresh and load-more call requestData. The what 322 reply replaces or
 * extends list, sets page from the server and decides whether more pages remain by comparing the
 * returned count with num. Tapping an item opens VideoActivity for videos or a WebActivity page
 * whose base URL comes from the latest reply. Tapping a child view sends a like, and its what 221
 * reply updates the remembered row.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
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
import com.bramevan.bxz.bean.DiscoverRecommendBean;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.discover.adapter.DiscoverRecommendAdapter;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注fragment
 *
 */
public class FocusFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback {
    /**
     * Set by onRefresh and cleared by onLoading. The reply and failure handlers use it to decide
     * whether to end the refresh spinner or the load-more footer.
     */
    private boolean isRefresh = true;//判断是不是刷新
    /**
     * Reset to 0 on refresh and otherwise taken from the page value of the last reply, which
     * onLoading sends unchanged. A reply reporting page 1 also clears the list.
     */
    private int page = 0;//每次请求的页数
    /**
     * Position of the last like click; the what 221 reply updates this row.
     */
    private int itemId = 0;//记录那个item请求的
    /**
     * Expected page size. A reply whose count equals 15 means more may follow, and any other count
     * ends loading more.
     */
    private int num = 15;//每次请求的数据个数
    @BindView(R.id.fragment_discover_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_discover_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_discover_subclass_no_data)
    LinearLayout mNoData;
    Unbinder unbinder;

    private DiscoverRecommendAdapter adapter;//分类adapter
    private StaggeredGridLayoutManager layoutManager;//适用于瀑布流
    List<DiscoverRecommendBean.SubBean> list = new ArrayList<>();//存放所有数据源
    private RLoadListener<DiscoverRecommendAdapter> rLoadListener;
    /**
     * The latest parsed reply; item clicks read its newUrl and imgUrl paths.
     */
    private DiscoverRecommendBean bean;
    /**
     * Single-product and multi-product URL paths from the latest reply, used for items that are
     * neither user posts nor image posts.
     */
    private String goodUrl;
    private String goodsUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_subclass, container, false);
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        setRequestErrorCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化list的adapter
     */
    private void initAdapter() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the scroll listener below calls invalidateSpanAssignments on each
        // scroll-state change so that items are placed across the two columns again.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        adapter = new DiscoverRecommendAdapter(list);
        mRecyclerView.setAdapter(adapter);
        // The spinner stops 300 px down, and a pull of 150 px is needed to trigger a refresh.
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));

        rLoadListener = new RLoadListener.Builder<DiscoverRecommendAdapter>()
                .setSwipeRefreshLayout(mRefresh)//设置swl对象
                .setRecyclerView(mRecyclerView)//设置rv控件
                .setAdapter(adapter)  //设置rv适配器
                .setRefreshLoadListener(this)//设置刷新接口
                .create();
        // Asks for the first refresh as soon as the list is wired up, so the feed loads without a
        // pull.
        rLoadListener.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Videos open VideoActivity with the message id; every other item opens a web
                // page.
                if (list.get(position).getType().equals("视频")) {//视频链接跳转
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("type", "focus");
                    intent.putExtra("messageId", list.get(position).getMessageId());
                    startActivity(intent);
                } else {
                    String newUrl;
                    // The first match wins. User posts use newUrl, then image posts use imgUrl,
                    // then items without a thumbnail use the multi-product path, and the rest use
                    // the single-product path.
                    if (list.get(position).getReleaseType().equals("用户版")) {//用户版
                        newUrl = bean.getNewUrl();
                    } else if ("图文".equals(list.get(position).getType())) {//动态
                        newUrl = bean.getImgUrl();
                    } else if (TextUtils.isEmpty(list.get(position).getThumbnail())) {//判断是否有商品
                        newUrl = goodsUrl;
                    } else {//单商品链接跳转
                        newUrl = goodUrl;
                    }

                    if (!"".equals(newUrl)) {
                        // With list id 7 and message id 9, the chosen base gets ?onlyID=<stored
                        // id>&list_id=7&message_id=9&is_like=&my_publish=&version=3.1.1, with
                        // is_like and my_publish left empty.
                        String url =newUrl + "?onlyID=" +
                                preferences.getString("SP_ONLYID", "") +
                                "&list_id=" +
                                list.get(position).getId() +
                                "&message_id=" +
                                list.get(position).getMessageId() +
                                "&is_like=" +
                                "&my_publish=" +
                                "&version=3.1.1";
                        Intent intent=new Intent(mContext, WebActivity.class);
                        intent.putExtra("url",url);
                        startActivity(intent);
                    } else {
                        MToast.showToast("网页地址异常");
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the request is sent so the reply knows which row to update.
                itemId = position;
                requestHandleArrayList.add(requestAction.p_clk_praise(FocusFragment.this, preferences.getString("SP_ONLYID", ""), list.get(position).getMessageId()));
            }
        });
    }

    /**
     * 关注推荐内容展示接口
     */
    private void requestData() {
        // Only the user id and page are sent; num is not passed and is only compared with the
        // reply.
        requestHandleArrayList.add(requestAction.p_find_follow_list(this, preferences.getString("SP_ONLYID", ""), page));
    }

    /**
     * 请求成功处理
     *
     * @param what     标识符
     * @param json     mJson
     * @param jsonType mJson的类型
     */
    @Override
    public void requestSuccess(int what, JSONObject json, int jsonType) throws JSONException {
        super.requestSuccess(what, json, jsonType);
        switch (what) {
            case 322://关注页面(关注推荐内容展示接口)
                // Both URL paths are read from the top level of every reply before the whole body
                // is parsed into bean.
                goodUrl = JSONUtlis.getString(json, "二级模块单商品跳转路径");
                goodsUrl = JSONUtlis.getString(json, "二级模块多商品跳转路径");
                bean = new Gson().fromJson(json.toString(), new TypeToken<DiscoverRecommendBean>() {
                }.getType());
                page = bean.getPage();
                // The list is emptied on refresh or when the server reports page 1, so a load-more
                // that comes back as page 1 replaces the list instead of appending to it.
                if (isRefresh || page == 1) {
                    rLoadListener.setRefreshComplete();
                    list.clear();
                }
                list.addAll(bean.getList());
                // A refresh with 15 items replaces the list and leaves loading open, and a
                // load-more with 15 completes the footer. Any reply with another count, say 7,
                // calls loadMoreEnd.
                if (!isRefresh) {
                    if (bean.getNum() == num)
                        adapter.loadMoreComplete();
                }
                if (bean.getNum() != num)
                    adapter.loadMoreEnd();
                // The empty view shows only when the combined list has no items.
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;
            case 221://点赞
                // The like state and count strings from the reply are stored on row itemId, and
                // the whole list is redrawn.
                list.get(itemId).setIsLike(JSONUtlis.getString(json, "点赞"));
                list.get(itemId).setLikeNum(JSONUtlis.getString(json, "当前点赞数"));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        // Page 0 starts the feed over, and isRefresh makes the reply clear the list.
        page = 0;
        requestData();
    }

    /**
     * 加载更多监听
     */
    @Override
    public void onLoading() {
        // page stays as the last reply set it, so the server decides which page comes next.
        isRefresh = false;
        requestData();
    }

    /**
     * 请求失败
     *
     * @param what         标识符
     * @param json         返回的数据
     */
    @Override
    public void onFailure(int what, JSONObject json, int what1) {
        // A failed load changes no data. It only ends whichever indicator isRefresh says is
        // running, so the user can pull or scroll again.
        super.onFailure(what, json, what1);
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void requestErrorcallback(int what, JSONObject json) throws Exception {
        // Errors delivered through the base fragment's error callback get the same handling as
        // onFailure.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so they must not be used after this.
        unbinder.unbind();
    }
}
