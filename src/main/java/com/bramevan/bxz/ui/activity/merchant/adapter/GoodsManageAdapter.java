/*
 * Binds goods to management rows whose right-hand button text depends on the list type fixed when
 * the adapter is created. The optional selection radio follows canSelect, and failure views appear
 * only for items whose state is "审核不通过". setCanSelect changes the radio visibility for all rows by
 * redrawing every row.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.bean.GoodsManageBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

import javax.annotation.Nullable;

public class GoodsManageAdapter extends BaseQuickAdapter<GoodsManageBean, BaseViewHolder> {
    /**
     * Fixed per adapter; it selects the right button's label for every row. A switch on a null
     * String throws, so it must be non-null when rows bind.
     */
    private String type;
    private boolean canSelect = false;

    public GoodsManageAdapter(@Nullable List<GoodsManageBean> data, String type) {
        super(R.layout.item_goods_manage, data);
        this.type = type;
    }
    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodsManageBean item) {
        // Any type other than the three cases leaves the button text empty.
        String btnText = "";
        switch (type) {
            case "审核中":
                btnText = "删除";
                break;
            case "在售中":
                btnText = "下架";
                break;
            case "下架":
                btnText = "上架";
                break;
        }
        PictureUtlis.loadImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_pic));
        // The radio is shown only while canSelect is true and is GONE otherwise.
        helper.setText(R.id.tv_right, btnText).setGone(R.id.radio,canSelect)
                .setText(R.id.tv_name, item.getName()).setText(R.id.tv_sotck, "库存：" + item.getStock() + "  已售：" + item.getSales())
                .setText(R.id.tv_price1, String.format(mContext.getString(R.string.money1), item.getPrice1())).setText(R.id.tv_price2, String.format(mContext.getString(R.string.money1), item.getPrice2()))
                .setGone(R.id.tv_failure, "审核不通过".equals(item.getState()))
                .setGone(R.id.btn_result, "审核不通过".equals(item.getState()))
                .setGone(R.id.tv_edit, !"审核中".equals(item.getType()))
                .addOnClickListener(R.id.cl_content)
                .addOnClickListener(R.id.radio)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_right)
                .addOnClickListener(R.id.btn_result);
    }
}
