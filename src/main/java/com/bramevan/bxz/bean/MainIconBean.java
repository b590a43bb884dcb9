package com.bramevan.bxz.bean;

/**
 * A tab of the main screen (resource 首页底部): its type (首页, 学咖 …), text, icons and whether it shows.
 */
public class MainIconBean {
    private String type;
    private String text;
    private String iconPressed;
    private String iconNormal;
    private boolean show;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getIconPressed() {
        return iconPressed;
    }

    public String getIconNormal() {
        return iconNormal;
    }

    public boolean isShow() {
        return show;
    }
}
