/*
 * Shows key/value rows of order information, with "无" in place of an empty value. A copy button
 * appears only on rows whose key contains "订单编号", and tapping it puts that row's value on the
 * system clipboard.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.bean.TextInfoBean;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.List;

import javax.annotation.Nullable;

/**
 * @描述 订单信息适配器
 */

public class TextInfoAdapter extends BaseQuickAdapter<TextInfoBean, BaseViewHolder> {
    public TextInfoAdapter(@Nullable List<TextInfoBean> data) {
        super(R.layout.item_attcher_order_info_son, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TextInfoBean item) {
        helper
                .setText(R.id.tv_key, item.getKey())
                .setText(R.id.tv_value, TextUtils.isEmpty(item.getValue()) ? "无" : item.getValue())
                .setGone(R.id.btn_copy, item.getKey().contains("订单编号"))
        ;
        // The listener is replaced on every bind, so a recycled row copies its current item. It
        // copies the raw value, not the "无" placeholder.
        helper.getView(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText(null, item.getValue());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                MToast.showToast("已复制到剪贴板");

            }
        });
    }
}
