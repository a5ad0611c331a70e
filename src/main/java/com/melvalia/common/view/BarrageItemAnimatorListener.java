/*
 * Per-frame listener for a barrage row's slide that frees its lane for the next message and
 * removes the row at the end.
 */
package com.melvalia.common.view;

import android.animation.ValueAnimator;

import com.calteria.app.ImageFileUtils;

public class BarrageItemAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BarrageItemStartTask startTask;

    public BarrageItemAnimatorListener(BarrageItemStartTask startTask) {
        this.startTask = startTask;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!startTask.layoutListener.barrageView.isAttachedToWindow()) {
            return;
        }
        // Distance covered is (shortSidePixels + itemWidth) * fraction; past itemWidth the row has
        // cleared its start point, so its message leaves the queue and the lane's next head
        // starts, e.g. 1080 and 705 px cross near 0.395.
        float value = animation.getAnimatedFraction();

        BarrageItemLayoutListener listener = startTask.layoutListener;

        if ((ImageFileUtils.shortSidePixels + listener.itemWidth) * value > listener.itemWidth) {
            //当前元素可以移除

            listener.items.remove(listener.message);

            BarrageView.renderBarrage(listener.barrageView, listener.index, listener.items);
        }
        if (listener.barrageView.barrageLayout == null) {
            return;
        }
        if (value >= 1) {
            listener.barrageView.barrageLayout.removeView(listener.itemView);
        }
    }
}
