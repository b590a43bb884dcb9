/*
 * One sent or received envelope row as read-only text fields; money is a string, and accountType
 * and type are kept apart with nothing here combining them.
 */
package com.bramevan.bxz.bean;

/**
 * A red envelope sent or received.
 */
public class EnvelopeRecordBean {
    private String nickname;
    private String time;
    private String money;
    private String accountType;
    private String type;

    public String getNickname() {
        return nickname;
    }

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getType() {
        return type;
    }
}
