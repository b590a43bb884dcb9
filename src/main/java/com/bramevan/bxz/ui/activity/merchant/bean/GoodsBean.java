/*
 * Carries one goods line of an order through Gson and through Parcel. The fields other than select
 * map to Chinese keys. select has no annotation, so Gson reads and writes it under its own Java
 * name. Parcel copies six strings and then select as one byte, in a fixed order that the
 * constructor and writeToParcel must share.
 */
package com.bramevan.bxz.ui.activity.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one goods line of a seller's order ("goodsInfo"). id is the order sale id that
 * shipping sends back; select marks the lines picked for a separate shipment.
 */
public class GoodsBean implements Parcelable {
    /**
     * When reading, Gson accepts either key for this field. If a reply holds both keys, the value
     * that comes later in the JSON is the one kept. When writing, the key is always "id".
     */
    @SerializedName(value = "id", alternate = {"订单销售id"})
    private String id;
    @SerializedName("缩略图")
    private String goodsIcon;
    @SerializedName("商品名")
    private String goodsName;
    @SerializedName("商品规格")
    private String specs;
    @SerializedName("销售价")
    private String price;
    @SerializedName("商品数量")
    private String goodsNum;
    /**
     * Defaults to false, so no line counts as picked until the screen sets it.
     */
    private boolean select;

    /**
     * Gson and the screens use this no-argument constructor to build a bean before filling its
     * fields.
     */
    public GoodsBean() {
    }

    protected GoodsBean(Parcel in) {
        id = in.readString();
        goodsIcon = in.readString();
        goodsName = in.readString();
        specs = in.readString();
        price = in.readString();
        goodsNum = in.readString();
        // Parcel has no boolean write here, so select travels as a byte: writeToParcel writes 1 or
        // 0, and any nonzero byte reads back as true.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(goodsIcon);
        dest.writeString(goodsName);
        dest.writeString(specs);
        dest.writeString(price);
        dest.writeString(goodsNum);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds goods lines from a Parcel, for example when a list of them is passed to another
     * screen.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
