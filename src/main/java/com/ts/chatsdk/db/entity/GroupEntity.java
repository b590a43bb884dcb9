/*
 * Holds one group as it is stored and shown, and carries it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel form a pair: both handle the eleven strings
 * first, then the five flags, then myId, in one fixed order. CREATOR is how Android rebuilds an
 * instance from that stream. The remaining methods are plain accessors with no checks, so any
 * field may be null.
 */
package com.ts.chatsdk.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地群组，以 myId（我的账号）+ groupId（"群id_group"）为键；myType 为我在群里的身份（群主/管理员/群员）。
 */
public class GroupEntity implements Parcelable {
    /**
     * Counts such as peopleNum and managePeopleNum are kept as strings, so any arithmetic on them
     * needs parsing first.
     */
    private String groupId;
    private String name;
    private String portrait;
    private String myType;
    private String groupType;
    private String peopleNum;
    private String managePeopleNum;
    private String reward;
    private String createDate;
    private String signature;
    private String area;
    /**
     * The five flags start as false on an entity from the no-argument constructor until a setter
     * or the parcel sets them.
     */
    private boolean mute;
    private boolean top;
    private boolean speak;
    private boolean canJoin;
    private boolean canAddFriend;
    private String myId;

    public GroupEntity() {
    }

    /**
     * A Parcel has no field names, so values are read by position. A field added, removed or moved
     * here must change at the same place in writeToParcel, or every later value lands in the wrong
     * field.
     */
    protected GroupEntity(Parcel in) {
        groupId = in.readString();
        name = in.readString();
        portrait = in.readString();
        myType = in.readString();
        groupType = in.readString();
        peopleNum = in.readString();
        managePeopleNum = in.readString();
        reward = in.readString();
        createDate = in.readString();
        signature = in.readString();
        area = in.readString();
        // Each flag travels as one byte; any nonzero byte reads back as true, matching the 1 or 0
        // written below.
        mute = in.readByte() != 0;
        top = in.readByte() != 0;
        speak = in.readByte() != 0;
        canJoin = in.readByte() != 0;
        canAddFriend = in.readByte() != 0;
        // myId is read last because writeToParcel writes it after the flag bytes.
        myId = in.readString();
    }

    /**
     * Android looks this field up by name to unparcel the class, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<GroupEntity> CREATOR = new Creator<GroupEntity>() {
        @Override
        public GroupEntity createFromParcel(Parcel in) {
            return new GroupEntity(in);
        }

        @Override
        public GroupEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new GroupEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(name);
        dest.writeString(portrait);
        dest.writeString(myType);
        dest.writeString(groupType);
        dest.writeString(peopleNum);
        dest.writeString(managePeopleNum);
        dest.writeString(reward);
        dest.writeString(createDate);
        dest.writeString(signature);
        dest.writeString(area);
        // Each flag is narrowed to a single byte, 1 for true and 0 for false, which the
        // constructor turns back with != 0.
        dest.writeByte((byte) (mute ? 1 : 0));
        dest.writeByte((byte) (top ? 1 : 0));
        dest.writeByte((byte) (speak ? 1 : 0));
        dest.writeByte((byte) (canJoin ? 1 : 0));
        dest.writeByte((byte) (canAddFriend ? 1 : 0));
        dest.writeString(myId);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors; every field here is a string or a
        // byte.
        return 0;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getMyType() {
        return myType;
    }

    public void setMyType(String myType) {
        this.myType = myType;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getManagePeopleNum() {
        return managePeopleNum;
    }

    public void setManagePeopleNum(String managePeopleNum) {
        this.managePeopleNum = managePeopleNum;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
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

    public boolean getSpeak() {
        return speak;
    }

    public void setSpeak(boolean speak) {
        this.speak = speak;
    }

    public boolean getCanJoin() {
        return canJoin;
    }

    public void setCanJoin(boolean canJoin) {
        this.canJoin = canJoin;
    }

    public boolean isCanAddFriend() {
        return canAddFriend;
    }

    public void setCanAddFriend(boolean canAddFriend) {
        this.canAddFriend = canAddFriend;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    @Override
    public String toString() {
        // createDate, signature and area are left out of this text, so log lines built from it do
        // not show them.
        return "GroupEntity{" + "groupId=" + groupId + ", " + "name=" + name + ", " + "portrait=" + portrait + ", " + "myType=" + myType + ", " + "groupType=" + groupType + ", " + "peopleNum=" + peopleNum + ", " + "managePeopleNum=" + managePeopleNum + ", " + "reward=" + reward + ", " + "mute=" + mute + ", " + "top=" + top + ", " + "speak=" + speak + ", " + "canJoin=" + canJoin + ", " + "canAddFriend=" + canAddFriend + ", " + "myId=" + myId + "}";
    }
}
