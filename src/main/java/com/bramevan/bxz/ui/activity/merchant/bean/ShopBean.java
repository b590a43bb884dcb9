/*
 * Holds one shop entry as Gson maps it from the JSON keys named in each @SerializedName: shop and
 * type identifiers, an icon, a current and an original price, an explanation and three separate
 * status values. Everything is a String exposed through plain getters and setters, with no derived
 * values. Unlike the other beans in this package, it does not implement AttachView.
 */
package com.bramevan.bxz.ui.activity.merchant.bean;

import com.google.gson.annotations.SerializedName;

public class ShopBean {

    /**
     * id and shopId are bound to two different keys and are not interchangeable.
     */
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "店铺id")
    private String shopId;
    /**
     * shopState, state and businessState each read their own key, and nothing here ties them
     * together.
     */
    @SerializedName(value = "店铺状态")
    private String shopState;
    @SerializedName(value = "店铺类别图标")
    private String shopIcon;
    @SerializedName(value = "店铺类别名称")
    private String shopTypeName;
    /**
     * Both prices are raw text, so any discount calculation must parse them and handle null or
     * non-numeric values.
     */
    @SerializedName(value = "现价")
    private String price;
    @SerializedName(value = "原价")
    private String originalPrice;
    @SerializedName(value = "说明")
    private String explain;
    @SerializedName(value = "状态")
    private String state;
    @SerializedName(value = "营业状态")
    private String businessState;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopState() {
        return shopState;
    }

    public void setShopState(String shopState) {
        this.shopState = shopState;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getBusinessState() {
        return businessState;
    }

    public void setBusinessState(String businessState) {
        this.businessState = businessState;
    }
}
