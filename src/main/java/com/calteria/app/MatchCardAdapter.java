package com.calteria.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.customview.widgets.CusScrollView;
import com.android.customview.widgets.SwipeCardView.SwipeCardView;
import com.melvalia.common.helper.card.CardViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The match cards of a SwipeCardView: one user card for each user, with the like, dislike and
 * super like masks over it. A swipe-up listener, when given, hears the card's body being scrolled
 * up.
 */
public class MatchCardAdapter extends SwipeCardView.Adapter<MatchCardAdapter.CardHolder> {

    public final Activity activity;
    public final SwipeCardView swipeView;
    public final CusScrollView.SwipeUpListener swipeUpListener;
    /**
     * The adapter's own copy; setData replaces its contents, so the caller's list can change
     * afterwards without effect.
     */
    public final List<User> users = new ArrayList<>();

    public MatchCardAdapter(Activity activity, SwipeCardView swipeView) {
        this(activity, swipeView, null);
    }

    public MatchCardAdapter(Activity activity, SwipeCardView swipeView, CusScrollView.SwipeUpListener swipeUpListener) {
        this.activity = activity;
        this.swipeView = swipeView;
        this.swipeUpListener = swipeUpListener;
    }

    public void setData(List<User> list) {
        users.clear();
        // A null list leaves no cards rather than failing.
        if (list != null) {
            users.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the top card's user line with the drag, as the card counter above it moves.
     */
    public void setTopOffset(float offset) {
        // There is no selected view once every card has been swiped away, so the offset is then
        // ignored.
        View top = swipeView.getSelectedView();
        if (top != null) {
            View infoLine = top.findViewById(R.id.user_info_line);
            if (infoLine != null) {
                infoLine.setTranslationY(offset);
            }
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent) {
        // The parent only supplies layout params here; the view is not attached to it.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_match_card, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        UserCardBinder.bindCardAt(activity, users.get(position), holder.card, 0);
        // Set on every bind because holders are reused, so a holder always gets this adapter's
        // listener, null included.
        holder.card.scroll_view.setSwipeUpListener(swipeUpListener);
    }

    public static class CardHolder extends SwipeCardView.ViewHolder {
        public final CardViewHolder card;

        public CardHolder(View itemView) {
            super(itemView);
            card = new CardViewHolder(itemView);
        }
    }
}
