package com.calteria.app;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.NonNull;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customview.widgets.AvatarView;
import com.android.rec.ChatActivity;
import com.melvalia.common.view.MessageSwipeItemLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Chat list adapter. messageMap holds the entries by integer key, and messages is a sorted copy of
 * its values rebuilt after every change. Edit the map, not the list, or the next rebuild drops the
 * edit.
 */
public class InstantMatchAdapter extends RecyclerView.Adapter<InstantMatchAdapter.ChatViewHolder> {

    public Activity activity;
    public List<ChatMatchItem> messages;
    public HashMap<Integer, ChatMatchItem> messageMap = new HashMap<>();

    public InstantMatchAdapter(Context context) {
        // The context must be an Activity or this cast throws. It is used to inflate rows and to
        // start ChatActivity.
        this.activity = (Activity) context;
        messages = new ArrayList<>();
    }

    public List<ChatMatchItem> getMessages() {
        return messages;
    }

    /**
     * Looks up by map key, not by index in the sorted list.
     */
    public ChatMatchItem getMessage(int position) {
        Logger2.debug("MessageFragment", "addMapData");
        return messageMap.get(position);
    }

    @Override
    public int getItemCount() {
        return null == messages ? 0 : messages.size();
    }

    /**
     * position is used as the map key. Rebuild the list before posting the unread state, since
     * that scan reads messages, and notify last.
     */
    public void removeMessage(int position) {
        Logger2.debug("MessageFragment", "addMapData");
        messageMap.remove(position);
        messages = sortMessages(messageMap);
        postUnreadState();
        notifyDataSetChanged();
    }

    /**
     * Merges into the existing entries; an entry whose key already exists replaces the old one.
     */
    public void addMessages(HashMap<Integer, ChatMatchItem> messages) {
        Logger2.debug("MessageFragment", "addMapData");
        messageMap.putAll(messages);
        this.messages = sortMessages(messageMap);
        postUnreadState();
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull final ChatViewHolder holder, int position) {
        final ChatMatchItem messageChatBean = messages.get(position);
        // chat type 4 is the system message entry, which cannot be deleted
        holder.swipeLayout.setIsCanDelete(4 != messageChatBean.getMatchType());
        if (4 == messageChatBean.getMatchType()) {
            bindSystemMessage(holder, messageChatBean);
            return;
        }
        final User chatBean = messageChatBean.getUser();
        holder.userNameText.setText(chatBean.getUsername());
        holder.messageContentText.setText(messageChatBean.getLastMessage());
        holder.avatarView.loadAvatar(chatBean.getPicture());
        holder.avatarView.setVipMaskShow(UserUtils.isPremiumUser(chatBean));

        boolean isFriend = UserUtils.isBlockedId(chatBean.getId());
        holder.chatTypeIcon.setImageResource(isFriend ? R.drawable.chat_img_friend : R.drawable.chat_img_stranger);

        // -1 means there is no last message time, so the label is hidden.
        if (-1 != messageChatBean.getTimestamp()) {
            holder.lastMessageTime.setVisibility(View.VISIBLE);
            holder.lastMessageTime.setText(TimeUtils.formatRelativeTime(messageChatBean.getTimestamp()));
        } else {
            holder.lastMessageTime.setVisibility(View.GONE);
        }

        // The red dot shows only for unread, non-empty content, the same rule postUnreadState uses
        // for the unread flag.
        if (TextUtils.isEmpty(messageChatBean.getLastMessage())) {
            holder.redMask.setVisibility(View.GONE);
        } else {
            boolean isRead = messageChatBean.isRead();
            holder.redMask.setVisibility(isRead ? View.GONE : View.VISIBLE);
        }

        holder.messageRootLayout.setOnClickListener(view -> {
            holder.redMask.setVisibility(View.GONE);
            // Entry source by chat type: 1 gives 2, 3 gives 9, any other gives 7. Type 4 never
            // reaches here because it returned above.
            int enterSource = messageChatBean.getMatchType() == 4 ? 13 : (messageChatBean.getMatchType() == 1 ? 2 : (messageChatBean.getMatchType() == 3 ? 9 : 7));
            ChatActivity.startChat(activity, messageChatBean, enterSource);
            AnalyticsTracker.onEvent(activity, "chat_message_users");
        });

        // first tap reveals the delete text, second tap deletes the chat
        holder.deleteLayout.setOnClickListener(view -> {
            if (holder.deleteImage.getVisibility() == View.VISIBLE) {
                holder.deleteImage.setVisibility(View.GONE);
                holder.deleteText.setVisibility(View.VISIBLE);
            } else if (holder.deleteText.getVisibility() == View.VISIBLE) {
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteText.setVisibility(View.GONE);
                // Deletion is posted as an event carrying the user id; the list itself is not
                // changed here.
                EventBus.getDefault().post(new DeleteChatEvent(chatBean.getId()));

                String eventId = messageChatBean.getMatchType() == 1 ? "friend_chat_delete"
                        : messageChatBean.getMatchType() == 3 ? "superlike_chat_delete" : "intstant_chat_delete";
                AnalyticsTracker.onEvent(activity, eventId);
            }
        });
    }

    /**
     * The system row shows the app name and launcher icon with no chat type icon or VIP mask. Both
     * are cleared because the holder may last have shown a user row.
     */
    private void bindSystemMessage(@NonNull ChatViewHolder holder, ChatMatchItem messageChatBean) {
        holder.userNameText.setText(activity.getString(R.string.app_name));
        holder.messageContentText.setText(messageChatBean.getLastMessage());
        holder.avatarView.loadAvatarResource(R.mipmap.ic_launcher_round);
        holder.chatTypeIcon.setImageDrawable(null);
        holder.avatarView.setVipMaskShow(false);

        if (-1 != messageChatBean.getTimestamp()) {
            holder.lastMessageTime.setVisibility(View.VISIBLE);
            holder.lastMessageTime.setText(TimeUtils.formatRelativeTime(messageChatBean.getTimestamp()));
        } else {
            holder.lastMessageTime.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(messageChatBean.getLastMessage())) {
            holder.redMask.setVisibility(View.GONE);
        } else {
            boolean isRead = messageChatBean.isRead();
            holder.redMask.setVisibility(isRead ? View.GONE : View.VISIBLE);
        }

        holder.messageRootLayout.setOnClickListener(view -> {
            holder.redMask.setVisibility(View.GONE);
            // The system entry always opens with source 13, the same value type 4 gets in the
            // user-row mapping.
            ChatActivity.startChat(activity, messageChatBean, 13);
            AnalyticsTracker.onEvent(AppContext.getContext(), "feature_video_sys_msg_detail");
            AnalyticsTracker.onEvent(activity, "chat_message_users");
        });
    }

    /**
     * Merges like addMessages, so existing entries are kept.
     */
    public void setData(HashMap<Integer, ChatMatchItem> data) {
        Logger2.debug("MessageFragment", "setData");
        addMessages(data);
    }

    /**
     * Refills and returns the same messages list object; the order comes from ChatMatchItem's
     * natural ordering.
     */
    private List<ChatMatchItem> sortMessages(HashMap<Integer, ChatMatchItem> data) {
        messages.clear();
        messages.addAll(data.values());
        Collections.sort(messages);
        return messages;
    }

    /**
     * Stops at the first entry that is unread and has content. It posts false as well, so
     * listeners can clear the flag.
     */
    private void postUnreadState() {
        boolean hasUnReadMessage = false;
        for (int i = 0; i < messages.size(); i++) {
            ChatMatchItem messageChatBean = messages.get(i);
            Logger2.debug("asdfafadf11", "messageChatBean.isRead() : " + messageChatBean.isRead());
            if (!messageChatBean.isRead() && !TextUtils.isEmpty(messageChatBean.getLastMessage())) {
                hasUnReadMessage = true;
                break;
            }
        }
        Logger2.debug("asdfafadf12", "hasUnReadMessage : " + hasUnReadMessage);

        EventBus.getDefault().post(new RedMaskEvent(hasUnReadMessage));
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(activity).inflate(R.layout.adapter_instant_chatlist_layout, parent, false);
        return new ChatViewHolder(view);
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {

        public ChatViewHolder(View itemView) {
            super(itemView);
            // The row layout's root view must be a MessageSwipeItemLayout or this cast throws.
            swipeLayout = (MessageSwipeItemLayout) itemView;
            messageRootLayout = itemView.findViewById(R.id.message_root_layout);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatar_view);
            redMask = (ImageView) itemView.findViewById(R.id.red_mask);
            chatTypeIcon = (ImageView) itemView.findViewById(R.id.chat_type);
            userNameText = (TextView) itemView.findViewById(R.id.user_name);
            lastMessageTime = (TextView) itemView.findViewById(R.id.last_message_time);
            messageContentText = (TextView) itemView.findViewById(R.id.message_content);

            deleteLayout = itemView.findViewById(R.id.delete_layout);
            deleteText = itemView.findViewById(R.id.delete_text);
            deleteImage = itemView.findViewById(R.id.delete_img);
        }

        public MessageSwipeItemLayout swipeLayout;
        public View messageRootLayout;
        public AvatarView avatarView;
        public ImageView redMask;
        public ImageView chatTypeIcon;
        public TextView userNameText;
        public TextView lastMessageTime;
        public TextView messageContentText;

        public View deleteText;
        public View deleteImage;
        public View deleteLayout;
    }
}
