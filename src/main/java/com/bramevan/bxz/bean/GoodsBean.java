/*
 * Describes one goods row shared by the order and cart screens. Unlike most beans here, every
 * field has a setter, so code can build or edit rows by hand. Being Serializable, a row or a list
 * of rows can travel in an Intent or a Bundle. Each row carries its own shopId and shopName, so
 * rows from several shops can sit in one list and still be told apart.
 */
package com.bramevan.bxz.bean;

import java.io.Serializable;

/**
 * A goods row of a buyer's order (my orders and order details) or of the cart, which keeps the shop
 * of each row.
 */
public class GoodsBean implements Serializable {
    /**
     * id and goodsId are separate fields; the class never derives one from the other.
     */
    private String id;
    private String goodsId;
    private String goodsSpec;
    private String goodsName;
    private String goodsNum;
    private String goodsPic;
    /**
     * Price, count and express fee are all strings: a row with goodsNum "2" and goodsPrice "9.90"
     * comes to 19.80 only after both are parsed.
     */
    private String goodsPrice;
    private String expressFee;
    private String homeOrAbroad;
    private String shopId;
    private String shopName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(String expressFee) {
        this.expressFee = expressFee;
    }

    public String getHomeOrAbroad() {
        return homeOrAbroad;
    }

    public void setHomeOrAbroad(String homeOrAbroad) {
        this.homeOrAbroad = homeOrAbroad;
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
}
