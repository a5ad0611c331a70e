/*
 * Fills the five view fields of StickerFragmentViews from the source view, checking each view's
 * type, and sends buy button clicks to onViewClicked through a debouncing listener. The buy button
 * view is also kept in its own field, so unbind can remove the listener after clearing the
 * target's fields. Binding runs on the UI thread, and unbind may run once.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.android.customview.widgets.textView.AcromTextView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class StickerFragmentViews_ViewBinding implements Unbinder {
    public StickerFragmentViews target;

    public View viewArstickerBuyBtn;

    @UiThread
    public StickerFragmentViews_ViewBinding(final StickerFragmentViews target, View source) {
        this.target = target;

        View view;
        target.stickerCost = Utils.
                findRequiredViewAsType(source, R.id.sticker_cost, "field 'stickerCost'", AcromTextView.class);
        // The buy button is looked up once and used both for the typed field and for the click
        // listener, so the error text names both the field and the method.
        view = Utils.
                findRequiredView(source, R.id.arsticker_buy_btn, "field 'arstickerBuyBtn' and method 'onViewClicked'");
        target.arstickerBuyBtn = Utils.
                castView(view, R.id.arsticker_buy_btn, "field 'arstickerBuyBtn'", AcromMediumTextView.class);
        viewArstickerBuyBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.buyLayout = Utils.
                findRequiredViewAsType(source, R.id.buy_layout, "field 'buyLayout'", FrameLayout.class);
        target.arstickerRv = Utils.
                findRequiredViewAsType(source, R.id.arsticker_rv, "field 'arstickerRv'", RecyclerView.class);
        target.arstickerLayout = Utils.
                findRequiredViewAsType(source, R.id.arsticker_layout, "field 'arstickerLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the target reachable, so its fields can still be cleared after
        // this.target is set to null to mark the binding as released.
        StickerFragmentViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stickerCost = null;
        target.arstickerBuyBtn = null;
        target.buyLayout = null;
        target.arstickerRv = null;
        target.arstickerLayout = null;

        viewArstickerBuyBtn.setOnClickListener(null);
        viewArstickerBuyBtn = null;
    }
}
