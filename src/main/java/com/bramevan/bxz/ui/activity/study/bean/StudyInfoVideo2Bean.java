/*
 * One video of a catalog: its id, free and bought flags, two prices, giveType and giveMoney, video
 * URL and picture, type and author. It appears as item type 1 in the catalog list and is passed
 * between screens as a Parcelable. Every field is a string, the prices and flags included, and the
 * parcel constructor reads all thirteen in the order writeToParcel writes them.
 */
package com.bramevan.bxz.ui.activity.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A video of a catalog. isFree and isBuy are "是" or "否".
 */
public class StudyInfoVideo2Bean implements MultiItemEntity, Parcelable {
    private String videoId;
    /**
     * Callers compare this with "是"; StudyInfoVideoAdapter treats any other value, null included,
     * as not free.
     */
    private String isFree;
    private String isBuy;
    private String videoName;
    private String price1;
    /**
     * price2 is the price StudyInfoVideoAdapter shows for a video that is not free.
     */
    private String price2;
    private String giveType;
    private String giveMoney;
    private String videoUrl;
    private String videoPic;
    private String videoType;
    private String authorName;
    private String authorAccount;

    public String getVideoId() {
        return videoId;
    }

    /**
     * Returns the raw string, not a boolean, despite the is prefix; test it with "是".equals(...).
     */
    public String isFree() {
        return isFree;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getGiveType() {
        return giveType;
    }

    public String getGiveMoney() {
        return giveMoney;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorAccount() {
        return authorAccount;
    }

    @Override
    public int getItemType() {
        // Type 1 selects item_study_info_video_1 in StudyInfoVideoAdapter.
        return 1;
    }

    /**
     * Thirteen strings, read in write order; a new field must go at the same place in
     * writeToParcel.
     */
    protected StudyInfoVideo2Bean(Parcel in) {
        videoId = in.readString();
        isFree = in.readString();
        isBuy = in.readString();
        videoName = in.readString();
        price1 = in.readString();
        price2 = in.readString();
        giveType = in.readString();
        giveMoney = in.readString();
        videoUrl = in.readString();
        videoPic = in.readString();
        videoType = in.readString();
        authorName = in.readString();
        authorAccount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(isFree);
        dest.writeString(isBuy);
        dest.writeString(videoName);
        dest.writeString(price1);
        dest.writeString(price2);
        dest.writeString(giveType);
        dest.writeString(giveMoney);
        dest.writeString(videoUrl);
        dest.writeString(videoPic);
        dest.writeString(videoType);
        dest.writeString(authorName);
        dest.writeString(authorAccount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudyInfoVideo2Bean> CREATOR = new Creator<StudyInfoVideo2Bean>() {
        @Override
        public StudyInfoVideo2Bean createFromParcel(Parcel in) {
            return new StudyInfoVideo2Bean(in);
        }

        @Override
        public StudyInfoVideo2Bean[] newArray(int size) {
            return new StudyInfoVideo2Bean[size];
        }
    };
}
