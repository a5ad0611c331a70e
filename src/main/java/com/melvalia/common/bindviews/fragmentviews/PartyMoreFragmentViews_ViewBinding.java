/*
 * Connects a PartyMoreFragmentViews holder to its layout: the constructor assigns the exit layout,
 * camera and audio fields and puts a debounced click listener on six views, each forwarding to
 * target.onViewClicked. The six View fields keep those clickable views so unbind can detach their
 * listeners, including the five that have no field on the holder. Construct one binding per view
 * tree and call unbind at most once, because a second call throws IllegalStateException.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class PartyMoreFragmentViews_ViewBinding implements Unbinder {

    public PartyMoreFragmentViews target;

    public View exitLayoutView;
    public View stickerLayoutView;
    public View beautyLayoutView;
    public View cameraLayoutView;
    public View microphoneLayoutView;
    public View switchLayoutView;

    @UiThread
    public PartyMoreFragmentViews_ViewBinding(final PartyMoreFragmentViews target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding, so the description names both
        // and a missing view reports which bindings needed it.
        view = Utils.findRequiredView(source, R.id.exit_layout, "field 'exitLayout' and method 'onViewClicked'");

        // castView throws an exception naming exitLayout if the view found is not a LinearLayout.
        target.exitLayout = Utils.castView(
                view,
                R.id.exit_layout,
                "field 'exitLayout'", LinearLayout.class);
        exitLayoutView = view;
        // The listener captures the final target parameter and so keeps the holder reachable until
        // unbind; the debouncing base class drops a repeat click that arrives before the main
        // thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
        target.audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audio'", ImageView.class);
        // The sticker, beauty, camera, microphone and switch layouts are click-only: no holder
        // field receives them, so the View fields here are their only references for unbinding.
        view = Utils.findRequiredView(source, R.id.sticker_layout, "method 'onViewClicked'");
        stickerLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.beauty_layout, "method 'onViewClicked'");
        beautyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_layout, "method 'onViewClicked'");
        cameraLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.microphone_layout, "method 'onViewClicked'");
        microphoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_layout, "method 'onViewClicked'");
        switchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyMoreFragmentViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exitLayout = null;
        target.camera = null;
        target.audio = null;

        // Removing each listener drops that view's reference to the captured target, so a view
        // that outlives the holder does not keep it alive.
        exitLayoutView.setOnClickListener(null);
        exitLayoutView = null;
        stickerLayoutView.setOnClickListener(null);
        stickerLayoutView = null;
        beautyLayoutView.setOnClickListener(null);
        beautyLayoutView = null;
        cameraLayoutView.setOnClickListener(null);
        cameraLayoutView = null;
        microphoneLayoutView.setOnClickListener(null);
        microphoneLayoutView = null;
        switchLayoutView.setOnClickListener(null);
        switchLayoutView = null;
    }
}
