package com.calteria.app;

import android.view.View;

/**
 * View holder of a settlement screen; its binders fill it when the settlement is dispatched.
 */
public class BaseSettlementViews extends BaseViews implements MessageBody {

    /**
     * Takes the same root view and click listener as BaseViews.
     */
    public BaseSettlementViews(View rootView, View.OnClickListener listener) {
        super(rootView, listener);
    }
}
