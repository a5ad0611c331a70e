package com.calteria.app;

/** Marks the panel type passed to BottomCoinVipView.showView: 3 opens chat time. */
public @interface ViewType {
}
