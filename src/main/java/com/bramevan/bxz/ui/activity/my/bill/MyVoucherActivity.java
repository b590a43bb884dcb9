/*
 * Lists the user's vouchers page by page, and a voucher's button opens its split screen;
 * subclasses can change the title, the request, the button label and the click action. initList
 * builds the adapter and loader, so a subclass can call it from its own initData. The adapter
 * takes each button's text from buttonText, and onItemChildClick hands the tapped voucher to
 * onVoucherClick. The reply tagged 743 sets page from the server and passes the parsed vouchers
 * on, and onRestart calls onRefresh on every return.
 */
package com.bramevan.bxz.ui.activity.my.bill;

import android.content.Intent;
import android.view.View;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ResignKimsBean;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.ui.adapter.ResignKimAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的代金券: the user's vouchers, page by page (shop_coupon_list); a voucher's button opens its
 * split (VoucherSplitActivity, extras "id" and "money"). Coming back reloads the list.
 */
public class MyVoucherActivity extends BaseRLActivity<ResignKimAdapter, ResignKimsBean>
        implements BaseRLActivity.RequestListener, BaseQuickAdapter.OnItemChildClickListener {

    @Override
    public int initResource() {
        return R.layout.activity_my_list;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的代金券");
        initList();
    }

    /**
     * Kept apart from initData so a subclass can set its own title and still build the same list;
     * it must run before any load, since it sets the request listener and the adapter.
     */
    protected void initList() {
        setRequestListener(this);
        refreshLoadAdapter = new ResignKimAdapter(R.layout.item_dialog_video_resign_kim, list) {
            @Override
            protected void convert(BaseViewHolder helper, ResignKimsBean item) {
                // super.convert fills the row first, and the label is set after it, so buttonText
                // has the last word on the button.
                super.convert(helper, item);
                helper.setText(R.id.item_dialog_video_resign_kim_btn, buttonText(item));
            }
        };
        mRefreshLoad = new RLoadListener.Builder<ResignKimsBean>()
                .setSwipeRefreshLayout(findViewById(R.id.swipeRefreshLayout))
                .setRecyclerView(findViewById(R.id.recyclerView))
                .setAdapter(refreshLoadAdapter)
                .setOnItemChildClickListener(this)
                .setEmptyViewText("暂无代金券")
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .create(mContext);
    }

    /**
     * The button label for one voucher; every button here reads 拆分.
     */
    protected String buttonText(ResignKimsBean voucher) {
        return "拆分";
    }

    @Override
    public void request() {
        // The three filters a subclass can fill are passed as null; only the page varies.
        requestHandleArrayList.add(requestAction.shop_coupon_list(this, null, null, null, page));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on every return shows a split made in VoucherSplitActivity as soon as this
        // screen is back.
        onRefresh();
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 743) {
            // page comes from the reply rather than being counted here.
            page = JSONUtlis.getInt(response, "page");
            refreshLoadComplete(new Gson().<List<ResignKimsBean>>fromJson(JSONUtlis.getString(response, "list"),
                    new TypeToken<List<ResignKimsBean>>() {
                    }.getType()), page);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The voucher is taken by position from the list the adapter shows, then passed to the
        // overridable action.
        onVoucherClick(list.get(position));
    }

    /**
     * Passes the voucher's id and amount to the split screen.
     */
    protected void onVoucherClick(ResignKimsBean voucher) {
        startActivity(new Intent(mContext, VoucherSplitActivity.class).putExtra("id", voucher.getId())
                .putExtra("money", voucher.getMoney()));
    }
}
