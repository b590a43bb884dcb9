/*
 * Holds one order as plain strings plus a list of goods, with no checks: each getter returns
 * exactly what its setter stored. The list reply fills it field by field. OrderAdapter reads the
 * state, the comment type, the express flag, the share flag and the totals to label and show its
 * buttons. Because the bean is sent through Java serialization, every GoodsBean in the list has to
 * be serializable as well.
 */
package com.bramevan.bxz.ui.activity.my.order.bean;

import com.bramevan.bxz.bean.GoodsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One buyer order of the order list and details screens, filled by setters from the list reply and
 * handed to the details, comment and logistics screens as a Serializable extra.
 */
public class OrderBean implements Serializable {
    /**
     * The adapter matches 等待买家付款, 卖家已发货, 交易完成 and the empty string. It must not be null, because
     * the adapter switches on it.
     */
    private String orderState;//状态
    private String orderId;//订单id
    private String orderNum;//订单编号
    private String buyerName;//收货人
    private String buyerPhone;//收货人手机号
    private String buyerAddress;//收货地址
    /**
     * Shown after ¥ exactly as stored, so it is display text and never parsed as a number here.
     */
    private String total;//合计
    private String isShare;//share: true shows the share button
    private String shareUrl;
    private String shareTitle;
    private String shareText;
    private String shareImg;
    private String commentType;//评价 / 追加评价 / 不可评价
    private String expressState;//viewExpress: 是 / 否
    private String shopId;
    private String shopName;
    private String shopPic;
    private String expressFee;//快递费
    private String allGoodsNum;//sum of the goods quantities
    /**
     * Starts as an empty list, so the adapter's loop runs with no goods even if setGoodsBeans is
     * never called.
     */
    private List<GoodsBean> goodsBeans = new ArrayList<>();

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getExpressState() {
        return expressState;
    }

    public void setExpressState(String expressState) {
        this.expressState = expressState;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPic() {
        return shopPic;
    }

    public void setShopPic(String shopPic) {
        this.shopPic = shopPic;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(String expressFee) {
        this.expressFee = expressFee;
    }

    public String getAllGoodsNum() {
        return allGoodsNum;
    }

    public void setAllGoodsNum(String allGoodsNum) {
        this.allGoodsNum = allGoodsNum;
    }

    public List<GoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    /**
     * Replaces the list reference itself. A null passed here would make the adapter's for-each
     * throw on the next bind.
     */
    public void setGoodsBeans(List<GoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }
}
