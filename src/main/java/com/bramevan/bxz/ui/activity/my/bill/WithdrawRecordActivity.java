/*
 * Shows a list of past withdrawals that supports pull-to-refresh and load-more. The list is backed
 * by MyBillAdapter over a shared list. initData builds the adapter and the RLoadListener, then
 * requests page 0. onRefresh restarts from page 0, and onLoading asks for page + 1. The 306 reply
 * either replaces or extends the list, depending on isRefresh, and decides whether more pages may
 * follow. On failure, both failure callbacks stop whichever spinner was active.
 */
package com.bramevan.bxz.ui.activity.my.bill;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.NewMyBillBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.adapter.MyBillAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawRecordActivity extends BaseActivity implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback {

    @BindView(R.id.activity_withdraw_record_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_withdraw_record_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_my_bill_no_data)
    LinearLayout mNoData;
    private MyBillAdapter myBillAdapter;
    /**
     * Owned by this activity and handed to the adapter, so changing it and then calling
     * notifyDataSetChanged updates the list on screen.
     */
    private List<NewMyBillBean.ListBean> list;
    private RLoadListener<MyBillAdapter> rLoadListener;
    /**
     * Index of the last page that was loaded. onLoading asks for page + 1, and only a successful
     * reply moves it forward.
     */
    private int page = 0;
    /**
     * Set by onRefresh and cleared by onLoading. It tells the reply and failure paths which kind
     * of load is in progress.
     */
    private boolean isRefresh = true;
    private NewMyBillBean myBillBean;
    private String type = "全部";

    @Override
    public int initResource() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "提现记录");
        list = new ArrayList<>();
        initAdapter();
        requestHandleArrayList.add(requestAction.shop_bill_zfb(this, page));
    }

    private void initAdapter() {
        // The spinner stops 300 pixels down, and a pull of 150 pixels triggers a refresh.
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        myBillAdapter = new MyBillAdapter(R.layout.item_my_bill, list, mContext, "提现");
        mRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(myBillAdapter);
        rLoadListener = new RLoadListener.Builder<MyBillAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView).setAdapter(myBillAdapter)
                .setRefreshLoadListener(this)
                .create();
        // Starts the pull-to-refresh spinner as soon as the list is built.
        rLoadListener.autoRefresh();
    }

    @Override
    public void requestSuccess(int what, JSONObject object, int position) throws JSONException {
        super.requestSuccess(what, object, position);
        switch (what) {
            case 306:
                myBillBean = new Gson().fromJson(object.toString(), NewMyBillBean.class);
                // A refresh, or a reply whose 页数 is "1", replaces the list and resets page to 0.
                // Any other load-more reply appends and moves page forward by one.
                if (isRefresh || myBillBean.get页数().equals("1")) {
                    rLoadListener.setRefreshComplete();
                    list.clear();
                    page = 0;
                } else {
                    page++;
                }
                list.addAll(myBillBean.getList());
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                // A 条数 of "10" means a full page came back, so more may follow and the load-more
                // footer is reset. Any other count, for example "7", calls loadMoreEnd, which
                // stops further paging.
                if (!isRefresh && myBillBean.get条数().equals("10")) {
                    myBillAdapter.loadMoreComplete();
                }
                if (!myBillBean.get条数().equals("10")) {
                    myBillAdapter.loadMoreEnd();
                }
                // Pull-to-refresh is enabled again after every reply, including load-more replies.
                rLoadListener.setRefreshLayoutTrue();
                myBillAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Resetting page here means a later load-more continues from page 1 after the new first
        // page.
        page = 0;
        requestHandleArrayList.add(requestAction.shop_bill_zfb(this, page));
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        // Asks for the next page without changing page itself, so a failed load leaves the counter
        // where it was.
        requestHandleArrayList.add(requestAction.shop_bill_zfb(this, page + 1));
    }

    @Override
    public void onFailure(int what, JSONObject object, int position) {
        super.onFailure(what, object, position);
        // Only the active indicator is stopped. A failed load-more also enables pull-to-refresh
        // again, just as a successful reply does.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            myBillAdapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void requestErrorcallback(int what, JSONObject object) throws Exception {
        // This callback applies the same recovery as onFailure.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            myBillAdapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }
}
