/*
 * Holds one row of an after-sales management list as Gson maps it from the JSON keys named in each
 * @SerializedName, with every value kept as a String. It carries a subset of the after-sales
 * detail fields, such as goods, refund, buyer and state, and the class adds only getters and
 * setters on top of what BaseRLBean supplies. No field is derived from another, so a screen shows
 * the values exactly as the server sent them.
 */
package com.bramevan.bxz.ui.activity.merchant.bean;

import com.google.gson.annotations.SerializedName;
import com.bramevan.bxz.bean.BaseRLBean;

public class AftermarketManageBean extends BaseRLBean {

    /**
     * Bound only to the after-sales id key, while AftermarketBean also accepts a plain "id", so
     * JSON that uses "id" leaves this null.
     */
    @SerializedName("售后id")
    private String id;
    @SerializedName("订单id")
    private String orderId;
    /**
     * state, stateAftermarket and stateShow are three separate keys, and nothing here keeps them
     * consistent.
     */
    @SerializedName("状态")
    private String state;
    @SerializedName("售后状态")
    private String stateAftermarket;
    @SerializedName("商品规格")
    private String goodsSpecs;
    @SerializedName("商品数量")
    private String goodsNum;
    @SerializedName("商品名")
    private String goodsName;
    @SerializedName("缩略图")
    private String pic;
    /**
     * Refund type and amount are raw text, and any numeric use must parse them and handle null.
     */
    @SerializedName("退款类型")
    private String refundType;
    @SerializedName("退款金额")
    private String refundPrice;
    @SerializedName("买家帐号")
    private String consigneeAccount;
    @SerializedName("退款姓名")
    private String refundName;
    @SerializedName("退款时间")
    private String timeRefund;
    @SerializedName("销售价")
    private String sellingPrice;
    /**
     * Despite the name, this reads the same key that AftermarketBean maps to refuseExplain, so it
     * holds that text.
     */
    @SerializedName("拒绝说明")
    private String receiveExplain;
    /**
     * The receipt time is raw server text, and nothing here parses or formats it.
     */
    @SerializedName("收货时间")
    private String timeReceive;
    @SerializedName("前端状态")
    private String stateShow;

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getConsigneeAccount() {
        return consigneeAccount;
    }

    public void setConsigneeAccount(String consigneeAccount) {
        this.consigneeAccount = consigneeAccount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateAftermarket() {
        return stateAftermarket;
    }

    public void setStateAftermarket(String stateAftermarket) {
        this.stateAftermarket = stateAftermarket;
    }

    public String getGoodsSpecs() {
        return goodsSpecs;
    }

    public void setGoodsSpecs(String goodsSpecs) {
        this.goodsSpecs = goodsSpecs;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getRefundName() {
        return refundName;
    }

    public void setRefundName(String refundName) {
        this.refundName = refundName;
    }

    public String getTimeRefund() {
        return timeRefund;
    }

    public void setTimeRefund(String timeRefund) {
        this.timeRefund = timeRefund;
    }

    public String getReceiveExplain() {
        return receiveExplain;
    }

    public void setReceiveExplain(String receiveExplain) {
        this.receiveExplain = receiveExplain;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTimeReceive() {
        return timeReceive;
    }

    public void setTimeReceive(String timeReceive) {
        this.timeReceive = timeReceive;
    }

    public String getStateShow() {
        return stateShow;
    }

    public void setStateShow(String stateShow) {
        this.stateShow = stateShow;
    }
}
