/*
 * Waits for a new barrage row's first layout pass, then places it in its lane at the
 * shortSidePixels offset and schedules its slide after a random delay. It removes itself on that
 * first call, so placement and the delayed BarrageItemStartTask happen once per row.
 */
package com.melvalia.common.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.melvalia.common.helper.fcm.bean.BarrageMessage;
import com.calteria.app.AppContext;
import com.calteria.app.ImageFileUtils;

import java.util.ArrayList;
import java.util.Random;

public class BarrageItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BarrageView barrageView;
    public final View itemView;
    public final int index;
    public final int itemHeight;
    public final int spacing;
    public final int itemWidth;
    public final ArrayList items;

    public final BarrageMessage message;

    public BarrageItemLayoutListener(BarrageView barrageView, View itemView, int index, int itemHeight, int spacing, int itemWidth, ArrayList items, BarrageMessage message) {
        this.barrageView = barrageView;
        this.itemView = itemView;
        this.index = index;
        this.itemHeight = itemHeight;
        this.spacing = spacing;
        this.itemWidth = itemWidth;
        this.items = items;
        this.message = message;
    }

    @Override
    public void onGlobalLayout() {
        if (barrageView.isAttachedToWindow()) {
            // The row stays invisible until the start task runs, so it does not show at its
            // laid-out position during the delay.
            itemView.setVisibility(View.INVISIBLE);
        }

        // The delay is 0 to 1499 ms, which staggers rows that arrive together.
        int random = new Random().nextInt(1500);
        //获取到宽度后再进行动画播放
        int top = (index * (itemHeight + spacing));
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) itemView.getLayoutParams();
        params1.topMargin = top;
        itemView.setLayoutParams(params1);
        itemView.setTranslationX(ImageFileUtils.shortSidePixels);
        AppContext.postDelayed(new BarrageItemStartTask(this), random);

        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
