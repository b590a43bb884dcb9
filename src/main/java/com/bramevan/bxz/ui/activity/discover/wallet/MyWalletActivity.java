/*
 * Shows a wallet screen: three balances read as strings from the starting Intent, a button to the
 * 金豆 recharge page, and a pull-to-refresh list of wallet records fetched page by page.
 * BaseRLActivity holds the list, the page number and the adapter field; this class builds the
 * adapter over that inherited list, registers itself as the request source, and passes each parsed
 * reply back through refreshLoadComplete.
 */
package com.bramevan.bxz.ui.activity.discover.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.WalletListBean;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.WalletListAdapter;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.google.gson.Gson;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One's wallet from the profile: the balances the profile handed over (extras bountyCoin, money1,
 * money2), recharge of 金豆, and the wallet records (shop_wallet_list) page by page.
 */
public class MyWalletActivity extends BaseRLActivity<WalletListAdapter, WalletListBean.ListBean> implements BaseRLActivity.RequestListener {

    @Override
    public int initResource() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initData() {
        // Each balance view shows its label and the value from the Intent extra on two lines.
        CommonUtlis.setTitleBar(this, getString(R.string.wallet_title));
        ((TextView) findViewById(R.id.tv_wallet_bounty)).setText(getString(R.string.wallet_bounty) + "\n" + getIntent().getStringExtra("bountyCoin"));
        ((TextView) findViewById(R.id.tv_wallet_money1)).setText(getString(R.string.wallet_money1) + "\n" + getIntent().getStringExtra("money1"));
        ((TextView) findViewById(R.id.tv_wallet_money2)).setText(getString(R.string.wallet_money2) + "\n" + getIntent().getStringExtra("money2"));
        findViewById(R.id.tv_wallet_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, BeansRechargeActivity.class));
            }
        });
        // Makes this activity the RequestListener whose request() supplies the call for each page.
        setRequestListener(this);
        // The adapter is built over the list field inherited from the base activity, so the rows
        // show what the base activity keeps in it.
        refreshLoadAdapter = new WalletListAdapter(R.layout.item_wallet_list, list);
        mRefreshLoad = new RLoadListener.Builder<WalletListAdapter>()
                .setSwipeRefreshLayout(findViewById(R.id.swipe_refresh_layout))
                .setRecyclerView(findViewById(R.id.recycler_view))
                .setAdapter(refreshLoadAdapter)
                .setLayoutManager(new MLinearLayoutManager(mContext))
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .create(mContext);
    }

    @Override
    public void request() {
        // Asks for the current value of page; the call's handle joins the other handles this
        // activity started, in requestHandleArrayList.
        requestHandleArrayList.add(requestAction.shop_wallet_list(this, page));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestCode, response, loadType);
        // Only the reply with code 514 is handled here; other codes get only the base handling
        // above.
        if (requestCode == 514) {
            WalletListBean records = new Gson().fromJson(response.toString(), WalletListBean.class);
            // The page number is taken from the reply, with the current page handed to ParseUtils
            // as the second argument, and then the records and that page go to the base loader.
            page = ParseUtils.parseInt(records.getPage(), page);
            refreshLoadComplete(records.getList(), page);
        }
    }
}
