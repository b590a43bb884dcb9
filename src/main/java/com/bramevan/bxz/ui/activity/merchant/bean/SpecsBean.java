/*
 * Carries one spec row of a goods item through Gson and through Parcel. One bean type serves both
 * spec kinds: a single-spec row fills specs, while a colour and size row fills color, size and
 * pic. Every field starts as an empty string, so a row built in code serialises with every key
 * present. The Parcel constructor and writeToParcel copy the nine strings in one fixed order.
 */
package com.bramevan.bxz.ui.activity.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one spec row of a goods item: a single spec name, or a colour and size pair
 * with its sample picture; price1 is the supply price, price2 the suggested retail price. propertyId
 * and priceId are set for rows the server already holds.
 */
public class SpecsBean implements Parcelable {
    /**
     * Used for single-spec rows; colour and size rows leave it empty.
     */
    @SerializedName("规格")
    private String specs = "";
    /**
     * Used for colour and size rows, together with size and pic; single-spec rows leave all three
     * empty.
     */
    @SerializedName("颜色")
    private String color = "";
    @SerializedName("尺寸")
    private String size = "";
    @SerializedName("图片")
    private String pic = "";
    /**
     * Prices and stock are kept as text, so any number check or parsing is left to the callers.
     */
    @SerializedName("供货价")
    private String price1 = "";
    @SerializedName("建议零售价")
    private String price2 = "";
    @SerializedName("库存")
    private String stock = "";
    /**
     * Both ids stay empty for rows built in code, and only rows read from the server carry them.
     */
    @SerializedName("属性id")
    private String propertyId = "";
    @SerializedName("价格id")
    private String priceId = "";

    /**
     * Gson uses this constructor, so the empty defaults hold for any key a reply leaves out.
     */
    public SpecsBean() {
    }

    /**
     * Builds a row from its prices and stock alone; specs, color, size and pic stay empty until
     * set, and both ids stay empty.
     */
    public SpecsBean(String price1, String price2, String stock) {
        this.price1 = price1;
        this.price2 = price2;
        this.stock = stock;
    }

    /**
     * Reads in the same order writeToParcel writes. A shift on either side swaps values, for
     * example supply price into retail price.
     */
    protected SpecsBean(Parcel in) {
        specs = in.readString();
        color = in.readString();
        size = in.readString();
        pic = in.readString();
        price1 = in.readString();
        price2 = in.readString();
        stock = in.readString();
        propertyId = in.readString();
        priceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specs);
        dest.writeString(color);
        dest.writeString(size);
        dest.writeString(pic);
        dest.writeString(price1);
        dest.writeString(price2);
        dest.writeString(stock);
        dest.writeString(propertyId);
        dest.writeString(priceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds spec rows, or arrays of them, from a Parcel when they are passed between screens.
     */
    public static final Creator<SpecsBean> CREATOR = new Creator<SpecsBean>() {
        @Override
        public SpecsBean createFromParcel(Parcel in) {
            return new SpecsBean(in);
        }

        @Override
        public SpecsBean[] newArray(int size) {
            return new SpecsBean[size];
        }
    };

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }
}
