package com.bramevan.bxz.db.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One server resource (reply of PictureList): its name, e.g. "首页底部", and its data, a picture
 * URL or a JSON text.
 */
public class ResourceEntity {
    @SerializedName("name")
    private String name;
    @SerializedName("data")
    private String data;

    public ResourceEntity(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }
}
