package com.melvalia.common.view;

import android.view.View;

import butterknife.OnClick;

import com.calteria.app.AppResources;
import com.calteria.app.BaseViews;

public class HostLeaveRoomFragmentViews extends BaseViews {
	@Override
	@OnClick({AppResources.id.later, AppResources.id.quit, AppResources.id.root_layout})
	public void onViewClicked(View view) {
		super.onViewClicked(view);
	}

	public HostLeaveRoomFragmentViews(View view, View.OnClickListener onClickCallback) {
		super(view, onClickCallback);
	}
}
