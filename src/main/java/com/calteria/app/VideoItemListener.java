/*
 * Handles taps in a profile's video grid. Each tap logs a view-click event. A viewer who is not
 * the card's owner and not VIP is sent to the coin purchase screen instead. Otherwise the playback
 * activity opens with the poster's whole video list, starting at the tapped video's order. The
 * other callbacks do nothing.
 */
package com.calteria.app;

import com.android.video.play.VideoPlayActivity;

public class VideoItemListener implements VideoAdapter.VideoAdapterListener {
    public final VideoListPoster poster;
    public final boolean notSelf;

    public VideoItemListener(VideoListPoster poster, boolean notSelf) {
        this.poster = poster;
        this.notSelf = notSelf;
    }

    @Override
    public void onItemCountChanged(int i) {
    }

    @Override
    public void onItemDelete(User.UserVideo video) {
    }

    @Override
    public void onItemClick(User.UserVideo video) {
        AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "video_view_click", video.getVideo());
        // The owner of the card can always play the videos; for anyone else, VIP status decides.
        if (this.notSelf && !CoinManager.getInstance().isVip()) {
            CoinPurchaseLauncher.launch(this.poster.activity, "user_video_me_page", 416);
            return;
        }
        AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "video_view_success", video.getVideo());
        VideoPlayActivity.start(this.poster.activity, this.poster.videos, video.getOrderBy(), 2);
    }

    @Override
    public void onItemLongClick(User.UserVideo video) {
    }
}
