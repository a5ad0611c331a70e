package com.calteria.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.rec.ChatActivity;
import com.melvalia.common.bindviews.fragmentviews.ChatTopicViews;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's topic suggestions: a bottom sheet listing the cached chat topics; tapping one sends
 * it as a message.
 */
public class TopicDialog extends BaseBottomSheet<ChatTopicViews> {
    public ChatActivity activity;

    public void attachTo(ChatActivity activity) {
        this.activity = activity;
    }

    public void open() {
        if (!isAdded()) {
            show(activity.getSupportFragmentManager(), "topic_dialog");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_chat_topic;
    }

    @Override
    public ChatTopicViews createViews(View contentView, View.OnClickListener listener) {
        ChatTopicViews topicViews = new ChatTopicViews(contentView, listener);
        List<ChatTopic> cached = UserUtils.getChatTopics();
        final List<ChatTopic> topics = cached == null ? new ArrayList<>() : cached;
        topicViews.topicCount.setText(String.valueOf(topics.size()));
        topicViews.topicRv.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
        topicViews.topicRv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                int padding = DensityUtils.dpToPx(parent.getContext(), 12.0F);
                item.setPadding(padding, padding, padding, padding);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final String topic = topics.get(position).getContent();
                ((TextView) holder.itemView).setText(topic);
                holder.itemView.setOnClickListener(v -> activity.sendTopicMessage(topic));
            }

            @Override
            public int getItemCount() {
                return topics.size();
            }
        });
        return topicViews;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
        }
    }
}
