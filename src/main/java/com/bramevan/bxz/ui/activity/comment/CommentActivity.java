/*
 * Inflates one row per GoodsBean of the order into goodsRows. submit() walks the rows by index,
 * pairs row i with goods i, requires a text for each, and sends one shop_order_comment request
 * with the commentType. Reply 721 shows commentType followed by 成功 and closes.
 */
package com.bramevan.bxz.ui.activity.comment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.GoodsBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.my.order.bean.OrderBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价 / 追加评价 of an order ("orderBean", its commentType names the screen): each goods of the order
 * gets stars and a text; submitting sends them (reply 721), says so and closes.
 */
public class CommentActivity extends BaseActivity {
    private OrderBean orderBean;
    /**
     * Its children are in the same order as the order's goods, which submit relies on to match
     * rows to goods.
     */
    private LinearLayout goodsRows;

    @Override
    public int initResource() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void initData() {
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        CommonUtlis.setTitleBar(this, orderBean.getCommentType());
        goodsRows = findViewById(R.id.ll_comment_goods);
        for (GoodsBean goodsBean : orderBean.getGoodsBeans()) {
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_order_comment, goodsRows, false);
            PictureUtlis.loadImageViewHolder(mContext, goodsBean.getGoodsPic(), R.drawable.default_image, (ImageView) row.findViewById(R.id.iv_item_comment_pic));
            ((TextView) row.findViewById(R.id.tv_item_comment_name)).setText(goodsBean.getGoodsName() + "  " + goodsBean.getGoodsSpec());
            goodsRows.addView(row);
        }
        findViewById(R.id.btn_comment_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        List<Map<String, String>> comments = new ArrayList<>();
        for (int i = 0; i < goodsRows.getChildCount(); i++) {
            View row = goodsRows.getChildAt(i);
            String text = ((EditText) row.findViewById(R.id.et_item_comment)).getText().toString().trim();
            // The first row with empty text stops the whole submit, so nothing is sent.
            if (TextUtils.isEmpty(text)) {
                MToast.showToast("请填写评价内容");
                return;
            }
            Map<String, String> comment = new HashMap<>();
            comment.put("id", orderBean.getGoodsBeans().get(i).getId());
            comment.put("goodsId", orderBean.getGoodsBeans().get(i).getGoodsId());
            // The rating is cut to a whole number, so 3.5 stars is sent as "3".
            comment.put("stars", (int) ((RatingBar) row.findViewById(R.id.rb_item_comment)).getRating() + "");
            comment.put("content", text);
            comments.add(comment);
        }
        // The commentType is passed along, so 评价 and 追加评价 use the same request.
        requestHandleArrayList.add(requestAction.shop_order_comment(this, orderBean.getOrderId(), orderBean.getCommentType(), comments));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 721) {
            MToast.showToast(orderBean.getCommentType() + "成功");
            finish();
        }
    }
}
