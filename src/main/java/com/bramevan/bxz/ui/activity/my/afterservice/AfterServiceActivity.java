/*
 * Shows the buyer's after-sales requests as a paged list and opens a dialog with all the details
 * of a tapped one. initData builds an inline adapter over the base class's list and an
 * RLoadListener with entry refresh, so the first page loads on start. request() sends the current
 * page, and the reply tagged 741 sets page from the server before the parsed rows go to
 * refreshLoadComplete. Gson fills AfterServiceBean through the Chinese keys in its @SerializedName
 * annotations, and both the row and the dialog read its fields directly.
 */
package com.bramevan.bxz.ui.activity.my.afterservice;

import android.view.View;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后 of the buyer: the after-sales asked for, page by page (shop_afterSale_list); a row shows the
 * whole request and the shop's reply.
 */
public class AfterServiceActivity extends BaseRLActivity<BaseQuickAdapter<AfterServiceActivity.AfterServiceBean, BaseViewHolder>, AfterServiceActivity.AfterServiceBean>
        implements BaseRLActivity.RequestListener, BaseQuickAdapter.OnItemClickListener {

    @Override
    public int initResource() {
        return R.layout.activity_my_list;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "售后");
        setRequestListener(this);
        refreshLoadAdapter = new BaseQuickAdapter<AfterServiceBean, BaseViewHolder>(R.layout.item_my_bill, list) {
            @Override
            protected void convert(BaseViewHolder helper, AfterServiceBean item) {
                // Type, amount and the other joined fields are built by string concatenation, so a
                // key missing from the reply shows as the text null, e.g. "(null)".
                helper.setText(R.id.item_my_bill_name, item.goodsName)
                        .setText(R.id.item_my_bill_account, "(" + item.type + ")")
                        .setText(R.id.item_my_bill_time, item.time)
                        .setText(R.id.item_my_bill_price, "¥" + item.money)
                        .setText(R.id.item_my_bill_state, item.state);
            }
        };
        mRefreshLoad = new RLoadListener.Builder<AfterServiceBean>()
                .setSwipeRefreshLayout(findViewById(R.id.swipeRefreshLayout))
                .setRecyclerView(findViewById(R.id.recyclerView))
                .setAdapter(refreshLoadAdapter)
                .setOnItemClickListener(this)
                .setEmptyViewText("暂无售后订单")
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .create(mContext);
    }

    @Override
    public void request() {
        requestHandleArrayList.add(requestAction.shop_afterSale_list(this, page));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 741) {
            // page is taken as the reply gives it rather than counted here; whatever number comes
            // back is what the next request sends.
            page = JSONUtlis.getInt(response, "page");
            refreshLoadComplete(new Gson().<List<AfterServiceBean>>fromJson(JSONUtlis.getString(response, "list"),
                    new TypeToken<List<AfterServiceBean>>() {
                    }.getType()), page);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AfterServiceBean item = list.get(position);
        // The dialog body is one string of labelled lines joined by \n, in the order of the bean's
        // fields; a missing field prints as null.
        DialogUtlis.customMoreText(getmDialog(), item.goodsName, "售后类型：" + item.type + "\n退款金额：¥" + item.money
                + "\n申请原因：" + item.reason + "\n处理状态：" + item.state + "\n商家回复：" + item.reply + "\n申请时间：" + item.time);
    }

    /**
     * Static, so Gson can build it without an outer instance; every field, the amount included,
     * stays a string, so nothing is parsed as a number.
     */
    public static class AfterServiceBean {
        @SerializedName("商品名称")
        String goodsName;
        @SerializedName("售后类型")
        String type;
        @SerializedName("退款金额")
        String money;
        @SerializedName("申请原因")
        String reason;
        @SerializedName("状态")
        String state;
        @SerializedName("商家回复")
        String reply;
        @SerializedName("申请时间")
        String time;
    }
}
