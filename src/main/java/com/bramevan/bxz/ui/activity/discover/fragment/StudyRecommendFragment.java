/*
 * Shows the recommended discovery feed in a two-column staggered grid with pull-to-refresh and
 * load-more, driven by an RLoadListener that calls onRefresh and onLoading. Both paths go through
 * requestData, whose reply lands in requestSuccess as code 220. The fields page, isRefresh and
 * bean carry state between a request and its reply. Video taps open VideoActivity with a run of
 * video ids; other taps open WebActivity with a URL built from bean and the stored jump paths. A
 * child tap sends a like, and its reply updates the remembered row.
 */
package com.bramevan.bxz.ui.activity.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.bramevan.bxz.bean.DiscoverTopImageBean;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.discover.VideoActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.DiscoverRecommendAdapter;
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

public class StudyRecommendFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback {
    @BindView(R.id.fragment_discover_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_discover_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_discover_subclass_no_data)
    LinearLayout mNoData;
    private RLoadListener<DiscoverRecommendAdapter> rLoadListener;
    private StaggeredGridLayoutManager layoutManager;
    Unbinder unbinder;
    /**
     * Decides, in requestSuccess and both failure handlers, whether a reply replaces the list and
     * ends the refresh spinner, or appends and ends load-more.
     */
    private boolean isRefresh = true;//是否是下拉刷新
    /**
     * Sent as the page in each feed request: refresh resets it to 0, and each reply overwrites it
     * with the server's page, which load-more then sends unchanged.
     */
    private int page = 0;
    /**
     * The like reply carries no position, so case 221 updates the row at this index; a second tap
     * before the reply arrives overwrites it.
     */
    private int itemId = 0;//记录点赞位置
    /**
     * Full page size: any reply whose count differs from 15 is treated as the last page.
     */
    private int num = 15;
    private String goodUrl;//跳转路径
    private String goodsUrl;//跳转路径
    /**
     * The same instance backs the adapter, so replies change it in place and then notify the
     * adapter instead of assigning a new list.
     */
    List<DiscoverRecommendBean.SubBean> list = new ArrayList<>();
    private RecyclerView mTopRecyclerView;//顶部轮播图
    private DiscoverRecommendAdapter adapter;
    private List<DiscoverTopImageBean> imageList = new ArrayList<>();
    private NewDiscoverImageAdapter topAdapter;
    /**
     * Last parsed feed reply; item clicks read their web URLs from it.
     */
    private DiscoverRecommendBean bean;
    /**
     * Cleared and refilled on every video tap before being put into the Intent.
     */
    private ArrayList<String> sequentialList=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_subclass, container, false);
        // Must run before initAdapter, which uses mRecyclerView and mRefresh; they are null until
        // bind fills them.
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        // Routes request errors to requestErrorcallback below.
        setRequestErrorCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //初始化适配器
    private void initAdapter() {

        int orientation = StaggeredGridLayoutManager.VERTICAL;//设置方向
        // Two columns, laid out vertically.
        layoutManager = new StaggeredGridLayoutManager(2, orientation);
        //设置间隔策略
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        // With GAP_HANDLING_NONE the grid does not rebalance its columns on its own, so span
        // assignments are recomputed whenever the scroll state changes, closing gaps left by items
        // of uneven height.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();//滑动状态变化时重新分配span
            }

        });
        // The adapter shares the list instance that the feed replies fill.
        adapter = new DiscoverRecommendAdapter(list);
        mRecyclerView.setAdapter(adapter);

        // 设置进度条的结束位置
        mRefresh.setProgressViewEndTarget(true, 300);
        // 设置触发刷新的下拉距离
        mRefresh.setDistanceToTriggerSync(150);
        //设置进度条的颜色主题
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));

        //获取RLoad加载监听器
        rLoadListener = new RLoadListener.Builder<DiscoverRecommendAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();//自动刷新

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item type picks the target: video items open the player, and every other
                // type opens a web page.
                if ("视频".equals(list.get(position).getType())){


                    // A tap within the first 30 items fills sequentialList with the video ids
                    // from the tapped index up to index 29 or the list end: tapping 25 in a list
                    // of 40 scans 25..29. A tap at 30 or beyond sends only the tapped video's id.
                    sequentialList.clear();
                    if (position<30){
                        // Non-video items in the scanned range are skipped, so the list holds only
                        // video ids, beginning with the tapped one.
                        for (int i = position; i < (list.size()>30?30:list.size()); i++) {
                            if ("视频".equals(list.get(i).getType())){
                                sequentialList.add(list.get(i).getId());
                            }
                        }
                    } else {
                        sequentialList.add(list.get(position).getId());
                    }

                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("messageId", list.get(position).getMessageId());
                    intent.putExtra("type", "NO_Associated");
                    intent.putStringArrayListExtra("sequentialList",sequentialList);
                    startActivity(intent);
                }else {
                    String url = "";
                    // Items released as 用户版 always use the bean's new-page URL, whatever their
                    // type.
                    if (list.get(position).getReleaseType().equals("用户版")) {
                        url = bean.getNewUrl();
                    } else {
                        // Other items choose by type and thumbnail: 图文 takes the image-text URL, a
                        // null or empty thumbnail the multi-goods path, and anything else the
                        // single-goods path.
                        if ("图文".equals(list.get(position).getType())) {
                            url = bean.getImgUrl();

                        } else if (TextUtils.isEmpty(list.get(position).getThumbnail())) {
                            url = goodsUrl;
                            //点击多商品 跳转路径
                        } else {
                            url = goodUrl;
                            //点击单商品 跳转路径
                        }
                    }


                    // An empty URL shows a toast instead of opening a page; otherwise the query
                    // appends the stored user id, the item's list and message ids, and fixed
                    // version and type values.
                    if (!"".equals(url)) {
                        url = url + "?onlyID=" + preferences.getString("SP_ONLYID", "") + "&list_id=" + list.get(position).getId() + "&message_id=" + list.get(position).getMessageId() +
                                "&is_like=" + "" + "&my_publish=" + "" + "&version=3.1.1&type=全球秀";
                        Intent intent1 = new Intent(mContext, WebActivity.class);
                        intent1.putExtra("url", url);
                        startActivity(intent1);

                    } else {
                        MToast.showToast("网页地址异常");
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The like request is sent only when check_login_tiaozhuang returns true.
                if (check_login_tiaozhuang()) {
                    itemId = position;
                    // The handle joins requestHandleArrayList with the other requests; the reply
                    // is handled in the like case of requestSuccess.
                    requestHandleArrayList.add(requestAction.p_clk_praise(StudyRecommendFragment.this, preferences.getString("SP_ONLYID", ""), list.get(position).getMessageId()));

                }
            }
        });

    }

    //获取数据刷新
    private void requestData() {
        // Always asks for the 推荐 category at the current page; the caller must set isRefresh
        // first, because the reply is read against it.
        requestHandleArrayList.add(requestAction.p_sel_find(this, preferences.getString("SP_ONLYID", ""),
                "推荐", page, MarketUtil.getVersionName(mContext), "NO_Associated"));
    }

    @Override
    public void requestSuccess(int what, JSONObject object, int status) throws JSONException {
        super.requestSuccess(what, object, status);
        switch (what) {
            case 220://获取列表数据
                goodUrl = JSONUtlis.getString(object, "二级模块单商品跳转路径");
                goodsUrl = JSONUtlis.getString(object, "二级模块多商品跳转路径");
                Gson gson = new Gson();
                // The whole reply object is parsed into bean, which item clicks read later.
                bean = gson.fromJson(object.toString(), new TypeToken<DiscoverRecommendBean>() {
                }.getType());
                // The server's page value replaces the local one and becomes the value the next
                // load-more sends.
                page = bean.getPage();
                // A refresh, or any reply reporting page 1, clears the list first, so a load-more
                // answered with page 1 also restarts the feed.
                if (isRefresh || page == 1) {
                    rLoadListener.setRefreshComplete();//下啦刷新完成
                    list.clear();
                }
                list.addAll(bean.getList());
                //加载更多且本页数据已满时，结束本次加载
                if (!isRefresh && bean.getNum() == num) {
                    adapter.loadMoreComplete();
                }
                //本页数据不足，没有更多数据
                if (bean.getNum() != num) {
                    adapter.loadMoreEnd();
                }
                // The empty view follows the whole accumulated list, not just this page.
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();//刷新数据
                break;
            case 362://获取轮播图
                Gson gson2 = new Gson();
                List<DiscoverTopImageBean> newList = gson2.fromJson(JSONUtlis.getString(object, "数据"), new TypeToken<List<DiscoverTopImageBean>>() {
                }.getType());
                for (int i = 0; i < newList.size(); i++) {
                    if ("显示".equals(newList.get(i).getState())) {
                        imageList.add(newList.get(i));
                    }
                }
                if (imageList != null && imageList.size() > 0) {
                    topAdapter.notifyDataSetChanged();
                } else {
                    mTopRecyclerView.setVisibility(View.GONE);
                }
                break;
            case 221://点赞
                // Updates the row chosen by itemId with the like state and count from the reply,
                // both as strings.
                list.get(itemId).setIsLike(JSONUtlis.getString(object, "点赞"));
                list.get(itemId).setLikeNum(JSONUtlis.getString(object, "当前点赞数"));
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null again.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Starting again from page 0 and setting isRefresh makes the reply replace the list.
        isRefresh = true;
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        // Keeps page as the last reply set it, and clearing isRefresh makes the reply append.
        isRefresh = false;
        requestData();
    }

    @Override
    public void onFailure(int what, JSONObject object, int status) {
        super.onFailure(what, object, status);
        switch (what) {
            case 220:
                // A failed feed request ends whichever indicator is active: the refresh spinner
                // for a refresh, or the load-more state followed by setRefreshLayoutTrue, as a
                // successful load does.
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();

                } else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
            case 362:
                mTopRecyclerView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestErrorcallback(int what, JSONObject object) throws Exception {
        switch (what) {
            case 220:
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();

                } else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
            case 362:
                mTopRecyclerView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
