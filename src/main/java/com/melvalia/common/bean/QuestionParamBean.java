/*
 * Carries one question's parameters. getMap turns them into a request map, and the Parcel methods
 * pass them between Android components. formatOrderBy separately builds a display string that
 * follows each number with its rank, counted down from the list size, through a formatted string
 * resource.
 */
package com.melvalia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calteria.app.AppContext;
import com.calteria.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuestionParamBean implements Parcelable {

    public static int HIDDEN_SHOW = 0; // 显示
    public static int HIDDEN_HIDE = 1; // 隐藏

    public int answer_type_id;
    public String contents; // 问题内容
    /**
     * Expected to hold HIDDEN_SHOW or HIDDEN_HIDE, though nothing here enforces it.
     */
    public int is_hidden;
    public int order_by;

    public QuestionParamBean() {

    }

    /**
     * 输出数字排序格式
     */
    public static String formatOrderBy(ArrayList<Integer> data) {
        // An empty list gives null rather than an empty string, and a null list throws on this
        // call.
        if (data.isEmpty()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        final int length = data.size();
        for (int index = 0; index < length; index++) {
            stringBuilder.append(data.get(index));
            // Each value is followed by the resource text formatted with its rank counted from the
            // end: for [7, 3] the loop appends 7, the text with "2", then 3, the text with "1".
            stringBuilder.append(String.format(AppContext.getContext().getString(R.string.text_order_by_format), String.valueOf(length - index)));
        }
        // Returns the whole built text.
        return stringBuilder.substring(0, stringBuilder.length());
    }

    public int getAnswer_type_id() {
        return answer_type_id;
    }

    public String getContents() {
        return contents;
    }

    public int getIs_hidden() {
        return is_hidden;
    }

    /**
     * All four keys are always present, even when contents is null or the ints are 0.
     */
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("answer_type_id", answer_type_id);
        map.put("contents", contents);
        map.put("is_hidden", is_hidden);
        map.put("order_by", order_by);
        return map;
    }

    public int getOrder_by() {
        return order_by;
    }

    public void setAnswer_type_id(int answer_type_id) {
        this.answer_type_id = answer_type_id;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setIs_hidden(int is_hidden) {
        this.is_hidden = is_hidden;
    }

    public void setOrder_by(int order_by) {
        this.order_by = order_by;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // The write order must match the read order in the Parcel constructor, field for field.
        parcel.writeInt(answer_type_id);
        parcel.writeString(contents);
        parcel.writeInt(is_hidden);
        parcel.writeInt(order_by);
    }

    public QuestionParamBean(Parcel parcel) {
        answer_type_id = parcel.readInt();
        contents = parcel.readString();
        is_hidden = parcel.readInt();
        order_by = parcel.readInt();
    }

    public static final Parcelable.Creator<QuestionParamBean> CREATOR = new Parcelable.Creator<QuestionParamBean>() {

        @Override
        public QuestionParamBean createFromParcel(Parcel source) {
            return new QuestionParamBean(source);
        }

        @Override
        public QuestionParamBean[] newArray(int size) {
            return new QuestionParamBean[size];
        }
    };
}
