package com.calteria.app;

import android.app.Activity;
import android.view.ViewGroup;

import com.melvalia.common.helper.fcm.bean.BarrageMessage;
import com.melvalia.common.view.BarrageView;

/**
 * Floats pushed barrage messages over the screen in front: one BarrageView laid over the top
 * activity's content, created there on first use.
 */
public class BarrageManager {
    public static BarrageManager instance;

    public static synchronized BarrageManager getInstance() {
        if (instance == null) {
            instance = new BarrageManager();
        }
        return instance;
    }

    public void show(final BarrageMessage message) {
        // Views are touched only on the UI thread, whatever thread the push arrives on.
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityStackManager.getInstance().getTopActivity();
                // With no live activity in front, the message is dropped.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                ViewGroup content = activity.findViewById(android.R.id.content);
                BarrageView barrageView = null;
                // Only one BarrageView is ever added per activity, since a new one is made only
                // when none is found.
                for (int i = 0; i < content.getChildCount(); i++) {
                    if (content.getChildAt(i) instanceof BarrageView) {
                        barrageView = (BarrageView) content.getChildAt(i);
                    }
                }
                if (barrageView == null) {
                    barrageView = new BarrageView(activity);
                    // Added last, so it is drawn above the activity's content and spans all of it.
                    content.addView(barrageView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                barrageView.addBarrage(message);
            }
        });
    }
}
