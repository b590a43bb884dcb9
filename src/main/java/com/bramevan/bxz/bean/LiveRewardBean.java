package com.bramevan.bxz.bean;

/**
 * A gift sent in a live room, as shown in the room's gift list.
 */
public class LiveRewardBean {
    private String name;
    private String headImg;
    private String giftName;
    private String giftImg;
    private String giftNum;

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftNum() {
        return giftNum;
    }
}
