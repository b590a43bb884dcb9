/*
 * Lists the user's holdings page by page in a swipe-refresh list and hands the four asset figures
 * of each reply up to the hosting MyHoldActivity. The RLoadListener wires the refresh and load
 * callbacks to requestData, which sends the "type" argument and the current page. The reply of
 * request code 509 sets the next page and passes the parsed rows to refreshLoadComplete. A tap on
 * a row's cl_hold view opens StockOrderActivity on its sell tab through the activity, so the
 * activity receives the result.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseRLFragment;
import com.bramevan.bxz.ui.activity.virtualstock.bean.StockBean;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stocks the user holds ("type" 0: now held), with the four asset figures of MyHoldActivity's
 * header. A tap on a holding opens it for selling.
 */
public class CurrentHoldFragment extends BaseRLFragment<BaseQuickAdapter<CurrentHoldFragment.HoldBean, BaseViewHolder>, CurrentHoldFragment.HoldBean>
        implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The only way the "type" argument gets set; requestData reads it back with getArguments(), so
     * a fragment built with the plain constructor has no arguments to read.
     */
    public static CurrentHoldFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CurrentHoldFragment fragment = new CurrentHoldFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_current_hold, container, false);
        // Shown by the refresh helper when the list is empty, with the no-holdings text in place
        // of the layout's default.
        View emptyView = inflater.inflate(R.layout.view_empty_text, null);
        ((TextView) emptyView.findViewById(R.id.tv_no_data)).setText(R.string.Stock_no_hold);
        // Binds rows from the inherited list, the same list that onItemChildClick indexes by
        // position.
        refreshLoadAdapter = new BaseQuickAdapter<HoldBean, BaseViewHolder>(R.layout.item_stock_hold, list) {
            @Override
            protected void convert(BaseViewHolder helper, HoldBean item) {
                // A profit starting with "-" is drawn in colorMainGreen and any other value, null
                // included, in colorMain: "-3.20" is green, "3.20" is colorMain.
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_code, item.getCode())
                        .setText(R.id.tv_num, item.num)
                        .setText(R.id.tv_cost, item.cost)
                        .setText(R.id.tv_price, item.price)
                        .setText(R.id.tv_profit, item.profit)
                        .setTextColor(R.id.tv_profit, mContext.getResources().getColor(
                                item.profit != null && item.profit.startsWith("-") ? R.color.colorMainGreen : R.color.colorMain))
                        .addOnClickListener(R.id.cl_hold);
            }
        };
        // Registers this fragment as both the refresh/load listener and the child-click listener,
        // so onRefresh, onLoading and onItemChildClick below are called from here.
        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout((SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout))
                .setRecyclerView((RecyclerView) view.findViewById(R.id.recyclerView))
                .setAdapter(refreshLoadAdapter)
                .setEmptyView(emptyView)
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .setEntryRefresh(true)
                .create(mContext);
        return view;
    }

    private void requestData() {
        // The request carries the current page; the reply handled in requestSuccess overwrites
        // page with the server's "页数", so the next onLoading asks for whatever page the server
        // named.
        requestHandleArrayList.add(requestAction.stock_hold(this, getArguments().getInt("type"), page));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh starts again from page 0 before calling requestData.
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestData();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadType) throws JSONException {
        super.requestSuccess(requestCode, result, loadType);
        // Only replies with this request code are handled; the cast requires the host activity to
        // be a MyHoldActivity.
        if (requestCode == 509) {
            ((MyHoldActivity) getActivity()).setData(JSONUtlis.getString(result, "今日盈亏"), JSONUtlis.getString(result, "总资产"),
                    JSONUtlis.getString(result, "持仓资产"), JSONUtlis.getString(result, "可用资产"));
            // The server decides the paging: its "页数" is kept for the next load and also handed to
            // refreshLoadComplete with the rows.
            page = JSONUtlis.getInt(result, "页数");
            // Gson fills each HoldBean from the objects in "data", by field name: code and name
            // for StockBean, num, cost, price and profit here.
            List<HoldBean> holds = new Gson().fromJson(JSONUtlis.getString(result, "data"), new TypeToken<List<HoldBean>>() {
            }.getType());
            refreshLoadComplete(holds, page);
        }
    }

    /**
     * The holding goes out as a StockBean parcel, and StockBean writes only code and name, so num,
     * cost, price and profit don't reach StockOrderActivity. "page" 1 opens its sell tab.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Started from the activity, whose result passes the stock on to the chart screen.
        getActivity().startActivityForResult(new Intent(mContext, StockOrderActivity.class)
                .putExtra("stockBean", (StockBean) list.get(position)).putExtra("page", 1), 1);
    }

    /**
     * A holding: the stock, how many, bought at (cost), price now and the profit or loss.
     */
    public static class HoldBean extends StockBean {
        /**
         * These fields are set only by Gson from the reply's keys of the same names, and they are
         * read directly by the adapter in onCreateView.
         */
        String num;
        String cost;
        String price;
        String profit;
    }
}
