/*
 * Overlays one state view (empty, network error or loading) on top of a frame's content. Each
 * state view is inflated on first use and cached. Every show call first removes all three, so at
 * most one is attached at a time. The state views get a click listener that does nothing, so taps
 * do not reach the views underneath. setOnReloadListener wires a reload action only into layouts
 * that already exist, so it takes effect only after the matching show call has inflated them.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteria.app.R;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class ErrorFrameLayout extends FrameLayout {

	public boolean emptyButtonEnable;
	public int emptyImgRes;
	public int emptyTextRes;
	public View emptyLayout;
	public View errorLayout;
	public View loadingLayout;

	public ErrorFrameLayout(@NonNull Context context) {
		this(context, null);
	}

	public ErrorFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setId(R.id.error_frame_layout);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ErrorFrameLayout);
		// When the XML does not set these attributes, they fall back to a default image, a default
		// text and a visible refresh button.
		emptyImgRes = ta.getResourceId(R.styleable.ErrorFrameLayout_emptyImg, R.drawable.home_img_nonew);
		emptyTextRes = ta.getResourceId(R.styleable.ErrorFrameLayout_emptyText, R.string.no_usercard_detail);
		emptyButtonEnable = ta.getBoolean(R.styleable.ErrorFrameLayout_emptyRefreshButton, true);
		ta.recycle();
	}

	private View getEmptyLayout() {
		// The image and text are set again on every call, even on the cached layout, so
		// setEmptyImgRes and setEmptyTextRes take effect at the next showEmpty.
		if (emptyLayout == null) {
			emptyLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_error_frame_empty, this, false);
			// The refresh button setting is applied only at first inflation; changing
			// emptyButtonEnable later does not reach the cached layout.
			emptyLayout.findViewById(R.id.layout_empty_refresh_btn).setVisibility(emptyButtonEnable ? VISIBLE : GONE);
			emptyLayout.setOnClickListener(view -> {
				//消费掉点击事件
			});
		}

		((ImageView) emptyLayout.findViewById(R.id.iv_empty)).setImageResource(emptyImgRes);
		((TextView) emptyLayout.findViewById(R.id.layout_empty_detail)).setText(emptyTextRes);
		return emptyLayout;
	}

	/**
	 * 清除已显示的布局
	 */
	public void clearStateViews() {
		if (errorLayout != null) {
			removeView(errorLayout);
		}
		if (emptyLayout != null) {
			removeView(emptyLayout);
		}
		if (loadingLayout != null) {
			removeView(loadingLayout);
		}
	}

	/**
	 * 统一显示无数据不限刷新按钮
	 */
	public void showEmpty() {
		clearStateViews();
		addView(getEmptyLayout());
	}

	private View getErrorLayout() {
		if (errorLayout == null) {
			errorLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_error_frame_net_error, this, false);
			errorLayout.setOnClickListener(view -> {
				//消费掉点击事件
			});
		}
		return errorLayout;
	}

	public void showError() {
		clearStateViews();
		addView(getErrorLayout());
	}

	public void setEmptyImgRes(@DrawableRes int emptyImgRes) {
		this.emptyImgRes = emptyImgRes;
	}

	public void setEmptyTextRes(@StringRes int emptyTextRes) {
		this.emptyTextRes = emptyTextRes;
	}

	public void setEmptyButtonEnable(boolean emptyButtonEnable) {
		this.emptyButtonEnable = emptyButtonEnable;
	}

	private View getLoadingLayout() {
		if (loadingLayout == null) {
			loadingLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_error_frame_loading, this, false);
			loadingLayout.setOnClickListener(view -> {
				//消费掉点击事件
			});
		}
		return loadingLayout;
	}

	public void showLoading() {
		clearStateViews();
		addView(getLoadingLayout());
	}

	/**
	 * 外部拿到自定义无数据文案对应的值
	 *
	 * @param resRid 无数据文案的字符串资源
	 */
	public void showEmptyWithText(@StringRes int resRid) {
		clearStateViews();
		// The new text stays in emptyTextRes, so later plain showEmpty calls keep showing it.
		emptyTextRes = resRid;
		addView(getEmptyLayout());
	}

	public void setOnReloadListener(OnClickListener listener) {
		if (errorLayout != null) {
			errorLayout.findViewById(R.id.net_error_reflesh_btn).setOnClickListener(listener);
		}
		if (emptyLayout != null) {
			emptyLayout.setOnClickListener(view -> {
				//消费掉点击事件
			});
			// The reload listener goes on the inner layout_empty view, while the outer layout
			// keeps its click-consuming listener.
			emptyLayout.findViewById(R.id.layout_empty).setOnClickListener(listener);
		}
	}
}
