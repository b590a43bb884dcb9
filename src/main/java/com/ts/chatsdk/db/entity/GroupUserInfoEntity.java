/*
 * Represents one group member and travels between Android components as a Parcelable, writing and
 * reading its six strings in the same fixed order. The name-only constructor builds placeholder
 * cells for the member grid, and these leave every other field null.
 */
package com.ts.chatsdk.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群成员，以 groupId（"群id_group"）+ account 为键；type 为群主/管理员/群员，sort 为索引字母（管理层为 ☆）。
 */
public class GroupUserInfoEntity implements Parcelable {
    private String groupId;
    private String account;
    private String nickName;
    private String portrait;
    private String type;
    private String sort;

    public GroupUserInfoEntity() {
    }

    /**
     * 成员表格中的"添加""删除"格子：只有名字。
     */
    public GroupUserInfoEntity(String nickName) {
        // Only nickName is set here. groupId, account, portrait, type and sort stay null, so code
        // that reads them from a placeholder cell gets null.
        this.nickName = nickName;
    }

    /**
     * Reads by position in the order writeToParcel writes: groupId, account, nickName, portrait,
     * type, sort. A change to one list must be mirrored in the other.
     */
    protected GroupUserInfoEntity(Parcel in) {
        groupId = in.readString();
        account = in.readString();
        nickName = in.readString();
        portrait = in.readString();
        type = in.readString();
        sort = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling, so it must remain public, static and
     * named CREATOR.
     */
    public static final Creator<GroupUserInfoEntity> CREATOR = new Creator<GroupUserInfoEntity>() {
        @Override
        public GroupUserInfoEntity createFromParcel(Parcel in) {
            return new GroupUserInfoEntity(in);
        }

        @Override
        public GroupUserInfoEntity[] newArray(int size) {
            return new GroupUserInfoEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(account);
        dest.writeString(nickName);
        dest.writeString(portrait);
        dest.writeString(type);
        dest.writeString(sort);
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds only strings, no file descriptors.
        return 0;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // All six fields appear, and a null field prints as the text "null".
        return "GroupUserInfoEntity{" + "groupId=" + groupId + ", " + "account=" + account + ", " + "nickName=" + nickName + ", " + "portrait=" + portrait + ", " + "type=" + type + ", " + "sort=" + sort + "}";
    }
}
