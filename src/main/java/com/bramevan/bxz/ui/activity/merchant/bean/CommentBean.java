/*
 * Read-only record of one buyer comment, filled by Gson from the Chinese keys and exposed through
 * getters only. It covers the first comment with its pictures and the shop's reply, then the
 * follow-up comment with its own pictures and reply. Each picture arrives as a small object
 * wrapped by Pics.
 */
package com.bramevan.bxz.ui.activity.merchant.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one buyer comment in comment management, with its follow-up and the shop's
 * replies.
 */
public class CommentBean {
    @SerializedName("商品名")
    private String goodsName;
    @SerializedName("缩略图")
    private String goodsPic;
    @SerializedName("昵称")
    private String nick;
    @SerializedName("商品规格")
    private String goodsSpec;
    @SerializedName("评价时间")
    private String time;
    @SerializedName("评价内容")
    private String comment;
    @SerializedName("回复内容")
    private String reply;
    @SerializedName("追加评价")
    private String addComment;
    @SerializedName("追加回复")
    private String addReply;
    /**
     * Both picture lists start empty, so a comment whose JSON has no picture key gives an empty
     * list rather than null.
     */
    @SerializedName("评价图片")
    private List<Pics> commentPic = new ArrayList<>();
    @SerializedName("追加图片")
    private List<Pics> addPic = new ArrayList<>();

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getNick() {
        return nick;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public String getTime() {
        return time;
    }

    public String getComment() {
        return comment;
    }

    public String getReply() {
        return reply;
    }

    public String getAddComment() {
        return addComment;
    }

    public String getAddReply() {
        return addReply;
    }

    /**
     * Returns the live list, so changes made through it change this bean.
     */
    public List<Pics> getCommentPic() {
        return commentPic;
    }

    public List<Pics> getAddPic() {
        return addPic;
    }

    /**
     * Each picture comes as a JSON object holding its address under one key, not as a bare string.
     */
    public static class Pics {
        @SerializedName("图片")
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
