/*
 * Searches stocks by text and returns the chosen one to the caller. Submitting the search bar
 * stores the text and calls onRefresh, which restarts at page 0, reads the edit box and requests
 * that page. onLoading asks for the page the server last reported. requestSuccess parses StockBean
 * rows, shows or hides the results header, and feeds the adapter. Tapping a child view in a row
 * sets that row's StockBean as the RESULT_OK extra "stockBean" and closes the screen.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.ui.activity.virtualstock.adapter.SearchStockAdapter;
import com.bramevan.bxz.ui.activity.virtualstock.bean.StockBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchStockActivity extends BaseRLActivity<SearchStockAdapter, StockBean> implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_stock)
    TextView tvSearchStock;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Holds the text sent with each search request. It is null until the first refresh.
     */
    private String searchContent;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int initResource() {
        return R.layout.activity_search_stock;
    }


    @Override
    public void initData() {
        // The search bar callback stores the typed text, runs a refresh and hides the keyboard.
        CommonUtlis.setSearchView(this, getString(R.string.Stock_search), new CommonUtlis.OnSearchListener() {
            @Override
            public void onSearchClick(String searchContent) {
                SearchStockActivity.this.searchContent = searchContent;
                onRefresh();
                CommonUtlis.hideInput(mContext, findViewById(R.id.et_search));
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        refreshLoadAdapter = new SearchStockAdapter(list);
        // Nothing has been searched at this point, so the adapter receives a null search text.
        refreshLoadAdapter.setSearchContent(searchContent);
        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .setEmptyViewText("找不到任何匹配的内容")
                .create(mContext);
    }

    @Override
    public void requestSuccess(int what, JSONObject jsonObject, int detailsPosition) throws JSONException {
        super.requestSuccess(what, jsonObject, detailsPosition);
        // The page number comes from the reply, and onLoading reuses it for the next request.
        page = JSONUtlis.getInt(jsonObject, "页数");
        ArrayList<StockBean> stockBeans = (ArrayList<StockBean>) new Gson().fromJson(JSONUtlis.getString(jsonObject, "data"), new TypeToken<List<StockBean>>() {
        }.getType());
        // The header and divider are hidden only when the first page comes back empty. An empty
        // later page leaves them visible. For example, page 0 with zero rows hides both, while
        // page 2 with zero rows shows them.
        if (page == 0 && stockBeans.size() == 0) {
            tvSearchStock.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            tvSearchStock.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }
        refreshLoadComplete(stockBeans, page);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // position indexes list, the same list the adapter was built on, so a tapped row and its
        // list entry match.
        intent.putExtra("stockBean", list.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void requestData() {
        requestHandleArrayList.add(requestAction.stock_search(this, searchContent, page));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 0;
        refreshLoadAdapter.setSearchContent(searchContent);
        searchContent = etSearch.getText().toString();
        // An empty box shows the search hint as a toast, but the request below is still sent with
        // the empty text.
        if (TextUtils.isEmpty(searchContent)) {
            MToast.showToast(getString(R.string.Stock_search));
        }
        requestData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // Loads the next page for the stored searchContent, without rereading the edit box.
        requestData();
    }

    @Override
    public void finish() {
        // The keyboard is hidden on every exit: the back arrow, a picked row, or any other finish
        // call.
        CommonUtlis.hideInput(mContext, findViewById(R.id.et_search));
        super.finish();
    }
}
