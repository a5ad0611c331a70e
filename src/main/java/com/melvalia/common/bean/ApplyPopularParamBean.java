/*
 * Holds the fields of a request to create a public account and carries them between screens as a
 * Parcelable. Callers fill the fields, can check them with checkAllParams, and then call getMap to
 * turn them into request keys. getMap leaves out any field that MapUtil.putIfNotEmpty rejects.
 * writeToParcel and the Parcel constructor must list the eight fields in the same order. equals
 * and hashCode both leave out the two example photos.
 */
package com.melvalia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calteria.app.MapUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 申请创建大众账户的 Json
 *
 */
public class ApplyPopularParamBean implements Parcelable {

    public String avatar;

    public String nickName;

    public long   birthday;

    public String otherPhoto;

    /**
     * 认证相关照片
     */
    public String certifiedPhoto1;

    public String certifiedPhoto2;

    public String examplePhoto1;

    public String examplePhoto2;

    /**
     * Map keys differ from the field names. For example, avatar goes under "picture" and the
     * example photos under "example_photos[0]" and "example_photos[1]". birthday goes under
     * "birthdate", in seconds as the profile holds it.
     */
    public Map<String, String> getMap(){
        Map<String, String> map = new HashMap<>();
        MapUtil.putIfNotEmpty(map,"picture",this.avatar);
        MapUtil.putIfNotEmpty(map,"username",this.nickName);
        // String.valueOf on a long always gives at least one digit. An unset birthday therefore
        // arrives here as "0", not as an empty string.
        MapUtil.putIfNotEmpty(map,"birthdate",String.valueOf(this.birthday));
        MapUtil.putIfNotEmpty(map,"personal_photo",this.otherPhoto);
        MapUtil.putIfNotEmpty(map,"certified_photo1",this.certifiedPhoto1);
        MapUtil.putIfNotEmpty(map,"certified_photo2",this.certifiedPhoto2);
        MapUtil.putIfNotEmpty(map,"example_photos[0]",this.examplePhoto1);
        MapUtil.putIfNotEmpty(map,"example_photos[1]",this.examplePhoto2);

        return map;
    }

    public String getCertifiedPhoto2() {
        return certifiedPhoto2;
    }

    public void setCertifiedPhoto2(String certifiedPhoto2) {
        this.certifiedPhoto2 = certifiedPhoto2;
    }

    public ApplyPopularParamBean() {}

    /**
     * The checks are joined with &&, so evaluation stops at the first failing field. The six
     * required values are the avatar, nickname, a positive birthday, the other photo and both
     * certification photos. Neither example photo is checked, so both may be empty.
     */
    public boolean checkAllParams(){
        return  isValidAvatar() && isValidNickName() && isValidBirthday() && isValidOtherPhoto()
                && isValidFirstOne() && isValidSecondOne();
    }

    public boolean isValidAvatar(){
        // TextUtils.isEmpty is true for both null and "", so either value fails this check.
        return !TextUtils.isEmpty(avatar);
    }

    public boolean isValidNickName(){
        return !TextUtils.isEmpty(nickName);
    }

    public boolean isValidBirthday(){
        // Both the default 0 and any negative value fail. Only a birthday above zero passes.
        return birthday > 0;
    }

    public boolean isValidOtherPhoto(){
        return !TextUtils.isEmpty(otherPhoto);
    }

    public boolean isValidFirstOne(){
        return !TextUtils.isEmpty(certifiedPhoto1);
    }

    public boolean isValidSecondOne(){
        return !TextUtils.isEmpty(certifiedPhoto2);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This compares getClass, not instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if (o == null || ApplyPopularParamBean.class != o.getClass()) return false;
        ApplyPopularParamBean that = (ApplyPopularParamBean) o;
        // The example photos are not compared, so two beans that differ only in examplePhoto1 or
        // examplePhoto2 are equal.
        return birthday == that.birthday && Objects.equals(avatar,
                that.avatar) && Objects.equals(nickName, that.nickName)
                && Objects.equals(otherPhoto, that.otherPhoto) &&
                Objects.equals(certifiedPhoto1, that.certifiedPhoto1)
                && Objects.equals(certifiedPhoto2, that.certifiedPhoto2);
    }

    @Override
    public int hashCode() {
        // The hash uses exactly the six fields that equals compares, so equal beans get equal
        // hashes.
        return Objects.hash(avatar, nickName, birthday, otherPhoto, certifiedPhoto1, certifiedPhoto2);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getOtherPhoto() {
        return otherPhoto;
    }

    public void setOtherPhoto(String otherPhoto) {
        this.otherPhoto = otherPhoto;
    }

    public String getCertifiedPhoto1() {
        return certifiedPhoto1;
    }

    public void setCertifiedPhoto1(String certifiedPhoto1) {
        this.certifiedPhoto1 = certifiedPhoto1;
    }

    public String getExamplePhoto1() {
        return examplePhoto1;
    }

    public void setExamplePhoto1(String examplePhoto1) {
        this.examplePhoto1 = examplePhoto1;
    }

    public String getExamplePhoto2() {
        return examplePhoto2;
    }

    public void setExamplePhoto2(String examplePhoto2) {
        this.examplePhoto2 = examplePhoto2;
    }

    public static final Creator<ApplyPopularParamBean> CREATOR = new Creator<ApplyPopularParamBean>() {
        public ApplyPopularParamBean createFromParcel(Parcel source) {
            // Rebuilds the bean through the Parcel constructor below, which reads the fields back
            // in writing order.
            return new ApplyPopularParamBean(source);
        }

        public ApplyPopularParamBean[]newArray(int size){
            return new ApplyPopularParamBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values have no names and are read back by position. Any field added here must be
        // read at the same point in the Parcel constructor, or every later field shifts.
        dest.writeString(this.avatar);
        dest.writeString(this.nickName);
        dest.writeLong(this.birthday);
        dest.writeString(this.otherPhoto);
        dest.writeString(this.certifiedPhoto1);

        dest.writeString(this.certifiedPhoto2);
        dest.writeString(this.examplePhoto1);
        dest.writeString(this.examplePhoto2);
    }

    /**
     * Reads the eight fields in exactly the order writeToParcel wrote them. The birthday is read
     * as a long in third place to match writeLong.
     */
    public  ApplyPopularParamBean(Parcel in){
        this.avatar = in.readString();
        this.nickName = in.readString();
        this.birthday = in.readLong();
        this.otherPhoto = in.readString();
        this.certifiedPhoto1 = in.readString();

        this.certifiedPhoto2 = in.readString();
        this.examplePhoto1 = in.readString();
        this.examplePhoto2 = in.readString();
    }

}
