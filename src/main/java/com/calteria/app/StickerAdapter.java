package com.calteria.app;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The AR sticker grid of the call screens: the plain "no sticker" entry first, then the stickers
 * the user has; a tap selects a sticker and hands it to the listener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    /** Space between grid cells, in pixels. */
    public static final int SPACING = 12;

    public interface Listener {
        void onItemClicked(StickerBean bean);
    }

    public Context context;
    public Listener listener;
    public final List<StickerBean> stickers = new ArrayList<>();

    public StickerAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        stickers.add(StickerBean.createOriginal());
        List<StickerBean> saved = UserUtils.getStickers();
        if (saved != null) {
            stickers.addAll(saved);
        }
    }

    /**
     * Sets the buy and install state of the sticker with this id; selected also selects it.
     */
    public void updateBuyStatus(int stickerId, int buyStatus, int installState, boolean selected) {
        for (int i = 0; i < stickers.size(); i++) {
            StickerBean bean = stickers.get(i);
            if (bean.getStickerId() == stickerId) {
                bean.setBuyStatus(buyStatus);
                bean.setInstalled(installState == StickerBean.STATE_DONE);
                if (selected) {
                    select(bean);
                }
                notifyItemChanged(i);
                return;
            }
        }
    }

    private void select(StickerBean chosen) {
        for (StickerBean bean : stickers) {
            bean.setSelected(bean.equals(chosen));
        }
    }

    public void release() {
        listener = null;
        context = null;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @NonNull
    @Override
    public StickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        int size = parent.getWidth() > 0 ? parent.getWidth() / 5 - SPACING : ViewGroup.LayoutParams.WRAP_CONTENT;
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return new StickerHolder(icon);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerHolder holder, int position) {
        final StickerBean bean = stickers.get(position);
        ImageView icon = (ImageView) holder.itemView;
        icon.setBackgroundColor(bean.isSelected() ? 0x66FFFFFF : Color.TRANSPARENT);
        Glide.with(icon).load(bean.getIconUrl()).into(icon);
        icon.setOnClickListener(v -> {
            select(bean);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClicked(bean);
            }
        });
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {
        public StickerHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
