package com.calteria.app;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

/**
 * A party chat line: the sender's name, then what was said (to whom, when addressed).
 */
public class NormalMessageViewHolder extends BaseMessageViewHolder<RtmPartyMsgBean> {

    public NormalMessageViewHolder(@NonNull View itemView) {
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
        // Cleared on every bind because the holder's view is reused.
        messageText.setBackgroundColor(Color.TRANSPARENT);
        AudienceUser receiver = msg.getReceiver();
        // An addressed line reads as "A @B: hi"; without a receiver, "A: hi".
        String to = receiver != null ? " @" + receiver.getNickname() : "";
        // Null content shows as nothing rather than "null".
        messageText.setText(sender.getNickname() + to + ": " + (msg.getContent() == null ? "" : msg.getContent()));
    }
}
