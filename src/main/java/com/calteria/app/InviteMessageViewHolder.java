package com.calteria.app;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

/**
 * A member's notice to the party, such as being online: their name and the notice.
 */
public class InviteMessageViewHolder extends BaseMessageViewHolder<RtmPartyMsgBean> {

    public InviteMessageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseRtmMsgBean<RtmPartyMsgBean> msgBean, int position) {
        RtmPartyMsgBean msg = msgBean.getMsg();
        AudienceUser sender = msg.getSender();
        // A message without a sender is logged and left unbound.
        if (sender == null) {
            Logger2.error("PartyUtils", "sender == null, message skipped");
            return;
        }
        // The background is cleared for this kind of message.
        messageText.setBackgroundColor(Color.TRANSPARENT);
        // The name and content are joined by a space; null content is treated as empty.
        messageText.setText(sender.getNickname() + " " + (msg.getContent() == null ? "" : msg.getContent()));
    }
}
