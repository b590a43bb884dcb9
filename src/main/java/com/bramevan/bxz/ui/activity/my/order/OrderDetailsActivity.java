/*
 * Shows the details of one order. initData reads an OrderBean from the launching intent, sets up
 * views for the order's state and binds its goods list. onResume then sends a detail request, and
 * requestSuccess uses the response to fill the text views, rebuild the goods list and adjust the
 * buttons. The state string read at entry decides which views initState shows, what the main
 * button does in onViewClicked and which number label is displayed. orderId, goodsBeans and
 * orderBean are shared by these methods, and the detail response overwrites them. Cancel and
 * confirm-receipt responses close the screen.
 */
package com.bramevan.bxz.ui.activity.my.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.GoodsBean;
import com.bramevan.bxz.server.network.RequestAction;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.comment.CommentActivity;
import com.bramevan.bxz.ui.activity.my.order.bean.OrderBean;
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;
import com.bramevan.bxz.ui.activity.shopping.dianpu.ShangJiaDianPuActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.ui.activity.web.WebToPayManager;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.MToastUtils;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.bramevan.bxz.utlis.dialog.ShareParameter;
import com.bramevan.bxz.utlis.dialog.ShareWeChatDialog;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_order_details_time)
    TextView tvOrderDetailsTime;
    @BindView(R.id.tv_order_details_state)
    TextView tvOrderDetailsState;
    @BindView(R.id.tv_order_details_buyer_name)
    TextView tvOrderDetailsBuyerName;
    @BindView(R.id.tv_order_details_buyer_phone)
    TextView tvOrderDetailsBuyerPhone;
    @BindView(R.id.tv_order_details_buyer_address)
    TextView tvOrderDetailsBuyerAddress;
    @BindView(R.id.tv_order_details_explain)
    TextView tvOrderDetailsExplain;
    @BindView(R.id.tv_order_details_shop_name)
    TextView tvOrderDetailsShopName;
    @BindView(R.id.lv_order_details_goods)
    ListView lvOrderDetailsGoods;
    @BindView(R.id.tv_order_details_goods_total)
    TextView tvOrderDetailsGoodsTotal;
    @BindView(R.id.tv_order_details_express)
    TextView tvOrderDetailsExpress;
    @BindView(R.id.tv_order_details_total)
    TextView tvOrderDetailsTotal;
    @BindView(R.id.tv_order_details_ordernum)
    TextView tvOrderDetailsOrdernum;
    @BindView(R.id.tv_order_details_time1)
    TextView tvOrderDetailsTime1;
    @BindView(R.id.tv_order_details_pay)
    TextView tvOrderDetailsPay;
    @BindView(R.id.tv_order_details_time2)
    TextView tvOrderDetailsTime2;
    @BindView(R.id.tv_order_details_time3)
    TextView tvOrderDetailsTime3;
    @BindView(R.id.iv_order_details_qrcode)
    ImageView ivOrderDetailsQrcode;
    @BindView(R.id.rl_order_details_qrcode)
    RelativeLayout rlOrderDetailsQrcode;
    @BindView(R.id.btn_order_details_cancel)
    Button btnOrderDetailsCancel;
    @BindView(R.id.btn_order_details_all)
    Button btnOrderDetailsAll;
    @BindView(R.id.ll_order_details_bottom)
    LinearLayout llOrderDetailsBottom;
    @BindView(R.id.btn_order_details_express)
    Button btnOrderDetailsExpress;

    /**
     * Number of days the remaining-time countdown runs from the creation time. initState sets it
     * to 3 for the awaiting-payment state and 15 for the shipped state, and leaves it at 0
     * otherwise.
     */
    private int countDownDay = 0;
    /**
     * Order passed in under the "info" extra. requestSuccess updates its shop, express and comment
     * fields, so later taps such as contacting the seller or opening CommentActivity see the
     * values from the server.
     */
    private OrderBean orderBean;
    private CommonAdapter goodsAdapter;
    /**
     * Starts as the list from orderBean. It is bound to the adapter, and each detail response
     * clears and refills it in place.
     */
    private List<GoodsBean> goodsBeans = new ArrayList<>();
    /**
     * Fixed when the screen opens and never updated from the response. Every state-based switch in
     * this class compares against it.
     */
    private String orderState;

    /**
     * One JSON object per goods item, each holding that item's id under "订单销售id". onResume sends
     * it as a string with every detail request.
     */
    private JSONArray idList = new JSONArray();
    /**
     * Starts as the bean's order id and is replaced by the "订单id" value from each detail response.
     * The repay, cancel, confirm and express actions all use whatever value it holds at the time
     * of the tap.
     */
    private String orderId;
    /**
     * Comment action read from the detail response for completed orders, after being mapped to its
     * button label.
     */
    private String commentType;
    /**
     * Created on the first tap of the share icon and reused afterwards. onDestroy dismisses it.
     */
    private ShareWeChatDialog shareWeChatDialog;
    /**
     * Payment order number from the detail response. It is shown instead of the order id once the
     * order has been paid.
     */
    private String payOrderNum;

    @Override
    public int initResource() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "订单详情");
        // The cast assumes the caller put an OrderBean under "info". The state, id and goods list
        // below all come from it.
        orderBean = (OrderBean) getIntent().getSerializableExtra("info");
        goodsBeans = orderBean.getGoodsBeans();
        orderState = orderBean.getOrderState();
        orderId = orderBean.getOrderId();
        // For two goods with ids A and B, this builds [{"订单销售id":"A"},{"订单销售id":"B"}]. A
        // JSONException from put is only printed, and the object is still added.
        for (int i = 0; i < goodsBeans.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("订单销售id", goodsBeans.get(i).getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            idList.put(jsonObject);
        }
        // initState must run before the adapter is built so the state views are ready. It also
        // sets countDownDay, which the detail response later uses.
        initState();
        initGoodsAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on orderState, orderId and idList from initData. Because the request is sent on
        // every resume, the details are refreshed each time the user returns from payment, comment
        // or express screens.
        requestHandleArrayList.add(requestAction.shop_c_ordersInfo(this, orderState, orderId, idList.toString()));
        // The share-reward request is sent only when the SP_WXSHARE preference holds a non-empty
        // value and an order is loaded. CommonUtlis.clearWechatData is called right after sending
        // it.
        if (!TextUtils.isEmpty(preferences.getString("SP_WXSHARE", null))) {
            if (orderBean != null) {
                requestHandleArrayList.add(requestAction.shop_order_share(this, orderBean.getOrderId()));
                CommonUtlis.clearWechatData();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here stops it from outliving the activity's window.
        super.onDestroy();
        if (shareWeChatDialog != null) {
            shareWeChatDialog.dismiss();
        }
    }

    /**
     * Sets the state text, the countdown view and the bottom buttons from orderState. The detail
     * response later overrides some of these choices: the pay-method and pay-time rows follow the
     * returned fields, and the express button follows "viewExpress".
     */
    private void initState() {
        switch (orderState) {
            case "等待买家付款":
                tvOrderDetailsState.setText(orderState);
                tvOrderDetailsTime.setVisibility(View.VISIBLE);
                // Unpaid orders count down 3 days from creation. The same button is relabelled
                // "去付款", and onViewClicked then sends the repay request.
                countDownDay = 3;
                llOrderDetailsBottom.setVisibility(View.VISIBLE);
                btnOrderDetailsCancel.setVisibility(View.VISIBLE);
                btnOrderDetailsAll.setVisibility(View.VISIBLE);
                btnOrderDetailsAll.setText("去付款");
                break;
            // A voided order shows only its state text and no action buttons.
            case "作废":
                tvOrderDetailsState.setText(orderState);
                break;
            case "买家已付款":
                tvOrderDetailsState.setText(orderState);
                tvOrderDetailsPay.setVisibility(View.VISIBLE);
                tvOrderDetailsTime2.setVisibility(View.VISIBLE);
                break;
            case "卖家已发货":
                tvOrderDetailsState.setText(orderState);
                tvOrderDetailsTime.setVisibility(View.VISIBLE);
                // Shipped orders count down 15 days. The main button becomes confirm-receipt,
                // handled with a dialog in onViewClicked.
                countDownDay = 15;
                llOrderDetailsBottom.setVisibility(View.VISIBLE);
                btnOrderDetailsExpress.setVisibility(View.VISIBLE);
                btnOrderDetailsAll.setVisibility(View.VISIBLE);
                btnOrderDetailsAll.setText("确认收货");
                tvOrderDetailsPay.setVisibility(View.VISIBLE);
                tvOrderDetailsTime2.setVisibility(View.VISIBLE);
                break;
            // The server value "交易完成" is shown as "交易成功". The button text "评论" can later be
            // replaced or hidden by the comment type in the detail response.
            case "交易完成":
                tvOrderDetailsState.setText("交易成功");
                llOrderDetailsBottom.setVisibility(View.VISIBLE);
                btnOrderDetailsExpress.setVisibility(View.VISIBLE);
                btnOrderDetailsAll.setVisibility(View.VISIBLE);
                btnOrderDetailsAll.setText("评论");
                tvOrderDetailsPay.setVisibility(View.VISIBLE);
                tvOrderDetailsTime2.setVisibility(View.VISIBLE);
                break;
            // Any other state string shows its text unchanged with the payment rows, and has no
            // bottom buttons.
            default:
                tvOrderDetailsState.setText(orderState);
                tvOrderDetailsPay.setVisibility(View.VISIBLE);
                tvOrderDetailsTime2.setVisibility(View.VISIBLE);
                break;
        }
        // Only the exact string "true" shows the share icon. Any other value, including null,
        // hides it.
        if ("true".equals(orderBean.getIsShare())) {
            Glide.with(this).load(R.mipmap.share).into(ivShare);
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter renders goodsBeans. Each row opens the product detail screen for its goods id.
     */
    private void initGoodsAdapter() {
        goodsAdapter = new CommonAdapter<GoodsBean>(this, R.layout.item_goods, goodsBeans) {
            @Override
            public void convert(ViewHolder holder, final GoodsBean goodsBean) {
                PictureUtlis.loadImageViewHolder(mContext, goodsBean.getGoodsPic(), R.drawable.default_image, (ImageView) holder.getView(R.id.iv_item_goods_pic));
                holder.setText(R.id.tv_item_goods_name, goodsBean.getGoodsName());
                // Items marked "国外" get an icon to the left of the name, padded by 10 pixels.
                if(goodsBean.getHomeOrAbroad().equals("国外")){
                    ((TextView) holder.getView(R.id.tv_item_goods_name)).setCompoundDrawablePadding(10);
                    ((TextView) holder.getView(R.id.tv_item_goods_name)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_global_purchasing), null, null, null);
                }
                holder.setText(R.id.tv_item_goods_spec, goodsBean.getGoodsSpec());
                holder.setText(R.id.tv_item_goods_price, "¥" + goodsBean.getGoodsPrice());
                holder.setText(R.id.tv_item_goods_num, "X" + goodsBean.getGoodsNum());
                //商品详情
                holder.setOnClickListener(R.id.rl_item_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailsActivity.this, ShangPinXiangQingActivity.class);
                        intent.putExtra("id", goodsBean.getGoodsId());
                        startActivity(intent);
                    }
                });
            }
        };
        // The list height is set once the adapter has been attached. requestSuccess calls the same
        // helper again after the goods are refilled.
        lvOrderDetailsGoods.setAdapter(goodsAdapter);
        CommonUtlis.setListViewHeightBasedOnChildren(lvOrderDetailsGoods);
    }

    @OnClick({R.id.tv_order_details_ordernum_copy, R.id.tv_order_details_serller, R.id.tv_order_details_shop_name, R.id.btn_order_details_cancel, R.id.btn_order_details_all, R.id.btn_order_details_express, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sharing needs a non-empty share URL; otherwise the tap does nothing. The dialog
            // keeps the image, title and text from the first tap, and its click callback is empty.
            case R.id.iv_share:
                //分享
                String shareImg = orderBean.getShareImg();
                String shareUrl = orderBean.getShareUrl();
                String shareTitle = orderBean.getShareTitle();
                String shareText = orderBean.getShareText();
                if (!TextUtils.isEmpty(shareUrl)) {
                    if (shareWeChatDialog == null) {
                        shareWeChatDialog = new ShareWeChatDialog(mContext, new ShareParameter(CommonUtlis.mUrl(shareUrl), shareTitle, shareText, shareImg), new ShareWeChatDialog.ShareOnClickListener() {
                            @Override
                            public void onClick(int state) {
                            }
                        });
                    }
                    shareWeChatDialog.show();
                }
                break;
            case R.id.btn_order_details_all:
                // The main button's meaning depends on the state fixed at entry. For the paid
                // state, and for any state not listed, a tap does nothing.
                switch (orderState) {
                    case "等待买家付款":
                        requestHandleArrayList.add(requestAction.shop_repay(this, orderId));
                        break;
                    case "买家已付款":
                        break;
                    case "卖家已发货":
                        // With more than one item, the confirm text includes the count. For
                        // example, three goods ask about receiving all "3件". Either way, "是" sends
                        // the confirm request and "否" only closes the dialog.
                        if (goodsBeans.size() > 1) {
                            DialogUtlis.twoBtnNormal(getmDialog(), "提示", "是否已收到订单中所有商品（" + goodsBeans.size() + "件）？", true, "否", "是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                    requestHandleArrayList.add(requestAction.queRenShouHuo(OrderDetailsActivity.this, orderId));
                                }
                            });
                        } else {
                            DialogUtlis.twoBtnNormal(getmDialog(), "提示", "是否确认收货？", true, "否", "是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                    requestHandleArrayList.add(requestAction.queRenShouHuo(OrderDetailsActivity.this, orderId));
                                }
                            });
                        }
                        break;
                    // orderBean carries the comment type set by the detail response.
                    // CommentActivity therefore receives "评价", "追加评价" or the raw server value.
                    case "交易完成":
                        Intent intent = new Intent(mContext, CommentActivity.class);
                        intent.putExtra("orderBean", orderBean);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.btn_order_details_cancel:
                // The warning dialog appears first, and only "是" sends the cancel request. A
                // successful cancel then finishes the activity under key 131.
                DialogUtlis.twoBtnNormal(getmDialog(), "提示", "取消订单，如果订单中有抵扣金豆或者代金券，将在2小时之后自动退还，请注意查收！", true, "否", "是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        requestHandleArrayList.add(requestAction.shop_wodedingdan_quxiao(OrderDetailsActivity.this, orderId));
                    }
                });
                break;
            case R.id.btn_order_details_express:
                Intent intent = new Intent(mContext, CheckExpressActicity.class);
                // Uses the first goods item's picture and id, so it requires goodsBeans to be
                // non-empty. The button is only shown in states that have goods.
                intent.putExtra("goodsPic", goodsBeans.get(0).getGoodsPic());
                intent.putExtra("orderId", orderId);
                intent.putExtra("id", goodsBeans.get(0).getId());
                intent.putExtra("type", "订单");
                startActivity(intent);
                break;
            case R.id.tv_order_details_ordernum_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order-number view's displayed text, trimmed of surrounding
                // whitespace, and then shows a toast.
                cmb.setText(tvOrderDetailsOrdernum.getText().toString().trim());
                MToast.showToast("已复制");
                break;
            case R.id.tv_order_details_serller:
                Intent intent1 = new Intent(new Intent(mContext, ConversationActivity.class));
                // The shop id and name come from the detail response. Before that response
                // arrives, they are whatever the passed-in bean held.
                intent1.putExtra("receiverId", orderBean.getShopId());
                intent1.putExtra("receiverName", orderBean.getShopName());
                startActivity(intent1);
                break;
            case R.id.tv_order_details_shop_name:
                Intent intent_shop = new Intent(mContext, ShangJiaDianPuActivity.class);
                // The shop screen is opened with the first item's goods id under "id", not with a
                // shop id.
                intent_shop.putExtra("id", goodsBeans.get(0).getGoodsId());
                startActivity(intent_shop);
                break;
        }
    }

    @Override
    public void requestSuccess(int key, JSONObject result, int position) throws JSONException {
        // Handles results by numeric key. Only the keys listed here are handled, and any other key
        // is ignored.
        switch (key) {
            // Shows the "分享金额" value from the response as a toast.
            case 321:
                MToast.showToast(JSONUtlis.getString(result, "分享金额"));
                break;
            case 133:
                // The countdown text is set in every state. initState only makes this view visible
                // in the two states that give countDownDay a non-zero value.
                tvOrderDetailsTime.setText("剩余：" + countDown(JSONUtlis.getString(result, "创建时间"), countDownDay));
                tvOrderDetailsShopName.setText(JSONUtlis.getString(result, "店铺名"));
                orderBean.setShopName(JSONUtlis.getString(result, "店铺名"));
                orderBean.setShopId(JSONUtlis.getString(result, "userId"));
                orderBean.setShopPic(JSONUtlis.getString(result, "店铺图标"));
                orderBean.setExpressState(JSONUtlis.getString(result, "viewExpress"));
                tvOrderDetailsBuyerName.setText(JSONUtlis.getString(result, "收货人"));
                tvOrderDetailsBuyerPhone.setText(JSONUtlis.getString(result, "收货人手机号"));
                tvOrderDetailsBuyerAddress.setText(JSONUtlis.getString(result, "收货地址"));
                tvOrderDetailsGoodsTotal.setText("¥" + JSONUtlis.getString(result, "商品总额"));
                tvOrderDetailsExpress.setText("¥" + JSONUtlis.getString(result, "快递费"));
                tvOrderDetailsTotal.setText("¥" + JSONUtlis.getString(result, "合计"));
                if ("".equals(JSONUtlis.getString(result, "买家留言"))) {
                    tvOrderDetailsExplain.setText("无");
                } else {
                    tvOrderDetailsExplain.setText(JSONUtlis.getString(result, "买家留言"));
                }
                // The response's order id replaces the one from the intent. Every later action
                // request uses this value.
                orderId = JSONUtlis.getString(result, "订单id");
                payOrderNum = JSONUtlis.getString(result, "payOrderNum");
                // Unpaid and voided orders show the order id, while paid, shipped and completed
                // orders show the payment order number. Any other state leaves the label
                // unchanged.
                switch (orderState) {
                    case "等待买家付款":
                        tvOrderDetailsOrdernum.setText("订单编号：" + orderId);
                        break;
                    case "买家已付款":
                        tvOrderDetailsOrdernum.setText("支付订单号：" + payOrderNum);
                       break;
                    case "卖家已发货":
                        tvOrderDetailsOrdernum.setText("支付订单号：" + payOrderNum);
                       break;
                    case "交易完成":
                        tvOrderDetailsOrdernum.setText("支付订单号：" + payOrderNum);
                       break;
                    case "作废":
                        tvOrderDetailsOrdernum.setText("订单编号：" + orderId);
                        break;
                }
                tvOrderDetailsTime1.setText("创建时间：" + JSONUtlis.getString(result, "创建时间"));
                // The pay-method and pay-time rows are shown only when the response has a
                // non-empty value for them. This replaces the visibility initState chose.
                if (!TextUtils.isEmpty(JSONUtlis.getString(result, "支付方式"))) {
                    tvOrderDetailsPay.setVisibility(View.VISIBLE);
                    tvOrderDetailsPay.setText("支付方式：" + JSONUtlis.getString(result, "支付方式"));
                } else {
                    tvOrderDetailsPay.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(JSONUtlis.getString(result, "付款时间"))) {
                    tvOrderDetailsTime2.setVisibility(View.VISIBLE);
                    tvOrderDetailsTime2.setText("付款时间：" + JSONUtlis.getString(result, "付款时间"));
                } else {
                    tvOrderDetailsTime2.setVisibility(View.GONE);
                }
                // An empty "收货码" hides the QR section. Otherwise, completed orders show the
                // completion time instead of the code, and other states render "qrcode_url" as a
                // 400 by 400 image.
                if ("".equals(JSONUtlis.getString(result, "收货码"))) {
                    rlOrderDetailsQrcode.setVisibility(View.GONE);
                } else {
                    if (orderState.equals("交易完成")) {
                        rlOrderDetailsQrcode.setVisibility(View.GONE);
                        tvOrderDetailsTime3.setVisibility(View.VISIBLE);
                        tvOrderDetailsTime3.setText("完成时间：" + JSONUtlis.getString(result, "收货时间"));
                    } else {
                        rlOrderDetailsQrcode.setVisibility(View.VISIBLE);
                        ivOrderDetailsQrcode.setImageBitmap(CodeUtils.createImage(JSONUtlis.getString(result, "qrcode_url"), 400, 400, null));
                    }
                }
                // Maps the server comment type to a button label. "不可评论" hides the button, "评论"
                // becomes "评价" and "追评" becomes "追加评价". Any other value leaves the label unchanged
                // and is stored as received.
                if("交易完成".equals(orderState)){
                    commentType=JSONUtlis.getString(result, "评价类别");
                    if("不可评论".equals(commentType)){
                        btnOrderDetailsAll.setVisibility(View.GONE);
                    }else if("评论".equals(commentType)){
                        commentType="评价";
                        btnOrderDetailsAll.setText("评价");
                    }else if("追评".equals(commentType)){
                        commentType="追加评价";
                        btnOrderDetailsAll.setText("追加评价");
                    }
                    orderBean.setCommentType(commentType);
                }
                // A missing "viewExpress" defaults to "否". The express button appears only for "是"
                // in the completed or shipped states and is hidden otherwise, which can undo
                // initState.
                if ("是".equals(JSONUtlis.getString(result, "viewExpress", "否")) && ("交易完成".equals(orderState) || "卖家已发货".equals(orderState))) {
                    llOrderDetailsBottom.setVisibility(View.VISIBLE);
                    btnOrderDetailsExpress.setVisibility(View.VISIBLE);
                } else {
                    btnOrderDetailsExpress.setVisibility(View.GONE);
                }
                // The list is cleared in place and rebuilt from the response's "商品" array. The
                // adapter then reflects the server's items rather than the ones passed in.
                goodsBeans.clear();
                JSONArray goodsArray = JSONUtlis.getJSONArray(result, "商品");
                for (int i = 0; i < goodsArray.length(); i++) {
                    JSONObject goodsJson = goodsArray.getJSONObject(i);
                    GoodsBean goodsBean = new GoodsBean();
                    goodsBean.setGoodsId(JSONUtlis.getString(goodsJson, "商品id"));
                    goodsBean.setGoodsNum(JSONUtlis.getString(goodsJson, "商品数量"));
                    goodsBean.setGoodsName(JSONUtlis.getString(goodsJson, "商品名称"));
                    goodsBean.setGoodsPrice(JSONUtlis.getString(goodsJson, "价格"));
                    goodsBean.setGoodsPic(JSONUtlis.getString(goodsJson, "缩略图"));
                    goodsBean.setId(JSONUtlis.getString(goodsJson, "id"));
                    goodsBean.setGoodsSpec(JSONUtlis.getString(goodsJson, "种类详细"));
                    // "homeOrAbroad" is read from the order-level result, not from each goods
                    // object, so every item in the list gets the same value.
                    goodsBean.setHomeOrAbroad(JSONUtlis.getString(result, "homeOrAbroad"));
                    goodsBeans.add(goodsBean);
                }
                // The list height is recomputed before the adapter is notified of the new data.
                CommonUtlis.setListViewHeightBasedOnChildren(lvOrderDetailsGoods);
                goodsAdapter.notifyDataSetChanged();
                break;
            // Cancel and confirm-receipt results each show a toast and close the screen. The list
            // screen behind it is left to refresh itself.
            case 131:
                //取消订单
                MToastUtils.showShopToast("取消订单成功", true);
                finish();
                break;
            case 132:
                //确认收货
                MToastUtils.showShopToast("确认收货成功", true);
                finish();
                break;
            // The cashier screen opens only when checkIsSetPwd returns true, and then this screen
            // finishes. Otherwise nothing happens here.
            case 121:
                if (checkIsSetPwd()) {
                    startActivity(WebToPayManager.toCashier(preferences, mContext, result));
                    finish();
                }
                break;
        }
    }


    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" creation time plus countDownDay days into the remaining time.
     * Example: created 26 hours ago with 3 days gives 46 hours left, so difDay is 1 and difHour is
     * 22, returning "1天22小时". An unparsable date returns "0".
     */
    private String countDown(String date, int countDownDay) {
        try {
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long currentTime = System.currentTimeMillis();
            // The day-to-millisecond product is computed in int. It stays within range for counts
            // up to 24 days, so the 3 and 15 set by initState fit.
            long endTime = dft.parse(date).getTime() + countDownDay * 24 * 60 * 60 * 1000;
            long difTime = endTime - currentTime;
            // Whole days remain, and difHour is the hours left within the final partial day.
            long difDay = difTime / (24 * 60 * 60 * 1000);
            long difHour = difTime % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            // Remaining minutes after removing whole days and hours. For example, 90 minutes left
            // gives difDay 0, difHour 1 and difMinute 90 − 60 = 30.
            long difMinute = difTime / (60 * 1000) - difDay * 24 * 60 - difHour * 60;
            // Once the deadline has passed, difTime is negative, and the result is fixed at zero
            // days, hours and minutes.
            if (difTime < 0 || difDay <= -1 || difHour <= -1) {
                return "0天" + "0小时" + "0分钟";
            } else {
                // With less than a day left, hours and minutes are shown. Otherwise days and hours
                // are shown, and minutes are dropped.
                if (difDay == 0) {
                    return difHour + "小时" + difMinute + "分钟";
                } else {
                    return difDay + "天" + difHour + "小时";
                }
            }
        } catch (ParseException e) {
            // A parse failure yields the plain string "0", so the view shows "剩余：0".
            return "0";
        }
    }
}
