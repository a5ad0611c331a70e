/*
 * Binds a party message into messageText as a colored news prefix, a space and a text chosen by
 * the message type. The text names the sender, or uses the localized word for you when the
 * sender's uid equals UserUtils.getCurrentUserStatus().
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

public class PartyNotifyViewHolder extends BaseMessageViewHolder<RtmPartyMsgBean> {

    public PartyNotifyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseRtmMsgBean<RtmPartyMsgBean> msgBean, int position) {
        AudienceUser audience = msgBean.getMsg().getSender();
        // A null sender logs and returns, leaving the text from the previous bind in place.
        if (audience == null) {
            Logger2.error("PartyUtils", "sender == null, 消息有误");
            return;
        }
        messageText.setBackgroundColor(0);

        Context context = AppContext.get();
        int textColorId = R.color.white;
        // Types other than 403, 404 and 405 keep white and empty content, so only the prefix and a
        // space show.
        String msgContent = "";
        if (msgBean.getType() == 404) {
            textColorId = R.color.color_party_notify;
            msgContent = audience.getNickname() + " " + context.getString(R.string.follow_the_host);
        } else if (msgBean.getType() == 405) {
            textColorId = R.color.white;
            // For example, a uid equal to getCurrentUserStatus() puts the you string into the
            // removed message instead of the nickname.
            String username = (UserUtils.getCurrentUserStatus() == audience.getUid()) ?
                    context.getString(R.string.you) : audience.getNickname();
            msgContent = context.getString(R.string.has_been_removed_from_the_call, username);
        } else if (msgBean.getType() == 403) {
            textColorId = R.color.white;
            String username = (UserUtils.getCurrentUserStatus() == audience.getUid()) ?
                    context.getString(R.string.you) : audience.getNickname();
            msgContent = context.getString(R.string.quit_the_video_chat, username);
        }

        int textColor = ResourceUtils.getColor(AppContext.get(), textColorId);
        SpanFormatter.Builder http = SpanFormatter.from(context.getString(R.string.news)).foregroundColor(textColor);
        SpanFormatter.Builder text = SpanFormatter.from(msgContent)
                .foregroundColor(textColor);
        SpannableStringBuilder builder = http.append(SpanFormatter.from(" ").build()).append(text.build()).build();
        messageText.setText(builder);
        // LinkMovementMethod lets any clickable spans in the text respond to taps.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
