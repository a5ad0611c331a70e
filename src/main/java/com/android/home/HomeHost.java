package com.android.home;

import com.melvalia.common.view.guide.GuideViewHome;

/**
 * The screen that hosts the home tabs: a tab asks it to open the super like message guide and to
 * hand the guide's answers back to the tab.
 */
public interface HomeHost {

    /**
     * The listener receives the guide's answers; the tab passes showSecondGuide.
     */
    void applyGuideListener(GuideViewHome.GuideListener listener, boolean showSecondGuide);
}
