/*
 * Holds one after-sales record as Gson maps it from the JSON keys named in each @SerializedName,
 * grouped into order, goods, buyer, refund, voucher, logistics and time fields, every scalar kept
 * as a String. Callers read it through plain getters and setters. getGoodsBeans is the one method
 * with logic: it packs the flat goods fields into a one-element GoodsBean list, so list-based
 * goods views can show a single after-sales item the same way they show an order's goods. The
 * inner PicBean wraps one image string for the two voucher lists.
 */
package com.bramevan.bxz.ui.activity.merchant.bean;

import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.bramevan.bxz.ui.activity.merchant.attacher.AttachView;

import java.util.ArrayList;

/**
 * The AttachView contract is met only in form, since attach below adds nothing to the parent view.
 */
public class AftermarketBean implements AttachView {

    /**
     * Gson fills id from whichever of the two listed keys the JSON carries, but writes it back
     * only under "id", so serializing and reparsing does not keep the other key.
     */
    @SerializedName(value = "id", alternate = {"售后id"})
    private String id;
    @SerializedName("订单id")
    private String orderId;
    @SerializedName("支付订单号")
    private String payId;

    /**
     * state and stateShow come from two separate keys and nothing here derives one from the other,
     * so a screen must choose which one it reads.
     */
    @SerializedName("状态")
    private String state;
    @SerializedName("前端状态")
    private String stateShow;

    //商品信息
    @SerializedName("缩略图")
    private String pic;
    @SerializedName("商品名")
    private String goodsName;
    @SerializedName("商品数量")
    private String goodsNum;
    @SerializedName("商品规格")
    private String goodsSpecs;
    /**
     * The price stays as the server's text, so any sum or comparison must parse it first and
     * handle a null or non-numeric value.
     */
    @SerializedName("销售价")
    private String sellingPrice;

    //买家信息
    @SerializedName("买家帐号")
    private String consigneeAccount;
    @SerializedName("收货人")
    private String consignee;
    @SerializedName("收货人手机号")
    private String consigneePhone;
    @SerializedName("收货地址")
    private String address;


    //退款信息
    @SerializedName("退款类型")
    private String refundType;
    @SerializedName("退款姓名")
    private String refundName;
    @SerializedName("退款金额")
    private String refundPrice;
    @SerializedName("退款说明")
    private String refundExplain;
    @SerializedName("退款原因")
    private String refundReason;

    /**
     * Neither voucher list has an initializer, so when its key is absent the getter returns null
     * and callers must check before iterating.
     */
    @SerializedName("售后凭证")
    private ArrayList<PicBean> voucherAftermarke;
    @SerializedName("拒绝说明")
    private String refuseExplain;
    @SerializedName("拒绝凭证")
    private ArrayList<PicBean> voucherRefuse;
    //物流状态
    @SerializedName("物流状态")
    private String stateLogistics;

    @SerializedName("发货时间")
    private String timeSend;
    @SerializedName("收货时间")
    private String timeReceive;

    //平台信息
    @SerializedName("审核时间")
    private String timeExamine;
    @SerializedName("拒绝时间")
    private String timeRefuse;
    @SerializedName("撤销时间")
    private String timeCancel;
    @SerializedName("录入时间")
    private String time;
    @SerializedName("退款时间")
    private String timeRefund;
    @SerializedName("超时时间")
    private String timeOvertime;

    /**
     * Starts as an empty list and, lacking an annotation, would be bound by Gson under its field
     * name, but getGoodsBeans replaces it on every read.
     */
    private ArrayList<GoodsBean> goodsBeans = new ArrayList<>();

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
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

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneeAccount() {
        return consigneeAccount;
    }

    public void setConsigneeAccount(String consigneeAccount) {
        this.consigneeAccount = consigneeAccount;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRefundName() {
        return refundName;
    }

    public void setRefundName(String refundName) {
        this.refundName = refundName;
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

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundExplain() {
        return refundExplain;
    }

    public void setRefundExplain(String refundExplain) {
        this.refundExplain = refundExplain;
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

    public String getTimeExamine() {
        return timeExamine;
    }

    public void setTimeExamine(String timeExamine) {
        this.timeExamine = timeExamine;
    }

    public String getTimeRefuse() {
        return timeRefuse;
    }

    public void setTimeRefuse(String timeRefuse) {
        this.timeRefuse = timeRefuse;
    }

    public String getTimeCancel() {
        return timeCancel;
    }

    public void setTimeCancel(String timeCancel) {
        this.timeCancel = timeCancel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeRefund() {
        return timeRefund;
    }

    public void setTimeRefund(String timeRefund) {
        this.timeRefund = timeRefund;
    }

    public String getTimeOvertime() {
        return timeOvertime;
    }

    public void setTimeOvertime(String timeOvertime) {
        this.timeOvertime = timeOvertime;
    }

    public String getStateLogistics() {
        return stateLogistics;
    }

    public void setStateLogistics(String stateLogistics) {
        this.stateLogistics = stateLogistics;
    }

    public String getRefuseExplain() {
        return refuseExplain;
    }

    public void setRefuseExplain(String refuseExplain) {
        this.refuseExplain = refuseExplain;
    }

    public ArrayList<PicBean> getVoucherAftermarke() {
        return voucherAftermarke;
    }

    public void setVoucherAftermarke(ArrayList<PicBean> voucherAftermarke) {
        this.voucherAftermarke = voucherAftermarke;
    }

    public ArrayList<PicBean> getVoucherRefuse() {
        return voucherRefuse;
    }

    public void setVoucherRefuse(ArrayList<PicBean> voucherRefuse) {
        this.voucherRefuse = voucherRefuse;
    }

    public String getStateShow() {
        return stateShow;
    }

    public void setStateShow(String stateShow) {
        this.stateShow = stateShow;
    }

    // Rebuilds a single-entry list from this item's goods fields on every call
    public ArrayList<GoodsBean> getGoodsBeans() {
        // Copies goodsSpecs, goodsNum, goodsName, pic and sellingPrice into the GoodsBean's specs,
        // count, name, icon and price, so a record with name "A", num "2" and price "9.90" yields
        // one item with those same three strings.
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setSpecs(goodsSpecs);
        goodsBean.setGoodsNum(goodsNum);
        goodsBean.setGoodsName(goodsName);
        goodsBean.setGoodsIcon(pic);
        goodsBean.setPrice(sellingPrice);
        // A fresh list is assigned before the add so repeated calls do not pile up copies. Changes
        // made to an earlier returned list, or a list passed to setGoodsBeans, are dropped on the
        // next call.
        goodsBeans = new ArrayList<>();
        goodsBeans.add(goodsBean);
        return goodsBeans;
    }

    /**
     * The stored list survives only until the next getGoodsBeans call, which overwrites it.
     */
    public void setGoodsBeans(ArrayList<GoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }

    /**
     * Empty body: calling attach leaves parentView unchanged.
     */
    @Override
    public void attach(ViewGroup parentView) {

    }

    /**
     * A non-static inner class holding one image string, used as the element type of both voucher
     * lists.
     */
    public class PicBean {

        /**
         * Reads the image from either listed key and writes it back under the first one.
         */
        @SerializedName(value = "图片", alternate = {"imgUrl"})
        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
