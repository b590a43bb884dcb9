/*
 * Carries one friend or group choice between screens as a Parcelable, along with its choose flag.
 * The seven fields are written and read in one fixed order: friendId, nickName, noteName,
 * portrait, sort, type, choose. Adding a field means adding it at the same place in both
 * writeToParcel and the Parcel constructor.
 */
package com.bramevan.bxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A friend or group that can be chosen as a receiver; the placeholder tiles only carry a name.
 */
public class ChooseContactsBean implements Parcelable {
    private String friendId;
    private String nickName;
    private String noteName;
    private String portrait;
    private String sort;
    private String type;
    private boolean choose;

    public ChooseContactsBean() {
    }

    /**
     * Sets only nickName; friendId and the rest stay null, and Parcel's writeString and readString
     * carry those nulls through unchanged.
     */
    public ChooseContactsBean(String nickName) {
        this.nickName = nickName;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    protected ChooseContactsBean(Parcel in) {
        friendId = in.readString();
        nickName = in.readString();
        noteName = in.readString();
        portrait = in.readString();
        sort = in.readString();
        type = in.readString();
        // Inverse of the byte written below: 1 reads as true and 0 as false.
        choose = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(friendId);
        dest.writeString(nickName);
        dest.writeString(noteName);
        dest.writeString(portrait);
        dest.writeString(sort);
        dest.writeString(type);
        dest.writeByte((byte) (choose ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a string or a byte, and none is a file descriptor.
        return 0;
    }

    /**
     * Required by Parcelable so Parcel code can rebuild the bean; newArray returns an array of
     * nulls.
     */
    public static final Creator<ChooseContactsBean> CREATOR = new Creator<ChooseContactsBean>() {
        @Override
        public ChooseContactsBean createFromParcel(Parcel in) {
            return new ChooseContactsBean(in);
        }

        @Override
        public ChooseContactsBean[] newArray(int size) {
            return new ChooseContactsBean[size];
        }
    };
}
