/*
 * A gift-picking panel: a ViewPager of gift pages, dots showing the current page, a cost label, a
 * coins area and a send button. GiftPagerAdapter calls back onGiftClick when a gift is tapped. The
 * panel remembers that gift as selectedGift and tells the adapter to highlight it. Send passes
 * selectedGift with a count of 1 to the GiftSendListener set through setOnSendGiftListener. The
 * coins area calls that listener's onCoinsClick. DotPageChangeListener repaints the dots built by
 * updateDots. release() frees the adapter and detaches the page listener.
 */
package com.melvalia.common.view.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.calteria.app.AnalyticsHelper;
import com.calteria.app.AppContext;
import com.calteria.app.UserUtils;
import com.calteria.app.GiftAdapter;
import com.calteria.app.GiftBean;
import com.calteria.app.GiftPagerAdapter;
import com.google.gson.Gson;
import com.calteria.app.Logger2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.R;
import com.calteria.app.ViewUtils;

import java.util.Locale;

public class GiftBrowser extends FrameLayout implements GiftAdapter.GiftClickListener {
    public final String tag = "PartyUtils";
    public DotPageChangeListener pageChangeListener;
    public GiftPagerAdapter adapter;
    public LinearLayout dotsLayout;
    public GiftSendListener listener;
    public ConstraintLayout coinsLayout;
    /**
     * Page count cached by updateDots; DotPageChangeListener loops over it.
     */
    public int pageCount;
    public TextView costView;
    public View giftLayout;
    public TextView sendView;
    public ViewPager viewPager;
    /**
     * Stays null when there are 0 or 1 pages, because updateDots returns before creating it.
     */
    public ImageView[] dotViews;
    public GiftBean selectedGift;

    public GiftBrowser(@NonNull Context context) {
        this(context, null);
    }

    public GiftBrowser(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.video_chat_gift_layout, this);
        giftLayout = root.findViewById(R.id.gift_layout);
        viewPager = root.findViewById(R.id.vp_gift);
        dotsLayout = root.findViewById(R.id.ll_dots);
        coinsLayout = root.findViewById(R.id.cl_my_coins);
        costView = root.findViewById(R.id.tv_cost);
        sendView = root.findViewById(R.id.tv_send);

        costView.setText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));
        // The panel itself is passed as the GiftClickListener, so taps inside pages reach
        // onGiftClick.
        adapter = new GiftPagerAdapter(getContext(), this);
        viewPager.setAdapter(adapter);

        // Shows UserUtils.getCurrentUserRank() as a plain integer in the default locale; e.g.
        // 120 shows as "120".
        setCostText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));

        pageChangeListener = new DotPageChangeListener();
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Runs once, after the adapter is set, so the dots reflect the page count at construction;
        // nothing in this class rebuilds them later.
        updateDots();

        bindListeners();
    }

    private void bindListeners() {
        // 消费点击事件
        giftLayout.setOnClickListener((view) -> {
        });
        // Without a listener the tap is only logged.
        coinsLayout.setOnClickListener((view) -> {
            if (listener == null) {
                Logger2.d(tag, "没有设置回调");
                return;
            }
            listener.onCoinsClick();
        });
        // Both a selected gift and a listener are required; otherwise the tap is logged and
        // ignored. The analytics event fires only after onSendGift.
        sendView.setOnClickListener((view) -> {
            if (selectedGift == null) {
                Logger2.d(tag, "没有选中礼物");
                return;
            }
            if (listener == null) {
                Logger2.d(tag, "没有设置回调");
                return;
            }
            Logger2.d(tag, "礼物: " + new Gson().toJson(selectedGift));
            listener.onSendGift(selectedGift, 1);
            AnalyticsHelper.onEvent(AppContext.get(), "party_gift_send");
        });
    }

    private void updateDots() {
        pageCount = adapter.getCount();
        // With one page or none, no indicator is built and dotsLayout keeps whatever it had.
        if (pageCount == 1 || pageCount == 0) return;
        dotViews = new ImageView[pageCount];
        // Clears dots from any earlier build before adding new ones.
        dotsLayout.removeAllViews();

        for (int i = 0; i < pageCount; i++) {
            dotViews[i] = new ImageView(getContext());
            dotViews[i].setImageResource(R.drawable.shape_dots_unselected);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so each dot has 15 px on the left and right.
            layoutParams.setMargins(15, 0, 15, 0);
            dotsLayout.addView(dotViews[i], layoutParams);
        }
        // 设置默认
        dotViews[0].setImageResource(R.drawable.shape_dots_selected);
    }

    @Override
    public void onGiftClick(GiftBean gift) {
        // Taps that arrive while the panel is detached are ignored entirely, including the
        // analytics event.
        if (!isAttachedToWindow()) {
            return;
        }
        AnalyticsHelper.onEventWithLabel(getContext(), "popular_click_gift_id", "" + gift.getId());
        // Compares by reference; the adapter is told only when a different object is picked, but
        // selectedGift is always updated.
        if (gift != selectedGift) {
            adapter.setSelectedGift(gift);
        }
        selectedGift = gift;
    }

    public void setSendEnabled(boolean enabled) {
        ViewUtils.setEnabled(sendView, enabled);
    }

    public void setCostText(String cost) {
        costView.setText(cost);
    }

    /**
     * Call when the panel is discarded; it is not called from this class.
     */
    public void release() {
        adapter.release();
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    public void setOnSendGiftListener(GiftSendListener listener) {
        this.listener = listener;
    }

    public interface GiftSendListener {
        /**
         * 点击发送礼物
         *
         * @param gift      礼物
         * @param giftCount 礼物的数量
         */
        void onSendGift(GiftBean gift, int giftCount);

        /**
         * 点击我的金币
         */
        void onCoinsClick();
    }

    public class DotPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Resets every dot, then marks the chosen one; e.g. with 3 pages and position 2, dots
            // 0 and 1 are unselected and dot 2 is selected.
            for (int i = 0; i < pageCount; i++) {
                dotViews[i].setImageResource(R.drawable.shape_dots_unselected);
            }
            dotViews[position].setImageResource(R.drawable.shape_dots_selected);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
