/*
 * Holds a course author's account, name, portrait and onlyId, together with the course's teacher
 * list and picture list, read from JSON and passed between screens as a Parcelable. The parcel
 * constructor reads the fields in the same order writeToParcel writes them.
 */
package com.bramevan.bxz.ui.activity.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 作者简介 of a course (p_learnbar_details): the author, and the teachers and pictures the course
 * was released with (ReleaseCourseActivity's 介绍 and 图片).
 */
public class StudyAuthorBean implements Parcelable {
    private String account;
    private String name;
    private String portrait;
    private String onlyId;
    /**
     * The JSON keys for these two lists are Chinese words, not the field names. Both lists start
     * empty, so the fragment's loops have a list to iterate when the bean is built through its
     * constructor.
     */
    @SerializedName("介绍")
    private ArrayList<TeacherBean> teachers = new ArrayList<>();
    @SerializedName("图片")
    private ArrayList<String> pictures = new ArrayList<>();

    /**
     * Field initializers run here, so a bean built this way starts with empty lists.
     */
    public StudyAuthorBean() {
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getOnlyId() {
        return onlyId;
    }

    public ArrayList<TeacherBean> getTeachers() {
        return teachers;
    }

    public ArrayList<String> getPictures() {
        return pictures;
    }

    /**
     * Reads the six fields in exactly the order writeToParcel writes them; changing one side
     * without the other garbles every field after it.
     */
    protected StudyAuthorBean(Parcel in) {
        account = in.readString();
        name = in.readString();
        portrait = in.readString();
        onlyId = in.readString();
        teachers = in.createTypedArrayList(TeacherBean.CREATOR);
        pictures = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(name);
        dest.writeString(portrait);
        dest.writeString(onlyId);
        dest.writeTypedList(teachers);
        dest.writeStringList(pictures);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudyAuthorBean> CREATOR = new Creator<StudyAuthorBean>() {
        @Override
        public StudyAuthorBean createFromParcel(Parcel in) {
            return new StudyAuthorBean(in);
        }

        @Override
        public StudyAuthorBean[] newArray(int size) {
            return new StudyAuthorBean[size];
        }
    };
}
