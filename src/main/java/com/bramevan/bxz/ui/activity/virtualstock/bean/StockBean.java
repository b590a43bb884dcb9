/*
 * Carries a stock's code and name between screens as a Parcelable, and is filled by Gson from the
 * server's "code" and "name" keys. Parcels hold the two strings in the order code, then name, and
 * the reading constructor takes them back in that same order. Subclasses that add fields, such as
 * CurrentHoldFragment.HoldBean, don't write those fields to the parcel.
 */
package com.bramevan.bxz.ui.activity.virtualstock.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stock of the game: its code and name.
 */
public class StockBean implements Parcelable {
    /**
     * MoreStockActivity uses the code to tell stocks apart, so equal codes count as the same
     * stock.
     */
    private String code;
    private String name;

    /**
     * Gson builds StockBean instances through this no-argument constructor before it sets the
     * fields.
     */
    public StockBean() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Must read in the order writeToParcel writes, code then name; swapping either side swaps the
     * two values.
     */
    protected StockBean(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds every parcel as a plain StockBean from code and name.
     */
    public static final Creator<StockBean> CREATOR = new Creator<StockBean>() {
        @Override
        public StockBean createFromParcel(Parcel in) {
            return new StockBean(in);
        }

        @Override
        public StockBean[] newArray(int size) {
            return new StockBean[size];
        }
    };
}
