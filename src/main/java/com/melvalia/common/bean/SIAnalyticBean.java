/*
 * Holds five analytics strings and moves them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order (click,
 * inputBox, ok, back, label), because a Parcel returns values by position, not by name.
 */
package com.melvalia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SIAnalyticBean implements Parcelable {
    /**
     * Android finds CREATOR by name to rebuild instances. It passes the work to the Parcel
     * constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<SIAnalyticBean> CREATOR = new Parcelable.Creator<SIAnalyticBean>() {
        @Override
        public SIAnalyticBean createFromParcel(Parcel in) {
            return new SIAnalyticBean(in);
        }

        @Override
        public SIAnalyticBean[] newArray(int size) {
            return new SIAnalyticBean[size];
        }
    };
    /**
     * MD 统计的标签
     */
    public String mLabel;
    /**
     * SI 分析 字段
     */
    public String mClick;
    public String mInputBox;
    public String mOK;
    public String mBack;

    /**
     * The arguments follow the parcel order, with label last even though mLabel is declared first.
     */
    public SIAnalyticBean(String click, String inputBox, String ok, String back, String label) {
        this.mClick = click;
        this.mInputBox = inputBox;
        this.mOK = ok;
        this.mBack  = back;
        this.mLabel = label;
    }

    public String getBack() {
        return mBack;
    }

    public String getClick() {
        return mClick;
    }

    public String getInputBox() {
        return mInputBox;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getOK() {
        return mOK;
    }

    public void setBack(String back) {
        mBack = back;
    }

    public void setClick(String click) {
        mClick = click;
    }

    public void setInputBox(String inputBox) {
        mInputBox = inputBox;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setOK(String OK) {
        mOK = OK;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives null back, so unset fields come
        // through the round trip as null.
        dest.writeString(mClick);
        dest.writeString(mInputBox);
        dest.writeString(mOK);
        dest.writeString(mBack);
        dest.writeString(mLabel);
    }

    public SIAnalyticBean(Parcel in) {
        mClick = in.readString();
        mInputBox = in.readString();
        mOK = in.readString();
        mBack = in.readString();
        mLabel = in.readString();
    }
}
