package com.calteria.app;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * An image in text that reacts to taps. The TextView needs ClickableLinkMovementMethod for the
 * taps to arrive.
 */
public class ClickableImageSpan extends ImageSpan {

    /**
     * Null means taps on this image do nothing.
     */
    public View.OnClickListener listener;

    public ClickableImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * ImageSpan never calls this itself; ClickableLinkMovementMethod calls it on a tap.
     */
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }
}
