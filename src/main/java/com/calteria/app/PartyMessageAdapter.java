/*
 * Shows chat messages in a RecyclerView, choosing the row holder from each message's type. The
 * message list is shared with the caller: addMessage notifies its inserted row, while the bulk
 * methods and clearAndReload leave notification to others. The adapter registers itself as each
 * row's listener and forwards row events to an optional outer listener. A delayed refresh uses
 * refreshPending so that only one callback is pending at a time.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.common.rtm.msg.BaseRtmMsgBean;

import java.util.List;

public class PartyMessageAdapter extends RecyclerView.Adapter<BaseMessageViewHolder<?>> implements BaseMessageViewHolder.MessageItemListener {
    public final Context context;
    /**
     * The list passed to the constructor is kept, not copied, so changes made by either side are
     * seen by both.
     */
    public final List<BaseRtmMsgBean<?>> messages;
    public boolean showAvatars;
    /**
     * May be null; each forwarding method checks it before calling.
     */
    public final BaseMessageViewHolder.MessageItemListener listener;
    // 上次延迟刷新时的消息条数
    public int refreshedCount = 0;
    // 标识刷新定时器是否已经启动
    public boolean refreshPending = false;

    public PartyMessageAdapter(Context context, List<BaseRtmMsgBean<?>> messages,
                               @Nullable BaseMessageViewHolder.MessageItemListener listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseMessageViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 203 is the only one with its own layout; every other case and any unknown type use
        // the normal message layout.
        switch (viewType) {
            case 203:
                return new PartyInviteViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_invite_reject_msg, parent, false));
            case 403:
            case 404:
            case 405:
                return new PartyNotifyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_normal_msg, parent, false));
            case 402:
            case 3001:
                return new InviteMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_normal_msg, parent, false));
            case 400:
            case 401:
                return new TextMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_normal_msg, parent, false));
            case 300:
                return new NormalMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_normal_msg, parent, false));
            case 3000:
                return new GiftMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_normal_msg, parent, false));
        }
        return new NormalMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_normal_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageViewHolder holder, int position) {
        // The avatar flag is set before bindMessage runs, so the holder has the current value
        // while binding.
        holder.setShowAvatars(getShowAvatars());
        holder.bindMessage(messages.get(position), position);
        // The adapter registers itself, so row callbacks reach the outer listener only through
        // onItemClick, onItemBind and onReinviteClick.
        holder.setItemListener(this);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The message type returned here is the viewType matched in onCreateViewHolder.
        return messages.get(position).getType();
    }

    @Override
    public void onViewRecycled(int position) {
        // Marks the row at the given position as changed, so it is bound again.
        notifyItemChanged(position);
    }

    /**
     * addMessage notifies the added row; appendMessages and replaceMessages change the list
     * without notifying the adapter; the caller must send the change notification.
     */
    public void addMessage(BaseRtmMsgBean<?> message) {
        this.messages.add(message);
        // The new message is last in the list, so its index is size - 1.
        notifyItemInserted(messages.size() - 1);
    }

    public void appendMessages (List<BaseRtmMsgBean<?>> _messages) {
        this.messages.addAll(_messages);
    }

    public void replaceMessages(List<BaseRtmMsgBean<?>> _messages) {
        this.messages.clear();
        this.messages.addAll(_messages);
    }

    public void setShowAvatars(boolean showAvatars) {
        this.showAvatars = showAvatars;
        // Only switching avatars on rebinds every row; switching them off leaves bound rows as
        // they are until they are bound again.
        if (showAvatars) {
            notifyDataSetChanged();
        }
    }

    public boolean getShowAvatars() {
        return showAvatars;
    }

    @Override
    public void onItemClick(AudienceUser audienceUser) {
        if (listener != null) {
            listener.onItemClick(audienceUser);
        }
    }

    @Override
    public void onItemBind(AudienceUser audienceUser, int position) {
        // The row is marked changed before the event reaches the outer listener.
        notifyItemChanged(position);
        if (listener != null) {
            listener.onItemBind(audienceUser, position);
        }
    }

    @Override
    public void onReinviteClick(AudienceUser audienceUser, int position) {
        if (listener != null) {
            listener.onReinviteClick(audienceUser, position);
        }
    }

    /**
     * The list is emptied without a direct change notification; only the delayed callback follows.
     */
    public void clearAndReload() {
        this.messages.clear();
        scheduleRefresh();
    }

    // 延迟 500 毫秒刷新，等待期间的重复请求被忽略
    private void scheduleRefresh() {
        if (refreshPending) {
            Logger2.d("PartyUtils", "mIsPending = true, 等待消息刷新");
            return;
        }
        // The flag is set before posting and cleared only inside the callback, so calls at 0 ms
        // and 300 ms post one callback, while a call at 600 ms posts a new one.
        refreshPending = true;
        AppContext.postDelayed(() -> {
                    Logger2.d("PartyUtils", "执行消息延迟刷新");
                    // Records the list size when the callback runs, for example 0 right after
                    // clearAndReload if nothing was added meanwhile.
                    refreshedCount = getItemCount();
                    refreshPending = false;
                },
                500L);
    }
}
