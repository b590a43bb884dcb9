/*
 * Lists reward coupons in one of two modes chosen by the "type" extra. In the owner mode, buttons
 * lead to buying and to the exchange mode. In the exchange mode, tapping rows toggles them and
 * keeps a running fee total. requestData asks for page page with "all" or "other", and
 * requestSuccess stores the fee rate and page and hands the parsed beans to refreshLoadComplete.
 * The confirm button joins the chosen ids and, once the dialog is accepted, sends the exchange
 * request; a response with code 535 closes the screen. onRefresh resets page to 0, and onRestart
 * calls it.
 */
package com.bramevan.bxz.ui.activity.my.reward;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.RewardCouponRecordBean;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.ui.adapter.RewardCouponRecordAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖励券记录页面（我的奖励券和奖励券兑换界面）
 */
public class RewardCouponRecordActivity extends BaseRLActivity<RewardCouponRecordAdapter, RewardCouponRecordBean> {

    @BindView(R.id.activity_reward_coupon_record_recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.activity_reward_coupon_record_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_reward_coupon_record_confirm_exchange_envelope)
    Button btnConfirmExchangeEnvelope;
    @BindView(R.id.activity_reward_coupon_record_purchase_mall_coupon)
    Button btnPurchaseMallCoupon;
    @BindView(R.id.activity_reward_coupon_record_exchange_envelope)
    Button btnExchangeEnvelope;


    /**
     * allPoundage holds the running fee total as text formatted by df, and it is parsed again on
     * every toggle.
     */
    private String type, allPoundage = "0";                         //记录类型(我的奖励券/兑换红包),总手续费
    private String id_str = "";
    /**
     * Locale.US keeps the decimal separator a dot, so Double.parseDouble can read the formatted
     * total back; 12.5 is stored as "12.50", where a comma locale would give "12,50" and the next
     * parse would fail.
     */
    private DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Fee rate per unit of coupon money, replaced by each code 534 response; it stays null until
     * the first such response.
     */
    private Double poundage;


    @Override
    public int initResource() {
        return R.layout.activity_reward_coupon_record;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the first page whenever the activity comes back into view, for example after a
        // purchase screen or a finished exchange screen.
        onRefresh();
    }

    @Override
    public void initData() {

        type = getIntent().getStringExtra("type");
        // type must be set before setView and setAdapter, because both read it.
        CommonUtlis.setTitleBar(this, type);

        setView();
        setAdapter();
    }

    private void setView() {

        // Any type other than the exact owner string, including null, selects the exchange layout.
        if ("我的奖励券".equals(type)) {
            btnConfirmExchangeEnvelope.setVisibility(View.GONE);
            btnExchangeEnvelope.setVisibility(View.VISIBLE);
            btnPurchaseMallCoupon.setVisibility(View.VISIBLE);
        } else {
            btnConfirmExchangeEnvelope.setVisibility(View.VISIBLE);
            btnExchangeEnvelope.setVisibility(View.GONE);
            btnPurchaseMallCoupon.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {

        // The adapter is given the same type, so it also knows the mode.
        refreshLoadAdapter = new RewardCouponRecordAdapter(R.layout.item_reward_coupon_record, list, type);

        // A staggered grid with one vertical column lays the rows out as a plain list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecycleView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyViewText("暂无奖励券!")
                .setLayoutManager(layoutManager)
                .setRefreshLoadListener(RewardCouponRecordActivity.this)
                .create(mContext);

        refreshLoadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Taps do nothing in the owner mode. In exchange mode each tap flips the row's
                // chosen flag and moves the fee total by money times rate. With a rate of 0.05,
                // choosing a coupon with money "100" takes "0" to "5.00", and tapping it again
                // gives "0.00".
                if ("兑换红包".equals(type)) {
                    RewardCouponRecordBean bean = list.get(position);

                    if (bean.isChoose()) {
                        bean.setChoose(false);
                        allPoundage = String.valueOf(df.format(Double.parseDouble(allPoundage) - Double.parseDouble(bean.getMoney()) * poundage));
                    } else {
                        bean.setChoose(true);
                        allPoundage = String.valueOf(df.format(Double.parseDouble(allPoundage) + Double.parseDouble(bean.getMoney()) * poundage));
                    }
                    // Only the tapped row is redrawn so that its new chosen state shows.
                    refreshLoadAdapter.notifyItemChanged(position);
                }
            }
        });

        // The first page is requested only after the adapter, list listener and tap handler are in
        // place.
        onRefresh();
    }

    /**
     * 判断是否为我的奖励券   请求相应的数据接口
     */
    private void requestData() {

        if ("我的奖励券".equals(type)) {
            // page comes from the base class; onRefresh sets it to 0 and each list response
            // overwrites it.
            requestHandleArrayList.add(requestAction.shop_rewardcoupon_list(this, "all", page));
        } else {
            requestHandleArrayList.add(requestAction.shop_rewardcoupon_list(this, "other", page));
        }
    }

    /**
     * 兑换红包选择后点击兑换出现提示对话框
     */
    private void showDialog() {

        // The id list is rebuilt from the chosen flags on each call, so it follows the current
        // selection; ids are joined by commas, so chosen ids 7 and 9 give "7,9".
        id_str = "";
        for (int i = 0; i < list.size(); i++) {
            RewardCouponRecordBean bean = list.get(i);
            if (bean.isChoose()) {
                if (TextUtils.isEmpty(id_str)) {
                    id_str = bean.getId();
                } else {
                    id_str = id_str + "," + bean.getId();
                }
            }
        }

        // With nothing chosen the string stays empty, so only a toast is shown and no dialog or
        // request is made.
        if (TextUtils.isEmpty(id_str)) {
            MToast.showToast("请选择需要兑换的奖励券");
        } else {
            // The dialog text puts the current fee total into the format slot of the
            // exchange_envelope_dialog string.
            String message = String.format(getString(R.string.exchange_envelope_dialog), allPoundage);
            // Only the dialog's confirm action sends the exchange. Because id_str is a field, its
            // value is read when that button is pressed, not when the dialog opens.
            DialogUtlis.twoBtnNormal(getmDialog(), message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //兑换
                    requestHandleArrayList.add(requestAction.P_Duihuan_exchange(RewardCouponRecordActivity.this, id_str));
                }
            });
        }


    }

    @OnClick({R.id.activity_reward_coupon_record_confirm_exchange_envelope, R.id.activity_reward_coupon_record_purchase_mall_coupon, R.id.activity_reward_coupon_record_exchange_envelope})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_reward_coupon_record_confirm_exchange_envelope://兑换
                showDialog();
                break;
            case R.id.activity_reward_coupon_record_purchase_mall_coupon://购买商城券
                startActivity(new Intent(this, PurchaseMallCouponActivity.class));
                break;
            case R.id.activity_reward_coupon_record_exchange_envelope://兑换红包
                // Opens a second instance of this screen in exchange mode; when that instance
                // finishes after an exchange, this one's onRestart reloads its list.
                startActivity(new Intent(this, RewardCouponRecordActivity.class).putExtra("type", "兑换红包"));
                break;
        }
    }

    //刷新
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Setting page to 0 after the base call makes requestData ask for the first page.
        page = 0;
        requestData();
    }

    //加载更多
    @Override
    public void onLoading() {
        super.onLoading();
        // page is not changed here, so the value stored from the last response is sent as it is.
        requestData();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int beanSize) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, beanSize);

        if (requestCode == 534) {
            // The rate and the page both come from each list response; Double.parseDouble throws
            // on fee text that is not a number.
            poundage = Double.parseDouble(JSONUtlis.getString(jsonObject, "手续费"));
            page = JSONUtlis.getInt(jsonObject, "page");
            // A first page replaces the list, so nothing is chosen any more and the fee total
            // starts again.
            if (isRefresh) allPoundage = "0";
            List<RewardCouponRecordBean> beanList = new Gson().fromJson(JSONUtlis.getString(jsonObject, "list"), new TypeToken<List<RewardCouponRecordBean>>() {
            }.getType());
            // The parsed beans and the page value go to the base class's refreshLoadComplete.
            refreshLoadComplete(beanList, page);

        } else if (requestCode == 535) {//兑换成功
            MToast.showToast("兑换成功");
            // Finishing after a successful exchange returns to the screen that opened this one.
            finish();
        }
    }
}
