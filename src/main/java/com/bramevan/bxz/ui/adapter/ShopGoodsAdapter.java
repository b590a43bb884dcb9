package com.bramevan.bxz.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;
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
 * Goods rows of the mall (a shop's goods, a category's goods, the collected goods) under the keys
 * of the goods-list reply 1016 (id, name, img, price2, sales); a row opens its goods.
 */
public class ShopGoodsAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public ShopGoodsAdapter(final List<JSONObject> data) {
        super(R.layout.item_dianpu_goods, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                view.getContext().startActivity(new Intent(view.getContext(), ShangPinXiangQingActivity.class)
                        .putExtra("id", JSONUtlis.getString(data.get(position), "id")));
            }
        });
    }

    /** The objects of the reply's array under this key, as rows. */
    public static List<JSONObject> rows(JSONObject response, String key) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray array = JSONUtlis.getJSONArray(response, key);
        for (int i = 0; i < array.length(); i++)
            rows.add(array.getJSONObject(i));
        return rows;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        PictureUtlis.loadImageViewHolder(mContext, JSONUtlis.getString(item, "img"), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_item_dianpu_goods));
        helper.setText(R.id.tv_item_dianpu_goods_name, JSONUtlis.getString(item, "name"))
                .setText(R.id.tv_item_dianpu_goods_price, "¥" + JSONUtlis.getString(item, "price2"))
                .setText(R.id.tv_item_dianpu_goods_sales, "销量 " + JSONUtlis.getString(item, "sales"));
    }
}
