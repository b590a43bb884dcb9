/*
 * Runs a keyword search screen whose results fill a two-column staggered grid, with
 * pull-to-refresh and load-more driven by RLoadListener. Pressing the keyboard's search action
 * stores the keyword and calls requestData, and a response with request code 323 replaces or
 * extends the shared list according to isRefresh and the page it reports. Tapping an item opens
 * VideoActivity, or WebActivity with a URL chosen from the last search response, so web links need
 * at least one successful search first. Tapping an item's child view sends a praise request for
 * that row, and a code 221 response updates its like state.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DiscoverRecommendBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.DiscoverRecommendAdapter;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页搜索
 */
public class HomeSearchActivity extends BaseActivity implements RLoadListener.RefreshLoadListener,BaseActivity.RequestErrorCallback {
    @BindView(R.id.activity_home_search_no_data)
    LinearLayout mNoData;
    @BindView(R.id.activity_home_search_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_home_search_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.et_sousuo_info)
    EditText etSearch;


    private RLoadListener<DiscoverRecommendAdapter> rLoadListener;
    private DiscoverRecommendAdapter adapter;

    /**
     * Decides whether a search response replaces the list or appends to it, and which loading
     * indicator a failure stops.
     */
    private boolean isRefresh = true;

    /**
     * Reset to 0 for a new search or refresh, then overwritten by the page value in each search
     * response; onLoading sends that value back unchanged.
     */
    private int page = 0;
    private String searchContent;
    private String hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_home_search;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
        CommonUtlis.setSousuoBar(this,true);
        hint = getIntent().getStringExtra("hint");
        // Falls back to the default prompt when the "hint" extra is absent or empty.
        etSearch.setHint(TextUtils.isEmpty(hint) ? "请输入关键字!" : hint);
        initAdapter();

        // Lets requestErrorcallback stop the refresh or load-more indicator when a request errors.
        setRequestErrorCallback(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (returns true); other editor actions return
                // false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = etSearch.getText().toString().trim();
                    // Input that trims to nothing clears the field of stray spaces and shows a
                    // dialog instead of sending a request.
                    if (searchContent.length() != 0) {
                        page = 0;
                        requestData();
                    } else {
                        etSearch.setText("");
                        DialogUtlis.oneBtnNormal(getmDialog(), "请输入关键字!");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private StaggeredGridLayoutManager layoutManager;
    private void initAdapter() {
        // Two vertical columns; with gap handling off, span assignments are invalidated on each
        // scroll-state change so items are laid out again.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        // The adapter holds this same list, which is only ever mutated in place and followed by
        // notifyDataSetChanged, so the field must not be reassigned.
        adapter = new DiscoverRecommendAdapter(list);
        mRecyclerView.setAdapter(adapter);
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        rLoadListener = new RLoadListener.Builder<DiscoverRecommendAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        // If this reaches onRefresh before any keyword exists, onRefresh only ends the indicator.
        rLoadListener.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String urlPath = "";
                // Video items open VideoActivity by message id; every other item needs a web URL.
                if(list.get(position).getType().equals("视频")){
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("type", "search");
                    intent.putExtra("messageId",list.get(position).getMessageId());
                    startActivity(intent);
                } else {
                    // URL choice: "用户版" items use the response's new URL, "图文" items its image
                    // URL, and the rest goodsUrl when there is no thumbnail or goodUrl when there
                    // is one.
                    if(list.get(position).getReleaseType().equals("用户版")) {
                        urlPath = bean.getNewUrl();
                    }else {
                        if ("图文".equals(list.get(position).getType())){
                            urlPath = bean.getImgUrl();
                        }else {
                            if(TextUtils.isEmpty(list.get(position).getThumbnail())){
                                urlPath=goodsUrl;
                            } else {
                                urlPath=goodUrl;
                            }
                        }
                    }
                    if(!"".equals(urlPath)) {
                        // For path P this gives P?onlyID=<stored id>&list_id=<item
                        // id>&message_id=<message id>&is_like=&my_publish=&version=3.1.1.
                        String brandUrl = urlPath + "?onlyID="+preferences.getString("SP_ONLYID","")+
                                "&list_id="+list.get(position).getId()+"&message_id="+ list.get(position).getMessageId()
                                +"&is_like=&my_publish=&version=3.1.1";
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", brandUrl);
                        startActivity(intent);
                    }else {
                        MToast.showToast("网页地址异常");
                    }

                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position is kept in itemId so the code 221 response updates that row; a
                // second tap before the response arrives replaces it.
                if(check_login_tiaozhuang()){
                    itemId = position;
                    requestHandleArrayList.add(requestAction.p_clk_praise(HomeSearchActivity.this,preferences.getString("SP_ONLYID",""),list.get(position).getMessageId()));
                }
            }
        });
    }

    private void requestData() {
        // Sends the stored id, the keyword, the current page and the intent's "type" extra; the
        // handle is kept in requestHandleArrayList.
        requestHandleArrayList.add(requestAction.p_search_find(this,preferences.getString("SP_ONLYID",""),searchContent,page,getIntent().getStringExtra("type")));
    }

    /**
     * Compared with each response's num: an equal value lets load-more continue, any other value
     * ends it.
     */
    int num = 15;
    @Override
    public void requestSuccess(int requestCode, JSONObject outcomeObj , int i) throws JSONException {
        super.requestSuccess(requestCode, outcomeObj,i);
        switch (requestCode){
            case 221:
                // Copies the like flag and the current like count from the response onto the
                // tapped row.
                list.get(itemId).setIsLike(JSONUtlis.getString(outcomeObj,"点赞"));
                list.get(itemId).setLikeNum(JSONUtlis.getString(outcomeObj,"当前点赞数"));
                adapter.notifyDataSetChanged();
                break;
            case 323:

                goodUrl=JSONUtlis.getString(outcomeObj,"二级模块单商品跳转路径");
                goodsUrl=JSONUtlis.getString(outcomeObj,"二级模块多商品跳转路径");
                // The parsed response is kept in bean because later item clicks read their URLs
                // from it.
                bean = new Gson().fromJson(outcomeObj.toString(), new TypeToken<DiscoverRecommendBean>() {}.getType());
                page = bean.getPage();
                // The list is replaced on a refresh or when the server reports page 1, and
                // appended otherwise; a load-more response that reports page 1 still clears it.
                if (isRefresh || page==1){
                    rLoadListener.setRefreshComplete();
                    list.clear();
                }
                list.addAll(bean.getList());
                // Example: num 15 on load-more calls loadMoreComplete, num 8 calls loadMoreEnd,
                // and num 15 on a refresh calls neither.
                if (!isRefresh && bean.getNum() == num) adapter.loadMoreComplete();
                if (bean.getNum() != num) adapter.loadMoreEnd();
                if (list.size()>0) {
                    mNoData.setVisibility(View.GONE);}
                else {
                    mNoData.setVisibility(View.VISIBLE);}
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();

                break;
        }
    }

    private DiscoverRecommendBean bean;
    private String goodUrl;
    private String goodsUrl;
    List<DiscoverRecommendBean.SubBean> list = new ArrayList<>();

    @Override
    public void onRefresh() {
        // Refresh sends no request until a keyword has been submitted.
        if (!TextUtils.isEmpty(searchContent)) {
            // Without a keyword the refresh indicator is stopped so it does not keep spinning.
            isRefresh = true;
            page = 0;
            requestData();
        } else {
            rLoadListener.setRefreshComplete();
        }
    }

    @Override
    public void onLoading() {
        // Load-more does nothing before a keyword is submitted; clearing isRefresh makes the
        // response append.
        if (!TextUtils.isEmpty(searchContent)) {
            isRefresh = false;
            requestData();
        }

    }

    private int itemId=0;
    @Override
    public void onFailure(int requestCode, JSONObject outcomeObj, int i) {
        super.onFailure(requestCode, outcomeObj, i);
        // Stops whichever indicator the pending request started, as requestErrorcallback does.
        if (isRefresh) rLoadListener.setRefreshComplete();
        else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }

    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject outcomeObj) throws Exception {
        if (isRefresh) rLoadListener.setRefreshComplete();
        else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }
}
