/*
 * Pages through the user's goods in a pull-to-refresh list and lets the user toggle up to
 * MAX_GOODS of them. initData seeds chooseList from the caller's extra and builds the adapter,
 * whose checkbox reflects membership by id. It then builds the RLoadListener with entry refresh,
 * which starts onRefresh. onRefresh and onLoading call request, and requestSuccess turns each
 * GoodsManageBean into a ChooseGoodsBean and hands the page to refreshLoadComplete. Row taps
 * toggle membership, and the title-bar confirm sends chooseList back with RESULT_OK.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ChooseGoodsBean;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.ui.activity.merchant.bean.GoodsManageBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks at most four of one's goods on sale (m_selectCommodity "在售中") for a work. Extra
 * chooseList holds the goods chosen before; 确定 hands the choice back under the same name.
 */
public class ChooseGoodsActivity extends BaseRLActivity<BaseQuickAdapter<ChooseGoodsBean, BaseViewHolder>, ChooseGoodsBean>
        implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Upper bound on chooseList; once four are chosen, adding another is refused with a toast.
     */
    private static final int MAX_GOODS = 4;
    /**
     * The current selection, kept across pages and refreshes; it is matched by id, not by object
     * identity, so rows rebuilt from a new page still show as checked.
     */
    private List<ChooseGoodsBean> chooseList = new ArrayList<>();

    @Override
    public int initResource() {
        return R.layout.activity_choose_goods;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.choose_goods_title), getString(R.string.confirms), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the whole current selection, empty if nothing is chosen, under the same
                // extra name the caller used to pass it in.
                setResult(RESULT_OK, new Intent().putExtra("chooseList", (Serializable) chooseList));
                finish();
            }
        });
        List<ChooseGoodsBean> chosen = (List<ChooseGoodsBean>) getIntent().getSerializableExtra("chooseList");
        // A missing extra starts with no selection.
        if (chosen != null) chooseList.addAll(chosen);
        refreshLoadAdapter = new BaseQuickAdapter<ChooseGoodsBean, BaseViewHolder>(R.layout.item_choose_goods, list) {
            @Override
            protected void convert(BaseViewHolder helper, ChooseGoodsBean item) {
                PictureUtlis.loadImageViewHolder(mContext, item.getGoodsImg(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.iv_choose_goods));
                // The checkbox only displays state: it is recomputed from indexOf each time the
                // row binds. Taps on ll_choose_goods go to onItemChildClick, whose
                // notifyItemChanged causes the rebind.
                helper.setText(R.id.tv_choose_goods_name, item.getGoodsName())
                        .setText(R.id.tv_choose_goods_price, "￥" + item.getGoodsPrice())
                        .setChecked(R.id.cb_choose_goods, indexOf(item) >= 0)
                        .addOnClickListener(R.id.ll_choose_goods);
            }
        };
        mRefreshLoad = new RLoadListener.Builder<ChooseGoodsBean>()
                .setSwipeRefreshLayout(findViewById(R.id.swipe_refresh_layout))
                .setRecyclerView(findViewById(R.id.recycler_view))
                .setAdapter(refreshLoadAdapter)
                .setLayoutManager(new MLinearLayoutManager(mContext))
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .setEntryRefresh(true)
                .create(mContext);
    }

    /**
     * Linear scan comparing getId with equals, returning the position in chooseList or -1; with at
     * most four entries the scan stays short.
     */
    private int indexOf(ChooseGoodsBean goods) {
        for (int i = 0; i < chooseList.size(); i++) {
            if (chooseList.get(i).getId().equals(goods.getId())) return i;
        }
        return -1;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggle: a chosen item is removed whatever the count; an unchosen one is added only while
        // fewer than four are chosen. For example, with four chosen, a fifth tap shows the limit
        // toast and returns without rebinding.
        int index = indexOf(list.get(position));
        if (index >= 0) {
            chooseList.remove(index);
        } else if (chooseList.size() >= MAX_GOODS) {
            MToast.showToast(getString(R.string.choose_goods_max));
            return;
        } else {
            chooseList.add(list.get(position));
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Restarts from the first page; requestSuccess advances page each time a page arrives.
        page = 0;
        request();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        request();
    }

    private void request() {
        // Asks only for goods in state 在售中, with the two other filters empty, at the current page.
        requestHandleArrayList.add(requestAction.m_selectCommodity(this, "在售中", "", "", page));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestCode, response, loadType);
        // Only the response coded 1016 is handled; page is incremented before refreshLoadComplete,
        // so the next onLoading asks for the following page.
        if (requestCode == 1016) {
            page++;
            List<GoodsManageBean> onSale = new Gson().fromJson(JSONUtlis.getString(response, "goodsList"), new TypeToken<List<GoodsManageBean>>() {
            }.getType());
            List<ChooseGoodsBean> goods = new ArrayList<>();
            for (GoodsManageBean item : onSale) {
                // Each item is mapped field by field (id, name to goodsName, img to goodsImg,
                // price2 to goodsPrice) into a JSON object, then read back by Gson, which fills
                // the bean by key matching.
                JSONObject chosen = new JSONObject().put("id", item.getId()).put("goodsName", item.getName())
                        .put("goodsImg", item.getImg()).put("goodsPrice", item.getPrice2());
                goods.add(new Gson().fromJson(chosen.toString(), ChooseGoodsBean.class));
            }
            refreshLoadComplete(goods, page);
        }
    }
}
