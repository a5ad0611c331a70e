/*
 * Carries the result of a party report review: audit status and time, block type, channel, report
 * message, two user ids, unblock day and time, and a video type. Gson fills it from the annotated
 * keys. It exposes only getters, so code that needs to change a value writes the public field
 * directly.
 */
package com.melvalia.common.rtm.msg;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@Keep
public class RtmPartyReportResultBean implements Serializable {

    public static final long serialVersionUID = 1L;

    @SerializedName(  value = "audit_status" )
    public int audit_status;
    @SerializedName(  value = "audit_time" )
    public long audit_time;
    /**
     * block_type and unblock_day arrive as strings, while audit_time and unblock_time are longs; a
     * missing key leaves null or 0 respectively.
     */
    @SerializedName(  value = "block_type" )
    public String block_type;
    @SerializedName(  value = "channel" )
    public String channel;
    @SerializedName(  value = "report_message" )
    public String report_message;
    @SerializedName(  value = "report_user_id" )
    public int report_user_id;
    @SerializedName(  value = "unblock_day" )
    public String unblock_day;
    @SerializedName(  value = "unblock_time" )
    public long unblock_time;
    @SerializedName(  value = "video_type" )
    public int video_type;

    @SerializedName(  value = "user_id" )
    public int user_id;




    public int getAudit_status() {
        return audit_status;
    }

    public long getAudit_time() {
        return audit_time;
    }

    public String getBlock_type() {
        return block_type;
    }

    public String getChannel() {
        return channel;
    }

    public String getReport_message() {
        return report_message;
    }

    public int getReport_user_id() {
        return report_user_id;
    }

    public String getUnblock_day() {
        return unblock_day;
    }

    public long getUnblock_time() {
        return unblock_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getVideo_type() {
        return video_type;
    }




}
