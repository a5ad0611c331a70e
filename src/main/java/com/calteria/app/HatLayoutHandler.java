/*
 * Adjusts the video screen for the app theme when the holder's theme is a VideoViews. Theme 0
 * hides the hat image and gives the view pager a 49 dp bottom margin. Theme 1 shows the hat, flips
 * it horizontally in night mode, and uses a 38 dp margin.
 */
package com.calteria.app;

import android.view.View;
import android.widget.LinearLayout;

import com.melvalia.common.bindviews.fragmentviews.VideoViews;

public class HatLayoutHandler implements LayoutHandler {
    @Override
    public boolean apply(ThemeHolder holder) {
        BaseViews theme = holder.getTheme();
        // Any other theme type returns false and is left unchanged.
        if (theme instanceof VideoViews) {
            if (holder.getAppTheme() == 0) {
                ((VideoViews) theme).ivHat.setVisibility(View.GONE);
                // The cast requires the pager's parent to be a LinearLayout, or it throws
                // ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((VideoViews) theme).mViewPager.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, DensityUtils.dip2px(AppContext.getContext(), 49f));
                ((VideoViews) theme).mViewPager.setLayoutParams(layoutParams);
            } else if (1 == holder.getAppTheme()) {
                ((VideoViews) theme).ivHat.setVisibility(View.VISIBLE);
                ((VideoViews) theme).ivHat.setImageResource(R.drawable.head_img_hat);
                if (ColorResolver.isNightMode()) {
                    ((VideoViews) theme).ivHat.setScaleX(-1f);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((VideoViews) theme).mViewPager.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, DensityUtils.dip2px(AppContext.getContext(), 38f));
                ((VideoViews) theme).mViewPager.setLayoutParams(layoutParams);
            }
            // This returns true for every VideoViews, even when the app theme is neither 0 nor 1
            // and nothing was changed.
            return true;
        }
        return false;
    }
}
