/*
 * Binds four views into an InputContentViews and gives the ok image and a back view without a
 * field debounced listeners that call onViewClicked; unbind nulls the fields, detaches both
 * listeners and rejects a second call.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import com.calteria.app.ContentEditText;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class InputContentViews_ViewBinding implements Unbinder {
    public InputContentViews target;

    public View viewBack;

    public View viewOk;

    @UiThread
    public InputContentViews_ViewBinding(InputContentViews target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", ContentEditText.class);
        View view;
        // ok is both a field and a click target, so the lookup is untyped and castView then checks
        // that it is an ImageView, naming the field in the error if not.
        view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
        target.ok = Utils.castView(view, R.id.ok, "field 'ok'", ImageView.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        // The back view is needed only for its listener, so it is kept in viewBack but never cast
        // or stored on the target.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputContentViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.editContent = null;
        target.ok = null;
        target.count = null;

        // Listeners are detached because each anonymous listener holds the target directly and
        // would keep calling it after its fields are null.
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
