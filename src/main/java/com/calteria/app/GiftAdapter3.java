/*
 * Shows a list of GiftInfo in a RecyclerView, one row per entry, inflated from
 * item_video_chat_gift. Each holder finds its GiftItemView once by id, and binding hands it the
 * gift at that position. The adapter keeps the caller's list by reference and reads it on every
 * count and bind.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.common.helper.videoChat.View.GiftItemView;

import java.util.List;

public class GiftAdapter3 extends RecyclerView.Adapter<GiftAdapter3.GiftViewHolder> {

    public List<GiftInfo> gifts;
    public Context context;



    public GiftAdapter3(Context ct,List<GiftInfo> list) {
        gifts = list;
        context = ct;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_video_chat_gift, parent,false);
            return new  GiftViewHolder(v);

    }



    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Appends, then notifies the new last index, so the list must support add. Changes made to the
     * list outside this method are not announced.
     */
    public void addGift(GiftInfo giftInfo){
        gifts.add(giftInfo);
        notifyItemInserted(gifts.size() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {

        GiftInfo gift = gifts.get(position);
        GiftViewHolder.getGiftView(holder).setGift(gift);

    }


     public  static class GiftViewHolder extends RecyclerView.ViewHolder {
         public GiftItemView giftView;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);

            giftView = itemView.findViewById(R.id.giv);

        }

         public static GiftItemView getGiftView(GiftViewHolder holder) {
             return holder.giftView;
         }
     }
}
