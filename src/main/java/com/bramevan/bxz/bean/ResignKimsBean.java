package com.bramevan.bxz.bean;

/**
 * A voucher (代金券): one a new member got, or one of the user's vouchers (with its id).
 */
public class ResignKimsBean {
    private String id;
    private String money;
    private String fillMoney;
    private String type;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getFillMoney() {
        return fillMoney;
    }

    public String getType() {
        return type;
    }
}
