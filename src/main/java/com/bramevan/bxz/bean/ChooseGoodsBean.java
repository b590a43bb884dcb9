/*
 * Holds one goods item picked for a post; implementing Serializable lets it be passed whole in an
 * Intent extra or a Bundle.
 */
package com.bramevan.bxz.bean;

import java.io.Serializable;

/**
 * A goods item chosen to show with a post.
 */
public class ChooseGoodsBean implements Serializable {
    private String id;
    private String goodsName;
    private String goodsImg;
    /**
     * The price is kept as text, not as a number.
     */
    private String goodsPrice;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }
}
