/*
 * Lists the recharge options next to a remitCoin string; each option's choose flag is the one
 * value callers can change.
 */
package com.bramevan.bxz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge choices of a reward currency.
 */
public class RemitCoinBean {
    private String remitCoin;
    private List<ListBean> list = new ArrayList<>();

    public String getRemitCoin() {
        return remitCoin;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String coinNum;
        private String price;
        /**
         * Selection mark for one option, false until setChoose is called; clearing the other
         * options when one is picked is left to the caller.
         */
        private boolean choose;

        public String getId() {
            return id;
        }

        public String getCoinNum() {
            return coinNum;
        }

        public String getPrice() {
            return price;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
