package com.calteria.app;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat lines of a call screen, oldest first; after each new line the screen is told so it can
 * scroll to it.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    public Context context;
    public Runnable onMessageAdded;
    public boolean translateEnabled;
    public final List<ChatMessage> messages = new ArrayList<>();

    public MessageAdapter(Context context, Runnable onMessageAdded) {
        this.context = context;
        this.onMessageAdded = onMessageAdded;
    }

    public void addMessage(ChatMessage message) {
        messages.add(message);
        // New lines go at the end, at index size - 1.
        notifyItemInserted(messages.size() - 1);
        // Run after the insert is announced, so the new row exists to scroll to.
        if (onMessageAdded != null) {
            onMessageAdded.run();
        }
    }

    public int getMessageCount() {
        return messages.size();
    }

    /**
     * Whether the lines spoken in the call are shown translated.
     */
    public void setTranslateEnabled(boolean enabled) {
        translateEnabled = enabled;
        notifyDataSetChanged();
    }

    public void release() {
        messages.clear();
        // Drops the callback and context so the adapter holds no reference to the closed screen.
        onMessageAdded = null;
        context = null;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is used, as the stored one is null after release.
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setTextColor(Color.WHITE);
        // 0x66 of 0xFF alpha is about 40% opaque black behind the white text.
        text.setBackgroundColor(0x66000000);
        int padding = DensityUtils.dp2px(parent.getContext(), 6);
        text.setPadding(padding, padding, padding, padding);
        return new MessageHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        ((TextView) holder.itemView).setText(messages.get(position).getContent());
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        public MessageHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
