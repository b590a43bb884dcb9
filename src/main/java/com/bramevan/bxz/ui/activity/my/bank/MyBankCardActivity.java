/*
 * Loads the user's bank cards in one request and lists each as a bank-and-kind label beside the
 * card number. initData wires an inline adapter and an RLoadListener with entry refresh, so the
 * list loads on start. request() asks for the list without a page. The reply tagged 740 is parsed
 * by Gson into BankCardBean rows through the Chinese keys of @SerializedName, then passed on with
 * -1 in place of a page number.
 */
package com.bramevan.bxz.ui.activity.my.bank;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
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
 * 我的银行卡: the user's bank cards (shop_bank_list), one row each with its bank, kind and number.
 */
public class MyBankCardActivity extends BaseRLActivity<BaseQuickAdapter<MyBankCardActivity.BankCardBean, BaseViewHolder>, MyBankCardActivity.BankCardBean>
        implements BaseRLActivity.RequestListener {

    @Override
    public int initResource() {
        return R.layout.activity_my_list;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的银行卡");
        setRequestListener(this);
        refreshLoadAdapter = new BaseQuickAdapter<BankCardBean, BaseViewHolder>(R.layout.item_bill_details, list) {
            @Override
            protected void convert(BaseViewHolder helper, BankCardBean item) {
                // The key cell joins bank and kind with one space, e.g. bank "A" and kind "B" show
                // as "A B"; the number fills the value cell.
                helper.setText(R.id.tv_item_bill_details_key, item.bank + " " + item.type)
                        .setText(R.id.tv_item_bill_details_value, item.number);
            }
        };
        mRefreshLoad = new RLoadListener.Builder<BankCardBean>()
                .setSwipeRefreshLayout(findViewById(R.id.swipeRefreshLayout))
                .setRecyclerView(findViewById(R.id.recyclerView))
                .setAdapter(refreshLoadAdapter)
                .setEmptyViewText("暂无银行卡")
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .create(mContext);
    }

    @Override
    public void request() {
        // No page is sent, so every refresh fetches the same full list.
        requestHandleArrayList.add(requestAction.shop_bank_list(this));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        // Only this tag is handled; other replies stop at the base class.
        if (requestTag == 740) {
            // The cards come whole, in one page.
            refreshLoadComplete(new Gson().<List<BankCardBean>>fromJson(JSONUtlis.getString(response, "list"),
                    new TypeToken<List<BankCardBean>>() {
                    }.getType()), -1);
        }
    }

    /**
     * Static, so Gson can build it without an outer instance; it maps the three Chinese keys onto
     * plain string fields.
     */
    public static class BankCardBean {
        @SerializedName("银行")
        String bank;
        @SerializedName("类型")
        String type;
        @SerializedName("卡号")
        String number;
    }
}
