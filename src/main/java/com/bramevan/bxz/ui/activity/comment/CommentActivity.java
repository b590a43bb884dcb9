package com.bramevan.bxz.ui.activity.comment;

import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.GoodsBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.my.order.bean.OrderBean;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 评价 / 追加评价 of an order ("orderBean", its commentType names the screen): the goods to comment
 * on. The code holds no request that takes a buyer's comment, so nothing is sent.
 */
public class CommentActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        CommonUtlis.setTitleBar(this, orderBean.getCommentType());
        StringBuilder goods = new StringBuilder();
        for (GoodsBean goodsBean : orderBean.getGoodsBeans()) {
            goods.append(goodsBean.getGoodsName()).append("  ").append(goodsBean.getGoodsSpec()).append('\n');
        }
        ((TextView) findViewById(R.id.tv_my_simple)).setText(goods.toString().trim());
    }
}
