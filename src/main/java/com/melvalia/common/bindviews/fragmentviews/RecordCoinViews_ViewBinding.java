/*
 * Binds a RecordCoinViews holder to its layout, storing the required RecyclerView in mRvRecord;
 * unbind reverses this once and throws on any later call.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class RecordCoinViews_ViewBinding implements Unbinder {

    public RecordCoinViews target;

    @UiThread
    public RecordCoinViews_ViewBinding(RecordCoinViews target, View source) {
        this.target = target;

        // Fails with an exception naming mRvRecord if the layout lacks the view or it is not a
        // RecyclerView.
        target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record_coin, "field 'mRvRecord'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordCoinViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRecord = null;
    }
}
