/*
 * Holds an envelope's totals and one row for each person who got a share; all amounts are kept as
 * text.
 */
package com.bramevan.bxz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Who got how much of a red envelope.
 */
public class EnvelopeDetailsBean {
    private String money;
    private String num;
    /**
     * Starts empty, so getList gives an empty list, not null, on a bean that nothing filled.
     */
    private List<ListBean> list = new ArrayList<>();

    public String getMoney() {
        return money;
    }

    public String getNum() {
        return num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String nickname;
        private String headImg;
        private String time;
        private String money;
        /**
         * ranking is text too, so ordering by it needs parsing first.
         */
        private String ranking;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }

        public String getRanking() {
            return ranking;
        }
    }
}
