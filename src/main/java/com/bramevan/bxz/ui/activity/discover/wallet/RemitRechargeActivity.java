/*
 * Lets the user pick one package from a three-column grid and order it, with a hint showing the
 * amount passed in as remitCoin. On start it requests the package list, and a reply with code 515
 * refills the shared list. A tap marks one package and records its id, and the button sends an
 * order for that id. The order's reply, with code 419, opens the web cashier Intent built by
 * WebToPayManager. The selected id is the only state carried from the tap to the button.
 */
package com.bramevan.bxz.ui.activity.discover.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.RemitCoinBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.RemitRechargeAdapter;
import com.bramevan.bxz.ui.activity.web.WebToPayManager;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Buying 汇币 when a reward needs more than one has (extra remitCoin, the amount missing): the
 * packages of shop_find_remitCoin, then an order of the chosen one (P_Jindou_order) paid at the web
 * cashier.
 */
public class RemitRechargeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The adapter is built over this same list object, so clearing and refilling it followed by
     * notifyDataSetChanged redraws the grid.
     */
    private List<RemitCoinBean.ListBean> list = new ArrayList<>();
    private RemitRechargeAdapter adapter;
    /**
     * Id of the chosen package; while it is empty, the button shows a toast instead of sending an
     * order.
     */
    private String id = "";

    @Override
    public int initResource() {
        return R.layout.activity_remit_recharge;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.remit_recharge_title));
        // Without the extra the amount is 0; String.valueOf on a double prints 12.5 as "12.5" and
        // 0 as "0.0".
        double remitCoin = getIntent().getDoubleExtra("remitCoin", 0);
        ((TextView) findViewById(R.id.tv_remit_hint)).setText(String.format(getString(R.string.remit_recharge_hint), String.valueOf(remitCoin)));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        adapter = new RemitRechargeAdapter(R.layout.item_remit_recharge, list);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (id.isEmpty()) {
                    MToast.showToast("请选择套餐");
                } else {
                    requestHandleArrayList.add(requestAction.P_Jindou_order(RemitRechargeActivity.this, id));
                }
            }
        });
        // The package list is requested once, when the screen is set up.
        requestHandleArrayList.add(requestAction.shop_find_remitCoin(this));
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Single choice: every flag is cleared before the tapped one is set, so tapping position 2
        // after position 0 leaves only item 2 marked and id set to item 2's id.
        for (RemitCoinBean.ListBean bean : list) bean.setChoose(false);
        list.get(position).setChoose(true);
        id = list.get(position).getId();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestCode, response, loadType);
        switch (requestCode) {
            case 515:
                list.clear();
                // Replaces the packages with the parsed list; the adapter sees the change through
                // the shared list.
                list.addAll(new Gson().fromJson(response.toString(), RemitCoinBean.class).getList());
                adapter.notifyDataSetChanged();
                break;
            case 419:
                // The order reply goes to WebToPayManager together with the stored preferences,
                // and the Intent it returns is started.
                startActivity(WebToPayManager.toCashier(preferences, mContext, response));
                break;
        }
    }
}
