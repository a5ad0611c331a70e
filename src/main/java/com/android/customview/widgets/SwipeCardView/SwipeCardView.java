package com.android.customview.widgets.SwipeCardView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards from an adapter, the top one draggable. Dragged far enough left or right it
 * flies out that way, dragged up it flies out as a super like (the listener may block that: the
 * drag then scrolls the card's content); otherwise it springs back. Exited cards can be brought
 * back one by one with rewind().
 * <p>
 * While dragging, onScroll reports a progress whose band tells the direction and whose fraction
 * tells how far: (0,1] left, (1,2] right, (2,3] up.
 */
public class SwipeCardView extends FrameLayout {

    public static final int FLING_DURATION = 300;

    public Adapter adapter;
    public OnFlingListener flingListener;
    public OnItemClickListener itemClickListener;
    public OnFlingAnimUpdateListener flingAnimUpdateListener;
    public int maxVisible = 3;
    public int minStackInAdapter = 1;
    public int totalCount;
    /** Adapter position of the top card. */
    public int topPosition;
    /** How each exited card left, newest last, for rewind. */
    public final List<FlingState> exits = new ArrayList<>();
    public final List<ViewHolder> holders = new ArrayList<>();
    public boolean animating;

    public float downX, downY;
    public boolean dragging;
    public final int touchSlop;

    public SwipeCardView(Context context) {
        this(context, null);
    }

    public SwipeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.swipeCardView = this;
        reload();
    }

    public void setFlingListener(OnFlingListener listener) {
        flingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setFlingAnimUpdateListner(OnFlingAnimUpdateListener listener) {
        flingAnimUpdateListener = listener;
    }

    public void setMaxVisible(int maxVisible) {
        this.maxVisible = Math.max(1, maxVisible);
    }

    public void setMinStackInAdapter(int minStackInAdapter) {
        this.minStackInAdapter = minStackInAdapter;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /** The view of the top card, or null when none is left. */
    public View getSelectedView() {
        return holders.isEmpty() ? null : holders.get(0).itemView;
    }

    /** Flies the top card out to the right. */
    public void performLike() {
        fling(FlingState.RIGHT, false);
    }

    /** Flies the top card out to the left. */
    public void performDislike() {
        fling(FlingState.LEFT, false);
    }

    /** Flies the top card out upward as a super like, asking the listener first. */
    public void performSuperlike() {
        fling(FlingState.SUPERLIKE, false);
    }

    /** Puts the top card back in the middle, for a fling that did not go through. */
    public void resetTopCard() {
        View top = getSelectedView();
        if (animating) {
            return;
        }
        if (top != null) {
            top.animate().translationX(0).translationY(0).rotation(0).setDuration(FLING_DURATION).start();
        }
        reportScroll(0, 0);
    }

    /** Brings back the card that exited last, as the new top card. */
    public void rewind() {
        if (adapter == null || exits.isEmpty() || topPosition <= 0 || animating) {
            return;
        }
        FlingState state = exits.remove(exits.size() - 1);
        topPosition--;
        layoutCards();
        View top = getSelectedView();
        if (top != null) {
            top.setTranslationX(state == FlingState.LEFT ? -getWidth() : state == FlingState.RIGHT ? getWidth() : 0);
            top.setTranslationY(state == FlingState.SUPERLIKE ? -getHeight() : 0);
            top.animate().translationX(0).translationY(0).rotation(0).setDuration(FLING_DURATION).start();
        }
        if (flingListener != null) {
            flingListener.onCardRewound(state, adapter.getItem(topPosition), adapter.getItemCount() - topPosition);
            flingListener.onCardSelected(adapter.getItem(topPosition));
        }
    }

    /** Rebuilds the stack from the adapter's data, starting again at its first item. */
    public void reload() {
        topPosition = 0;
        exits.clear();
        layoutCards();
        if (flingListener != null && adapter != null && adapter.getItemCount() > 0) {
            flingListener.onCardSelected(adapter.getItem(0));
        }
    }

    /** Shows the cards from topPosition on, at most maxVisible, the top one in front. */
    private void layoutCards() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        int end = Math.min(adapter.getItemCount(), topPosition + maxVisible);
        for (int position = topPosition; position < end; position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
        }
        for (int i = holders.size() - 1; i >= 0; i--) {
            View card = holders.get(i).itemView;
            float scale = 1f - 0.05f * i;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationX(0);
            card.setTranslationY(0);
            card.setRotation(0);
            ViewGroup.LayoutParams params = card.getLayoutParams();
            addView(card, params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** A card dragged sideways is this view's: a pager around it (the home's) leaves the drag to it. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return getSelectedView() != null || super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getSelectedView() == null || animating) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Vertical moves go to the card's own scrolling unless they are clearly upward
                // and larger than the horizontal move.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                        || -dy > touchSlop && -dy > Math.abs(dx)) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View top = getSelectedView();
        if (top == null || animating) {
            return false;
        }
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    top.setTranslationX(dx);
                    top.setTranslationY(dy);
                    top.setRotation(15f * dx / Math.max(1, getWidth()));
                    reportScroll(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (itemClickListener != null && adapter != null) {
                        itemClickListener.onItemClicked(topPosition, adapter.getItem(topPosition));
                    }
                } else if (Math.abs(dx) > getWidth() / 3f && Math.abs(dx) >= Math.abs(dy)) {
                    fling(dx < 0 ? FlingState.LEFT : FlingState.RIGHT, true);
                } else if (-dy > getHeight() / 4f) {
                    fling(FlingState.SUPERLIKE, true);
                } else {
                    resetTopCard();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetTopCard();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void reportScroll(float dx, float dy) {
        if (flingListener == null) {
            return;
        }
        float width = Math.max(1, getWidth() / 3f);
        float height = Math.max(1, getHeight() / 4f);
        float progress;
        if (dx == 0 && dy == 0) {
            progress = 0;
        } else if (Math.abs(dx) >= -dy) {
            progress = (dx < 0 ? 0 : 1) + Math.min(1f, Math.abs(dx) / width);
        } else {
            progress = 2 + Math.min(1f, -dy / height);
        }
        flingListener.onScroll(progress);
        flingListener.onCardOffset(dy);
    }

    /**
     * Flies the top card out. A super like asks the listener first and stays when it is blocked;
     * the listener may later call resetTopCard.
     */
    private void fling(final FlingState state, final boolean fromSlide) {
        final View top = getSelectedView();
        if (top == null || animating || adapter == null) {
            return;
        }
        final Object item = adapter.getItem(topPosition);
        if (state == FlingState.SUPERLIKE && flingListener != null
                && flingListener.shouldBlockSuperlike(item, false, false, false, fromSlide)) {
            if (fromSlide) {
                // a drag up that is no super like moves the card's own content instead
                scrollContent(top, (int) -top.getTranslationY());
                resetTopCard();
            }
            return;
        }
        animating = true;
        final float startX = top.getTranslationX();
        final float startY = top.getTranslationY();
        final float endX = state == FlingState.LEFT ? -getWidth() * 1.5f : state == FlingState.RIGHT ? getWidth() * 1.5f : startX;
        final float endY = state == FlingState.SUPERLIKE ? -getHeight() * 1.5f : startY;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(FLING_DURATION);
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            top.setTranslationX(startX + (endX - startX) * fraction);
            top.setTranslationY(startY + (endY - startY) * fraction);
            if (flingAnimUpdateListener != null) {
                boolean superlike = state == FlingState.SUPERLIKE;
                flingAnimUpdateListener.onFlingAnimUpdate(superlike, superlike, state == FlingState.LEFT, animation, !fromSlide);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                onCardExit(state, item);
            }
        });
        animator.start();
    }

    /** Scrolls the first view in the card whose content goes on below it; whether one did. */
    private static boolean scrollContent(View view, int dy) {
        if (view.canScrollVertically(1)) {
            view.scrollBy(0, dy);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollContent(((ViewGroup) view).getChildAt(i), dy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onCardExit(FlingState state, Object item) {
        exits.add(state);
        topPosition++;
        layoutCards();
        int remaining = adapter.getItemCount() - topPosition;
        if (flingListener != null) {
            if (state == FlingState.LEFT) {
                flingListener.onLeftCardExit(item);
            } else if (state == FlingState.RIGHT) {
                flingListener.onRightCardExit(item);
            } else {
                flingListener.onSuperlike(item);
            }
            flingListener.onCardExited(remaining);
            flingListener.onScroll(0);
            if (remaining > 0) {
                flingListener.onCardSelected(adapter.getItem(topPosition));
            }
            if (remaining < minStackInAdapter) {
                flingListener.onAdapterAboutToEmpty(remaining);
            }
        }
    }

    /** How a card left the stack. */
    public enum FlingState {
        LEFT, RIGHT, SUPERLIKE
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Gives the cards: their count, the item of each and a view bound to it. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public SwipeCardView swipeCardView;

        public abstract int getItemCount();

        public abstract Object getItem(int position);

        public abstract VH onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);

        /** Shows the data again from its first item. */
        public void notifyDataSetChanged() {
            if (swipeCardView != null) {
                swipeCardView.reload();
            }
        }
    }

    public interface OnFlingListener {
        /** Asked before a card flies out as a super like; true keeps it. */
        boolean shouldBlockSuperlike(Object dataObject, boolean isPass, boolean isLike, boolean isMatch, boolean norMoveSuperFlag);

        void onLeftCardExit(Object dataObject);

        void onSuperlike(Object dataObject);

        void onCardSelected(Object dataObject);

        void onScroll(float position);

        void onCardOffset(float offset);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onCardRewound(FlingState flingState, Object dataObject, int remainingAdapterCount);

        void onCardExited(int cardOffset);
    }

    public interface OnItemClickListener {
        void onItemClicked(int position, Object dataObject);
    }

    public interface OnFlingAnimUpdateListener {
        void onFlingAnimUpdate(boolean superlikeFlag, boolean superlikeMask, boolean dislikeMask, ValueAnimator varianceAnimator, boolean norMoveSuperFlag);
    }
}
