/*
 * Shows a profile's published works in a two-column staggered grid with pull-to-refresh and
 * load-more. The fragment registers itself with RLoadListener as its refresh and load-more
 * listener, so refreshes go through onRefresh (page 0) and load-more goes through onLoading (next
 * page), and both call requestData. requestSuccess stores the detail-page base URLs, merges the
 * parsed page into allList (the adapter's backing list) and toggles the empty view. onFailure and
 * requestErrorcallback use isRefresh to stop whichever indicator is active. Item taps open a video
 * or a web page built from the stored URLs, and when the host is NewFriendInfoActivity, counts are
 * pushed to it through refreshNum.
 */
package com.bramevan.bxz.ui.activity.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.MyDataAdapterBean;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.chat.NewFriendInfoActivity;
import com.bramevan.bxz.ui.activity.discover.ChooseTakePVActivity;
import com.bramevan.bxz.ui.activity.discover.VideoActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.MyDataAdapter;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:个人主页我的作品
 */
public class DataWorksFragment extends BaseFragment implements RLoadListener.RefreshLoadListener ,BaseFragment.RequestErrorCallback{

    /**
     * These four views are assigned by DataWorksFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and they are set back to null when onDestroyView unbinds.
     */
    @BindView(R.id.fragment_data_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_data_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_data_subclass_no_data)
    LinearLayout mNoData;
    @BindView(R.id.fragment_data_subclass_btn)
    Button mBtn;
    /**
     * Kept so onDestroyView can release the view bindings made in onCreateView.
     */
    Unbinder unbinder;

    //当前是否是刷新
    private boolean isRefresh = true;
    /**
     * Zero-based page sent with each list request; onRefresh resets it to 0 and onLoading advances
     * it before requesting.
     */
    private int  page = 0;
    /**
     * list_id holds an adapter position into allList, not a server list id.
     */
    private int itemId = 0,list_id =0;
    private int num = 15;

    /**
     * "my" selects owner mode: the adapter gets true as its second flag, the shoot button may
     * appear, and the list request passes "是" instead of "否".
     */
    private String type;
    /**
     * Profile id passed to the list request, to VideoActivity and to the web URL as onlyID_load.
     */
    private String onlyId;
    private  MyDataAdapter adapter;
    /**
     * list holds only the last parsed page; allList accumulates pages and is the adapter's data,
     * so it is cleared and changed in place, never replaced.
     */
    private List<MyDataAdapterBean> list = new ArrayList<>();
    private List<MyDataAdapterBean> allList = new ArrayList<>();
    private RLoadListener<MyDataAdapter> rLoadListener;
    /**
     * Stays null when the host activity is not a NewFriendInfoActivity, because the failed cast is
     * caught in onCreateView.
     */
    private NewFriendInfoActivity infoActivity;
    private boolean isInfo = false;

    //二级地址
    private String webUrl,newWebUrl,goodUrl,goodsUrl;

    /**
     * Kept as a field so the scroll listener can ask it to reassign spans.
     */
    private StaggeredGridLayoutManager layoutManager;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_subclass, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both keys come from newInstance; missing keys fall back to "", so the later type.equals
        // checks see a string rather than null.
        type = getArguments().getString("type","");
        onlyId = getArguments().getString("onlyId","");
        try {
            // A ClassCastException here is swallowed, leaving infoActivity null, which every
            // refreshNum call checks first.
            infoActivity = (NewFriendInfoActivity) DataWorksFragment.this.getActivity();
        }catch (Exception e){
        }
        // Must run after ButterKnife.bind and after type is read, since it uses the bound views
        // and branches on type.
        initAdapter();
        // Registers requestErrorcallback so request errors also stop the refresh or load-more
        // indicator.
        setRequestErrorCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including returning from VideoActivity, WebActivity or the shoot screen,
        // reloads the list from the start.
        setRefresh();
    }

    /**
     * Sets up the grid, picks the adapter mode from type, styles the refresh layout, builds
     * RLoadListener and attaches the item and delete click handlers.
     */
    private void initAdapter(){
        //RecyclerView
        layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the layout manager does not move items by itself, so spans are
        // reassigned whenever the scroll state changes instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动状态变化时重新分配列
                layoutManager.invalidateSpanAssignments();
            }
        });

        // Only the owner's view can show the shoot button, and only when the SP_IS_RELEASE
        // preference equals "是".
        if (type.equals("my")){
            adapter = new MyDataAdapter(allList, true,false);
            mBtn.setText("去拍摄");
            //判断是否可以发布
            if (preferences.getString("SP_IS_RELEASE","").equals("是")){
                mBtn.setVisibility(View.VISIBLE);
            }else {
                mBtn.setVisibility(View.GONE);
            }
        }else {
            adapter = new MyDataAdapter(allList, false,false);
            mBtn.setVisibility(View.GONE);
        }

        mRecyclerView.setAdapter(adapter);

        //滚动距离（单位像素）
        mRefresh.setProgressViewEndTarget(true, 300);
        //触发距离（单位像素）
        mRefresh.setDistanceToTriggerSync(150);
        //设置调色板
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));

        // The item count of 10 matches the page-size checks in requestSuccess, which treat a page
        // of exactly 10 as possibly followed by more.
        rLoadListener = new RLoadListener.Builder<MyDataAdapter>()
                .setSwipeRefreshLayout(mRefresh) //srfLayout
                .setRecyclerView(mRecyclerView) //recyclerView
                .setAdapter(adapter) //adapter
                .setItemNum(10) //默认条目数量
                .setRefreshLoadListener(this) // 刷新加载更多监听
                .create(); //返回

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the work's state: shown works open, hidden ones show the cause in
                // a dialog, and pending ones show a toast; any other state does nothing.
                switch (allList.get(position).getState()){
                    case "显示":
                        // Videos open VideoActivity with type "works" instead of a web page.
                        if (allList.get(position).getMessageType().equals("视频")) {
                            Intent intent = new Intent(mContext, VideoActivity.class);
                            intent.putExtra("messageId", allList.get(position).getMessageId());
                            intent.putExtra("type", "works");
                            intent.putExtra("onlyId", onlyId);
                            intent.putExtra("releaseTime", allList.get(position).getReleaseTime());
                            startActivity(intent);
                        } else {
                            //判断跳转地址
                            String jurl = "";
                            // Chooses the base URL: releaseType 用户版 uses newWebUrl; otherwise 图文
                            // uses webUrl; otherwise a messageId with a comma, such as "12,15",
                            // uses the multi-goods URL, and a single id such as "12" uses the
                            // single-goods URL.
                            if (allList.get(position).getReleaseType().equals("用户版")){
                                jurl = newWebUrl;
                            }else {
                                if ("图文".equals(allList.get(position).getMessageType())){
                                    jurl = webUrl;
                                }else {
                                    if (allList.get(position).getMessageId().contains(",")) {
                                        jurl = goodsUrl;
                                    } else {
                                        jurl = goodUrl;
                                    }
                                }
                            }
                            // An empty base URL shows an error toast instead of opening
                            // WebActivity.
                            if (!"".equals(jurl)) {
                                // Appends the viewer's SP_ONLYID, the work's list and message ids,
                                // the profile id and fixed flags as query parameters.
                                String newUrl = jurl + "?onlyID=" + preferences.getString("SP_ONLYID", "") + "&list_id=" + allList.get(position).getListId() + "&message_id=" + allList.get(position).getMessageId() + "&is_like=" + "" + "&my_publish=my_publish" + "&onlyID_load=" + onlyId + "&version=3.1.1";
                                Intent intent = new Intent(mContext, WebActivity.class);
                                intent.putExtra("url", newUrl);
                                startActivity(intent);
                            } else {
                                MToast.showToast("网页地址异常");
                            }
                        }

                        break;
                    case "不显示":
                        DialogUtlis.oneBtnNormal(getmDialog(),allList.get(position).getCause());
                        break;
                    case "审核中":
                        MToast.showToast("请耐心等候审核！");
                        break;
                }
            }
        });

        //点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Both delete buttons run the same confirm-then-delete flow, using the position
            // captured when the button was tapped.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is saved when a delete is confirmed, so the 332 success handler
                // removes that row.
                switch (view.getId()){
                    //删除
                    case R.id.item_home_goods_delete:{
                        DialogUtlis.twoBtnNormal(getmDialog(), "删除之后不可恢复，确认删除该作品？", "取消", "确认",new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                                list_id = position;
                                // The request handle is kept in requestHandleArrayList alongside
                                // the fragment's other requests.
                                requestHandleArrayList.add(requestAction.shop_find_myWorksDel(DataWorksFragment.this,allList.get(position).getListId()));
                            }
                        });
                        break;
                    }
                    //删除
                    case R.id.item_home_video_delete:{
                        // Identical to the goods delete branch, but for the video item's delete
                        // button.
                        DialogUtlis.twoBtnNormal(getmDialog(), "删除之后不可恢复，确认删除该作品？", "取消", "确认",new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                                list_id = position;
                                requestHandleArrayList.add(requestAction.shop_find_myWorksDel(DataWorksFragment.this,allList.get(position).getListId()));
                            }
                        });
                        break;
                    }
                }
            }
        });

    }

    /**
     * 网络请求
     */
    private void requestData(){
        // Refresh and load-more use this same call and differ only in the current page value.
        if (type.equals("my")){
            requestHandleArrayList.add(requestAction.shop_find_myWorks(this,onlyId,"作品","是",page));
        }else{
            requestHandleArrayList.add(requestAction.shop_find_myWorks(this,onlyId,"作品","否",page));

        }
    }

    /**
     * Request code 331 handles a works page and 332 handles a delete result; other codes only
     * reach the superclass.
     */
    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int pageTotal) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, pageTotal);
        switch (requestCode){
            //获取作品列表
            case 331:{
                // The detail-page base URLs are overwritten from every page response, and item
                // clicks read them.
                webUrl = JSONUtlis.getString(jsonObject,"二级图文地址");
                newWebUrl = JSONUtlis.getString(jsonObject,"新二级地址");
                goodUrl =  JSONUtlis.getString(jsonObject,"二级模块单商品跳转路径");
                goodsUrl =  JSONUtlis.getString(jsonObject,"二级模块多商品跳转路径");
                if (infoActivity != null){
                    // Pushes the total works count into slot 2 of the host's counters.
                    infoActivity.refreshNum(2,JSONUtlis.getString(jsonObject,"作品数量"));
                }
                // On refresh the old rows are cleared first, so page 0 replaces the list instead
                // of appending to it.
                if (isRefresh){
                    rLoadListener.setRefreshComplete();
                    allList.clear();
                }
                Gson gson = new Gson();
                list = gson.fromJson(JSONUtlis.getString(jsonObject,"作品"),new TypeToken<List<MyDataAdapterBean>>(){}.getType());
                // Page-size rule: for 23 works the pages have 10, 10 and 3 items; the second page
                // calls loadMoreComplete, and the third, with size 3, calls loadMoreEnd.
                if (!isRefresh && list.size() == 10){
                    adapter.loadMoreComplete();
                }
                if (list.size() != 10){
                    adapter.loadMoreEnd();
                }
                //当前数据少于作品数量的时候添加
                if (allList.size() < Integer.parseInt(JSONUtlis.getString(jsonObject,"作品数量"))){
                    allList.addAll(list);
                }

                if (allList.size() > 0){
                    mNoData.setVisibility(View.GONE);
                }else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                // Re-enables the refresh layout once the page is in place.
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;
            }
            //删除作品
            case 332:{
                // Only a status of 成功 changes anything; any other status leaves the list as it is.
                if (JSONUtlis.getString(jsonObject,"状态").equals("成功")){
                    //刷新个人主页数据
                    if (infoActivity != null){
                        // Slot 2 gets the new works count and slot 4 gets the new like count.
                        infoActivity.refreshNum(2,JSONUtlis.getString(jsonObject,"作品数"));
                        infoActivity.refreshNum(4,JSONUtlis.getString(jsonObject,"点赞数"));
                    }
                    // list_id is an int, so this calls remove(int index) and drops the row at the
                    // position saved by the last confirmed delete.
                    allList.remove(list_id);
                    adapter.notifyDataSetChanged();
                    if (allList.size() > 0){
                        mNoData.setVisibility(View.GONE);
                    }else {
                        mNoData.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and the button's click listener; the views must not be touched
        // after this.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging, so the next success clears allList.
        isRefresh = true;
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        // The page advances before the request is sent, so the request asks for the page after the
        // last one loaded.
        page++;
        requestData();
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int pageToTal) {
        // isRefresh tells which indicator is active: the refresh spinner, or the load-more footer.
        super.onFailure(requestCode, jsonObject, pageToTal);
        if (isRefresh){
            rLoadListener.setRefreshComplete();
        }else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject jsonObject) throws Exception {
        if (isRefresh){
            rLoadListener.setRefreshComplete();
        }else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    /**
     * Factory whose bundle onCreateView reads; pass "my" as type for the owner's own works.
     */
    public static DataWorksFragment newInstance(String type,String onlyId) {
        DataWorksFragment fragment = new DataWorksFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("onlyId", onlyId);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.fragment_data_subclass_btn)
    public void onViewClicked() {
        // Opens the shoot screen only when check_login_tiaozhuang returns true.
        if (check_login_tiaozhuang()) {
            Intent intent = new Intent(mContext, ChooseTakePVActivity.class);
            intent.putExtra("type", "");
            startActivity(intent);
        }
    }

    public void setRefresh(){
        // Null until initAdapter has built the listener, so an early call from the host does
        // nothing.
        if(rLoadListener != null) {
            rLoadListener.autoRefresh();
        }
    }

}
