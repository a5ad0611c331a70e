/*
 * Holds a banner's drawable resource id, its title, its subtitle and a second subtitle string, and
 * can be passed in a Bundle or Intent as a Parcelable.
 */
package com.melvalia.common.vip.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseCoinBannerBean implements Parcelable {
    public int mBannerRes;
    public String mTitle;
    public String mSubTitle;
    /**
     * A plain String; any span styling has to be applied by whoever displays it.
     */
    public String mSubTitleSpannableString;

    public BaseCoinBannerBean(int bannerRes, String title, String subTitle, String spannableString) {
        mBannerRes = bannerRes;
        mTitle = title;
        mSubTitle = subTitle;
        mSubTitleSpannableString = spannableString;
    }

    public int getBannerRes() {
        return mBannerRes;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getSubTitleSpannableString() {
        return mSubTitleSpannableString;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, one int and then three strings, must match the read order in the
        // Parcel constructor; reordering either side shifts every later field.
        dest.writeInt(mBannerRes);
        dest.writeString(mTitle);
        dest.writeString(mSubTitle);
        dest.writeString(mSubTitleSpannableString);
    }

    /**
     * Used by CREATOR to rebuild an instance, reading values in exactly the order writeToParcel
     * wrote them.
     */
    public BaseCoinBannerBean(Parcel source) {
        this.mBannerRes = source.readInt();
        this.mTitle = source.readString();
        this.mSubTitle = source.readString();
        this.mSubTitleSpannableString = source.readString();
    }

    public static final Parcelable.Creator<BaseCoinBannerBean> CREATOR = new Parcelable.Creator<BaseCoinBannerBean>() {

        @Override
        public BaseCoinBannerBean createFromParcel(Parcel source) {
            return new BaseCoinBannerBean(source);
        }

        @Override
        public BaseCoinBannerBean[] newArray(int size) {
            return new BaseCoinBannerBean[size];
        }
    };
}
