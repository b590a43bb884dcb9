/*
 * Shows a paged, pull-to-refresh list of the user's collected goods. The request listener asks
 * shop_goods_collectList for the current page. requestSuccess hands the parsed rows to
 * refreshLoadComplete and moves the page on. setEntryRefresh makes the first request run as soon
 * as the screen opens.
 */
package com.bramevan.bxz.ui.activity.shopping.wodeshoucang;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.ui.adapter.ShopGoodsAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏: the collected goods page by page (reply 701, goodsList as reply 1016); a row opens its
 * goods.
 */
public class ShouCangActivity extends BaseRLActivity<ShopGoodsAdapter, JSONObject> {

    @Override
    public int initResource() {
        return R.layout.activity_choose_goods;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的收藏");
        refreshLoadAdapter = new ShopGoodsAdapter(list);
        setRequestListener(new RequestListener() {
            @Override
            public void request() {
                requestHandleArrayList.add(requestAction.shop_goods_collectList(ShouCangActivity.this, page));
            }
        });
        mRefreshLoad = new RLoadListener.Builder<JSONObject>()
                .setSwipeRefreshLayout(findViewById(R.id.swipe_refresh_layout))
                .setRecyclerView(findViewById(R.id.recycler_view))
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEmptyViewText("暂无收藏")
                .setEntryRefresh(true)
                .create(mContext);
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        // Other tags get only the base handling. page is incremented before refreshLoadComplete
        // receives it, so the value passed is already the next page, and the following request()
        // asks for that one.
        if (requestTag == 701)
            refreshLoadComplete(ShopGoodsAdapter.rows(response, "goodsList"), ++page);
    }
}
