/*
 * Carries an answer id, some content text and an order_by int between components as a Parcelable,
 * with plain getters and setters around public fields. writeToParcel and the Parcel constructor
 * must keep the order answer_id, contents, order_by, because a Parcel reads values by position.
 */
package com.melvalia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleAdditionParamBean implements Parcelable {
    //必须第一次创建 帖子的时候
    public String answer_id;

    public String contents;//内容

    public int order_by;//1.prev提前，2.next 后一条，3 随机，只有在value为null的情况使用第三条

    /**
     * Leaves both strings null and order_by at 0, which is none of the values listed on the field.
     */
    public SingleAdditionParamBean() {
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public String getContents() {
        return contents;
    }

    public int getOrder_by() {
        return order_by;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setOrder_by(int order_by) {
        this.order_by = order_by;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings pass through writeString and readString as null. The int is read back with
        // readInt in the same position.
        dest.writeString(this.answer_id);
        dest.writeString(this.contents);
        dest.writeInt(this.order_by);
    }

    public SingleAdditionParamBean(Parcel in) {
        this.answer_id = in.readString();
        this.contents = in.readString();
        this.order_by = in.readInt();
    }

    public static final Parcelable.Creator<SingleAdditionParamBean> CREATOR = new Parcelable.Creator<SingleAdditionParamBean>() {
        @Override
        public SingleAdditionParamBean createFromParcel(Parcel source) {
            return new SingleAdditionParamBean(source);
        }

        @Override
        public SingleAdditionParamBean[] newArray(int size) {
            return new SingleAdditionParamBean[size];
        }
    };
}
