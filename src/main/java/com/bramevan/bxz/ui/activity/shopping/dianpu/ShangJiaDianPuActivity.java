/*
 * Shows one shop, with its header and its goods on sale, and keeps a local, searchable and
 * sortable view of those goods. initData sends two requests. The shop-info reply sets the header
 * and the follow state. The goods request, which onRefresh repeats on each pull, fills all. show()
 * then rebuilds shown from all by filtering on the search text and sorting by the chosen order.
 * The adapter was given shown, so every change to the rows goes through show().
 */
package com.bramevan.bxz.ui.activity.shopping.dianpu;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.adapter.ShopGoodsAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.EmptyLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 商家店铺 of the shop "id": its name, icon and followers (reply 702), following it (703), and its
 * goods on sale (reply 1016, goodsList: id, name, img, price2, sales), sorted by 综合 (as listed),
 * 销量 or 价格 (up, then down), shown as a list or a grid, and searched by name.
 */
public class ShangJiaDianPuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    ImageView ivToptitleBack;
    RelativeLayout rlSousuo;
    ImageView ivToptitleTask;
    ImageView ivDianpuTubiao;
    TextView tvDianpuMing;
    TextView tvDianpuGuanzhu;
    RelativeLayout rlDianpuTitle;
    TextView tvDianpuXiaoliangNum;
    View viewStatusBar;
    ImageView ivDianpuGuanzhu;
    RecyclerView rvDianpu;
    EmptyLayout emptylayoutDianpu;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvDianpuZonghe;
    RelativeLayout llDianpuZonghe;
    TextView tvDianpuXiaoliang;
    RelativeLayout llDianpuXiaoliang;
    TextView tvDianpuJiage;
    ImageView ivDianpuJiage;
    RelativeLayout llDianpuJiage;
    ImageView ivDianpuJiemian;
    LinearLayout llDianpuQiehuanjiemian;
    LinearLayout llDianpuMenu;
    View viewZonghe;
    View viewXiaoliang;
    View viewJiage;
    ImageView ivDianpuTitle;
    EditText et_sousuo;

    /**
     * Every goods row of the last 1016 reply, in reply order; it is never filtered or sorted.
     */
    private final List<JSONObject> all = new ArrayList<>();
    /**
     * Rows handed to the adapter; show() clears and refills this same list instead of replacing
     * it.
     */
    private final List<JSONObject> shown = new ArrayList<>();
    private ShopGoodsAdapter adapter;
    private String shopId;
    /**
     * Mirrors the 关注 value of reply 702 and flips on each 703 reply. It decides whether the next
     * follow request sends 关注 or 取消关注.
     */
    private boolean followed;
    private int sort;//0 综合, 1 销量, 2 价格从低到高, 3 价格从高到低
    /**
     * Whether the goods show two per row instead of one.
     */
    private boolean grid;

    @Override
    public int initResource() {
        return R.layout.activity_shang_jia_dian_pu;
    }

    @Override
    public void initData() {
        shopId = getIntent().getStringExtra("id");
        adapter = new ShopGoodsAdapter(shown);
        rvDianpu.setLayoutManager(new LinearLayoutManager(mContext));
        rvDianpu.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        tvDianpuMing.setText("商家店铺");
        // Shop info is requested once; pulling to refresh only reloads the goods.
        requestHandleArrayList.add(requestAction.shop_store_info(this, shopId));
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Requests this shop's goods that are on sale in the mall; the reply comes back as tag
        // 1016.
        requestHandleArrayList.add(requestAction.m_selectCommodity(this, "在售中", "商城", shopId, 0));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 1016) {
            swipeRefreshLayout.setRefreshing(false);
            all.clear();
            all.addAll(ShopGoodsAdapter.rows(response, "goodsList"));
            // The count covers all goods, not only those that match the search.
            tvDianpuXiaoliangNum.setText("在售商品 " + all.size());
            show();
        } else if (requestTag == 702) {
            tvDianpuMing.setText(JSONUtlis.getString(response, "店铺名称"));
            PictureUtlis.loadImage(mContext, JSONUtlis.getString(response, "店铺图标"), ivDianpuTubiao);
            tvDianpuGuanzhu.setText("关注 " + JSONUtlis.getString(response, "关注人数"));
            // Only the exact value 是 counts as followed.
            setFollowed("是".equals(JSONUtlis.getString(response, "关注")));
        } else if (requestTag == 703) {
            // The request sent 关注 or 取消关注 based on the current state, so a success reply just
            // flips it.
            setFollowed(!followed);
            MToast.showToast(followed ? "关注成功" : "已取消关注");
        }
    }

    private void setFollowed(boolean followed) {
        this.followed = followed;
        ivDianpuGuanzhu.setSelected(followed);
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadType) {
        super.onFailure(requestTag, errorResponse, loadType);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void show() {
        // The trimmed search text is read again on every call, so changing the sort keeps the
        // current filter. Matching is a plain substring test on name.
        String key = et_sousuo.getText().toString().trim();
        shown.clear();
        for (JSONObject bean : all)
            if (JSONUtlis.getString(bean, "name").contains(key))
                shown.add(bean);
        // Sort 0 keeps the reply order. Collections.sort is stable, so rows with equal keys also
        // keep that order.
        if (sort == 1)
            Collections.sort(shown, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    // b is compared before a so the highest sales come first. For example, sales
                    // 5, 12, 0 order as 12, 5, 0. intValue drops any fraction.
                    return Integer.compare(number(JSONUtlis.getString(b, "sales")).intValue(), number(JSONUtlis.getString(a, "sales")).intValue());
                }
            });
        else if (sort >= 2)
            Collections.sort(shown, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    // up puts the cheapest first, and sort 3 negates it. For example, prices 9.9,
                    // 20, 3 give 3, 9.9, 20 under sort 2 and 20, 9.9, 3 under sort 3.
                    int up = Double.compare(number(JSONUtlis.getString(a, "price2")), number(JSONUtlis.getString(b, "price2")));
                    return sort == 2 ? up : -up;
                }
            });
        adapter.notifyDataSetChanged();
        // The empty layout shows whenever nothing matches, including when the search filters out
        // every goods row.
        emptylayoutDianpu.setErrorType(shown.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        // Only the marker under the active sort tab is visible. INVISIBLE keeps each tab's space,
        // so the bar does not shift.
        viewZonghe.setVisibility(sort == 0 ? View.VISIBLE : View.INVISIBLE);
        viewXiaoliang.setVisibility(sort == 1 ? View.VISIBLE : View.INVISIBLE);
        viewJiage.setVisibility(sort >= 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Text that cannot be parsed, or is null, counts as 0. Such goods sort lowest in sales and
     * cheapest in price.
     */
    private static Double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0d;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toptitle_back:
                finish();
                break;
            // The search runs when the search area is tapped, not as the text changes.
            case R.id.rl_sousuo:
                show();
                break;
            case R.id.iv_dianpu_guanzhu:
                if (check_login_tiaozhuang())
                    requestHandleArrayList.add(requestAction.shop_store_focus(this, shopId, followed ? "取消关注" : "关注"));
                break;
            case R.id.ll_dianpu_zonghe:
                sort = 0;
                show();
                break;
            case R.id.ll_dianpu_xiaoliang:
                sort = 1;
                show();
                break;
            case R.id.ll_dianpu_jiage:
                // Repeated taps on 价格 switch between cheap-first and dear-first. Coming from
                // another sort, the first tap starts with cheap-first.
                sort = sort == 2 ? 3 : 2;
                show();
                break;
            case R.id.ll_dianpu_qiehuanjiemian:
                grid = !grid;
                // A new layout manager is set on each toggle, while the adapter and its rows stay
                // the same.
                rvDianpu.setLayoutManager(grid ? new GridLayoutManager(mContext, 2) : new LinearLayoutManager(mContext));
                ivDianpuJiemian.setSelected(grid);
                break;
            case R.id.rl_dianpu_liangxishangjia:
                // The chats with sellers are MainActivity's 商城消息 tab.
                startActivity(new Intent(mContext, MainActivity.class).putExtra("selectFlag", 0)
                        .putExtra("selectFlagText", "商城消息").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }
    }
}
