/*
 * Swaps the profile screen's icons for seasonal drawables when the theme holder carries a
 * MineViews set and the app theme is 1. The handler returns true for any MineViews, whatever the
 * theme value, and false for every other view set. So the return value tells whether the views
 * belonged to this handler, not whether anything changed.
 */
package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.MineViews;

/**
 * 圣诞特殊主题处理
 */
public class ChristmasThemeHandler implements LayoutHandler {

    @Override
    public boolean apply(ThemeHolder theme) {
        BaseViews object = theme.getTheme();
        if (object instanceof MineViews) {
            // Theme 0 counts as handled but leaves every icon as it is.
            if (theme.getAppTheme() == 0) {
                return true;
            }
            if (1 == theme.getAppTheme()) {
                MineViews tv = (MineViews) object;
                // Only the name icon has its visibility changed; every other view below only gets
                // a new image.
                tv.mIvThemeNameIcon.setVisibility(View.VISIBLE);
                tv.mIvThemeNameIcon.setImageResource(R.drawable.name_icon_snowman);
                tv.mIvMyWallet.setImageResource(R.drawable.my_icon_wallet_christmas);
                tv.mIvMyLiks.setImageResource(R.drawable.my_icon_liks_christmas);
                tv.mIvMyComIconPopu.setImageResource(R.drawable.my_com_icon_pop_vid_christmas);
                tv.mIvMyComIconVid.setImageResource(R.drawable.my_com_icon_ran_vid_christmas);
                tv.mIvMyComIconVoi.setImageResource(R.drawable.my_com_icon_voi_christmas);
                tv.mIvMyComIconGift.setImageResource(R.drawable.my_com_icon_gift_christmas);
                tv.mIvMyIconBlind.setImageResource(R.drawable.my_icon_blind_christmas);
                tv.mIvMyIconPassword.setImageResource(R.drawable.my_icon_password_christmas);
                tv.mIvMyIconInfo.setImageResource(R.drawable.my_icon_info_christmas);
                tv.mIvMyIconLike.setImageResource(R.drawable.my_icon_like_christmas);
                tv.mIvMyIconMatch.setImageResource(R.drawable.my_icon_match_christmas);
                tv.mIvMyIconSuperLike.setImageResource(R.drawable.my_icon_superlike_christmas);
                tv.mIvMyIconMessage.setImageResource(R.drawable.my_icon_message_christmas);
                tv.mIvMyIconRate.setImageResource(R.drawable.my_icon_rate_christmas);
                tv.mIvMyIconUser.setImageResource(R.drawable.my_icon_user_christmas);
                tv.mIvMyIconPrivacy.setImageResource(R.drawable.my_icon_privacy_christmas);
                return true;
            }
            // Any theme value other than 0 or 1 is also treated as handled, without touching the
            // views.
            return true;
        }


        return false;
    }
}
