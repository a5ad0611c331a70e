/*
 * Fills a PartyViews holder from its layout and attaches one debounced click listener, on the
 * start-party view, that calls target.onViewClicked. Every holder field is looked up as required,
 * so a layout missing any of them makes the constructor throw; unbind nulls all eight fields and
 * detaches the listener.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melvalia.common.view.TimeCountTextView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class PartyViews_ViewBinding implements Unbinder {

    public PartyViews target;

    /**
     * Kept so unbind can still detach the listener after target.mTvStartAParty has already been
     * set to null.
     */
    public View startAPartyView;

    @UiThread
    public PartyViews_ViewBinding(final PartyViews target, View source) {
        this.target = target;

        target.mRvParty = Utils.findRequiredViewAsType(source, R.id.rv_party, "field 'mRvParty'", RecyclerView.class);

        View view;
        // findRequiredView already returns a View, which matches the field's type, so unlike the
        // typed lookups no castView step follows.
        view = Utils.findRequiredView(source, R.id.tab_start_a_party, "field 'mTvStartAParty' and method 'onViewClicked'");

        target.mTvStartAParty = view;
        startAPartyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // If any later lookup throws, the fields assigned before it stay set on the holder and no
        // binding object is returned.
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TimeCountTextView.class);
        target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TimeCountTextView.class);
        target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", TimeCountTextView.class);
        target.sec = Utils.findRequiredViewAsType(source, R.id.sec, "field 'sec'", TimeCountTextView.class);
        target.forbiddenCountRoot = Utils.findRequiredViewAsType(source, R.id.forbidden_count_root, "field 'forbiddenCountRoot'", LinearLayout.class);
        target.bannedLayout = Utils.findRequiredViewAsType(source, R.id.banned_layout, "field 'bannedLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyViews target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvParty = null;
        target.mTvStartAParty = null;
        target.day = null;
        target.hour = null;
        target.min = null;
        target.sec = null;
        target.forbiddenCountRoot = null;
        target.bannedLayout = null;

        // Detached only after the holder fields are cleared, through the binding's own reference
        // to the view.
        startAPartyView.setOnClickListener(null);
        startAPartyView = null;
    }
}
