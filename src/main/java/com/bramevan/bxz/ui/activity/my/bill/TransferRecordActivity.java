/*
 * Lists bean transfers page by page with the shared bill row adapter. Entry refresh loads the
 * first page, and request() sends the current page. The reply tagged 742 is parsed whole by Gson
 * into NewMyBillBean: its page field updates page and its list goes to refreshLoadComplete.
 */
package com.bramevan.bxz.ui.activity.my.bill;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.NewMyBillBean;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.ui.adapter.MyBillAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.google.gson.Gson;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金豆转让记录, opened from the bean transfer screen: the beans sent and received, page by page
 * (shop_bean_transfer_list), as bill rows whose amount carries its sign.
 */
public class TransferRecordActivity extends BaseRLActivity<MyBillAdapter, NewMyBillBean.ListBean> implements BaseRLActivity.RequestListener {

    @Override
    public int initResource() {
        return R.layout.activity_my_list;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "转让记录");
        setRequestListener(this);
        // The same row layout as the bill list; "金豆转让" is passed as the adapter's last argument
        // along with the context.
        refreshLoadAdapter = new MyBillAdapter(R.layout.item_my_bill, list, mContext, "金豆转让");
        mRefreshLoad = new RLoadListener.Builder<NewMyBillBean.ListBean>()
                .setSwipeRefreshLayout(findViewById(R.id.swipeRefreshLayout))
                .setRecyclerView(findViewById(R.id.recyclerView))
                .setAdapter(refreshLoadAdapter)
                .setEmptyViewText("暂无转让记录")
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .create(mContext);
    }

    @Override
    public void request() {
        requestHandleArrayList.add(requestAction.shop_bean_transfer_list(this, page));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 742) {
            // The whole reply is parsed rather than one key, because the bean holds both the page
            // value and the list.
            NewMyBillBean records = new Gson().fromJson(response.toString(), NewMyBillBean.class);
            // The current page is passed as the fallback value for ParseUtils.parseInt.
            page = ParseUtils.parseInt(records.get页数(), page);
            refreshLoadComplete(records.getList(), page);
        }
    }
}
