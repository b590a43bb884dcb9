/*
 * Carries the settings of a text input screen as a Parcelable. The full constructor sets all five
 * values. writeToParcel writes them in order, and the Parcel constructor reads them back in that
 * same order.
 */
package com.bramevan.bxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the text input screen asks for: title, hint, current text, longest length, one line or not.
 */
public class TextInputBean implements Parcelable {
    private String title;
    private String hint;
    private String content;
    /**
     * The bean only carries this number; nothing here checks content against it.
     */
    private int maxLength;
    private boolean singleLine;

    /**
     * Leaves the three strings null, maxLength 0 and singleLine false.
     */
    public TextInputBean() {
    }

    public TextInputBean(String title, String hint, String content, int maxLength, boolean singleLine) {
        this.title = title;
        this.hint = hint;
        this.content = content;
        this.maxLength = maxLength;
        this.singleLine = singleLine;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getContent() {
        return content;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    /**
     * Reads in writeToParcel's order: three strings, an int, then one byte for singleLine, where
     * any non-zero byte means true.
     */
    protected TextInputBean(Parcel in) {
        title = in.readString();
        hint = in.readString();
        content = in.readString();
        maxLength = in.readInt();
        singleLine = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(hint);
        dest.writeString(content);
        dest.writeInt(maxLength);
        // true is written as byte 1 and false as 0, which matches the != 0 test in the Parcel
        // constructor.
        dest.writeByte((byte) (singleLine ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TextInputBean> CREATOR = new Creator<TextInputBean>() {
        @Override
        public TextInputBean createFromParcel(Parcel in) {
            return new TextInputBean(in);
        }

        @Override
        public TextInputBean[] newArray(int size) {
            return new TextInputBean[size];
        }
    };
}
