/*
 * Holds one order as Gson maps it from the JSON keys named in each @SerializedName: payment,
 * consignee, delivery, price totals, timestamps, the ids of the order's payment records and its
 * list of GoodsBean items. All scalars are Strings and no field is computed from another, so
 * totals and times arrive already formed by the server. orderState and shopType carry no
 * annotation and are bound by their field names. attach satisfies AttachView and does nothing.
 */
package com.bramevan.bxz.ui.activity.merchant.bean;

import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.bramevan.bxz.ui.activity.merchant.attacher.AttachView;

import java.util.ArrayList;

/**
 * Implements AttachView only in form, since attach is empty.
 */
public class OrderBean implements AttachView {

    /**
     * This is the order-wide item count as text. It is separate from the per-item counts inside
     * goodsBeans and is not recomputed from them.
     */
    @SerializedName("商品数量合计")
    private String goodsNum;
    /**
     * With no annotation, Gson binds this by its field name "orderState", unlike the keyed fields
     * around it; shopType below works the same way.
     */
    private String orderState;
    @SerializedName("支付方式")
    private String payType;
    @SerializedName("收货人")
    private String consignee;
    @SerializedName("收货地址")
    private String consigneeAddress;
    @SerializedName("支付时间")
    private String timePay;
    @SerializedName("收货人手机号")
    private String consigneePhone;
    @SerializedName("配送人")
    private String delivery;
    /**
     * priceTotal, priceGoods and priceExpress are independent strings. Nothing checks that goods
     * plus shipping equals the total, so display each one as given and parse before doing any
     * arithmetic.
     */
    @SerializedName("合计金额")
    private String priceTotal;
    private String shopType;
    /**
     * A list of id strings with no initializer, so it is null when the key is missing.
     */
    @SerializedName("订单销售idList")
    private ArrayList<String> orderPayIds;
    @SerializedName("商品合计")
    private String priceGoods;
    @SerializedName("运费合计")
    private String priceExpress;
    @SerializedName("下单时间")
    private String timeOrder;
    @SerializedName("订单id")
    private String orderId;
    @SerializedName("联系方式")
    private String deliveryPhone;
    @SerializedName("收货时间")
    private String timeReceive;
    @SerializedName("发货时间")
    private String timeSend;
    /**
     * The remaining time is stored as the server's text at parse time, and nothing here counts it
     * down, so it goes stale while the object is kept.
     */
    @SerializedName("剩余时间")
    private String timeRemaining;
    /**
     * Filled from the "goodsInfo" key with no default, so the getter can return null.
     * AftermarketBean's getter, by contrast, always builds a list.
     */
    @SerializedName("goodsInfo")
    private ArrayList<GoodsBean> goodsBeans;
    @SerializedName("支付订单号")
    private String payOrderId;
    @SerializedName("买家留言")
    private String consigneeMessage;

    public ArrayList<GoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    public void setGoodsBeans(ArrayList<GoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(String priceTotal) {
        this.priceTotal = priceTotal;
    }

    public String getPriceGoods() {
        return priceGoods;
    }

    public void setPriceGoods(String priceGoods) {
        this.priceGoods = priceGoods;
    }

    public String getPriceExpress() {
        return priceExpress;
    }

    public void setPriceExpress(String priceExpress) {
        this.priceExpress = priceExpress;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getTimePay() {
        return timePay;
    }

    public void setTimePay(String timePay) {
        this.timePay = timePay;
    }

    public String getTimeOrder() {
        return timeOrder;
    }

    public void setTimeOrder(String timeOrder) {
        this.timeOrder = timeOrder;
    }

    public String getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(String timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public String getTimeSend() {
        return timeSend;
    }

    public void setTimeSend(String timeSend) {
        this.timeSend = timeSend;
    }

    public String getTimeReceive() {
        return timeReceive;
    }

    public void setTimeReceive(String timeReceive) {
        this.timeReceive = timeReceive;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getConsigneeMessage() {
        return consigneeMessage;
    }

    public void setConsigneeMessage(String consigneeMessage) {
        this.consigneeMessage = consigneeMessage;
    }

    public ArrayList<String> getOrderPayIds() {
        return orderPayIds;
    }

    public void setOrderPayIds(ArrayList<String> orderPayIds) {
        this.orderPayIds = orderPayIds;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    /**
     * Empty body: parentView is left untouched.
     */
    @Override
    public void attach(ViewGroup parentView) {

    }

}
