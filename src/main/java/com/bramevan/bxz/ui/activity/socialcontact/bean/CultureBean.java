/*
 * Holds one culture work's fields and carries them between screens as a Parcelable. The Parcel
 * constructor reads fifteen strings and then two flag bytes, in exactly the order writeToParcel
 * writes them. A field added to one side must be added to the other at the same position. Only
 * read, collection and open have setters.
 */
package com.bramevan.bxz.ui.activity.socialcontact.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A culture work (video or picture post) as the server lists it and as the screens hand it on.
 * banner holds the pictures as "[a, b]"; open is only the folded state of its text on screen.
 */
public class CultureBean implements Parcelable {
    private String id;
    private String url;
    private String pic;
    private String banner;
    private String type;
    private String dataType;
    private String typeId;
    private String title;
    private String content;
    private String authorName;
    private String authorAccount;
    private String read;
    private String time;
    private String portrait;
    private String onlyId;
    private boolean collection;
    /**
     * The public constructor does not take this flag, so a bean built with it starts false until
     * setOpen is called.
     */
    private boolean open;

    public CultureBean(String id, String url, String pic, String banner, String type, String dataType, String typeId, String title,
                       String content, String authorName, String authorAccount, String read, String time, String portrait,
                       String onlyId, boolean collection) {
        this.id = id;
        this.url = url;
        this.pic = pic;
        this.banner = banner;
        this.type = type;
        this.dataType = dataType;
        this.typeId = typeId;
        this.title = title;
        this.content = content;
        this.authorName = authorName;
        this.authorAccount = authorAccount;
        this.read = read;
        this.time = time;
        this.portrait = portrait;
        this.onlyId = onlyId;
        this.collection = collection;
    }

    /**
     * Java evaluates the arguments left to right, so the fifteen strings arrive in write order as
     * the public constructor's parameters. The collection byte follows, and open is read last.
     */
    protected CultureBean(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readByte() != 0);
        open = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The array fixes the write order. Moving an entry means changing the reading
        // constructor's argument order too.
        for (String s : new String[]{id, url, pic, banner, type, dataType, typeId, title, content, authorName, authorAccount,
                read, time, portrait, onlyId}) {
            dest.writeString(s);
        }
        // Each boolean is written as one byte, 1 for true and 0 for false, and the reader treats
        // any nonzero byte as true.
        dest.writeByte((byte) (collection ? 1 : 0));
        dest.writeByte((byte) (open ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up CREATOR to rebuild the bean from a Parcel, for example when the bean
     * travels as an Intent extra.
     */
    public static final Creator<CultureBean> CREATOR = new Creator<CultureBean>() {
        @Override
        public CultureBean createFromParcel(Parcel in) {
            return new CultureBean(in);
        }

        @Override
        public CultureBean[] newArray(int size) {
            return new CultureBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    public String getBanner() {
        return banner;
    }

    public String getType() {
        return type;
    }

    public String getDataType() {
        return dataType;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorAccount() {
        return authorAccount;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getTime() {
        return time;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getOnlyId() {
        return onlyId;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
