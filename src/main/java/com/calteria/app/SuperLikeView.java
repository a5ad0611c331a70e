package com.calteria.app;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvalia.common.view.guide.GuideViewHome;

import java.util.List;

/**
 * The guide step over the super like message. It dims the page and shows the message, the first
 * super like topic; a tap hands the message on to the guide's listener and moves the guide on.
 */
public class SuperLikeView extends FrameLayout {

    public final String message;

    public SuperLikeView(@NonNull Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 0x99 is 153 of 255, about 60% opaque black, which dims the page under the guide step.
        setBackgroundColor(Color.parseColor("#99000000"));
        List<ChatTopic> topics = UserUtils.getSuperLikeTopics();
        // With no topics the message is empty, and a tap still passes that empty string to the
        // guide.
        message = topics.isEmpty() ? "" : topics.get(0).getContent();
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(message);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            // A tap does nothing unless this view sits directly in a GuideViewHome.
            if (getParent() instanceof GuideViewHome) {
                ((GuideViewHome) getParent()).notifyAction(message);
                ((GuideViewHome) getParent()).showStep();
            }
        });
    }
}
