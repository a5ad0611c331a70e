/*
 * Shows FrameResult bitmaps in a RecyclerView, one ImageView per position, each forced to the
 * width given at construction. The list passed in is held directly. replaceItem swaps the entry at
 * the item's own position and refreshes only that row.
 */
package com.calteria.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter {

    public List<FrameResult> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater = null;
    public int thumbWidth;

    public ThumbnailAdapter(Context context , ArrayList<FrameResult> items , int thumbWidth) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.thumbWidth = thumbWidth;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThumbnailHolder holder = new ThumbnailHolder(inflater.inflate(R.layout.video_thumb_item_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the holder untouched; replaceItem can later fill that slot.
        if (items.get(position) == null){
            return;
        }

        ((ThumbnailHolder) holder).thumb.setImageBitmap(items.get(position).bitmap);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void replaceItem(FrameResult item){
        // item.position must be an existing index, because set does not grow the list; a position
        // at or past its size throws IndexOutOfBoundsException.
        items.set(item.position,item);
        notifyItemChanged(item.position);
    }



    public final class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public ThumbnailHolder(View view) {
            super(view);
            thumb = (ImageView) view.findViewById(R.id.thumb);
            // The cast requires the thumb's parent to be a LinearLayout; only the width is
            // overridden.
            LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) thumb.getLayoutParams();
            parm.width = thumbWidth;
            thumb.setLayoutParams(parm);
        }
    }

}
