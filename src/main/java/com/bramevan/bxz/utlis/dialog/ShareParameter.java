package com.bramevan.bxz.utlis.dialog;

/**
 * What a WeChat share sends: the page, its title and text, and the picture shown with it.
 */
public class ShareParameter {
    private String url;
    private String title;
    private String text;
    private String img;

    public ShareParameter(String url, String title, String text, String img) {
        this.url = url;
        this.title = title;
        this.text = text;
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImg() {
        return img;
    }
}
