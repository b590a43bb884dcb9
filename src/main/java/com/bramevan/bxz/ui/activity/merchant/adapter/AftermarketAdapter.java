/*
 * Binds after-sale requests to rows, each with a nested single-item goods list. convert copies the
 * request's goods fields into one GoodsBean and places it in the holder's own list. It then picks
 * the refund label and its matching left-hand icon from the refund type. Refuse, agree and details
 * taps are forwarded as child clicks.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.bean.AftermarketManageBean;
import com.bramevan.bxz.ui.activity.merchant.bean.GoodsBean;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class AftermarketAdapter extends BaseQuickAdapter<AftermarketManageBean, AftermarketAdapter.MViewHolder> {

    public AftermarketAdapter(@Nullable List<AftermarketManageBean> data) {
        super(R.layout.item_aftermarket, data);
    }

    @Override
    protected void convert(MViewHolder helper, AftermarketManageBean item) {
        helper.setText(R.id.tv_state, item.getStateShow())
                .setText(R.id.tv_name, item.getRefundName())
                .setText(R.id.tv_refound, "仅退款".equals(item.getRefundType()) ? "退款" : "退货退款")
                .addOnClickListener(R.id.bt_refuse).addOnClickListener(R.id.bt_agree).addOnClickListener(R.id.tv_details);
        // The holder is reused across rows, so its goods list is emptied before the one item for
        // this request is added.
        helper.list.clear();
        GoodsBean mGoodsBean = new GoodsBean();
        mGoodsBean.setSpecs(item.getGoodsSpecs());
        mGoodsBean.setGoodsName(item.getGoodsName());
        mGoodsBean.setGoodsNum(item.getGoodsNum());
        mGoodsBean.setGoodsIcon(item.getPic());
        mGoodsBean.setPrice(item.getSellingPrice());
        helper.list.add(mGoodsBean);
        helper.goodsAdapter.notifyDataSetChanged();

        // The icon test repeats the label test, so the picture always matches the text.
        // getDrawable alone gives no size, so setBounds below is required or the icon would not
        // appear.
        Drawable drawable = mContext.getResources().getDrawable("仅退款".equals(item.getRefundType()) ? R.mipmap.ic_after_sale_money : R.mipmap.ic_after_sale_all);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
        ((TextView)helper.getView(R.id.tv_refound)).setCompoundDrawables(drawable, null, null, null);//画在左边
    }

    /**
     * Each holder builds its nested goods list, adapter and layout manager once. It is an inner
     * class so that it can use the outer adapter's mContext.
     */
    public class MViewHolder extends BaseViewHolder {
        private ArrayList<GoodsBean> list = new ArrayList<>();
        private OrderGoodsAdapter goodsAdapter;

        public MViewHolder(View view) {
            super(view);
            goodsAdapter = new OrderGoodsAdapter(list);
            RecyclerView rvGoods = getView(R.id.rv_goods);
            rvGoods.setLayoutManager(new MLinearLayoutManager(mContext));
            rvGoods.setAdapter(goodsAdapter);
        }

    }
}
