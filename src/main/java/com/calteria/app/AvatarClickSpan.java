package com.calteria.app;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

/**
 * The sender's avatar in a party message: a tap reports the sender to the row's listener.
 */
public class AvatarClickSpan extends ClickableSpan {
    public final BaseMessageViewHolder<?> holder;
    public final BaseRtmMsgBean<RtmPartyMsgBean> message;

    public AvatarClickSpan(BaseMessageViewHolder<?> holder, BaseRtmMsgBean<RtmPartyMsgBean> message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The listener is read from the holder at tap time, so whoever the holder currently
        // reports to gets the tap. A message without a body is ignored.
        if (holder.listener != null && message.getMsg() != null) {
            holder.listener.onItemClick(message.getMsg().getSender());
        }
    }
}
