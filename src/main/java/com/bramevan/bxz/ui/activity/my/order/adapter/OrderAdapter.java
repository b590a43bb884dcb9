/*
 * Builds each row of the buyer's order list from an OrderBean, using the item_order layout.
 * convert picks the two action labels from the order state, hides any button whose label is empty,
 * and rebuilds the goods sub-rows. The constructor wires two kinds of click: a tap on the row
 * opens OrderDetailsActivity with the tapped OrderBean, and the button taps go to
 * ItemBtnOnClickListener by view id. Those button taps only reach the child-click handler because
 * convert registers the three button ids with addOnClickListener on every bind.
 */
package com.bramevan.bxz.ui.activity.my.order.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.GoodsBean;
import com.bramevan.bxz.ui.activity.my.order.OrderDetailsActivity;
import com.bramevan.bxz.ui.activity.my.order.bean.OrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * Rows of the buyer's order list: shop, state, goods, total and up to three buttons whose labels
 * follow the order state. The buttons report to the listener; a tap on the row opens the details.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Each callback receives the adapter position of the tapped row, so the caller can read the
     * order back with getData().get(position).
     */
    public interface ItemBtnOnClickListener {
        void itemBtn01(int position);//付款 / 确认收货 / 评价

        void itemBtn02(int position);//取消订单 / 查看物流

        void itemBtn03(int position);//分享
    }

    /**
     * Called with no null check, so the listener given to the constructor must not be null, or any
     * button tap throws.
     */
    private ItemBtnOnClickListener listener;

    public OrderAdapter(List<OrderBean> data, ItemBtnOnClickListener listener) {
        super(R.layout.item_order, data);
        this.listener = listener;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // OrderBean is Serializable, so the whole order travels as the "info" extra rather
                // than just its id.
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("info", getData().get(position)));
            }
        });
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the three ids registered in convert reach this switch, and any other id is
                // ignored.
                switch (view.getId()) {
                    case R.id.btn_item_order_01:
                        OrderAdapter.this.listener.itemBtn01(position);
                        break;
                    case R.id.btn_item_order_02:
                        OrderAdapter.this.listener.itemBtn02(position);
                        break;
                    case R.id.btn_item_order_03:
                        OrderAdapter.this.listener.itemBtn03(position);
                        break;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // Both labels start empty, so a state that matches no case, such as one not listed below,
        // hides both buttons.
        String btn01 = "", btn02 = "";
        // A switch on a String throws NullPointerException on null, so every order must carry a
        // non-null state, even if it is empty.
        switch (item.getOrderState()) {
            case "等待买家付款":
                btn01 = "去付款";
                btn02 = "取消订单";
                break;
            // An empty state is handled the same way as a shipped order.
            case "":
            case "卖家已发货":
                btn01 = "确认收货";
                btn02 = "查看物流";
                break;
            case "交易完成":
                // The comment type itself becomes the label, for example 评价 or 追加评价, while 不可评价
                // blanks it so the button hides.
                btn01 = "不可评价".equals(item.getCommentType()) ? "" : item.getCommentType();
                btn02 = "查看物流";
                break;
        }
        // 查看物流 shows only when the order allows viewing the express.
        if ("查看物流".equals(btn02) && !"是".equals(item.getExpressState())) {
            btn02 = "";
        }
        // setGone shows a view when its flag is true and hides it otherwise. The share button
        // therefore shows only when isShare is exactly "true". The total reads, for example,
        // allGoodsNum "3" and total "59.00" as "共3件商品 合计：¥59.00".
        helper.setText(R.id.tv_item_order_shop, item.getShopName())
                .setText(R.id.tv_item_order_state, item.getOrderState())
                .setText(R.id.tv_item_order_total, "共" + item.getAllGoodsNum() + "件商品 合计：¥" + item.getTotal())
                .setText(R.id.btn_item_order_01, btn01)
                .setText(R.id.btn_item_order_02, btn02)
                .setGone(R.id.btn_item_order_01, !btn01.isEmpty())
                .setGone(R.id.btn_item_order_02, !btn02.isEmpty())
                .setGone(R.id.btn_item_order_03, "true".equals(item.getIsShare()))
                .addOnClickListener(R.id.btn_item_order_01)
                .addOnClickListener(R.id.btn_item_order_02)
                .addOnClickListener(R.id.btn_item_order_03);
        // Recycled holders still hold the previous order's goods rows, so clearing them first
        // stops rows from piling up.
        LinearLayout goodsLayout = helper.getView(R.id.ll_item_order_goods);
        goodsLayout.removeAllViews();
        for (GoodsBean goodsBean : item.getGoodsBeans()) {
            // Inflated with the container as parent but not attached, so it gets that parent's
            // layout params before addView.
            View goods = LayoutInflater.from(mContext).inflate(R.layout.item_goods, goodsLayout, false);
            // default_image is the placeholder shown while the picture loads, and also when there
            // is no picture.
            PictureUtlis.loadImageViewHolder(mContext, goodsBean.getGoodsPic(), R.drawable.default_image, (ImageView) goods.findViewById(R.id.iv_item_goods_pic));
            ((TextView) goods.findViewById(R.id.tv_item_goods_name)).setText(goodsBean.getGoodsName());
            ((TextView) goods.findViewById(R.id.tv_item_goods_spec)).setText(goodsBean.getGoodsSpec());
            ((TextView) goods.findViewById(R.id.tv_item_goods_price)).setText("¥" + goodsBean.getGoodsPrice());
            ((TextView) goods.findViewById(R.id.tv_item_goods_num)).setText("X" + goodsBean.getGoodsNum());
            goodsLayout.addView(goods);
        }
    }
}
