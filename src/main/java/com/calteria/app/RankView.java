package com.calteria.app;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.melvalia.common.view.guide.GuideViewHome;

/**
 * The guide step over the rank entrance. It dims the page, and a tap moves the guide on. type is
 * 1 when the rank step is the guide's only step, else 0.
 */
public class RankView extends FrameLayout {
    public final int type;

    public RankView(@NonNull Context context, int type) {
        super(context);
        this.type = type;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A semi-transparent black layer dims the page under the guide.
        setBackgroundColor(Color.parseColor("#99000000"));
        setOnClickListener(v -> {
            // The guide advances only when this view's direct parent is a GuideViewHome. Anywhere
            // else, the tap is consumed and nothing happens.
            if (getParent() instanceof GuideViewHome) {
                ((GuideViewHome) getParent()).showStep();
            }
        });
    }
}
