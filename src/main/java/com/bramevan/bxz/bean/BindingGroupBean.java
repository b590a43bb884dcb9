/*
 * Carries a bound group and its teachers between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order: account, name,
 * portrait, choose, then the teacher list. If the orders differ, reading shifts values into the
 * wrong fields. TeacherBean nests the same pattern for its two strings.
 */
package com.bramevan.bxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A group a course is bound to: its account (group id), name, picture and teachers.
 */
public class BindingGroupBean implements Parcelable {
    private String account;
    private String name;
    private String portrait;
    private boolean choose;
    /**
     * Starts empty, so a newly built bean returns a list rather than null; getList hands out this
     * same list, so callers that add teachers change the bean itself.
     */
    private List<TeacherBean> list = new ArrayList<>();

    public BindingGroupBean() {
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public List<TeacherBean> getList() {
        return list;
    }

    protected BindingGroupBean(Parcel in) {
        account = in.readString();
        name = in.readString();
        portrait = in.readString();
        // choose travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        choose = in.readByte() != 0;
        // Rebuilds the teachers as a new ArrayList by calling TeacherBean.CREATOR once for each
        // entry that writeTypedList wrote.
        list = in.createTypedArrayList(TeacherBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(name);
        dest.writeString(portrait);
        dest.writeByte((byte) (choose ? 1 : 0));
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents flag is reported.
        return 0;
    }

    /**
     * Lets Parcel and Intent code recreate the bean; newArray only allocates an array of nulls of
     * the given size.
     */
    public static final Creator<BindingGroupBean> CREATOR = new Creator<BindingGroupBean>() {
        @Override
        public BindingGroupBean createFromParcel(Parcel in) {
            return new BindingGroupBean(in);
        }

        @Override
        public BindingGroupBean[] newArray(int size) {
            return new BindingGroupBean[size];
        }
    };

    /**
     * A teacher of the group.
     */
    public static class TeacherBean implements Parcelable {
        private String name;
        private String introduction;

        public TeacherBean() {
        }

        public TeacherBean(String name, String introduction) {
            this.name = name;
            this.introduction = introduction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        /**
         * Reads name and then introduction, matching the order writeToParcel writes them.
         */
        protected TeacherBean(Parcel in) {
            name = in.readString();
            introduction = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(introduction);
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
}
