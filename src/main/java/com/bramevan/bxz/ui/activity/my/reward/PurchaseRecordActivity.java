/*
 * Paged list of voucher purchases, where a row in "可领取" state shows a live countdown and can be
 * claimed. Each list reply (action 420) folds the seconds counted by rxTimer into the stored
 * remaining times, resets the counter, restarts the timer and hands the page to the base refresh
 * and load logic. Each row's own timer computes the remaining time as item.time − account × 1000
 * every second, and when that reaches zero it enables the claim button. A claim click stores the
 * row position and sends the request. Its reply (action 511) rewrites that row, offsetting
 * live_time by the elapsed seconds. onDestroy cancels the shared timer and every holder timer.
 */
package com.bramevan.bxz.ui.activity.my.reward;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.BaseRLBean;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.RxTimer;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc: 购买记录
 */
public class PurchaseRecordActivity extends BaseRLActivity<PurchaseRecordActivity.PurchaseRecordAdapter, PurchaseRecordActivity.PurchaseRecordBean> implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    private int account;//已过去的秒
    private int receivePosition;//操作item位置
    /**
     * Ticks once per second to advance account; it is restarted on every list reply.
     */
    private RxTimer rxTimer=new RxTimer();
    /**
     * Countdown timers owned by the row holders.
     */
    private List<RxTimer> holderTimers=new ArrayList<>();

    @Override
    public int initResource() {
        return R.layout.activity_purchase_record;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,"购买记录");
        refreshLoadAdapter=new PurchaseRecordAdapter();

        // Registers this activity for refresh, load and child clicks, so onRefresh, onLoading and
        // onItemChildClick are called by the list.
        mRefreshLoad=new RLoadListener.Builder<PurchaseRecordActivity.PurchaseRecordBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout)//设置swipeRefreshLayout
                .setRecyclerView(recyclerView)//设置recyclerView
                .setAdapter(refreshLoadAdapter)//设置适配器
                .setRefreshLoadListener(this)//监听刷新加载
                .setOnItemChildClickListener(this)
                .setEntryRefresh(true)//立刻刷新
                .create(mContext);
    }

    @Override
    public void requestSuccess(int action, JSONObject jsonObject, int page) throws JSONException {
        super.requestSuccess(action, jsonObject, page);
        switch (action){
            case 420:
                // Elapsed time is subtracted from the rows already loaded before account returns
                // to 0, so their countdowns continue. For example, 90000 ms after 30 s becomes
                // 60000.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).time=list.get(i).time-account*1000;
                }
                account=0;
                rxTimer.cancel();
                rxTimer.interval(1000, new RxTimer.RxAction() {
                    @Override
                    public void action(long aLong) {
                        account++;
                    }
                });
                // The page from the reply is kept and sent by the next onLoading call.
                this.page= JSONUtlis.getInt(jsonObject,"page");
                List<PurchaseRecordBean> data=new Gson().fromJson(JSONUtlis.getString(jsonObject,"list"),new TypeToken<List<PurchaseRecordBean>>(){}.getType());
                refreshLoadComplete(data,this.page);
                break;
            case 511:
                MToast.showToast("领取成功");
                list.get(receivePosition).state=JSONUtlis.getString(jsonObject,"订单状态");
                list.get(receivePosition).money1=JSONUtlis.getString(jsonObject,"已返金额");
                list.get(receivePosition).money3=JSONUtlis.getString(jsonObject,"待返金额");
                // Adding account × 1000 cancels the subtraction made by the row timer, so the row
                // starts at exactly live_time. For example, 3600000 with account 20 is stored as
                // 3620000 and shown as 01:00:00.
                list.get(receivePosition).time=(JSONUtlis.getInt(jsonObject,"live_time")+account*1000);
                refreshLoadAdapter.notifyItemChanged(receivePosition);
                receivePosition=0;
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always restarts from page 0.
        this.page = 0;
        requestHandleArrayList.add(requestAction.P_PurchaseRecord(this, this.page));
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestHandleArrayList.add(requestAction.P_PurchaseRecord(this, this.page));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The click stops here when onMoreClick reports it handled.
        if(onMoreClick(view)){
            return;
        }
        // Only one claim position is remembered, and the 511 reply updates that row.
        receivePosition=position;
        requestHandleArrayList.add(requestAction.shop_vouchers_giveMoney(this,list.get(position).id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxTimer.cancel();
        for (RxTimer holderTimer : holderTimers) {
            holderTimer.cancel();
        }
        holderTimers.clear();
    }

    //购买记录
    public class PurchaseRecordAdapter extends BaseQuickAdapter<PurchaseRecordBean,PurchaseRecordAdapter.MViewHolder>{

        public PurchaseRecordAdapter() {
            super(R.layout.item_purchase_record,list);
        }

        @Override
        protected void convert(MViewHolder helper, PurchaseRecordBean item) {
            // Rows of the "按天返" type show paid and pending amounts; other rows show account and
            // fee.
            boolean equals = item.type.equals("按天返");
            helper
                    .setText(R.id.tv_account_key,equals?"已返：":"收款金额（账户)：")
                    .setText(R.id.tv_money_key,equals?"待返：":"手续费：")
                    .setBackgroundRes(R.id.tv_purchase_mall_coupon,equals?R.drawable.bg_radius8_36c582_lb_rt:R.drawable.bg_radius8_ff5655_lb_rt)
                    .setText(R.id.tv_purchase_mall_coupon,item.type)
                    .setText(R.id.tv_account,equals?item.money1:item.account)
                    .setText(R.id.tv_num,item.num)
                    .setText(R.id.tv_money,equals?item.money3:item.money2)
                    .setText(R.id.tv_pay_type,item.payType)
                    .setText(R.id.tv_pay_time,item.payTime)
                    .setText(R.id.btn_state,"可领取".equals(item.state)?generateTime(item.time)+"(可领取)":item.state)
                    .setGone(R.id.btn_state,item.type.equals("按天返"))
                    .addOnClickListener(R.id.btn_state)
            ;
            // The button is enabled only in "签到领取" state, so a row that is counting down stays
            // disabled until its timer reaches zero.
            helper.getView(R.id.btn_state).setEnabled("签到领取".equals(item.state));

            // Holders are recycled, so the timer of the row bound before is stopped first.
            if (helper.rxTimer!=null){
                helper.rxTimer.cancel();
            }
            if ("可领取".equals(item.state)) {
                // Each tick recomputes the remaining time from the row's stored time and the
                // shared account. At zero it stops, shows "签到领取" and enables the button.
                helper.rxTimer.interval(1000,new RxTimer.RxAction(){
                    @Override
                    public void action(long number){
                            int i=item.time-account*1000;
                            if (i<=0){
                                helper.rxTimer.cancel();
                                helper.setText(R.id.btn_state,"签到领取");
                                helper.getView(R.id.btn_state).setEnabled(true);
                            }else {
                                helper.setText(R.id.btn_state,generateTime(i)+"(可领取)");
                            }

                    }
                });
            }else {
                helper.setText(R.id.btn_state,item.state);
            }

        }

        /**
         * Each holder creates one timer and registers it in holderTimers so onDestroy can cancel
         * it.
         */
        public class MViewHolder extends BaseViewHolder {
            RxTimer rxTimer;
            public MViewHolder(View view) {
                super(view);
                rxTimer=new RxTimer();
                holderTimers.add(rxTimer);
            }
        }
    }

    /**
     * Gson fills the fields from the reply's Chinese keys. time holds the remaining milliseconds
     * as an int.
     */
    public class PurchaseRecordBean extends BaseRLBean{
        @SerializedName("id")
        String id;
        @SerializedName("已返金额")
        String money1;
        @SerializedName("手续费")
        String money2;
        @SerializedName("待返金额")
        String money3;
        @SerializedName("状态")
        String state;
        @SerializedName("收款账户")
        String account;
        @SerializedName("购买数量")
        String num;
        @SerializedName("支付方式")
        String payType;
        @SerializedName("交易时间")
        String payTime;
        @SerializedName("live_time")
        int time;
        @SerializedName("返还类型")
        String type;
    }

    /**
     * Converts milliseconds to HH:MM:SS without wrapping the hours, e.g. 3725000 -> "01:02:05".
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

}
