/*
 * Holds a live room's gift list together with the balance figures shown beside it; the choose flag
 * on each gift is the only value callers can change.
 */
package com.bramevan.bxz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts of a live room (reply of group_gift_list) and the user's balance.
 */
public class DialogLiveRewardBean {
    private String remitCoin;
    private String money1;
    /**
     * Starts empty, so getList returns an empty list rather than null when nothing filled it.
     */
    private List<ListBean> list = new ArrayList<>();

    public String getRemitCoin() {
        return remitCoin;
    }

    public String getMoney1() {
        return money1;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String giftId;
        private String giftName;
        private String giftImg;
        private String giftPrice;
        private boolean choose;

        public String getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public boolean isChoose() {
            return choose;
        }

        /**
         * Marks which gift is selected; nothing here stops several gifts being marked at once, so
         * keeping a single choice is up to the caller.
         */
        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
