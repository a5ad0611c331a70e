/*
 * Binds a FollowConfirmDialogFragmentViews. content and avatar are stored in the target's fields.
 * confirm, cancel and root_layout each get their own debounced listener that calls
 * target.onViewClicked with the clicked view. Those three clickable views are kept only in this
 * binding, so unbind() can detach them after clearing the target.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowConfirmDialogFragmentViews_ViewBinding implements Unbinder {
    public FollowConfirmDialogFragmentViews target;

    /**
     * None of these three views has a field on the target. These references are the only way
     * unbind() can reach them.
     */
    public View confirmView;
    public View cancelView;
    public View rootLayoutView;

    @UiThread
    public FollowConfirmDialogFragmentViews_ViewBinding(
            final FollowConfirmDialogFragmentViews target,
            View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.content,
                "field 'content'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar,
                "field 'avatar'", CircleImageView.class);
        // One local variable is reused for each lookup. Each view is stored before its listener is
        // set, so every attached listener has a stored view to clear later.
        View view;
        view = Utils.findRequiredView(source, R.id.confirm,
                "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel,
                "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.root_layout,
                "method 'onViewClicked'");
        rootLayoutView = view;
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
        FollowConfirmDialogFragmentViews target = this.target;
        // Calling unbind() twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.avatar = null;

        // Each listener is removed before its reference is dropped. Swapping the two lines would
        // leave the listener attached with no way to reach it.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        rootLayoutView.setOnClickListener(null);
        rootLayoutView = null;
    }
}
