package com.bramevan.bxz.ui.activity.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

/**
 * 查看物流: the goods picture and order number its callers pass ("goodsPic", "orderId", "id",
 * "type"). The code holds no logistics query, so no tracking lines are shown.
 */
public class CheckExpressActicity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "查看物流");
        ImageView pic = findViewById(R.id.iv_my_simple);
        pic.setVisibility(View.VISIBLE);
        PictureUtlis.loadImageViewHolder(mContext, getIntent().getStringExtra("goodsPic"), R.drawable.default_image, pic);
        text("订单编号：" + getIntent().getStringExtra("orderId") + "\n暂无物流信息");
    }

    private void text(String text) {
        ((TextView) findViewById(R.id.tv_my_simple)).setText(text);
    }
}
