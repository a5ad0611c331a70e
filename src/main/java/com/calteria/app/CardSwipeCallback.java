package com.calteria.app;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the feature cards be swiped away to the left or right. A free user's locked card (one past
 * the adapter's current position) cannot be swiped and asks the listener to offer VIP instead;
 * nothing can be swiped while the listener reports a card animation in progress.
 */
public class CardSwipeCallback extends ItemTouchHelper.Callback {

    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // With no listener, or while a card animation runs, the card cannot move.
        if (listener == null || listener.canSwipeMore()) {
            return 0;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // position + 1 > currentPosition means position >= currentPosition. With currentPosition
        // 3, cards 3 and later are locked for free users.
        if (adapter instanceof FeatureUserAdapter && !CoinManager.getInstance().isVip()
                && viewHolder.getAdapterPosition() + 1 > ((FeatureUserAdapter) adapter).currentPosition) {
            // Reports the attempt and refuses the move.
            listener.trackVipSwipe();
            return 0;
        }
        // Gives no drag directions, only swipes left and right.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Cards are never reordered.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (listener != null) {
            // Any direction other than LEFT counts as a swipe to the right.
            listener.onSwiped(viewHolder, direction == ItemTouchHelper.LEFT);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // super moves the card by the offset first, and the listener then reacts to it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Only swipe movement is reported; idle and drag states are not.
        if (listener != null && actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            listener.onSwipeProgress(viewHolder, dX, dY, isCurrentlyActive);
        }
    }

    public interface Listener {
        /** While the card moves: its offset and whether the finger still holds it. */
        void onSwipeProgress(RecyclerView.ViewHolder holder, float swipeDx, float swipeDy, boolean isCurrentlyActive);

        /** A card was swiped away; isSwipe is true for the left side. */
        void onSwiped(RecyclerView.ViewHolder holder, boolean isSwipe);

        /** A free user tried to swipe a locked card. */
        void trackVipSwipe();

        /** True while a card animation runs, when no swipe may start. */
        boolean canSwipeMore();
    }
}
