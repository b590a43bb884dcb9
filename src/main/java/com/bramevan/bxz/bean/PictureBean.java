package com.bramevan.bxz.bean;

/**
 * A picture of a post, by its uploaded address.
 */
public class PictureBean {
    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
