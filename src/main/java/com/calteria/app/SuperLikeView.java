package com.calteria.app;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.melvalia.common.view.guide.GuideViewHome;

/**
 * The guide step over the super like message. It dims the page, and a tap moves the guide on.
 */
public class SuperLikeView extends FrameLayout {

    public SuperLikeView(@NonNull Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.parseColor("#99000000"));
        setOnClickListener(v -> {
            if (getParent() instanceof GuideViewHome) {
                ((GuideViewHome) getParent()).showStep();
            }
        });
    }
}
