package com.calteria.app;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

/**
 * A row of the party message list: binds one message into the row's text view (R.id.tv_message)
 * and tells the list's listener about binds and clicks.
 */
public abstract class BaseMessageViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * What the message lists hear from their rows; each listener takes the calls it needs.
     */
    public interface MessageItemListener {
        default void onItemClick(AudienceUser audienceUser) {
        }

        default void onItemBind(AudienceUser audienceUser, int position) {
        }

        default void onViewRecycled(int position) {
        }

        default void onItemClick(int position) {
        }

        default void onUserClick(AudienceUser audienceUser) {
        }

        /** A declined invitation's sender was invited again. */
        default void onReinviteClick(AudienceUser audienceUser, int position) {
        }
    }

    public final TextView messageText;
    public boolean showAvatars;
    public MessageItemListener listener;
    /** The message whose bind the listener was last told of. */
    public BaseRtmMsgBean<T> toldMessage;

    public BaseMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        // Null when the row's layout has no R.id.tv_message.
        messageText = itemView.findViewById(R.id.tv_message);
    }

    public abstract void bind(BaseRtmMsgBean<T> msgBean, int position);

    /**
     * Binds the message. The listener answers a bind with a change notification, which binds the
     * row again, so it hears of a message's bind once, after the layout that bound it.
     */
    public void bindMessage(BaseRtmMsgBean<T> msgBean, int position) {
        bind(msgBean, position);
        // Compared by identity, so binding the same message object again tells nobody. This ends
        // the loop of bind, notify and rebind. Only party messages carry a sender.
        if (msgBean != toldMessage && msgBean.getMsg() instanceof RtmPartyMsgBean) {
            toldMessage = msgBean;
            // Posted so the listener runs after the current layout pass. A change notification
            // made while the list is laying out would be refused. The position is the one captured
            // at this bind.
            itemView.post(() -> {
                // The listener is read when the post runs and may have been cleared since the
                // bind.
                if (listener != null) {
                    listener.onItemBind(((RtmPartyMsgBean) msgBean.getMsg()).getSender(), position);
                }
            });
        }
    }

    public void setShowAvatars(boolean showAvatars) {
        this.showAvatars = showAvatars;
    }

    public void setItemListener(MessageItemListener listener) {
        this.listener = listener;
    }
}
