/*
 * Simple holder of an id, a name and a portrait, with no checks; the no-argument constructor
 * leaves all three null until the setters run.
 */
package com.ts.chatsdk.db.entity;

/**
 * 聊天界面显示用的用户或群资料：id、名字、头像。
 */
public class UserInfoEntity {
    private String userId;
    private String name;
    private String portrait;

    public UserInfoEntity() {
    }

    /**
     * Stores the three values as given; null is accepted for any of them.
     */
    public UserInfoEntity(String userId, String name, String portrait) {
        this.userId = userId;
        this.name = name;
        this.portrait = portrait;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
