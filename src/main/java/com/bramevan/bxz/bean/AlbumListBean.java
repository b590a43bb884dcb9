package com.bramevan.bxz.bean;

/**
 * An album of the user's posts (reply of shop_Myalbum_list).
 */
public class AlbumListBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
