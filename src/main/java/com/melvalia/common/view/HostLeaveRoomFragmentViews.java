/*
 * Binds clicks on the later, quit and root layout views to onViewClicked, which passes each click
 * on to BaseViews.
 */
package com.melvalia.common.view;

import android.view.View;

import butterknife.OnClick;

import com.calteria.app.R;
import com.calteria.app.BaseViews;

public class HostLeaveRoomFragmentViews extends BaseViews {
	@Override
	@OnClick({R.id.later, R.id.quit, R.id.root_layout})
	public void onViewClicked(View view) {
		super.onViewClicked(view);
	}

	public HostLeaveRoomFragmentViews(View view, View.OnClickListener onClickCallback) {
		super(view, onClickCallback);
	}
}
