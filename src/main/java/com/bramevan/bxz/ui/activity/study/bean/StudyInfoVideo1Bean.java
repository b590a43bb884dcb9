/*
 * Item type 0 in the catalog list, carrying a name and its video beans. It can be parcelled, but
 * only those two fields go into the parcel.
 */
package com.bramevan.bxz.ui.activity.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * A catalog of a course (系列视频, 目录视频详情): its name and its videos, a group row that opens to
 * them.
 */
public class StudyInfoVideo1Bean extends AbstractExpandableItem<StudyInfoVideo2Bean> implements MultiItemEntity, Parcelable {
    private String catalogName;
    /**
     * Public and starting empty. It is a separate list from the base class's sub items, which are
     * what expand() inserts into the adapter.
     */
    public ArrayList<StudyInfoVideo2Bean> studyInfoVideo2Beans = new ArrayList<>();

    public StudyInfoVideo1Bean() {
    }

    public String getCatalogName() {
        return catalogName;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Reads back in the order writeToParcel writes. The base class's expanded flag and sub items
     * are not in the parcel.
     */
    protected StudyInfoVideo1Bean(Parcel in) {
        catalogName = in.readString();
        studyInfoVideo2Beans = in.createTypedArrayList(StudyInfoVideo2Bean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(catalogName);
        dest.writeTypedList(studyInfoVideo2Beans);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudyInfoVideo1Bean> CREATOR = new Creator<StudyInfoVideo1Bean>() {
        @Override
        public StudyInfoVideo1Bean createFromParcel(Parcel in) {
            return new StudyInfoVideo1Bean(in);
        }

        @Override
        public StudyInfoVideo1Bean[] newArray(int size) {
            return new StudyInfoVideo1Bean[size];
        }
    };
}
