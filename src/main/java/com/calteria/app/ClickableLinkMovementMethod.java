package com.calteria.app;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that also hands a tap on a ClickableImageSpan to the span; other touches
 * are handled as links are.
 */
public class ClickableLinkMovementMethod extends LinkMovementMethod {

    public static ClickableLinkMovementMethod instance;

    public static ClickableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only the release is handled, so a tap fires once; down and move go to the link handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch coordinates are turned into layout coordinates: padding taken off, scroll
            // added back.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // The layout is null until the view has been laid out.
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                // This gives the nearest offset, so a tap past the end of a line can still hit a
                // span there.
                int offset = layout.getOffsetForHorizontal(line, x);
                ClickableImageSpan[] spans = buffer.getSpans(offset, offset, ClickableImageSpan.class);
                if (spans.length > 0) {
                    // Only the first image span at that offset gets the tap, and the touch is
                    // consumed.
                    spans[0].onClick(widget);
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
