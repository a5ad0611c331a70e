/*
 * Carries the remaining chat time, the remaining coins and two flags of an audience cost message,
 * filled by Gson from the snake_case keys named in each annotation. @Keep stops code shrinking
 * from renaming the class and fields, which reflection-based parsing relies on.
 */
package com.melvalia.common.rtm.msg;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@Keep
public class AudienceOnlineCostBean implements Serializable {


    /**
     * Fixed so that Java serialization of stored or passed instances stays compatible while the
     * fields are unchanged.
     */
    public static final long serialVersionUID = 1L;


    /**
     * Absent keys leave the ints at 0 and the booleans false, because Gson only writes the fields
     * it finds.
     */
    @SerializedName(  value = "remain_chat_duration" )

    public int remain_chat_duration;
    @SerializedName(  value = "duration_alert" )

    public boolean duration_alert;
    @SerializedName(  value = "remain_coins" )
    public int remain_coins;
    @SerializedName(  value = "chat_continue" )
    public boolean chat_continue;

    public int getRemain_chat_duration(){
        return remain_chat_duration;
    }

    public boolean isDuration_alert(){
        return duration_alert;
    }

    public int getRemain_coins(){
        return remain_coins;
    }

    public boolean isChat_continue(){
        return chat_continue;
    }


    public void setRemain_chat_duration(int remain_chat_duration) {
        this.remain_chat_duration = remain_chat_duration;
    }

    public void setDuration_alert(boolean duration_alert) {
        this.duration_alert = duration_alert;
    }

    public void setRemain_coins(int remain_coins) {
        this.remain_coins = remain_coins;
    }

    public void setChat_continue(boolean chat_continue) {
        this.chat_continue = chat_continue;
    }

    /**
     * Lists all four fields under their JSON key names.
     */
    @Override
    public String toString() {
        return "AudienceOnlineCostBean{" +
                "remain_chat_duration=" + remain_chat_duration +
                ", duration_alert=" + duration_alert +
                ", remain_coins=" + remain_coins +
                ", chat_continue=" + chat_continue +
                '}';
    }
}
