package com.calteria.app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift ranking rows below the top three: avatar, name and score. A tap on a row asks for a
 * chat with the user; in the earning ranking a call button asks for a video call.
 */
public class GiftRankAdapter extends RecyclerView.Adapter<GiftRankAdapter.RankHolder> {

    /**
     * isDirect is true for a video call and false for a chat.
     */
    public interface Listener {
        void onRankItemAction(RankItem item, boolean isDirect);
    }

    public final Context context;
    public final List<RankItem> items = new ArrayList<>();
    public Listener listener;
    public boolean earningMode;

    public GiftRankAdapter(Context context, List<RankItem> items) {
        this.context = context;
        // Copied into its own list, so later changes to the caller's list do not reach the
        // adapter; null starts empty.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all rows; a null list clears them.
     */
    public void updateData(List<RankItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws every row because the call button's visibility depends on this flag.
     */
    public void setEarningMode(boolean earningMode) {
        this.earningMode = earningMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RankHolder holder, int position) {
        final RankItem item = items.get(position);
        User user = item.getUser();
        holder.name.setText(user != null ? user.getUsername() : "");
        holder.score.setText(String.valueOf(item.getScore()));
        // A null user still goes through Glide, so the reused row's earlier image load is replaced
        // instead of left showing.
        Glide.with(context).load(user != null ? user.getPicture() : null).into(holder.avatar);
        // Set on every bind; a reused holder would otherwise keep the last row's visibility.
        holder.call.setVisibility(earningMode ? View.VISIBLE : View.GONE);
        // Listeners are set again on each bind so they capture this row's item, not the one the
        // holder showed before.
        holder.itemView.setOnClickListener(v -> {
            // The listener may be unset; taps are then ignored.
            if (listener != null) {
                listener.onRankItemAction(item, false);
            }
        });
        // The button is GONE outside earning mode, so video calls come only from the earning
        // ranking.
        holder.call.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRankItemAction(item, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RankHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView score;
        public final ImageView call;

        public RankHolder(Context context) {
            // The row is built in code; RecyclerView.LayoutParams are needed because it is a
            // direct child of the RecyclerView.
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            // 12dp of side padding and 6dp (pad / 2) above and below each row.
            int pad = DensityUtils.dpToPx(context, 12);
            // The avatar is a 44dp square.
            int size = DensityUtils.dpToPx(context, 44);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            name.setPadding(pad, 0, pad, 0);
            // Width 0 with weight 1 lets the name take the spare width, keeping score and button
            // at the right end.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            score = new TextView(context);
            row.addView(score, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            call = new ImageView(context);
            call.setImageResource(android.R.drawable.sym_action_call);
            call.setContentDescription("call");
            call.setPadding(pad, 0, 0, 0);
            row.addView(call, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
