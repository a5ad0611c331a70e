package com.calteria.app;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

/**
 * A member joined (400) or left (401) the party: their name and what they did.
 */
public class TextMessageViewHolder extends BaseMessageViewHolder<RtmPartyMsgBean> {

    public TextMessageViewHolder(@NonNull View itemView) {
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
        // The background is set on every bind, so a recycled row shows no earlier color.
        messageText.setBackgroundColor(Color.TRANSPARENT);
        // Any type other than 400 reads as leaving, not only 401.
        int action = msgBean.getType() == 400 ? R.string.join : R.string.other_leave_room;
        // A null nickname shows as the text "null".
        messageText.setText(sender.getNickname() + " " + AppContext.getContext().getString(action));
    }
}
