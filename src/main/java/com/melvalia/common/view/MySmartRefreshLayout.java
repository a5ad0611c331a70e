/*
 * Smart refresh layout that always takes the id R.id.refresh_layout.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calteria.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context) {
        this(context, null);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the super constructor has applied the attributes, so this id replaces any
        // android:id given in XML.
        setId(R.id.refresh_layout);
    }
}
