/*
 * One history row, either a goods item or a day heading, filled through the seven-argument
 * constructor or left empty by the no-argument one.
 */
package com.bramevan.bxz.bean;

/**
 * A goods item of the browsing history; a row with an empty id is the day heading.
 */
public class LiuLanJiLuGoodsBean {
    private String id;
    private String goodsId;
    private String goodsPrice;
    private String goodsName;
    private String goodsPic;
    private String goodsTime;
    private String homeOrAbroad;

    public LiuLanJiLuGoodsBean() {
    }

    /**
     * All seven parameters are Strings, so the compiler will not catch swapped arguments. The
     * order is id, goodsId, goodsPrice, goodsName, goodsPic, goodsTime, homeOrAbroad, with the
     * price before the name.
     */
    public LiuLanJiLuGoodsBean(String id, String goodsId, String goodsPrice, String goodsName, String goodsPic, String goodsTime, String homeOrAbroad) {
        this.id = id;
        this.goodsId = goodsId;
        this.goodsPrice = goodsPrice;
        this.goodsName = goodsName;
        this.goodsPic = goodsPic;
        this.goodsTime = goodsTime;
        this.homeOrAbroad = homeOrAbroad;
    }

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsTime() {
        return goodsTime;
    }

    public String getHomeOrAbroad() {
        return homeOrAbroad;
    }
}
