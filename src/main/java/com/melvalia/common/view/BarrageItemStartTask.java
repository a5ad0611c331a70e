/*
 * Delayed start of a barrage row's slide: if the host and row are still attached, it shows the row
 * and animates it over 5000 ms from its start offset to minus its width. Each frame is reported to
 * BarrageItemAnimatorListener.
 */
package com.melvalia.common.view;

import android.view.View;

public class BarrageItemStartTask implements Runnable {

    public final BarrageItemLayoutListener layoutListener;

    public BarrageItemStartTask(BarrageItemLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void run() {
        if (!layoutListener.barrageView.isAttachedToWindow()) {
            return;
        }
        if (layoutListener.itemView == null) {
            return;
        }
        if (!layoutListener.itemView.isAttachedToWindow()) {
            return;
        }
        layoutListener.itemView.setVisibility(View.VISIBLE);

        layoutListener.itemView.animate()
                .translationX(-layoutListener.itemWidth)
                .setDuration(5000)
                .setUpdateListener(new BarrageItemAnimatorListener(this))
                .start();
    }
}
