package com.calteria.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's videos as a grid of first frames, each itemWidth square. A tap hands the video to the
 * listener; in an editable list a long press does too.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

    public interface VideoAdapterListener {
        void onItemCountChanged(int count);

        void onItemDelete(User.UserVideo video);

        void onItemClick(User.UserVideo video);

        void onItemLongClick(User.UserVideo video);
    }

    public final Activity activity;
    public final boolean notSelf;
    public final boolean editable;
    public final List<User.UserVideo> videos;
    public final VideoAdapterListener listener;
    /**
     * 0 until set. While it is not positive, cells keep the size from the layout.
     */
    public int itemWidth;

    public VideoAdapter(Activity activity, boolean notSelf, boolean editable, List<User.UserVideo> videos,
                        VideoAdapterListener listener) {
        this.activity = activity;
        this.notSelf = notSelf;
        this.editable = editable;
        // A null list becomes empty. A given list is kept, not copied.
        this.videos = videos != null ? videos : new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Rebinds every item, so the new square size reaches cells already on screen.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(activity).inflate(R.layout.item_user_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        User.UserVideo video = videos.get(position);
        // Sizes the cell only when a width is known. A recycled view keeps the last size set on
        // it.
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = holder.firstFrame.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            holder.firstFrame.setLayoutParams(params);
        }
        Glide.with(activity).load(video.getFirstFrame()).into(holder.firstFrame);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(video);
            }
        });
        // Only an editable list reacts to a long press. Otherwise the long-press listener is
        // cleared.
        if (editable) {
            holder.itemView.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onItemLongClick(video);
                }
                // Returning true consumes the press.
                return true;
            });
        } else {
            holder.itemView.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final ImageView firstFrame;

        public VideoHolder(View itemView) {
            super(itemView);
            firstFrame = itemView.findViewById(R.id.video_first_frame);
        }
    }
}
