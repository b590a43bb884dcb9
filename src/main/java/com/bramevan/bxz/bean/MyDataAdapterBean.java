package com.bramevan.bxz.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One of a user's works in the profile's works tab (reply of shop_find_myWorks): a video (row
 * type 2) or a post (row type 1), with its review state (显示, 不显示 with the cause, 审核中).
 */
public class MyDataAdapterBean implements MultiItemEntity {
    private String listId;
    private String messageId;
    private String messageType;
    private String releaseType;
    private String releaseTime;
    private String state;
    private String cause;
    private String title;
    private String thumbnail;
    private String nickname;
    private String headImg;
    private String lookNum;
    private int isEnvelope;

    @Override
    public int getItemType() {
        return "视频".equals(messageType) ? 2 : 1;
    }

    public String getListId() {
        return listId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getState() {
        return state;
    }

    public String getCause() {
        return cause;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getLookNum() {
        return lookNum;
    }

    public int getIsEnvelope() {
        return isEnvelope;
    }
}
