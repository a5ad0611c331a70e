package com.melvalia.common.view;

import android.view.View;

import butterknife.Unbinder;

import com.calteria.app.R;
import com.calteria.app.CallSuper;
import com.calteria.app.DebouncingClickListener;
import com.calteria.app.UiThread;
import com.calteria.app.ViewUtils;

/**
 * Sends clicks on later, quit and root_layout to target.onViewClicked through debouncing
 * listeners.
 */
public class HostLeaveRoomFragmentViews_ViewBinding implements Unbinder {
	public HostLeaveRoomFragmentViews target;
	public View laterButton, quitButton, rootLayout;

	@UiThread
	public HostLeaveRoomFragmentViews_ViewBinding(final HostLeaveRoomFragmentViews target, View view) {
		this.target = target;
		laterButton = ViewUtils.findRequiredView(view, R.id.later, "method 'onViewClicked'");
		laterButton.setOnClickListener(new DebouncingClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		quitButton = ViewUtils.findRequiredView(view, R.id.quit, "method 'onViewClicked'");
		quitButton.setOnClickListener(new DebouncingClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		rootLayout = ViewUtils.findRequiredView(view, R.id.root_layout, "method 'onViewClicked'");
		rootLayout.setOnClickListener(new DebouncingClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		// Unbinding works only once. A second call throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// Clearing the listeners stops the views from keeping this binding and its target alive
		// after unbind.
		target = null;
		laterButton.setOnClickListener(null);
		laterButton = null;
		quitButton.setOnClickListener(null);
		quitButton = null;
		rootLayout.setOnClickListener(null);
		rootLayout = null;
	}
}
