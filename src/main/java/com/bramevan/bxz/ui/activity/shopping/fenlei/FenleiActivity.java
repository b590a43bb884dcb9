/*
 * Shows the mall's three-level category tree and the goods of a chosen category in one list.
 * initData builds the category adapter and asks ShopGoodSortController for the "商城" tree.
 * onSuccess turns each first-level node into a vertical tab and selects the first; onTabSelected
 * fills the shared cities list with that node's children. Tapping a row requests its goods, and
 * reply 706 swaps the same RecyclerView over to goodsAdapter, while selecting a tab swaps it back.
 * The picker's Province, City and County types carry the three levels.
 */
package com.bramevan.bxz.ui.activity.shopping.fenlei;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.server.ProvinceInterface;
import com.bramevan.bxz.server.controller.ShopGoodSortController;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.shopping.verticaltablayout.VerticalTabLayout;
import com.bramevan.bxz.ui.adapter.ShopGoodsAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvonix.wlwsdk.widge.EmptyLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * 商品分类: the mall's category tree (ShopGoodSortController, "商城"). The first level is the tab
 * column, the second level of the chosen one is listed with its third-level categories; tapping one
 * lists its goods (reply 706, goodsList as reply 1016) until a tab is chosen again.
 */
public class FenleiActivity extends BaseActivity implements ProvinceInterface, VerticalTabLayout.OnTabSelectedListener {
    ImageView toptitle_more_img;
    VerticalTabLayout tablayout;
    RecyclerView rv_shouye_liebiao_zhanshi;
    EmptyLayout emptylayout_fenlei_shangpin;
    EmptyLayout emptylayout_fenlei_liebiao;

    /**
     * Level one of the tree, replaced as a whole by onSuccess and read by tab position, so tab i
     * is provinces.get(i).
     */
    private ArrayList<Province> provinces = new ArrayList<>();
    /**
     * Backing list of adapter. It is cleared and refilled in place on each tab change, so the
     * adapter keeps the same list object.
     */
    private final List<City> cities = new ArrayList<>();
    private BaseQuickAdapter<City, BaseViewHolder> adapter;
    /**
     * Backing list of goodsAdapter, refilled in place by reply 706.
     */
    private final List<JSONObject> goods = new ArrayList<>();
    private final ShopGoodsAdapter goodsAdapter = new ShopGoodsAdapter(goods);

    @Override
    public int initResource() {
        return R.layout.activity_fenlei;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "商品分类");
        adapter = new BaseQuickAdapter<City, BaseViewHolder>(R.layout.item_fenlei, cities) {
            @Override
            protected void convert(BaseViewHolder helper, City item) {
                // Joins the third-level names with two spaces and trims the trailing pair, e.g. A
                // and B give "A  B". A node with no counties gets an empty subtitle.
                StringBuilder names = new StringBuilder();
                if (item.getCounties() != null)
                    for (County county : item.getCounties())
                        names.append(county.getName()).append("  ");
                helper.setText(R.id.tv_item_fenlei_name, item.getName()).setText(R.id.tv_item_fenlei_sub, names.toString().trim());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // cities is the adapter's own list, so the position maps straight to the tapped
                // node, whose area id names the category in the request.
                requestHandleArrayList.add(requestAction.shop_sort_goods(FenleiActivity.this, cities.get(position).getAreaId()));
            }
        });
        rv_shouye_liebiao_zhanshi.setLayoutManager(new LinearLayoutManager(mContext));
        rv_shouye_liebiao_zhanshi.setAdapter(adapter);
        tablayout.setOnTabSelectedListener(this);
        // The controller calls back only with a non-empty tree, so "no data" stays until one comes.
        emptylayout_fenlei_liebiao.setErrorType(EmptyLayout.NODATA);
        new ShopGoodSortController(mContext).setInterface(this).request("商城");
    }

    @Override
    public void onSuccess(ArrayList<Province> provinces) {
        this.provinces = provinces;
        emptylayout_fenlei_liebiao.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Clears the old tabs so a repeated callback does not append a second set.
        tablayout.removeAllTabs();
        for (Province province : provinces)
            tablayout.addTab(province.getName());
        tablayout.setTabSelected(0);
    }

    @Override
    public void onTabSelected(int position) {
        // A node with null children leaves the list empty and shows the "no data" layout.
        cities.clear();
        if (provinces.get(position).getCities() != null)
            cities.addAll(provinces.get(position).getCities());
        // Setting the category adapter again replaces a goods list shown after reply 706.
        rv_shouye_liebiao_zhanshi.setAdapter(adapter);
        emptylayout_fenlei_shangpin.setErrorType(cities.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 706) {
            // Earlier goods are replaced, not appended, by the rows under "goodsList".
            goods.clear();
            goods.addAll(ShopGoodsAdapter.rows(response, "goodsList"));
            // The categories stay in cities; only a tab selection puts them back in view.
            rv_shouye_liebiao_zhanshi.setAdapter(goodsAdapter);
            emptylayout_fenlei_shangpin.setErrorType(goods.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        }
    }
}
