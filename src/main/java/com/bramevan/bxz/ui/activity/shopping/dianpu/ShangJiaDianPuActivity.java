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
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.EmptyLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 商家店铺: the goods on sale in the shop of the goods "id" it is opened with (reply 1016,
 * goodsList: id, 商品名称, 缩略图, 建议零售价, 销量), sorted by 综合 (as listed), 销量 or 价格 (up, then down), shown as a list or a grid, and
 * searched by name.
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

    private final List<JSONObject> all = new ArrayList<>();
    private final List<JSONObject> shown = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private int sort;//0 综合, 1 销量, 2 价格从低到高, 3 价格从高到低
    private boolean grid;

    @Override
    public int initResource() {
        return R.layout.activity_shang_jia_dian_pu;
    }

    @Override
    public void initData() {
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_dianpu_goods, shown) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                PictureUtlis.loadImageViewHolder(mContext, JSONUtlis.getString(item, "缩略图"), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_item_dianpu_goods));
                helper.setText(R.id.tv_item_dianpu_goods_name, JSONUtlis.getString(item, "商品名称"))
                        .setText(R.id.tv_item_dianpu_goods_price, "¥" + JSONUtlis.getString(item, "建议零售价"))
                        .setText(R.id.tv_item_dianpu_goods_sales, "销量 " + JSONUtlis.getString(item, "销量"));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, ShangPinXiangQingActivity.class).putExtra("id", JSONUtlis.getString(shown.get(position), "id")));
            }
        });
        rvDianpu.setLayoutManager(new LinearLayoutManager(mContext));
        rvDianpu.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        tvDianpuMing.setText("商家店铺");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        requestHandleArrayList.add(requestAction.m_selectCommodity(this, "在售中", "商城", getIntent().getStringExtra("id"), 0));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 1016) {
            swipeRefreshLayout.setRefreshing(false);
            all.clear();
            JSONArray list = JSONUtlis.getJSONArray(response, "goodsList");
            for (int i = 0; i < list.length(); i++)
                all.add(list.getJSONObject(i));
            tvDianpuXiaoliangNum.setText("在售商品 " + all.size());
            show();
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadType) {
        super.onFailure(requestTag, errorResponse, loadType);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void show() {
        String key = et_sousuo.getText().toString().trim();
        shown.clear();
        for (JSONObject bean : all)
            if (JSONUtlis.getString(bean, "商品名称").contains(key))
                shown.add(bean);
        if (sort == 1)
            Collections.sort(shown, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Integer.compare(number(JSONUtlis.getString(b, "销量")).intValue(), number(JSONUtlis.getString(a, "销量")).intValue());
                }
            });
        else if (sort >= 2)
            Collections.sort(shown, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    int up = Double.compare(number(JSONUtlis.getString(a, "建议零售价")), number(JSONUtlis.getString(b, "建议零售价")));
                    return sort == 2 ? up : -up;
                }
            });
        adapter.notifyDataSetChanged();
        emptylayoutDianpu.setErrorType(shown.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        viewZonghe.setVisibility(sort == 0 ? View.VISIBLE : View.INVISIBLE);
        viewXiaoliang.setVisibility(sort == 1 ? View.VISIBLE : View.INVISIBLE);
        viewJiage.setVisibility(sort >= 2 ? View.VISIBLE : View.INVISIBLE);
    }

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
            case R.id.rl_sousuo:
                show();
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
                sort = sort == 2 ? 3 : 2;
                show();
                break;
            case R.id.ll_dianpu_qiehuanjiemian:
                grid = !grid;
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
