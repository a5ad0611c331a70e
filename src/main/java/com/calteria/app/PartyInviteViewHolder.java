/*
 * Binds a party chat message where a user declined a seat invitation, showing the sender's avatar,
 * name, a declined notice and a re-invite button. bind first clears the row and loads the avatar
 * bitmap on a background thread. It then builds the spannable text and wires the button on the UI
 * thread. The boundBean field lets that delayed work see that the holder has since been rebound to
 * another message and skip the update.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.android.customview.widgets.AvatarView;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

/**
 * 派对
 * 拒绝上麦邀请消息，可重新邀请
 */
public class PartyInviteViewHolder extends BaseMessageViewHolder<RtmPartyMsgBean> {
    public final TextView inviteButton;
    /**
     * Latest message passed to bind. The UI callback compares it by reference to drop results from
     * earlier binds.
     */
    private BaseRtmMsgBean<RtmPartyMsgBean> boundBean;

    public PartyInviteViewHolder(@NonNull View itemView) {
        super(itemView);
        inviteButton = itemView.findViewById(R.id.tv_invite);
    }

    @Override
    public void bind(BaseRtmMsgBean<RtmPartyMsgBean> dataBean, int adapterPostion) {
        boundBean = dataBean;
        // Clearing the text and the click handler first keeps a recycled row from showing the
        // previous message while the avatar loads.
        messageText.setText("");
        inviteButton.setOnClickListener(null);
        RtmPartyMsgBean partySeatMsg = dataBean.getMsg();
        AudienceUser sender = partySeatMsg.getSender();
        // With no sender, the row stays blank and the button has no handler.
        if (sender == null) {
            Logger2.log("PartyUtils", "sender == null, 消息有误");
            return;
        }
        messageText.setBackgroundColor(Color.TRANSPARENT);
        // 获取建议用户头像 大小
        Context context = AppContext.getContext();
        // This avatar view is never added to the layout. It only serves to produce a bitmap
        // through ImageUtils.measureViewBitmap.
        AvatarView avatarView = new AvatarView(context);
        // The avatar image is 20dp by 20dp, converted to pixels.
        int size = DensityUtils.dp2px(context, 20.0F);
        MainThreadRunner.runInBackground(() -> {
            Bitmap bm = ImageUtils.loadBitmapFromUrl(itemView, sender.getAvatar(),
                    size, size);
            // If loading fails, the text stays empty and the button has no click handler.
            if (bm != null) {
                AppContext.runOnUiThread(() -> {
                    // Skips the update if bind has been called with a different message since this
                    // load started.
                    if (boundBean != dataBean) {
                        return;
                    }
                    avatarView.setAvatarBitmap(bm);
                    boolean vip = VipUtils.isVip(sender.getVipLevel());
                    avatarView.setVipMaskShow(vip);
                    Bitmap bitmapAvatar = ImageUtils.measureViewBitmap(avatarView, size, size);
                    // The text is a single space that carries the avatar image and a click span,
                    // followed by the space-padded nickname colored by VIP status and then the
                    // declined notice.
                    SpanFormatter.Builder headSpanBuilder = SpanFormatter.from(" ")
                            .image(bitmapAvatar).clickable(new AvatarClickSpan(this, dataBean));
                    SpanFormatter.Builder nameSpanBuilder = SpanFormatter.from(" " + sender.getNickname() + " ")
                            .foregroundColor(AppContext.getContext().getResources().getColor(vip ? R.color.color_vip_name : R.color.color_white_60));
                    SpanFormatter.Builder hintMessageSpanBuilder = SpanFormatter.from(context.getString(R.string.declined_the_invitation))
                            .foregroundColor(AppContext.getContext().getResources().getColor(R.color.color_party_reject_invite));
                    SpannableStringBuilder builder = headSpanBuilder.append(nameSpanBuilder.build()).
                            append(hintMessageSpanBuilder.build()).
                            build();
                    messageText.setText(builder);
                    messageText.setMovementMethod(LinkMovementMethod.getInstance());
                    inviteButton.setOnClickListener(v -> {
                        // The flag is stored on the message so the button style below survives a
                        // rebind.
                        partySeatMsg.setReInvite(true);
                        inviteButton.setBackgroundResource(R.drawable.feature_coins_tip_unable_bg_r_5);
                        inviteButton.setEnabled(false);
                        // The listener may be null. The message is still flagged and the button
                        // disabled in that case.
                        if (null != listener) {
                            listener.onReinviteClick(dataBean.getMsg().getSender(), adapterPostion);
                        }
                    });
                    // The initial style comes from the stored flag, so a message that was already
                    // re-invited shows a disabled button.
                    inviteButton.setBackgroundResource(partySeatMsg.isReInvite()
                            ? R.drawable.feature_coins_tip_unable_bg_r_5 : R.drawable.feature_coins_tip_bg_r_5);
                    inviteButton.setEnabled(!partySeatMsg.isReInvite());
                });
            } else {
                Logger2.log("PartyUtils", "asBitmap 拉取 party channel 聊天消息头像出错");
            }
        });
    }
}
