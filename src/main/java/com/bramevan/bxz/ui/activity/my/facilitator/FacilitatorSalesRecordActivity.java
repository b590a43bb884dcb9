/*
 * Shows the user's sales records as a paged, single-column list with swipe-to-refresh and
 * load-more. initData sets the title, then initAdapter asks for the first page and builds the
 * adapter over the inherited list, registering this activity as the refresh and load listener.
 * Pulling to refresh resets page to 0 and asks again, while loading more reuses the page the last
 * reply returned. Replies with code 528 are parsed with Gson and passed, with the new page, to
 * refreshLoadComplete.
 */
package com.bramevan.bxz.ui.activity.my.facilitator;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.FacilitatorSalesRecordBean;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.ui.adapter.FacilitatorSalesRecordAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacilitatorSalesRecordActivity extends BaseRLActivity<FacilitatorSalesRecordAdapter, FacilitatorSalesRecordBean> {

    @BindView(R.id.activity_facilitator_sales_record_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_facilitator_sales_record_refresh)
    SwipeRefreshLayout mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

        CommonUtlis.setTitleBar(this, getString(R.string.sales_record));

        initAdapter();

    }

    /**
     * Sends the sales-list request for the current page and keeps its handle in
     * requestHandleArrayList with the other pending requests.
     */
    private void requestData() {
        requestHandleArrayList.add(requestAction.S_sales_list(this, page));
    }


    private void initAdapter() {

        // The first page is requested before the adapter and the refresh listener are built.
        requestData();

        // The adapter shares the inherited list, so the clearing in requestSuccess acts on the
        // rows it shows.
        refreshLoadAdapter = new FacilitatorSalesRecordAdapter(R.layout.item_facilitator_sales_record, list);

        // A span count of 1 gives one vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyViewText("暂无销售记录!")
                .setLayoutManager(layoutManager)
                .setRefreshLoadListener(this)
                .create(mContext);

    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to 0 makes requestSuccess treat the reply as a new first page and clear the
        // old rows.
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // Loading more sends the page value that the last successful reply stored.
        requestData();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int id) throws JSONException {
        super.requestSuccess(requestCode, response, id);

        if (requestCode == 528) {
            // This test runs before page is overwritten below, so it sees the page that was
            // requested.
            if (page == 0) {
                list.clear();
            }
            // The server's "页数" value becomes the page sent by the next load-more request.
            page = JSONUtlis.getInt(response, "页数");

            // The "data" field is read as a JSON string and turned into a list of
            // FacilitatorSalesRecordBean.
            List<FacilitatorSalesRecordBean> requestList = new Gson().fromJson(JSONUtlis.getString(response, "data"), new TypeToken<List<FacilitatorSalesRecordBean>>() {
            }.getType());
            refreshLoadComplete(requestList, page);

        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_facilitator_sales_record;
    }
}
