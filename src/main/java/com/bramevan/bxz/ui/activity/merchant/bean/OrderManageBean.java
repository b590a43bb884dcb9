/*
 * Read-only record of one order in the seller's list, filled by Gson. Each entry of goodsInfo
 * becomes a GoodsBean, so the order's goods lines can be parcelled and passed on as they are.
 */
package com.bramevan.bxz.ui.activity.merchant.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of one order in the seller's order list.
 */
public class OrderManageBean {
    @SerializedName("订单id")
    private String id;
    @SerializedName("状态")
    private String state;
    @SerializedName("买家昵称")
    private String name;
    @SerializedName("运费")
    private String express;
    @SerializedName("商品数量合计")
    private String num;
    @SerializedName("合计金额")
    private String summation;
    /**
     * Starts empty, so an order with no goodsInfo key gives an empty list rather than null.
     */
    @SerializedName("goodsInfo")
    private ArrayList<GoodsBean> goodsBeans = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getExpress() {
        return express;
    }

    public String getNum() {
        return num;
    }

    public String getSummation() {
        return summation;
    }

    /**
     * Returns the live list, so setting select on its beans changes this order's data.
     */
    public ArrayList<GoodsBean> getGoodsBeans() {
        return goodsBeans;
    }
}
