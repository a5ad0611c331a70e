package com.calteria.app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift list in pages of GIFTS_PER_PAGE, each page a grid on its own GiftAdapter. A click on a
 * gift goes to the given listener; the selected gift is highlighted on every page.
 */
public class GiftPagerAdapter extends PagerAdapter {
    public static final int COLUMNS = 4;
    /**
     * With 19 gifts the pages hold 8, 8 and 3: from is 0, 8 and 16, and the last slice ends at
     * min(24, 19) = 19.
     */
    public static final int GIFTS_PER_PAGE = 8;

    public final Context context;
    public final GiftAdapter.GiftClickListener clickListener;
    /**
     * One adapter per page, kept for the pager's lifetime, so selection and download state survive
     * pages being destroyed and rebuilt.
     */
    public final List<GiftAdapter> pages = new ArrayList<>();

    public GiftPagerAdapter(Context context, GiftAdapter.GiftClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        // A null gift list gives no pages, and getCount is 0.
        List<GiftBean> gifts = AppConfig2.getGifts();
        if (gifts != null) {
            for (int from = 0; from < gifts.size(); from += GIFTS_PER_PAGE) {
                // Copied because a subList is only a view on the source list; a structural change
                // to the source would break the view.
                List<GiftBean> page = new ArrayList<>(gifts.subList(from, Math.min(from + GIFTS_PER_PAGE, gifts.size())));
                GiftAdapter adapter = new GiftAdapter(context, page);
                adapter.setClickListener(clickListener);
                pages.add(adapter);
            }
        }
    }

    /**
     * Every page is told and redrawn, including pages not on screen, so the old highlight clears
     * wherever it was.
     */
    public void setSelectedGift(GiftBean gift) {
        for (GiftAdapter page : pages) {
            page.setSelectedGift(gift);
            page.notifyDataSetChanged();
        }
    }

    /** Lets every page's adapter go; afterwards download events no longer reach them. */
    public void release() {
        for (GiftAdapter page : pages) {
            page.clearHolders();
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the grid itself as the key, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(pages.get(position));
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the view goes; its GiftAdapter stays in pages for the next instantiateItem.
        container.removeView((View) object);
    }
}
