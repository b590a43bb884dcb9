/*
 * One page of withdrawal rows; page is a string here, and all row values, including the amount,
 * are kept as text.
 */
package com.bramevan.bxz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of withdrawal records.
 */
public class OilWithdrawRecordBean {
    private String page;
    /**
     * Starts empty, so getList returns an empty list, not null, when nothing filled it.
     */
    private List<ListBean> list = new ArrayList<>();

    public String getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String time;
        private String withdrawAccount;
        private String withdrawWay;
        private String withdrawMoney;

        public String getTime() {
            return time;
        }

        public String getWithdrawAccount() {
            return withdrawAccount;
        }

        public String getWithdrawWay() {
            return withdrawWay;
        }

        public String getWithdrawMoney() {
            return withdrawMoney;
        }
    }
}
