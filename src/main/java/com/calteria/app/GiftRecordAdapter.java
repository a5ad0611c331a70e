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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the gift records. Received gifts show gift, quantity and coins; given gifts show gift,
 * recipient and time, as the column headers of the hosting screens name them.
 */
public class GiftRecordAdapter extends RecyclerView.Adapter<GiftRecordAdapter.Holder> {

    public Context context;
    /**
     * setItems and addItems change this list in place, so the constructor's list must be mutable
     * and not shared.
     */
    public List<GiftLog> items;
    /**
     * Chosen at construction; it fixes what the second and third columns show.
     */
    public boolean received;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public GiftRecordAdapter(Context context, List<GiftLog> items, boolean received) {
        this.context = context;
        this.items = items;
        this.received = received;
    }

    /**
     * src must not be null; its items are copied in, so later changes to src do not reach the
     * rows.
     */
    public void setItems(List<GiftLog> src) {
        items.clear();
        items.addAll(src);
        notifyDataSetChanged();
    }

    public void addItems(List<GiftLog> src) {
        int start = items.size();
        items.addAll(src);
        // Announces only the new rows: 10 rows plus 10 more inserts positions 10 to 19.
        notifyItemRangeInserted(start, src.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_gift_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GiftLog item = items.get(position);
        Glide.with(context).load(item.getGiftIcon()).into(holder.giftView);
        holder.nameView.setText(item.getGiftName());
        if (received) {
            // String concatenation makes setText take text, not a resource id. A count of 3 shows
            // "x3".
            holder.secondView.setText("x" + item.getCount());
            holder.thirdView.setText("" + item.getCoins());
        } else {
            holder.secondView.setText(item.getReceiverName());
            // createdAt is in seconds and Date wants milliseconds: 90 becomes 90,000 ms. Formatted
            // in the device's locale and time zone.
            holder.thirdView.setText(dateFormat.format(new Date(item.getCreatedAt() * 1000L)));
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView giftView;
        public TextView nameView;
        public TextView secondView;
        public TextView thirdView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            giftView = itemView.findViewById(R.id.iv_gift);
            nameView = itemView.findViewById(R.id.tv_gift_name);
            secondView = itemView.findViewById(R.id.tv_second);
            thirdView = itemView.findViewById(R.id.tv_third);
        }
    }
}
