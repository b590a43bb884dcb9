/*
 * Holds one gift's id, name, image and price as strings. It also has a selection flag, choose,
 * which starts false and is the only field that can be changed after the bean is filled.
 */
package com.bramevan.bxz.bean;

/**
 * A gift that can be given (reply of shop_find_giftList).
 */
public class RewardGiftBean {
    private String id;
    private String name;
    private String image;
    private String money;
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getMoney() {
        return money;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
