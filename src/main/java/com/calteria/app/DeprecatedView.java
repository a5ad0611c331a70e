/*
 * Deprecated custom view with no behaviour of its own; the one-argument constructor passes null
 * attributes to BaseCustomView.
 */
package com.calteria.app;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class DeprecatedView extends BaseCustomView {
    public DeprecatedView(Context context) {
        this(context, null);
    }

    public DeprecatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
