/*
 * A ViewPager whose touch paging can be switched off with setScroll. When it is off, the pager
 * neither intercepts nor handles touches, so its children still receive them.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class HomeViewpaer extends ViewPager {
	public boolean scrollEnabled = true;

	public HomeViewpaer(@NonNull Context context) {
		super(context);
	}

	public HomeViewpaer(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isScrollEnabled() {
		return scrollEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isScrollEnabled()) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When scrolling is disabled, the short-circuit skips super and returns false, so the
		// event is left unconsumed.
		return isScrollEnabled() && super.onTouchEvent(ev);

	}

	public void setScroll(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}
}
