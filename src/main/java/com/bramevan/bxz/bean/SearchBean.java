/*
 * Carries one search result between screens as a Parcelable. The constructors each fill only some
 * of the seven strings, and state is the only field with a setter. writeToParcel writes all seven
 * in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.bramevan.bxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user or group found by a search, with its state towards the user (添加, 已添加 …).
 */
public class SearchBean implements Parcelable {
    private String name;
    private String account;
    private String portrait;
    private String notes;
    private String state;
    private String peopleNum;
    private String time;

    public SearchBean() {
    }

    /**
     * Leaves state, peopleNum and time null.
     */
    public SearchBean(String name, String account, String portrait, String notes) {
        this.name = name;
        this.account = account;
        this.portrait = portrait;
        this.notes = notes;
    }

    /**
     * Only account and state are set here; name, portrait, notes, peopleNum and time stay null.
     */
    public SearchBean(String account, String state) {
        this.account = account;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNotes() {
        return notes;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getTime() {
        return time;
    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping two reads would put, for
     * example, the account into name. A string written as null comes back as null.
     */
    protected SearchBean(Parcel in) {
        name = in.readString();
        account = in.readString();
        portrait = in.readString();
        notes = in.readString();
        state = in.readString();
        peopleNum = in.readString();
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(account);
        dest.writeString(portrait);
        dest.writeString(notes);
        dest.writeString(state);
        dest.writeString(peopleNum);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android Parcelable machinery finds this field by the name CREATOR to rebuild a
     * SearchBean, or an array of them, from a Parcel.
     */
    public static final Creator<SearchBean> CREATOR = new Creator<SearchBean>() {
        @Override
        public SearchBean createFromParcel(Parcel in) {
            return new SearchBean(in);
        }

        @Override
        public SearchBean[] newArray(int size) {
            return new SearchBean[size];
        }
    };
}
