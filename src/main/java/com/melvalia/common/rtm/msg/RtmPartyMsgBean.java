/*
 * Models a party chat message between two AudienceUser objects and offers static helpers that wrap
 * one in a BaseRtmMsgBean envelope. Each helper builds a new envelope, so its timestamp comes from
 * the server time at the moment of the call, not from the source envelope.
 */
package com.melvalia.common.rtm.msg;

import androidx.annotation.Keep;

import com.calteria.app.AudienceUser;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@Keep
public class RtmPartyMsgBean implements Serializable {

    public static final long serialVersionUID = 1L;

    @SerializedName(  value = "sender" )
    public AudienceUser sender;
    @SerializedName(  value = "receiver" )
    public AudienceUser receiver;
    @SerializedName(  value = "content" )
    public String content;
    /**
     * This field has no annotation, so Gson maps it by its Java name. Only the constructor sets it
     * to an empty string; a Gson-built instance skips that constructor and can hold null.
     */
    public String contentTranslateStr ;

    /**
     * Defaults to false and changes only through setReInvite; neither the constructor nor the
     * helpers touch it.
     */
    public boolean reInvite;

    public RtmPartyMsgBean(AudienceUser sender, AudienceUser receiver, String content)
    {
        this.sender = sender;
        this.receiver = receiver;
        this.content = content;
        this.contentTranslateStr = "";
    }

    public static BaseRtmMsgBean<RtmPartyMsgBean> swapRtmPartyMsgBean(BaseRtmMsgBean<AudienceUser> userBase)
    {
        // The source envelope's user becomes the sender, with no receiver and no content, and the
        // source type is carried over.
        return new BaseRtmMsgBean<>(new RtmPartyMsgBean(userBase.getMsg(), null, null),userBase.getType());
    }

    public static BaseRtmMsgBean<RtmPartyMsgBean> swapRtmPartyMsgBean(BaseRtmMsgBean<AudienceUser> userBase , String msg)
    {
        // Same mapping as above, but the given text becomes the content.
        return new BaseRtmMsgBean<>(new RtmPartyMsgBean(userBase.getMsg(), null, msg),userBase.getType());
    }

    public static BaseRtmMsgBean<RtmPartyMsgBean> swapRtmPartyGiftMsgBean(String userId, String userName ,boolean gender,String anchorId, String anchorName,String content,int type)
    {
        AudienceUser sender = new AudienceUser(userId,userName,gender);
        AudienceUser receiver = new AudienceUser(anchorId,anchorName,false);

        return new BaseRtmMsgBean<>(new RtmPartyMsgBean(sender, receiver, content),300);
    }


    public String getContent()
    {
        return this.content;
    }

    public AudienceUser getReceiver()
    {
        return this.receiver;
    }

    public AudienceUser getSender()
    {
        return this.sender;
    }

    public String getContentTranslateStr() {
        return contentTranslateStr;
    }


    public boolean isReInvite() {
        return reInvite;
    }

    public void setContentTranslateStr(String contentTranslateStr) {
        this.contentTranslateStr = contentTranslateStr;
    }

    public void setReInvite(boolean reInvite) {
        this.reInvite = reInvite;
    }
}
