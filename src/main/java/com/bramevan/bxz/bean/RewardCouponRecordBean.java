/*
 * Holds one reward coupon as strings read through getters. choose is the only field with a setter:
 * a selection flag that starts false.
 */
package com.bramevan.bxz.bean;

/**
 * A reward coupon of the user.
 */
public class RewardCouponRecordBean {
    private String id;
    private String money;
    private String state;
    private String text;
    private String time;
    private String type;
    /**
     * Starts false. Nothing else in this class reads or changes it, so the code that lists the
     * coupons owns it.
     */
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
