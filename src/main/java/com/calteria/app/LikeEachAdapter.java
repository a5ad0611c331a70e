package com.calteria.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.rec.ChatActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of users the current user matched with, on the message page; a tap opens the chat.
 */
public class LikeEachAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<MatchRecord> matches = new ArrayList<>();

    public LikeEachAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list show only after
     * another setData; a null list throws.
     */
    public void setData(List<MatchRecord> data) {
        matches.clear();
        matches.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * True while a match in the row is still new to the user.
     */
    public boolean getRedMaskState() {
        // One new match is enough to show the red mark; an empty row gives false.
        for (MatchRecord match : matches) {
            if (match.isNewUser()) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_row, parent, false);
        // This holder keeps no view references, so the views are looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MatchRecord match = matches.get(position);
        ImageView avatar = holder.itemView.findViewById(R.id.user_row_avatar);
        // The default user picture shows while loading and when the picture fails to load.
        Glide.with(avatar).load(match.getPicture()).placeholder(R.drawable.user).error(R.drawable.user).into(avatar);
        ((TextView) holder.itemView.findViewById(R.id.user_row_name)).setText(match.getUsername());
        holder.itemView.setOnClickListener(v -> ChatActivity.startChat(context, match, ChatActivity.ENTRANCE_ALL_MATCH));
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }
}
