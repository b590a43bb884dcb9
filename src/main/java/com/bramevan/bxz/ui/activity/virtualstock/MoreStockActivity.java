/*
 * Shows the game's stocks from the stock_stock_init reply (code 500) and returns the pick to the
 * caller as an index plus the whole list. A row tap returns that row's position. The search button
 * starts SearchStockActivity, and its result is either matched by code against the list or
 * appended to it before returning. The caller must read "position" against the "list" sent back,
 * since that list may have grown by one.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.virtualstock.adapter.SearchStockAdapter;
import com.bramevan.bxz.ui.activity.virtualstock.bean.StockBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stocks of the game, to pick one, or to search for another. The pick goes back as
 * "position" in "list" (the stock found by a search is added at the end).
 */
public class MoreStockActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    private static final int REQUEST_SEARCH = 1;
    /**
     * Shared with the adapter and sent back whole, which works because StockBean is Parcelable.
     */
    private final ArrayList<StockBean> list = new ArrayList<>();
    private SearchStockAdapter adapter;

    @Override
    public int initResource() {
        return R.layout.activity_more_stock;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Stock_more));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new SearchStockAdapter(list);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new MLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, SearchStockActivity.class), REQUEST_SEARCH);
            }
        });
        // The reply replaces the list's contents rather than adding to them, so a repeated reply
        // leaves no duplicates.
        requestHandleArrayList.add(requestAction.stock_stock_init(this, 0));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadType) throws JSONException {
        super.requestSuccess(requestCode, result, loadType);
        if (requestCode == 500) {
            List<StockBean> stocks = new Gson().fromJson(JSONUtlis.getString(result, "data"), new TypeToken<List<StockBean>>() {
            }.getType());
            list.clear();
            list.addAll(stocks);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        back(position);
    }

    private void back(int position) {
        // Finishes right away, so every route out of this screen ends here with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("position", position).putParcelableArrayListExtra("list", list));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK) {
            // A stock already in the list is returned at its existing index, matched by code. A
            // new one is appended: with three stocks listed, it goes in at index 3 and back(3) is
            // called. The return is needed because back only finishes the activity; without it the
            // loop would go on, and the stock would also be appended and returned a second time.
            StockBean found = data.getParcelableExtra("stockBean");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(found.getCode())) {
                    back(i);
                    return;
                }
            }
            list.add(found);
            back(list.size() - 1);
        }
    }
}
