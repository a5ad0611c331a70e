/*
 * Runnable posted to the card's container so the video grid is set up once the container has a
 * width. It shows a three-column grid with a VideoAdapter and a VideoItemListener when videos
 * exist, and hides the section otherwise. It does nothing if the holder or the container is null.
 */
package com.calteria.app;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melvalia.common.helper.card.CardViewHolder;

import java.util.ArrayList;

public final class VideoListPoster implements Runnable {
    public final CardViewHolder holder;
    public final ArrayList videos;
    public final Activity activity;
    public final User user;

    public VideoListPoster(CardViewHolder holder, ArrayList videos, Activity activity, User user) {
        this.holder = holder;
        this.videos = videos;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        CardViewHolder cardViewHolder = this.holder;
        if (cardViewHolder != null && cardViewHolder.container != null) {
            int parentWidth = this.holder.container.getWidth();
            if (this.videos != null && this.videos.size() > 0) {
                this.holder.video_layout.setVisibility(View.VISIBLE);
                GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 3);
                this.holder.videoRv.setLayoutManager(layoutManager);
                // The same owner test is passed to the adapter and to the tap listener.
                boolean notSelf = UserUtils.getCurrentUserStatus() != this.user.getId();
                VideoAdapter adapter = new VideoAdapter(this.activity, notSelf, false, this.videos, new VideoItemListener(this, notSelf));
                // Each column's width is (parent width − 44dp) / 3. Example: 1080px at density 3
                // gives (1080 − 132) / 3 = 316px.
                int itemWidth = (int) ((parentWidth - DensityUtil.dp2px(AppContext.getContext(), 44.0f)) * 1.0f / 3.0f);
                adapter.setItemWidth(itemWidth);
                this.holder.videoRv.setAdapter(adapter);
            } else {
                this.holder.video_layout.setVisibility(View.GONE);
            }
        }
    }
}
