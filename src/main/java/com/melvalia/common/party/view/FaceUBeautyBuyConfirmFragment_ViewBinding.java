/*
 * Connects the fragment's close and confirm buttons to its onClick, finding each by id in the
 * given source view and wrapping the call in a DebouncingOnClickListener. unbind reverses this by
 * removing both listeners and dropping every reference, and refuses to run twice.
 */
package com.melvalia.common.party.view;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import androidx.annotation.UiThread;
import com.calteria.app.R;

public class FaceUBeautyBuyConfirmFragment_ViewBinding implements Unbinder {
    public FaceUBeautyBuyConfirmFragment target;

    public View beautyGuideCloseView;
    public View beautyConfirmView;

    @UiThread
    public FaceUBeautyBuyConfirmFragment_ViewBinding(FaceUBeautyBuyConfirmFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the string names the bound method for
        // that error.
        view = Utils.findRequiredView(source, R.id.beauty_guide_close, "method 'onClick'");
        beautyGuideCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.beauty_confirm, "method 'onClick'");
        beautyConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call fails here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops clicks from reaching the fragment once it is unbound.
        beautyGuideCloseView.setOnClickListener(null);
        beautyGuideCloseView = null;
        beautyConfirmView.setOnClickListener(null);
        beautyConfirmView = null;
    }
}
