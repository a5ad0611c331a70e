package com.calteria.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per video. Each page's root is tagged with its position, so the screen finds the page
 * of the current item with findViewWithTag and puts the player into its video_containner.
 */
public class VideoPagerAdapter extends PagerAdapter {

    public final Context context;
    public List<User.UserVideo> videos;

    public VideoPagerAdapter(Context context, List<User.UserVideo> videos) {
        this.context = context;
        this.videos = videos != null ? videos : new ArrayList<>();
    }

    public void setData(List<User.UserVideo> videos) {
        // A null list becomes empty. A given list is kept, not copied.
        this.videos = videos != null ? videos : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every page, since getItemPosition always returns POSITION_NONE.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is its own key object, so a view matches only itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_video_play_page, container, false);
        // The tag is an Integer holding the position at creation. findViewWithTag compares with
        // equals, so an Integer of the same value finds the page.
        page.setTag(position);
        // The page must be added here. destroyItem removes this same view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt on every change, so their position tags stay right after a removal.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
