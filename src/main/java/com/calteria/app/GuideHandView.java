package com.calteria.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * The hand drawn over the guide's swipe cards: a plain round marker, at the right for the swipe
 * of type 1 and at the left for type 2.
 */
public class GuideHandView extends FrameLayout {
    public final ImageView handView;
    public int handType;

    public GuideHandView(@NonNull Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        handView = new ImageView(context);
        GradientDrawable marker = new GradientDrawable();
        marker.setShape(GradientDrawable.OVAL);
        marker.setColor(Color.WHITE);
        handView.setImageDrawable(marker);
        // The 48 dp marker stays centred until setHandType moves it to a side.
        int size = DensityUtils.dpToPx(context, 48.0F);
        addView(handView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setHandType(int handType) {
        this.handType = handType;
        // This cast holds because the constructor added handView with FrameLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) handView.getLayoutParams();
        // START and END follow the layout direction, so the sides swap in a right-to-left layout.
        // Any handType other than 1 goes to the start side.
        lp.gravity = Gravity.CENTER_VERTICAL | (handType == 1 ? Gravity.END : Gravity.START);
        handView.setLayoutParams(lp);
    }
}
