/*
 * Holds one friend of a given account as a plain bean. ChatDataBase reads and writes it through
 * same-named fields, and it can be passed between components as a Parcelable. writeToParcel and
 * the parcel constructor must keep the same field order, with mute and top each sent as one byte.
 * Rows are keyed by myId together with friendId.
 */
package com.ts.chatsdk.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地好友（联系人），以 myId（我的账号）+ friendId（好友账号）为键。
 */
public class FriendEntity implements Parcelable {
    private String friendId;
    /**
     * queryFriendOnlyId looks friends up by this; the table does not make it unique.
     */
    private String onlyId;
    private String noteName;
    private String nickName;
    private String signature;
    private String portrait;
    private String area;
    /**
     * insertChatMsg copies this and top into a new conversation row.
     */
    private boolean mute;
    private boolean top;
    /**
     * TEXT used as the ordering key for the friend list, compared as a string.
     */
    private String sort;
    /**
     * insertFriendList overwrites this with the account being synced.
     */
    private String myId;

    public FriendEntity() {
    }

    protected FriendEntity(Parcel in) {
        // Must read in exactly the order writeToParcel writes.
        friendId = in.readString();
        onlyId = in.readString();
        noteName = in.readString();
        nickName = in.readString();
        signature = in.readString();
        portrait = in.readString();
        area = in.readString();
        // A non-zero byte reads as true.
        mute = in.readByte() != 0;
        top = in.readByte() != 0;
        sort = in.readString();
        myId = in.readString();
    }

    public static final Creator<FriendEntity> CREATOR = new Creator<FriendEntity>() {
        @Override
        public FriendEntity createFromParcel(Parcel in) {
            return new FriendEntity(in);
        }

        @Override
        public FriendEntity[] newArray(int size) {
            return new FriendEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(friendId);
        dest.writeString(onlyId);
        dest.writeString(noteName);
        dest.writeString(nickName);
        dest.writeString(signature);
        dest.writeString(portrait);
        dest.writeString(area);
        // Booleans travel as one byte each: 1 for true, 0 for false.
        dest.writeByte((byte) (mute ? 1 : 0));
        dest.writeByte((byte) (top ? 1 : 0));
        dest.writeString(sort);
        dest.writeString(myId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getOnlyId() {
        return onlyId;
    }

    public void setOnlyId(String onlyId) {
        this.onlyId = onlyId;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean getTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    @Override
    public String toString() {
        return "FriendEntity{" + "friendId=" + friendId + ", " + "onlyId=" + onlyId + ", " + "noteName=" + noteName + ", " + "nickName=" + nickName + ", " + "signature=" + signature + ", " + "portrait=" + portrait + ", " + "area=" + area + ", " + "mute=" + mute + ", " + "top=" + top + ", " + "sort=" + sort + ", " + "myId=" + myId + "}";
    }
}
