package com.bramevan.bxz.ui.activity.socialcontact.bean;

/**
 * A culture category of Trad_get_init's "data": id, name, and the page type it explains.
 */
public class CultureTypeBean {
    private String id;
    private String name;
    private String explain;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExplain() {
        return explain;
    }
}
