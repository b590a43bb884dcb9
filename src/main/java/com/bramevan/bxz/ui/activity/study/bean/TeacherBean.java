/*
 * Holds one teacher's portrait, name and introduction and carries them through Intents as a
 * Parcelable. The release screen starts each teacher from the empty constructor and fills it
 * through the setters. The portrait may be a local file path until it is uploaded, after which the
 * upload step replaces it with the uploaded address.
 */
package com.bramevan.bxz.ui.activity.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A teacher of a released course: portrait, name and a short introduction.
 */
public class TeacherBean implements Parcelable {
    private String portrait;
    private String name;
    private String info;

    /**
     * All three fields start null, so getPortrait returns null for a new teacher row until a
     * picture is picked.
     */
    public TeacherBean() {
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Reads portrait, name and info in the order writeToParcel writes them, so the two methods
     * must change together.
     */
    protected TeacherBean(Parcel in) {
        portrait = in.readString();
        name = in.readString();
        info = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(portrait);
        dest.writeString(name);
        dest.writeString(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeacherBean> CREATOR = new Creator<TeacherBean>() {
        @Override
        public TeacherBean createFromParcel(Parcel in) {
            return new TeacherBean(in);
        }

        @Override
        public TeacherBean[] newArray(int size) {
            return new TeacherBean[size];
        }
    };
}
