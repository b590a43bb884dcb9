/*
 * Shows the shop categories in a three-column staggered grid and sends a tap on a category to
 * payment, to shop creation or to that shop's home page. Each onResume asks for the category list
 * again. requestSuccess then replaces the contents of the shared list in place and stores the
 * user's permission name in myType. onItemChildClick reads both list and myType, so taps only do
 * something once a list response has filled them. A paid-opening order requested from a tap comes
 * back through requestSuccess, which opens the cashier screen.
 */
package com.bramevan.bxz.ui.activity.merchant;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.merchant.adapter.ShopListAdapter;
import com.bramevan.bxz.ui.activity.merchant.bean.ShopBean;
import com.bramevan.bxz.ui.activity.merchant.bean.ShopInfoBean;
import com.bramevan.bxz.ui.activity.web.WebToPayManager;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.SpaceItemDecorationGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ShopListAdapter adapter;
    /**
     * Owned by this activity and handed to the adapter once. Responses refill it in place, so the
     * adapter keeps showing the same object.
     */
    private ArrayList<ShopBean> list = new ArrayList<>();
    /**
     * Permission name from the last list response. Only the value "普通会员" makes an unpaid, non-free
     * category go through an order first.
     */
    private String myType;

    @Override
    public int initResource() {
        return R.layout.activity_shop_list;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "店铺列表");
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. Coming back from the cashier or from shop creation therefore
        // fetches the list again and shows any changed shop states.
        requestHandleArrayList.add(requestAction.m_storetype_list(this));
    }

    private void initAdapter() {
        adapter = new ShopListAdapter(list);
        adapter.setOnItemChildClickListener(this);
        recyclerView.addItemDecoration(new SpaceItemDecorationGridView(3, 3));
        // The span count of 3 matches the 3 passed to the spacing decoration, so the spacing lines
        // up with the columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void requestSuccess(int i, JSONObject obj, int isCache) throws JSONException {
        super.requestSuccess(i, obj, isCache);
        switch (i) {
            // shop type list
            case 1000:
                myType = JSONUtlis.getString(obj, "权限名称");
                // Clearing first drops categories the server no longer returns.
                // notifyDataSetChanged then redraws every cell.
                list.clear();
                list.addAll(new Gson().fromJson(JSONUtlis.getString(obj, "店铺类别列表"), new TypeToken<List<ShopBean>>() {
                }.getType()));
                adapter.notifyDataSetChanged();
                break;
            // shop opening order created
            case 1001:
                startActivity(WebToPayManager.toCashier(preferences, mContext, obj));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any category whose state is not "正常" is not opened; its state text is shown as a toast
        // instead.
        if ("正常".equals(list.get(position).getState())) {
            // The category's explain value is written to preferences before branching, so all
            // three destinations below can read it.
            editor.putString("SP_SHOP_EXPLAIN", list.get(position).getExplain());
            // A null or empty shopId means the user has no shop of this category yet.
            if (TextUtils.isEmpty(list.get(position).getShopId())) {
                // All three conditions must hold before an order is requested. Because && stops
                // early, the price is parsed only for unpaid ordinary members. A price of "0" or
                // "0.00" parses to 0.0 and skips payment.
                if (!"已支付".equals(list.get(position).getShopState()) && "普通会员".equals(myType) && Double.parseDouble(list.get(position).getPrice()) != 0) {
                    requestHandleArrayList.add(requestAction.m_order_createStrod(this, list.get(position).getId()));
                } else {
                    // A free, already paid or non-ordinary-member case goes straight to shop
                    // creation, seeded with the category's explain value.
                    startActivity(new Intent(mContext, CreatShopActivity.class).putExtra("ShopInfoBean", new ShopInfoBean(list.get(position).getExplain())));
                }
            } else {
                // An existing shop opens its home page with its type, id and type name.
                startActivity(new Intent(mContext, ShopHomeActivity.class).putExtra("shopType", list.get(position).getExplain()).putExtra("shopId", list.get(position).getShopId()).putExtra("shopTypeName", list.get(position).getShopTypeName()));
            }
        } else {
            MToast.showToast(list.get(position).getState());
        }
    }
}
