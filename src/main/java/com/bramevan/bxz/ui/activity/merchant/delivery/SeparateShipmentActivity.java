/*
 * Lets the merchant pick which goods of an order ship now, then hands them to the express shipment
 * screen. Item child clicks flip a select flag on goodsBeans entries, and confirm later filters on
 * that flag. Confirm forwards only the selected goods, together with the order id and the
 * separate-shipment type. Any RESULT_OK coming back closes this screen too. While the list
 * scrolls, the confirm button slides out, and it returns when scrolling stops.
 */
package com.bramevan.bxz.ui.activity.merchant.delivery;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.merchant.adapter.OrderGoodsAdapter;
import com.bramevan.bxz.ui.activity.merchant.bean.GoodsBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;

public class SeparateShipmentActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private OrderGoodsAdapter orderGoodsAdapter;

    private ArrayList<GoodsBean> goodsBeans;
    private String orderId;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "单独发货");
        orderId = getIntent().getStringExtra("orderId");
        goodsBeans = getIntent().getParcelableArrayListExtra("goodsBeans");

        orderGoodsAdapter = new OrderGoodsAdapter(goodsBeans, true);
        orderGoodsAdapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new MLinearLayoutManager(this));
        recyclerView.setAdapter(orderGoodsAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // hide the confirm button while the list is scrolling
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state shows the button, with the bottom-in animation; dragging and
                // settling both hide it with bottom-out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    btnConfirm.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ip_bottom_in));
                    btnConfirm.setVisibility(View.VISIBLE);
                } else {
                    btnConfirm.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ip_bottom_out));
                    btnConfirm.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked() {
        // Selection is read from the beans' flags, so earlier toggles decide what ships. For
        // example, with three goods and only the second toggled once, just that one is sent.
        ArrayList<GoodsBean> list = new ArrayList<>();
        for (GoodsBean bean : goodsBeans) {
            if (bean.isSelect())
                list.add(bean);
        }
        if (list.isEmpty()) {
            MToast.showToast("请选择发货商品");
            return;
        }

        // Request code 206 is not checked on return; the result code alone decides.
        startActivityForResult(new Intent(mContext, DeliverGoodsActivity.class)
                .putExtra("goodsBeans", list)
                .putExtra("orderId", orderId)
                .putExtra("type", "单独发货"), 206);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        // Each click flips the flag, so tapping a row twice deselects it; only that row is
        // redrawn.
        goodsBeans.get(position).setSelect(!goodsBeans.get(position).isSelect());
        orderGoodsAdapter.notifyItemChanged(position);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DeliverGoodsActivity sets RESULT_OK only after a successful shipment, so backing out
        // leaves this screen open for another try.
        if (resultCode == RESULT_OK)
            finish();
    }

    @Override
    public int initResource() {
        return R.layout.activity_separate_shipment;
    }
}
