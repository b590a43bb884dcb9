/*
 * Shows the coin account: a balance text and a paged list of StockPlayBean records, loaded through
 * BaseRLActivity's refresh and load callbacks. The balance is first taken from the "account"
 * extra, then replaced by the server value on each successful reply. onRefresh restarts at page 0,
 * and onLoading requests the current page. requestSuccess stores the page the server returns and
 * passes the parsed rows to refreshLoadComplete. A recharge event received on EventBus triggers a
 * fresh refresh.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.ui.activity.virtualstock.adapter.StockPlayAdapter;
import com.bramevan.bxz.ui.activity.virtualstock.bean.StockPlayBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayAccountActivity extends BaseRLActivity<StockPlayAdapter, StockPlayBean> {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Recharge sends the same "type" extra as MyHoldActivity's recharge tile. Convert opens
     * ExchangeActivity with no extras.
     */
    @OnClick({R.id.btn_recharge, R.id.btn_convert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge://娱乐币充值
                startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type","娱乐币充值"));
                break;
            case R.id.btn_convert://娱乐币兑换
                startActivity(new Intent(mContext, ExchangeActivity.class));
                break;
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_play_account;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Stock_play_account));
        // Shows the value passed by the caller straight away. It is null if the activity was
        // started without the "account" extra.
        tvMoney.setText(getIntent().getStringExtra("account"));
        initAdapter();
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        refreshLoadAdapter = new StockPlayAdapter(list);
        // The builder registers this activity as the refresh and load listener, so onRefresh and
        // onLoading below are the callbacks it drives.
        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .create(mContext);

    }

    @Override
    public void requestSuccess(int what, JSONObject jsonObject, int detailsPosition) throws JSONException {
        super.requestSuccess(what, jsonObject, detailsPosition);
        // Every reply, first page or later, overwrites the balance with the server's figure.
        tvMoney.setText(JSONUtlis.getString(jsonObject, "娱乐币账户"));
        // The page comes from the reply, not from a local increment, so the next onLoading asks
        // for whatever page the server reported.
        page = JSONUtlis.getInt(jsonObject, "页数");
        // Gson parses the "data" string as a List type, which it builds as an ArrayList, so the
        // cast holds.
        refreshLoadComplete((ArrayList<StockPlayBean>) new Gson().fromJson(JSONUtlis.getString(jsonObject, "data"), new TypeToken<List<StockPlayBean>>() {
        }.getType()), page);
    }

    private void requestData() {
        // The request handle goes into the base class's list along with the current page number.
        requestHandleArrayList.add(requestAction.stock_bill(this, page));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The reset comes after super.onRefresh so that the request below always starts from the
        // first page.
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent event) {
        //充值完成之后
        if (event.getRefreshUI().equals("BeansRechargeActivity")) {
            // A full refresh also rewrites the balance, because requestSuccess sets tvMoney on
            // every reply.
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }


}
