/*
 * Lists the labeled fields of one bill, one row per field. The type string picks an ordered array
 * of labels, and each row passes a label and that label's value from the map to a subclass's
 * convert. The row count is the length of the chosen array, however many entries the map has.
 */
package com.bramevan.bxz.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvonix.wlwsdk.adapter.ViewHolder;

import java.util.Map;

public abstract class BillDetailsAdapter extends BaseAdapter {
    private Context context;
    private int layoutId;
    private Map<String, String> map;
    private String[] mList;
    /**
     * Each array gives the order of the rows, and its labels also serve as the keys looked up in
     * the map.
     */
    private String[] mRecharge = {"说明", "支付账户", "充值账号", "充值金额", "订单编号", "交易时间"};
    private String[] mBounty = {"说明", "账户", "提现账户", "交易金额", "收款金额", "提现金额", "交易时间"};
    private String[] mRests = {"说明", "账户", "订单编号", "交易时间"};
    private String[] mWithdraw = {"说明", "账户", "支付宝账号", "到账金额", "手续费", "订单编号", "交易时间"};
    private String[] mTransfer = {"说明", "支付账户", "接收者账号", "接收者姓名", "订单编号", "交易时间"};
    private String[] mTransferAdd = {"说明", "支付账户", "转让者账号", "转让者姓名", "订单编号", "交易时间"};
    private String[] mExchange = {"说明", "账户", "代金券类型", "交易时间"};
    private String[] mPurchasing = {"说明", "代购账户", "账户", "订单编号", "交易时间"};
    private String[] mPurchaser = {"说明", "代购者账户", "账户", "订单编号", "交易时间"};
    private String[] mMerchantTransfer = {"说明", "账户", "付款方账号", "到账金额", "交易时间"};
    private String type;

    /**
     * Types are compared in order and any type not listed falls back to mRests; for example "充值"
     * gives 6 rows, while an unknown type gives 4.
     */
    public BillDetailsAdapter(Context context, Map<String, String> map, String type, int layoutId) {
        this.map = map;
        this.context = context;
        this.layoutId = layoutId;
        if (type.equals("充值")) {
            mList = mRecharge;
        } else if (type.equals("提现")) {
            mList = mWithdraw;
        } else if (type.equals("金豆转让加")) {
            mList = mTransferAdd;
        } else if (type.equals("金豆转让减")) {
            mList = mTransfer;
        } else if (type.equals("油惠兑换代金券")) {
            mList = mExchange;
        } else if (type.equals("代购账户")) {
            mList = mPurchasing;
        } else if (type.equals("代购者账户")) {
            mList = mPurchaser;
        } else if (type.equals("赏金币提现")) {
            mList = mBounty;
        } else if ("商家收益转现金红包".equals(type)) {
            mList = mMerchantTransfer;
        } else {
            mList = mRests;
        }
    }

    @Override
    public int getCount() {
        return mList.length;
    }

    @Override
    public String getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder comes from the shared ViewHolder helper using the given convertView, layout
        // id and position.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        // When the map has no entry for a label, value is null, so convert implementations must
        // handle null.
        convert(holder, mList[position], map.get(mList[position]));
        return holder.getConvertView();
    }

    /**
     * @param holder
     * @param key    账户,提现账户
     * @param value  map中该key对应的值
     */
    public abstract void convert(ViewHolder holder, String key, String value);
}
