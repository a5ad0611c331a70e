package com.calteria.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.usercard.UserCardActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of users who liked the user. Without VIP the pictures are blurred and a tap offers
 * VIP instead of opening the user's card.
 */
public class WhoLikeMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final List<User> users = new ArrayList<>();

    public WhoLikeMeAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<User> data) {
        users.clear();
        if (data != null) {
            users.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<User> getData() {
        // The live list, not a copy; changes to it need a notify to show.
        return users;
    }

    public int getUserCount() {
        return users.size();
    }

    /**
     * Removes only the first match; an unknown id changes nothing.
     */
    public void removeUser(int userId) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getId() == userId) {
                users.remove(i);
                // Notifies with the removed index, so the rows below move up with animation.
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /**
     * Rebinds every user after the VIP state changed, so pictures blur or clear.
     */
    public void onVipChanged() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_row, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final User user = users.get(position);
        // Read when binding. After a VIP change, onVipChanged must rebind so pictures blur or
        // clear.
        boolean vip = CoinManager.getInstance().isVip();
        ImageView avatar = holder.itemView.findViewById(R.id.user_row_avatar);
        // Radius 25 blurs the picture for users without VIP.
        RequestOptions options = vip ? new RequestOptions()
                : new RequestOptions().transform(new BlurTransformation(activity, 25.0F));
        Glide.with(avatar).load(user.getPicture()).apply(options).placeholder(R.drawable.user).error(R.drawable.user).into(avatar);
        ((TextView) holder.itemView.findViewById(R.id.user_row_name)).setText(vip ? user.getUsername() : "");
        holder.itemView.setOnClickListener(v -> {
            // Checked again on tap, so a user who got VIP after this row was bound opens the card.
            if (CoinManager.getInstance().isVip()) {
                UserCardActivity.start(activity, user, UserCardActivity.MODE_LIKE_DISLIKE, false);
            } else {
                CoinPurchaseLauncher.launch(activity, "who_like_me_page", 400);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
