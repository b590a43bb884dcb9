package com.bramevan.bxz.ui.activity.merchant.bean;

/**
 * A label and its value, one row of the order information list.
 */
public class TextInfoBean {
    private String key;
    private String value;

    public TextInfoBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
