package com.bramevan.bxz.bean;

/**
 * An account used on this phone before.
 */
public class LoginAccountBean {
    private String account;
    private String head;

    public String getAccount() {
        return account;
    }

    public String getHead() {
        return head;
    }
}
