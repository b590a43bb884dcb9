/*
 * Shows an order's tracking. initData loads the goods picture, prints the order number with an
 * empty second line, attaches the list over lines and sends shop_order_express with the orderId,
 * id and type extras. requestSuccess, on reply 722, appends each entry of 列表 to lines. It then
 * rewrites the info text with carrier and waybill number, or with 暂无物流信息 when no entry is listed.
 * info is the single writer of that text.
 */
package com.bramevan.bxz.ui.activity.my.order;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看物流 of an order: the goods picture and order number its callers pass ("goodsPic", "orderId",
 * "id", "type"), and the order's tracking asked of the backend (reply 722): carrier, waybill number
 * and the tracking lines.
 */
public class CheckExpressActicity extends BaseActivity {
    /**
     * Keeps the raw JSON entries; each row reads 内容 and 时间 straight from them.
     */
    private final List<JSONObject> lines = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    public int initResource() {
        return R.layout.activity_check_express;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "查看物流");
        PictureUtlis.loadImageViewHolder(mContext, getIntent().getStringExtra("goodsPic"), R.drawable.default_image, (ImageView) findViewById(R.id.iv_express_pic));
        // Shows the order number at once, before the tracking reply arrives.
        info("");
        RecyclerView list = findViewById(R.id.rv_express);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_express, lines) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tv_item_express_content, JSONUtlis.getString(item, "内容"))
                        .setText(R.id.tv_item_express_time, JSONUtlis.getString(item, "时间"));
            }
        });
        requestHandleArrayList.add(requestAction.shop_order_express(this, getIntent().getStringExtra("orderId"),
                getIntent().getStringExtra("id"), getIntent().getStringExtra("type")));
    }

    /**
     * Builds "订单编号：" plus the orderId extra, a newline and the given text. Called with "", it
     * shows the number followed by an empty line.
     */
    private void info(String express) {
        ((TextView) findViewById(R.id.tv_express_info)).setText("订单编号：" + getIntent().getStringExtra("orderId") + "\n" + express);
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 722) {
            JSONArray list = JSONUtlis.getJSONArray(response, "列表");
            for (int i = 0; i < list.length(); i++)
                lines.add(list.getJSONObject(i));
            adapter.notifyDataSetChanged();
            // The empty check runs after the loop, so the fallback text appears only while lines
            // holds no entry. Otherwise carrier and number are joined as "<快递公司>  运单号：<快递单号>".
            info(lines.isEmpty() ? "暂无物流信息" : JSONUtlis.getString(response, "快递公司") + "  运单号：" + JSONUtlis.getString(response, "快递单号"));
        }
    }
}
