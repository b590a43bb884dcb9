package com.bramevan.bxz.ui.activity.study.bean;

/**
 * A live session of a course's group (p_learnbar_direct). state is "直播中" while live; isCanSee
 * is "是" when this user may watch.
 */
public class StudyLiveBean {
    private String title;
    private String cover;
    private String state;
    private String isCanSee;
    private String groupId;
    private String liveId;
    private String liveRecordId;
    private String authorId;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getState() {
        return state;
    }

    public String getIsCanSee() {
        return isCanSee;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveRecordId() {
        return liveRecordId;
    }

    public String getAuthorId() {
        return authorId;
    }
}
