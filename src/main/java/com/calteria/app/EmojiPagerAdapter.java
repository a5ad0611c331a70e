package com.calteria.app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji keyboard: pages of emoji, each page ending with a delete key ("del") and a send key
 * (the send label). A tapped key is passed to the listener as its text.
 */
public class EmojiPagerAdapter extends PagerAdapter {
    public static final int COLUMNS = 7;
    /**
     * 19 emoji plus the delete and send keys make 21 keys, which is three full rows of COLUMNS
     * (7).
     */
    public static final int EMOJI_PER_PAGE = 19;
    public static final String KEY_DELETE = "del";
    /**
     * FIRST_EMOJI to LAST_EMOJI inclusive is 80 code points. At 19 per page that gives 4 full
     * pages and a fifth page of 4, whose grid has 6 keys.
     */
    public static final int FIRST_EMOJI = 0x1F600;
    public static final int LAST_EMOJI = 0x1F64F;

    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }

    public final Context context;
    public final List<List<String>> pages = new ArrayList<>();
    public OnEmojiClickListener listener;

    public EmojiPagerAdapter(Context context) {
        this.context = context;
        List<String> page = null;
        for (int codePoint = FIRST_EMOJI; codePoint <= LAST_EMOJI; codePoint++) {
            // A new page starts on the first code point and whenever the current page holds
            // EMOJI_PER_PAGE entries.
            if (page == null || page.size() == EMOJI_PER_PAGE) {
                page = new ArrayList<>();
                pages.add(page);
            }
            // These code points lie above 0xFFFF, so toChars gives a surrogate pair and each emoji
            // string has length 2.
            page.add(new String(Character.toChars(codePoint)));
        }
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the indicator with one dot per page and keeps the current page's dot selected.
     */
    public void setupIndicator(ViewPager pager, final LinearLayout indicator) {
        indicator.removeAllViews();
        // Dots are 6dp square with 3dp on each side, so neighbouring dots sit 6dp apart.
        int size = DensityUtils.dpToPx(context, 6.0F);
        for (int i = 0; i < getCount(); i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, params);
        }
        // The current page is marked here because onPageSelected fires only on later page changes.
        selectDot(indicator, pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(indicator, position);
            }
        });
    }

    public static void selectDot(LinearLayout indicator, int position) {
        // Every child is cast to ImageView, so the indicator must hold only the dots that
        // setupIndicator adds.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(
                    i == position ? R.drawable.shape_dots_selected : R.drawable.shape_dots_unselected);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the GridView itself, since instantiateItem returns the view it adds.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // This copies the page so the two extra keys never enter the shared page lists, which are
        // reused each time a page is rebuilt.
        final List<String> keys = new ArrayList<>(pages.get(position));
        keys.add(KEY_DELETE);
        keys.add(context.getString(R.string.send));
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return keys.size();
            }

            @Override
            public Object getItem(int i) {
                return keys.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                // A recycled TextView is reused; its size and text are set again below for every
                // position.
                TextView key = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                key.setGravity(Gravity.CENTER);
                String text = keys.get(i);
                // The last two keys are delete and send, so they get the smaller text size.
                boolean emoji = i < keys.size() - 2;
                key.setTextSize(emoji ? 22 : 14);
                // The delete key shows a symbol, but its text stays "del" for the listener.
                key.setText(KEY_DELETE.equals(text) ? "\u232B" : text);
                return key;
            }
        });
        grid.setOnItemClickListener((parent, view, i, id) -> {
            if (listener != null) {
                // The listener receives "del" for delete and the localized send label for send, so
                // it must compare against those exact strings.
                listener.onEmojiClick(keys.get(i));
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
