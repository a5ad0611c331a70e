package com.calteria.app;

import android.view.View;

/**
 * 特殊View的触发回调.
 */
public interface ViewCallback {

    /**
     * 当View attach到view树上.
     */
    void onViewAttached(View view);

    /**
     * 当View 从View树上detach.
     */
    void onViewDetached(View view);

    /**
     * 当View的布局更改的时候.
     */
    void onViewUpdated(View view);
}
