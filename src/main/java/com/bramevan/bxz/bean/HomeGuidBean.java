package com.bramevan.bxz.bean;

/**
 * A page of the first-use guide.
 */
public class HomeGuidBean {
    private String pic;

    public String getPic() {
        return pic;
    }
}
