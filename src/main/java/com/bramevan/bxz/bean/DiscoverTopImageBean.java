package com.bramevan.bxz.bean;

/**
 * A picture of the top strip: its picture, the page it opens and whether it shows (显示).
 */
public class DiscoverTopImageBean {
    private String url;
    private String state;
    private String picture;

    public String getUrl() {
        return url;
    }

    public String getState() {
        return state;
    }

    public String getPicture() {
        return picture;
    }
}
