package com.calteria.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The gifts a user has received, on the user card: each gift's icon and how many came.
 */
public class ReceivedGiftAdapter extends RecyclerView.Adapter<ReceivedGiftAdapter.Holder> {

    public final Context context;
    public final List<ReceiveResponse.GiftItem> gifts;

    public ReceivedGiftAdapter(Context context, List<ReceiveResponse.GiftItem> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_received_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ReceiveResponse.GiftItem gift = gifts.get(position);
        Glide.with(context).load(gift.getIcon()).into(holder.icon);
        holder.amount.setText("x" + gift.getAmount());
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView amount;

        public Holder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_gift);
            amount = itemView.findViewById(R.id.tv_gift_amount);
        }
    }
}
