/*
 * Holds a user's space profile as read-only strings, from identity and pictures through money
 * fields to counts of follows, fans, likes, works, courses and collections.
 */
package com.bramevan.bxz.bean;

/**
 * A user's space (reply of shop_find_mySpace).
 */
public class MyDataBean {
    private String account;
    private String nickname;
    private String headImg;
    private String bg;
    private String introduction;
    /**
     * bountyCoin, money1 and money2 are text fields, so any sum or comparison needs parsing first.
     */
    private String bountyCoin;
    private String money1;
    private String money2;
    /**
     * The counts are strings as well, so "0" and an absent value (null) are different cases that
     * callers must handle.
     */
    private String focusNum;
    private String fansNum;
    private String gainLikeNum;
    private String workNum;
    private String courseNum;
    private String likeNum;
    private String collectNum;

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getBg() {
        return bg;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getBountyCoin() {
        return bountyCoin;
    }

    public String getMoney1() {
        return money1;
    }

    public String getMoney2() {
        return money2;
    }

    public String getFocusNum() {
        return focusNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getGainLikeNum() {
        return gainLikeNum;
    }

    public String getWorkNum() {
        return workNum;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getCollectNum() {
        return collectNum;
    }
}
