/*
 * Holds one post of the video feed: who posted it, its video or pictures, its counters and flags,
 * and the goods shown with it. The counters and the follow and like flags are strings with
 * setters. That lets a screen update likes, shares, rewards, comments, follow state and like state
 * in place after an action. messageId is an int, unlike the other ids.
 */
package com.bramevan.bxz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A video or picture post of the video feeds (reply of p_find_videoList / p_find_videoList2).
 */
public class VideoBean {
    /**
     * Kept as an int. RequestAction has int overloads of p_clk_praise, p_find_share_api,
     * p_ins_comment and p_find_addBrowseNum, which send it as decimal text.
     */
    private int messageId;
    private String releaseID;
    private String releaseOnlyId;
    private String account;
    private String nickname;
    private String headImg;
    private String title;
    private String messageType;
    private String videoUrl;
    private String videoImg;
    /**
     * Starts as an empty list, so a bean made by the implicit no-arg constructor returns an empty
     * list rather than null. getPictureList hands out this same list, not a copy.
     */
    private List<String> pictureList = new ArrayList<>();
    private String releaseTime;
    private String merchantType;
    private String isFocus;
    private String canJump;
    private String isLike;
    private String likeNum;
    private String shareNum;
    private String rewardNum;
    private String commentNum;
    /**
     * isEnvelope has no setter, so it keeps the value the bean was filled with. getEnvelope,
     * below, is a boolean that a screen can switch.
     */
    private int isEnvelope;
    private boolean getEnvelope;
    /**
     * Same rule as pictureList: it starts empty, and the getter returns the live list.
     */
    private List<Goods> goodsList = new ArrayList<>();

    public int getMessageId() {
        return messageId;
    }

    public String getReleaseID() {
        return releaseID;
    }

    public String getReleaseOnlyId() {
        return releaseOnlyId;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTitle() {
        return title;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public String getCanJump() {
        return canJump;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsEnvelope() {
        return isEnvelope;
    }

    public boolean isGetEnvelope() {
        return getEnvelope;
    }

    public void setGetEnvelope(boolean getEnvelope) {
        this.getEnvelope = getEnvelope;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    /**
     * A goods item shown with the video; goodsImgUrl is a JSON text holding the 商品id.
     */
    public static class Goods {
        /**
         * Goods has getters only, so a Goods keeps whatever values it was filled with.
         */
        private String goodsName;
        private String goodsprice;
        private String goodsImg;
        private String goodsImgUrl;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsImgUrl() {
            return goodsImgUrl;
        }
    }
}
