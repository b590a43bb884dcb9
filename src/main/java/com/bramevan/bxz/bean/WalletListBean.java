/*
 * Holds one page of wallet records. page is the page marker as a string, and list holds the rows,
 * each with an explanation, amount, time, nickname and group name as strings.
 */
package com.bramevan.bxz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of wallet records.
 */
public class WalletListBean {
    private String page;
    /**
     * Starts empty, so getList never returns null for a bean made by its no-arg constructor. It
     * returns the live list, not a copy.
     */
    private List<ListBean> list = new ArrayList<>();

    public String getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String explain;
        private String money;
        private String time;
        private String nickname;
        private String groupName;

        public String getExplain() {
            return explain;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGroupName() {
            return groupName;
        }
    }
}
