/*
 * Collects the fields of a user report, turns them into string request parameters in getMap, and
 * carries them between components through Parcel. Each time getMap builds the map, it also logs
 * the whole bean through toString.
 */
package com.melvalia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calteria.app.Logger2;
import com.calteria.app.MapUtil;

import java.util.HashMap;
import java.util.Map;

public class ReportParamsBean implements Parcelable {

    public String reportUserId;
    public String type;
    public String reportImages;
    public String reportContent;

    public ReportParamsBean() {

    }

    /**
     * Each value goes through MapUtil.put under its snake_case request key rather than a direct
     * map put, so the handling of null fields is left to that helper.
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        MapUtil.put(map, "report_user_id", reportUserId);
        MapUtil.put(map, "type", type);
        MapUtil.put(map, "report_images", reportImages);
        MapUtil.put(map, "report_content", reportContent);
        // Logs every field at verbose level, including the report text and images.
        Logger2.v("拼接 map：" + toString());
        return map;
    }

    public String getReportContent() {
        return reportContent;
    }

    public String getReportImages() {
        return reportImages;
    }

    public String getReportUserId() {
        return reportUserId;
    }

    public String getType() {
        return type;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public void setReportImages(String reportImages) {
        this.reportImages = reportImages;
    }

    public void setReportUserId(String reportUserId) {
        this.reportUserId = reportUserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lists all four fields; null ones show as "null".
     */
    @Override
    public String toString() {
        return "ReportParamsBean{" +
                "reportUserId='" + reportUserId + '\'' +
                ", type='" + type + '\'' +
                ", reportImages='" + reportImages + '\'' +
                ", reportContent='" + reportContent + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // The write order must mirror the read order in the Parcel constructor. Swapping the first
        // two writes, for example, would put type into reportUserId on the receiving side.
        parcel.writeString(reportUserId);
        parcel.writeString(type);
        parcel.writeString(reportImages);
        parcel.writeString(reportContent);
    }

    public ReportParamsBean(Parcel parcel) {
        reportUserId = parcel.readString();
        type = parcel.readString();
        reportImages = parcel.readString();
        reportContent = parcel.readString();
    }

    public static final Parcelable.Creator<ReportParamsBean> CREATOR = new Parcelable.Creator<ReportParamsBean>() {

        @Override
        public ReportParamsBean createFromParcel(Parcel source) {
            return new ReportParamsBean(source);
        }

        @Override
        public ReportParamsBean[] newArray(int size) {
            return new ReportParamsBean[size];
        }
    };
}
