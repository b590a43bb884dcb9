/*
 * Shows a merchant's shop home screen. It reads the shop type and id from the launching intent,
 * queues the shop-info and order-count requests, and builds two grids: one of order-status cells
 * and one of management shortcuts, whose taps open other screens with the shop type and id as
 * extras. Responses arrive in requestSuccess keyed by request code and fill the header views and
 * status counts, while failures, cancels and error responses all go through requestOnFailure. The
 * isOpen flag is shared by the click handler, the success path and the failure path to keep the
 * two open/pause icons consistent. An EventBus subscription, registered in initData and removed in
 * onDestroy, re-requests order counts after a shipping event.
 */
package com.bramevan.bxz.ui.activity.merchant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.merchant.adapter.ShopHomeManageAdapter;
import com.bramevan.bxz.ui.activity.merchant.adapter.ShopHomeOrderAdapter;
import com.bramevan.bxz.ui.activity.merchant.address.AddressListActivity;
import com.bramevan.bxz.ui.activity.merchant.aftermarket.AftermarketActivity;
import com.bramevan.bxz.ui.activity.merchant.bean.ShopHomeOrderBean;
import com.bramevan.bxz.ui.activity.merchant.bean.ShopInfoBean;
import com.bramevan.bxz.ui.activity.merchant.comment.CommentManageActivity;
import com.bramevan.bxz.ui.activity.merchant.goodsManage.GoodsManageActivity;
import com.bramevan.bxz.ui.activity.merchant.order.OrderManageActivity;
import com.bramevan.bxz.ui.activity.merchant.release.FreightTemplateActivity;
import com.bramevan.bxz.ui.activity.merchant.release.ReleaseShoppingMallActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing RequestErrorCallback lets requestErrorcallback route error responses into
 * requestOnFailure; initData registers it with setRequestErrorCallback(this).
 */
public class ShopHomeActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {

    @BindView(R.id.iv_shop_protrait)
    ImageView ivShopProtrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_today_sales)
    TextView tvTodaySales;
    @BindView(R.id.tv_today_orders)
    TextView tvTodayOrders;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.rv_manage)
    RecyclerView rvManage;
    @BindView(R.id.iv_business_start)
    ImageView ivBusinessStart;
    @BindView(R.id.iv_business_stop)
    ImageView ivBusinessStop;
    /**
     * True while the shop is open; set on a toggle tap before the request is answered, applied to
     * the icons on success, and flipped back on failure.
     */
    private boolean isOpen;
    private ShopHomeOrderAdapter orderAdapter;
    /**
     * Stays null until the 1004 response is parsed.
     */
    private ShopInfoBean shopInfoBean;
    /**
     * This default is overwritten in initData by the "shopType" extra, which is null if the extra
     * is absent.
     */
    private String shopType = "商城";
    private String shopId = "";//店铺ID
    /**
     * One entry per status cell in grid order; the adapter holds this same list, so counts set in
     * the 1006 branch appear after notifyDataSetChanged.
     */
    private ArrayList<ShopHomeOrderBean> orderBeans = new ArrayList<>();
    /**
     * Holds "全部" followed by the status titles and is sent to OrderManageActivity, so index 0 is
     * the all-orders tab and index i+1 matches status cell i.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    /**
     * Titles and icons are paired by index and must stay the same length; this five-status set is
     * used for "商城" and "小铺".
     */
    private String[] orderTitle1 = new String[]{"待付款", "待发货", "已发货", "已完成", "已关闭"};
    private int[] orderIcon1 = new int[]{R.mipmap.ic_wait_pay, R.mipmap.ic_wait_send, R.mipmap.ic_my_yifahuo, R.mipmap.ic_wait_eveluate, R.mipmap.ic_order_close};
    /**
     * Four-status set used for "酒店", "美食", "休闲娱乐" and "旅游".
     */
    private String[] orderTitle2 = new String[]{"待付款", "待验证", "已完成", "已关闭"};
    private int[] orderIcon2 = new int[]{R.mipmap.ic_wait_pay, R.mipmap.ic_wait_verification, R.mipmap.ic_order_complete, R.mipmap.ic_order_close};

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getIntent().getStringExtra("shopTypeName"));
        EventBus.getDefault().register(this);
        setRequestErrorCallback(this);
        // shopType must be read before the requests and both adapter builders, because all of them
        // branch on it.
        shopType = getIntent().getStringExtra("shopType");
        shopId = getIntent().getStringExtra("shopId");
        // The results come back in requestSuccess under the cases labelled the same way (1004 and
        // 1006).
        requestHandleArrayList.add(requestAction.m_store_index(this, shopType));//卖家首页
        requestHandleArrayList.add(requestAction.m_order_market(this, shopType));//订单状态统计
        initOrderAdapter();
        initManageAdapter();
    }

    private void initOrderAdapter() {
        String[] titles = null;
        int[] icons = null;
        // A switch on a null String throws NullPointerException, and any unlisted value throws
        // IllegalStateException, so the activity needs one of these six shopType extras.
        switch (shopType) {
            case "商城":
            case "小铺":
                titles = orderTitle1;
                icons = orderIcon1;
                break;
            case "酒店":
            case "美食":
            case "休闲娱乐":
            case "旅游":
                titles = orderTitle2;
                icons = orderIcon2;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + shopType);
        }

        // Appended rather than reset, so the list is correct only because this builder runs once
        // per initData.
        titleList.add("全部");
        titleList.addAll(Arrays.asList(titles));

        for (int i = 0; i < titles.length; i++) {
            ShopHomeOrderBean bean = new ShopHomeOrderBean(titles[i], icons[i]);
            orderBeans.add(bean);
        }

        orderAdapter = new ShopHomeOrderAdapter(orderBeans);
        // The span count equals the number of statuses, so every cell sits in one row: 5 columns
        // for "商城", 4 for "酒店".
        rvOrder.setLayoutManager(new GridLayoutManager(mContext, titles.length));
        rvOrder.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Adding 1 skips "全部": tapping the second cell (position 1, "待发货" in the
                    // five-status layout) opens tab 2, and titleList.get(2) is "待发货".
                    startActivity(new Intent(mContext, OrderManageActivity.class)
                            .putExtra("shopType", shopType)
                            .putExtra("titles", titleList.toArray(new String[titleList.size()]))
                            .putExtra("position", position + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initManageAdapter() {
        ArrayList<ShopHomeOrderBean> manageBeans = new ArrayList<>();
        manageBeans.add(new ShopHomeOrderBean("发布商品", R.mipmap.ic_shop_home_manage_01));
        manageBeans.add(new ShopHomeOrderBean("商品管理", R.mipmap.ic_shop_home_manage_02));
        manageBeans.add(new ShopHomeOrderBean("评论管理", R.mipmap.ic_shop_home_manage_03));
        // Only "商城" gets the after-sales, address and freight entries; its six entries fill two
        // rows of the 3-column grid, while other types get one row of three.
        if ("商城".equals(shopType)) {
            manageBeans.add(new ShopHomeOrderBean("售后管理", R.mipmap.ic_shop_home_manage_04));
            manageBeans.add(new ShopHomeOrderBean("地址管理", R.mipmap.ic_shop_home_manage_05));
            manageBeans.add(new ShopHomeOrderBean("运费模板", R.mipmap.ic_shop_home_manage_06));
        }
        ShopHomeManageAdapter manageAdapter = new ShopHomeManageAdapter(manageBeans);
        rvManage.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvManage.setAdapter(manageAdapter);
        manageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {

                // Dispatch is by title string, so each case label must match a title added above
                // exactly; a title with no case does nothing.
                switch (manageBeans.get(position).getTitle()) {
                    case "发布商品":
                        startActivity(new Intent(mContext, ReleaseShoppingMallActivity.class).putExtra("shopType", shopType).putExtra("showType", "add").putExtra("shopId", shopId));
                        break;
                    case "商品管理":
                        startActivity(new Intent(mContext, GoodsManageActivity.class).putExtra("shopType", shopType).putExtra("shopId", shopId));
                        break;
                    case "评论管理":
                        startActivity(new Intent(mContext, CommentManageActivity.class).putExtra("shopType", shopType));
                        break;
                    case "售后管理":
                        startActivity(new Intent(mContext, AftermarketActivity.class).putExtra("shopType", shopType));
                        break;
                    case "地址管理":
                        startActivity(new Intent(mContext, AddressListActivity.class));
                        break;
                    case "运费模板":
                        startActivity(new Intent(mContext, FreightTemplateActivity.class)
                                .putExtra("canChoose", false)
                                .putExtra("shopId", shopId));
                        break;
                }
            }
        });
    }

    /**
     * @param view ivBusinessStart - [暂停营业]
     *             ivBusinessStop - [恢复营业]
     */
    @OnClick({R.id.iv_business_start, R.id.iv_business_stop, R.id.view_edit, R.id.tv_switcher_shop, R.id.tv_scan1, R.id.tv_scan2, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_business_start:
                // The tapped start icon is the one shown while open, so tapping it means pausing;
                // isOpen is set to the state expected after success, and the icons change only
                // when the 1005 response arrives.
                isOpen = false;
                requestHandleArrayList.add(requestAction.m_updateBusiness(this, "暂停营业", shopType));//开启/停止营业
                break;
            case R.id.iv_business_stop:
                isOpen = true;
                requestHandleArrayList.add(requestAction.m_updateBusiness(this, "恢复营业", shopType));//开启/停止营业
                break;
            case R.id.view_edit:
                // Ignored until the first 1004 response has filled shopInfoBean.
                if (shopInfoBean == null) {
                    return;
                }
                // Request code 208 is matched in onActivityResult, where an OK result reloads the
                // shop info.
                startActivityForResult(new Intent(mContext, CreatShopActivity.class).putExtra("ShopInfoBean", shopInfoBean), 208);
                break;
            case R.id.tv_switcher_shop:
                finish();
                break;
            case R.id.tv_order:
                startActivity(new Intent(mContext, OrderManageActivity.class)
                        .putExtra("shopType", shopType)
                        .putExtra("titles", titleList.toArray(new String[titleList.size()]))
                        .putExtra("position", 0));
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject obj, int state) throws JSONException {
        super.requestSuccess(requestCode, obj, state);
        switch (requestCode) {
            case 1004://卖家首页
                String jp = obj.toString();
                // An empty-string "运费设置" is rewritten to an empty object so Gson reads an object
                // there: {"运费设置":""} becomes {"运费设置":{}}.
                if (jp.contains("\"运费设置\":\"\"")) {
                    jp = jp.replace("\"运费设置\":\"\"", "\"运费设置\":{}");
                }
                shopInfoBean = new Gson().fromJson(jp, ShopInfoBean.class);
                // This matches both the rewritten text and an empty object sent as-is; in either
                // case freight is cleared to null rather than left as an empty object.
                if (jp.contains("\"运费设置\":{}")) {
                    shopInfoBean.setFreight(null);
                }

                // "商城" shops have no open/pause toggle; for other types exactly one icon is
                // visible: the start icon when the state is "营业中", the stop icon otherwise.
                if (shopType.equals("商城")) {
                    ivBusinessStart.setVisibility(View.GONE);
                    ivBusinessStop.setVisibility(View.GONE);
                } else {
                    isOpen = shopInfoBean.getState().equals("营业中");
                    ivBusinessStart.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                    ivBusinessStop.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                }

                PictureUtlis.loadCircularImageViewHolder(mContext, shopInfoBean.getIcon(), ivShopProtrait);
                tvName.setText(shopInfoBean.getName());
                tvAccount.setText(shopInfoBean.getPhone());
                tvTodaySales.setText(shopInfoBean.getTodaySales());
                tvTodayOrders.setText(shopInfoBean.getTodayOrders());
                break;
            case 1005://卖家 开启/停止营业
                // Applies the isOpen set at tap time; the response body is not read.
                ivBusinessStart.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                ivBusinessStop.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                break;
            case 1006:// 订单状态统计
                // Only the five-status layout has more than 4 cells, and its first three get
                // counts; the four-status layout fills cells 0 and 1 only. getString throws
                // JSONException if a key is missing, which propagates out of this method.
                if (!orderBeans.isEmpty() && orderBeans.size() > 4) {
                    orderBeans.get(0).setNum(obj.getString("待付款数量"));
                    orderBeans.get(1).setNum(obj.getString("待发货数量"));
                    orderBeans.get(2).setNum(obj.getString("已发货数量"));
                    orderAdapter.notifyDataSetChanged();
                } else if (orderBeans.size() > 3) {
                    orderBeans.get(0).setNum(obj.getString("待付款数量"));
                    orderBeans.get(1).setNum(obj.getString("待发货数量"));
                    orderAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject obj, int state) {
        super.onFailure(requestCode, obj, state);
        // Failure and cancel share one handler, so both undo an open/pause toggle the same way.
        requestOnFailure(requestCode);
    }

    @Override
    public void onCancel(int requestCode, int state) {
        super.onCancel(requestCode, state);
        requestOnFailure(requestCode);
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject obj) throws Exception {
        requestOnFailure(requestCode);
    }

    private void requestOnFailure(int requestCode) {
        // Only the open/pause request (1005) has optimistic state to undo; other codes are
        // ignored.
        switch (requestCode) {
            case 1005://卖家 开启/停止营业
                // Undoes the change made on tap: tapping the start icon sets isOpen false, and a
                // failure sets it back to true and shows the start icon again.
                isOpen = !isOpen;
                ivBusinessStart.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                ivBusinessStop.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit screen reloads the header; any other result leaves it
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 208:
                    requestHandleArrayList.add(requestAction.m_store_index(this, shopType));//卖家首页
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent event) {
        // Only the "订单管理-发货" event triggers a count refresh; other values are ignored.
        switch (event.getRefreshUI()) {
            case "订单管理-发货":
                requestHandleArrayList.add(requestAction.m_order_market(this, shopType));//订单状态统计
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initResource() {
        return R.layout.activity_shop_home;
    }
}
