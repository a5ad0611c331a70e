/*
 * Attaches click handling to the later, quit and root layout views of a
 * HostLeaveRoomFragmentViews. Each view is looked up as required and given a debouncing listener
 * that forwards the click to target.onViewClicked. unbind removes those listeners, drops all
 * references and may run only once.
 */
package com.melvalia.common.view;

import android.view.View;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class HostLeaveRoomFragmentViews_ViewBinding implements Unbinder {
	public HostLeaveRoomFragmentViews target;
	public View laterButton, quitButton, rootLayout;

	@UiThread
	public HostLeaveRoomFragmentViews_ViewBinding(final HostLeaveRoomFragmentViews target, View view) {
		this.target = target;
		// findRequiredView throws if the id is missing from the view tree, and this text goes into
		// that error message.
		laterButton = Utils.findRequiredView(view, R.id.later, "method 'onViewClicked'");
		laterButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		quitButton = Utils.findRequiredView(view, R.id.quit, "method 'onViewClicked'");
		quitButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		rootLayout = Utils.findRequiredView(view, R.id.root_layout, "method 'onViewClicked'");
		rootLayout.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		// target doubles as the bound flag: null means unbind has already run.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target = null;
		laterButton.setOnClickListener(null);
		laterButton = null;
		quitButton.setOnClickListener(null);
		quitButton = null;
		rootLayout.setOnClickListener(null);
		rootLayout = null;
	}
}
