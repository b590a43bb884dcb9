package com.bramevan.bxz.bean;

/**
 * One sale of the service provider (reply of S_sales_list).
 */
public class FacilitatorSalesRecordBean {
    private String name;
    private String type;
    private String money;
    private String time;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
