package com.melvalia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.app.R;

/**
 * A chat-list row that slides left to show its delete area (the child R.id.delete_layout). Rows
 * that can't be deleted don't slide.
 */
public class MessageSwipeItemLayout extends LinearLayout {
    /**
     * The touch listener reads this before a drag starts; false keeps the row from sliding.
     */
    public boolean canDelete = true;

    public MessageSwipeItemLayout(Context context) {
        super(context);
    }

    public MessageSwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
        // Closing here means a row made undeletable never stays open with its delete area showing.
        if (!canDelete) {
            close();
        }
    }

    /**
     * How far the row slides: the width of its delete area.
     */
    public int getMenuWidth() {
        View menu = findViewById(R.id.delete_layout);
        // This is 0 before layout or without the child, and then the row can't slide at all.
        return menu == null ? 0 : menu.getWidth();
    }

    public void slideTo(int x) {
        // Clamps to 0 through the menu width. For example, with a 120px menu, slideTo(150) scrolls
        // to 120 and slideTo(-30) scrolls to 0.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    /**
     * Put on the list: a horizontal drag slides the touched row, and releasing it opens or closes
     * the row, whichever is nearer. Touching another row closes the open one.
     */
    public static class OnSwipeItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {
        public final int touchSlop;
        public MessageSwipeItemLayout touched;
        public MessageSwipeItemLayout opened;
        public float downX;
        public float downY;
        public int startScroll;
        public boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof MessageSwipeItemLayout ? (MessageSwipeItemLayout) child : null;
                    // Only a touch on another row, or outside any row, closes the open one.
                    // Touching the open row keeps it open for the drag.
                    if (opened != null && opened != touched) {
                        opened.close();
                        opened = null;
                    }
                    downX = e.getX();
                    downY = e.getY();
                    // A drag continues from where the row already is, so an open row can be pushed
                    // closed.
                    startScroll = touched == null ? 0 : touched.getScrollX();
                    dragging = false;
                    // Not intercepting DOWN lets taps still reach the row's children.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Positive when the finger moves left, which opens the row.
                    float dx = downX - e.getX();
                    // A drag needs a deletable row, a move past the touch slop, and more
                    // horizontal than vertical travel; otherwise the list scrolls.
                    if (!dragging && touched != null && touched.canDelete
                            && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (touched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    touched.slideTo(startScroll + (int) (downX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Half the menu width decides the outcome. With a 120px menu, 60px or more
                    // opens the row and 59px closes it.
                    if (touched.getScrollX() * 2 >= touched.getMenuWidth()) {
                        touched.slideTo(touched.getMenuWidth());
                        opened = touched;
                    } else {
                        touched.close();
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }
    }
}
