/*
 * Carries one course video's id, media addresses, type, names, author and two prices between
 * screens as a Parcelable. The public constructor fills every field except the two prices, which
 * stay null unless the object is rebuilt from a Parcel that held them. writeToParcel and the
 * Parcel constructor move all nine strings in one fixed order, so a field added to one must be
 * added at the same place in the other. The setters touch only id, address, picture and name;
 * type, author and prices are fixed once the object is built.
 */
package com.bramevan.bxz.ui.activity.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A course video as the lists send it (p_learnbar_list, p_learnbar_buyList) and as the chat card
 * and the group files pass it on to StudyInfoActivity.
 */
public class StudyVideoBean implements Parcelable {
    private String videoId;
    private String videoUrl;
    private String videoPic;
    private String videoType;
    private String videoName;
    private String authorName;
    private String authorAccount;
    private String price1;//原价
    private String price2;//现价

    /**
     * The prices are left null here, so an object built this way writes two null prices into a
     * Parcel and reads them back as null.
     */
    public StudyVideoBean(String videoId, String videoUrl, String videoPic, String videoType, String videoName, String authorName, String authorAccount) {
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.videoPic = videoPic;
        this.videoType = videoType;
        this.videoName = videoName;
        this.authorName = authorName;
        this.authorAccount = authorAccount;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorAccount() {
        return authorAccount;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them. A Parcel carries no
     * field names, so swapping two reads would quietly put, for example, the picture address into
     * videoUrl.
     */
    protected StudyVideoBean(Parcel in) {
        videoId = in.readString();
        videoUrl = in.readString();
        videoPic = in.readString();
        videoType = in.readString();
        videoName = in.readString();
        authorName = in.readString();
        authorAccount = in.readString();
        price1 = in.readString();
        price2 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(videoUrl);
        dest.writeString(videoPic);
        dest.writeString(videoType);
        dest.writeString(videoName);
        dest.writeString(authorName);
        dest.writeString(authorAccount);
        dest.writeString(price1);
        dest.writeString(price2);
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by this exact name to rebuild the bean from an Intent
     * extra or a Bundle; newArray builds typed arrays of the bean.
     */
    public static final Creator<StudyVideoBean> CREATOR = new Creator<StudyVideoBean>() {
        @Override
        public StudyVideoBean createFromParcel(Parcel in) {
            return new StudyVideoBean(in);
        }

        @Override
        public StudyVideoBean[] newArray(int size) {
            return new StudyVideoBean[size];
        }
    };
}
