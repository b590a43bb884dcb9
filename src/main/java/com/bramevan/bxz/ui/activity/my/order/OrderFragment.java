/*
 * Shows one category of the user's orders in a swipe-to-refresh list and carries out the actions
 * on each row's buttons. The category comes from the "title" argument. requestData sends it with a
 * page number, and requestSuccess parses the list reply into OrderBean and GoodsBean objects held
 * in orderBeans, which the adapter displays. Row buttons store the row in itemPosition before
 * sending a request, and the success handler for that request removes that row, so itemPosition
 * must still index the same row when the reply arrives. A share tap saves the row index in
 * preferences under "ofposition", and onResume reads it back to send a share request for that
 * order.
 */
package com.bramevan.bxz.ui.activity.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.GoodsBean;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.comment.CommentActivity;
import com.bramevan.bxz.ui.activity.my.order.adapter.OrderAdapter;
import com.bramevan.bxz.ui.activity.my.order.bean.OrderBean;
import com.bramevan.bxz.ui.activity.web.WebToPayManager;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.MToastUtils;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.bramevan.bxz.utlis.dialog.ShareParameter;
import com.bramevan.bxz.utlis.dialog.ShareWeChatDialog;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, OrderAdapter.ItemBtnOnClickListener, BaseFragment.RequestErrorCallback {
    /**
     * Order category read from the "title" argument and sent with every list request.
     */
    private String dingdanType;

    /**
     * Entry count from the last list reply; any value other than 10 marks the end of the list.
     */
    private int count;

    /**
     * Read from the last list reply and passed as the page by onLoading; a value of 1 also makes
     * the reply replace the list.
     */
    private int yeshu;
    private List<OrderBean> orderBeans = new ArrayList<>();
    private RLoadListener<OrderAdapter> rLoadListener;
    private OrderAdapter orderAdapter;
    private ShareWeChatDialog shareWeChatDialog;
    Unbinder unbinder;
    /**
     * True for a refresh and false for load-more; it decides whether a reply clears the list and
     * which indicator requestError stops.
     */
    private boolean isRefresh = true;
    /**
     * Index into orderBeans of the row whose action is in flight, or -1 when there is none.
     */
    private int itemPosition = -1;
    private String orderid = "1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dingdan, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fragment must be created with an arguments bundle, otherwise getArguments() returns
        // null and this line throws.
        dingdanType = getArguments().getString("title");

        // Runs after ButterKnife.bind because initAdapter uses the bound views.
        initAdapter();

        setRequestErrorCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, whether or not a share is pending.
        requestData(0);
        String flag = preferences.getString("SP_WXSHARE", null);
        // The stored index refers to orderBeans as it was before the reload above, because the
        // reply has not arrived yet.
        itemPosition = preferences.getInt("ofposition", -1);
        if (!TextUtils.isEmpty(flag) && orderBeans.size() > 0) {

            // When no row was stored, the preference already holds -1, so skipping the reset below
            // loses nothing.
            if (itemPosition == -1) {
                return;
            }
            requestHandleArrayList.add(requestAction.shop_order_share(this, orderBeans.get(itemPosition).getOrderId()));
            CommonUtlis.clearWechatData();
            itemPosition = -1;
        }
        // Resetting on each resume means a stored row index is used at most once.
        editor.putInt("ofposition", -1);
        editor.commit();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (shareWeChatDialog != null) {
            shareWeChatDialog.dismiss();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }


    private void initAdapter() {
        // The spinner scales in and stops 300 px down, and a 150 px drag is needed to trigger a
        // refresh.
        sfWodedingdan.setProgressViewEndTarget(true, 300);
        sfWodedingdan.setDistanceToTriggerSync(150);
        sfWodedingdan.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        // The adapter shares the orderBeans list, so the reply handler changes its contents in
        // place and then notifies the adapter.
        orderAdapter = new OrderAdapter(orderBeans, this);

        rvWodedingdan.setLayoutManager(new MLinearLayoutManager(mContext));
        rvWodedingdan.setAdapter(orderAdapter);

        // Connects the swipe layout and the list's scrolling to this fragment's onRefresh and
        // onLoading.
        rLoadListener = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(sfWodedingdan)
                .setRecyclerView(rvWodedingdan)
                .setAdapter(orderAdapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();
    }


    private void requestData(int page) {
        // A refresh passes 0, and load-more passes the yeshu value from the previous reply.
        requestHandleArrayList.add(requestAction.woDeDingDanList(this, dingdanType, page));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int index) throws JSONException {
        super.requestSuccess(requestCode, object, index);
        switch (requestCode) {
            case 131://取消订单
                MToastUtils.showShopToast("取消订单成功", true);

                // Relies on itemPosition set by itemBtn02 before the cancel request; the row at
                // that index is the one removed.
                orderBeans.remove(itemPosition);
                orderAdapter.notifyItemRemoved(itemPosition);
                itemPosition = -1;

                // The empty view is shown once the last row is gone.
                if (orderBeans.size() == 0) {
                    llWodedingdanNodata.setVisibility(View.VISIBLE);
                }
                break;

            // All five codes share the list parsing below.
            case 126:
            case 127:
            case 128:
            case 129:
            case 130:
                yeshu = JSONUtlis.getInt(object, "页数");
                count = JSONUtlis.getInt(object, "条数");

                // A refresh, or a reply reporting yeshu 1, replaces the list; other replies append
                // to it.
                if (isRefresh || yeshu == 1) {
                    rLoadListener.setRefreshComplete();
                    orderBeans.clear();
                }
                // With a count of 0 nothing is parsed, so a refreshed list stays empty and the
                // empty view is shown below.
                if (count > 0) {
                    // The list arrives as a string and is parsed into a JSONArray here.
                    JSONArray array = new JSONArray(JSONUtlis.getString(object, "一级列表"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);

                        OrderBean orderBean = new OrderBean();
                        List<GoodsBean> goodsBeanList = new ArrayList<>();
                        orderBean.setOrderState(JSONUtlis.getString(jsonObject, "状态"));
                        orderBean.setOrderId(JSONUtlis.getString(jsonObject, "订单id"));
                        orderBean.setOrderNum(JSONUtlis.getString(jsonObject, "订单编号"));
                        orderBean.setBuyerName(JSONUtlis.getString(jsonObject, "收货人"));
                        orderBean.setBuyerPhone(JSONUtlis.getString(jsonObject, "收货人手机号"));
                        orderBean.setBuyerAddress(JSONUtlis.getString(jsonObject, "收货地址"));
                        orderBean.setTotal(JSONUtlis.getString(jsonObject, "合计"));

                        orderBean.setIsShare(JSONUtlis.getString(jsonObject, "share"));
                        // Appends the shop type and this order's id as query parameters to the
                        // result of mUrl2. If mUrl2 returns "X" and the id is "42", the URL is
                        // "X&shopType=商城&orderId=42".
                        orderBean.setShareUrl(CommonUtlis.mUrl2(JSONUtlis.getString(jsonObject, "shareLink")) + "&shopType=商城&orderId=" + JSONUtlis.getString(jsonObject, "订单id"));
                        orderBean.setShareTitle(JSONUtlis.getString(jsonObject, "shareTitle"));
                        orderBean.setShareText(JSONUtlis.getString(jsonObject, "shareText"));
                        orderBean.setShareImg(JSONUtlis.getString(jsonObject, "shareIcon"));

                        // A "comment" value of "0" gives the first-review label and "2" the
                        // follow-up label; any other or missing value makes the order not
                        // reviewable.
                        if ("0".equals(JSONUtlis.getString(jsonObject, "comment"))) {
                            orderBean.setCommentType("评价");
                        } else if ("2".equals(JSONUtlis.getString(jsonObject, "comment"))) {
                            orderBean.setCommentType("追加评价");
                        } else {
                            orderBean.setCommentType("不可评价");
                        }

                        orderBean.setExpressState(JSONUtlis.getString(jsonObject, "viewExpress"));
                        orderBean.setShopId(JSONUtlis.getString(jsonObject, "userId"));
                        orderBean.setShopName(JSONUtlis.getString(jsonObject, "店铺名"));
                        orderBean.setShopPic(JSONUtlis.getString(jsonObject, "店铺图标"));
                        orderBean.setExpressFee(JSONUtlis.getString(jsonObject, "快递费"));


                        JSONArray array2 = new JSONArray(JSONUtlis.getString(jsonObject, "商品"));
                        // Sums every item's quantity, so items with quantities 2 and 3 give "5". A
                        // non-numeric quantity makes Integer.parseInt throw NumberFormatException,
                        // which is not a JSONException.
                        int allGoodsNum = 0;
                        for (int j = 0; j < array2.length(); j++) {
                            JSONObject jsonObject1 = array2.getJSONObject(j);

                            GoodsBean goodsBean = new GoodsBean();
                            goodsBean.setId(JSONUtlis.getString(jsonObject1, "id"));
                            goodsBean.setGoodsId(JSONUtlis.getString(jsonObject1, "商品id"));
                            goodsBean.setGoodsSpec(JSONUtlis.getString(jsonObject1, "种类详细"));
                            goodsBean.setGoodsName(JSONUtlis.getString(jsonObject1, "商品名称"));
                            goodsBean.setGoodsNum(JSONUtlis.getString(jsonObject1, "商品数量"));
                            goodsBean.setGoodsPic(JSONUtlis.getString(jsonObject1, "缩略图"));
                            goodsBean.setGoodsPrice(JSONUtlis.getString(jsonObject1, "价格"));
                            goodsBean.setExpressFee(JSONUtlis.getString(jsonObject1, "快递费"));
                            // Read from the order object, so every item of an order gets the same
                            // value.
                            goodsBean.setHomeOrAbroad(JSONUtlis.getString(jsonObject, "homeOrAbroad"));
                            allGoodsNum += Integer.parseInt(JSONUtlis.getString(jsonObject1, "商品数量"));
                            goodsBeanList.add(goodsBean);
                        }
                        orderBean.setAllGoodsNum(allGoodsNum + "");
                        orderBean.setGoodsBeans(goodsBeanList);
                        orderBeans.add(orderBean);
                    }
                }

                if (orderBeans.size() == 0) {
                    llWodedingdanNodata.setVisibility(View.VISIBLE);
                } else {
                    llWodedingdanNodata.setVisibility(View.GONE);
                }

                // A full page of 10 during load-more allows another load; any other count ends
                // loading, so 7 entries call loadMoreEnd. A refresh returning exactly 10 makes
                // neither call.
                if (!isRefresh && count == 10) {
                    orderAdapter.loadMoreComplete();
                }
                if (count != 10) {
                    orderAdapter.loadMoreEnd();
                }
                rLoadListener.setRefreshLayoutTrue();
                // A full redraw is needed because rows may have been cleared as well as added.
                orderAdapter.notifyDataSetChanged();
                break;

            case 321:// 分享金额
                MToast.showToast(JSONUtlis.getString(object, "分享金额"));
                itemPosition = -1;
                break;

            case 132:// 确认收货
                // The toast text ends with the reply's "状态" value.
                MToastUtils.showShopToast("确认收货" + object.getString("状态"), true);
                orderBeans.remove(itemPosition);
                orderAdapter.notifyItemRemoved(itemPosition);
                itemPosition = -1;

                if (orderBeans.size() == 0) {
                    llWodedingdanNodata.setVisibility(View.VISIBLE);
                }
                break;

            case 121:// 支付订单
                // The cashier opens only when checkIsSetPwd passes; WebToPayManager builds its
                // intent from this reply.
                if (checkIsSetPwd()) {
                    startActivity(WebToPayManager.toCashier(preferences, mContext, object));
                }

                break;
        }
    }


    @Override
    public void onFailure(int requestCode, JSONObject object, int index) {
        super.onFailure(requestCode, object, index);
        // Both network failures and server errors go through requestError so the refresh or
        // load-more indicator is released.
        requestError(requestCode);
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject object) throws Exception {
        requestError(requestCode);
        MToast.showToast(JSONUtlis.getString(object, "状态"));
    }

    private void requestError(int requestCode) {
        // Only the list codes are handled; errors for other codes leave both indicators as they
        // are.
        if (isRefresh) {
            switch (requestCode) {
                case 126:
                case 127:
                case 128:
                case 129:
                case 130:
                    rLoadListener.setRefreshComplete();
                    break;
            }
        } else {
            switch (requestCode) {
                case 126:
                case 127:
                case 128:
                case 129:
                case 130:
                    orderAdapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                    break;
            }
        }
    }

    @OnClick(R.id.tv_wodedingdan_nodata)
    public void onViewClicked() {
        // Sets a result on the host activity and closes it, returning to the screen that opened
        // it.
        getActivity().setResult(1638, new Intent(getActivity(), MainActivity.class));
        getActivity().finish();

    }

    @Override
    public void onRefresh() {
        // Set before the request so that the reply handler clears the list.
        isRefresh = true;
        requestData(0);
    }

    @Override
    public void onLoading() {
        // Set before the request so that the reply is appended and the load-more indicator is
        // completed.
        isRefresh = false;
        requestData(yeshu);
    }

    @BindView(R.id.ll_wodedingdan_nodata)
    LinearLayout llWodedingdanNodata;
    @BindView(R.id.rv_wodedingdan)
    RecyclerView rvWodedingdan;
    @BindView(R.id.sf_wodedingdan)
    SwipeRefreshLayout sfWodedingdan;


    @Override
    public void itemBtn01(int position) {
        itemPosition = position;

        // An empty state string is treated the same as "卖家已发货".
        switch (orderBeans.get(position).getOrderState()) {
            case "":
            case "卖家已发货":
                // For more than one item the dialog asks about all of them and shows the item
                // count; both branches send the same confirm request.
                if (orderBeans.get(position).getGoodsBeans().size() > 1) {

                    DialogUtlis.twoBtnNormal(getmDialog(), "提示", "是否已收到订单中所有商品（" + orderBeans.get(position).getGoodsBeans().size() + "件）？"
                            , true, "否", "是", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();

                                    requestHandleArrayList.add(requestAction.queRenShouHuo(OrderFragment.this, orderBeans.get(position).getOrderId()));
                                }
                            }
                    );


                } else {
                    DialogUtlis.twoBtnNormal(getmDialog(), "提示", "是否确认收货？"
                            , true, "否", "是", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();

                                    requestHandleArrayList.add(requestAction.queRenShouHuo(OrderFragment.this, orderBeans.get(position).getOrderId()));
                                }
                            }
                    );
                }

                break;

            case "等待买家付款":
                // A pending payment is retried by sending a repay request for this order.
                requestHandleArrayList.add(requestAction.shop_repay(this, orderBeans.get(position).getOrderId()));
                break;

            case "交易完成":
                Intent intent = new Intent(getActivity(), CommentActivity.class);
                // The whole OrderBean is passed to CommentActivity as an intent extra.
                intent.putExtra("orderBean", orderBeans.get(position));
                getActivity().startActivity(intent);
                break;
        }
    }


    @Override
    public void itemBtn02(int position) {
        itemPosition = position;

        switch (orderBeans.get(position).getOrderState()) {
            case "等待买家付款":
                DialogUtlis.twoBtnNormal(getmDialog(), "提示", "取消订单，如果订单中有抵扣金豆或者代金券，将在2小时之后自动退还，请注意查收！"
                        , true, "否", "是", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissDialog();

                                requestHandleArrayList.add(requestAction.shop_wodedingdan_quxiao(OrderFragment.this, orderBeans.get(position).getOrderId()));
                            }
                        }
                );

                break;

            case "卖家已发货":
            case "交易完成":
                // Uses the first item's picture and id, so the order must have at least one item
                // or get(0) throws.
                Intent intent = new Intent(mContext, CheckExpressActicity.class);
                intent.putExtra("goodsPic", orderBeans.get(position).getGoodsBeans().get(0).getGoodsPic());
                intent.putExtra("orderId", orderBeans.get(position).getOrderId());
                intent.putExtra("id", orderBeans.get(position).getGoodsBeans().get(0).getId());
                intent.putExtra("type", "订单");

                startActivity(intent);

                break;
        }
    }

    @Override
    public void itemBtn03(final int position) {

        String shareImgUrl = orderBeans.get(position).getShareImg();
        String url = orderBeans.get(position).getShareUrl();
        String title = orderBeans.get(position).getShareTitle();
        String str = orderBeans.get(position).getShareText();

        // No dialog is shown when the row has no share URL.
        if (!TextUtils.isEmpty(url)) {
            // The dialog is built again for each tap, with the parameters of the tapped row.
            if (shareWeChatDialog != null) {
                shareWeChatDialog.dismiss();
            }
            shareWeChatDialog = new ShareWeChatDialog(mContext, new ShareParameter(CommonUtlis.mUrl(url), title, str, shareImgUrl)
                    , new ShareWeChatDialog.ShareOnClickListener() {
                @Override
                public void onClick(int shareType) {
                    // Saves the row index when a share target is picked, so onResume can send the
                    // share request after the app returns.
                    editor.putInt("ofposition", position);
                    editor.commit();
                }
            });
            shareWeChatDialog.show();
        }
    }
}
