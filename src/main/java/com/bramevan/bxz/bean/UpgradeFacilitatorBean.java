/*
 * Carries the terms of an upgrade offer as a Parcelable: referrer, price, two double figures, an
 * explanation and a voucher count. The Parcel constructor is the only code in this class that
 * assigns the fields. The no-arg constructor leaves the strings null and the numbers zero, so any
 * other values must be set on the private fields directly.
 */
package com.bramevan.bxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The terms of becoming a service provider.
 */
public class UpgradeFacilitatorBean implements Parcelable {
    private String referrerAccount;
    private String referrerName;
    private String price;
    /**
     * bean and proportion are doubles, while price stays a string.
     */
    private double bean;
    private double proportion;
    private String explain;
    private int voucherNum;

    public UpgradeFacilitatorBean() {
    }

    public String getReferrerAccount() {
        return referrerAccount;
    }

    public String getReferrerName() {
        return referrerName;
    }

    public String getPrice() {
        return price;
    }

    public double getBean() {
        return bean;
    }

    public double getProportion() {
        return proportion;
    }

    public String getExplain() {
        return explain;
    }

    public int getVoucherNum() {
        return voucherNum;
    }

    /**
     * Reads in writeToParcel's exact order and types: three strings, two doubles, a string, then
     * an int. Reading a double where a string was written would shift every later field.
     */
    protected UpgradeFacilitatorBean(Parcel in) {
        referrerAccount = in.readString();
        referrerName = in.readString();
        price = in.readString();
        bean = in.readDouble();
        proportion = in.readDouble();
        explain = in.readString();
        voucherNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(referrerAccount);
        dest.writeString(referrerName);
        dest.writeString(price);
        dest.writeDouble(bean);
        dest.writeDouble(proportion);
        dest.writeString(explain);
        dest.writeInt(voucherNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpgradeFacilitatorBean> CREATOR = new Creator<UpgradeFacilitatorBean>() {
        @Override
        public UpgradeFacilitatorBean createFromParcel(Parcel in) {
            return new UpgradeFacilitatorBean(in);
        }

        @Override
        public UpgradeFacilitatorBean[] newArray(int size) {
            return new UpgradeFacilitatorBean[size];
        }
    };
}
