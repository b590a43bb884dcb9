/*
 * Shows the virtual stock holdings screen. It has four summary text views at the top and a
 * CurrentHoldFragment in the container, plus tiles that open ordering, the play account and
 * recharge. A recharge notice arriving on EventBus makes the fragment reload. When any screen
 * started from here returns RESULT_OK, its StockBean is passed on as this activity's own result
 * and the activity closes. The EventBus registration in initData is paired with unregistering in
 * onDestroy.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.ui.activity.virtualstock.bean.StockBean;
import com.bramevan.bxz.utlis.CommonUtlis;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyHoldActivity extends BaseActivity {
    @BindView(R.id.tv_tody_profit_and_loss)
    TextView tvTodyProfitAndLoss;
    @BindView(R.id.tv_total_assets)
    TextView tvTotalAssets;
    @BindView(R.id.tv_shareholding_assets)
    TextView tvShareholdingAssets;
    @BindView(R.id.tv_available_assets)
    TextView tvAvailableAssets;
    private CurrentHoldFragment currentHoldFragment;

    /**
     * Buy and sell open the same StockOrderActivity, and the "page" extra picks the page: 0 for
     * buy, 1 for sell. The account tile forwards the available-assets text currently on screen,
     * which PlayAccountActivity shows before its own request returns.
     */
    @OnClick({R.id.cl_buy, R.id.cl_sell, R.id.cl_account, R.id.cl_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_buy://买进
                startActivity(new Intent(mContext, StockOrderActivity.class).putExtra("page", 0));
                break;
            case R.id.cl_sell://卖出
                startActivity(new Intent(mContext, StockOrderActivity.class).putExtra("page", 1));
                break;
            case R.id.cl_account://可用资产
                startActivity(new Intent(mContext, PlayAccountActivity.class).putExtra("account", tvAvailableAssets.getText().toString()));
                break;
            case R.id.cl_recharge:
                startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                break;
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_my_hold;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Stock_my_hold));
        currentHoldFragment=CurrentHoldFragment.newInstance(0);
        // The fragment is added, not replaced, so running initData twice would stack a second
        // fragment in the container.
        getSupportFragmentManager().beginTransaction().add(R.id.container,currentHoldFragment).commit();
        // The subscriber below runs on the main thread, so it may touch the fragment's views
        // directly.
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent event) {
        // Only events tagged "BeansRechargeActivity" cause a reload. currentHoldFragment is
        // assigned in initData before registration, so it is set by the time any event arrives.
        if (event.getRefreshUI().equals("BeansRechargeActivity")) {
            currentHoldFragment.onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not examined, so an OK result from any started screen is relayed upward.
        if (resultCode == RESULT_OK) {
            StockBean stockBean = data.getParcelableExtra("stockBean");
            setResult(RESULT_OK, new Intent().putExtra("stockBean", stockBean));
            finish();
        }
    }

    /**
     * Writes the four strings in argument order into the four summary fields. The views are bound
     * fields, so they are null until binding has run.
     */
    public void setData(String todayProfitAndLoss, String totalAssets, String shareholdingAssets, String availableAssets) {
        tvTodyProfitAndLoss.setText(todayProfitAndLoss);
        tvTotalAssets.setText(totalAssets);
        tvShareholdingAssets.setText(shareholdingAssets);
        tvAvailableAssets.setText(availableAssets);
    }
}
