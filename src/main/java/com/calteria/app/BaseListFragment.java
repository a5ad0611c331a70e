package com.calteria.app;

import androidx.annotation.NonNull;
import android.view.View;

import com.melvalia.common.view.ErrorFrameLayout;
import com.melvalia.common.view.MySmartRefreshLayout;

public abstract class BaseListFragment<T extends BaseViews> extends BaseFragment<T> implements VoiceEventHandler, View.OnClickListener {

    public MySmartRefreshLayout refreshLayout;
    public ErrorFrameLayout errorFrameLayout;
    // true while the current load started from a refresh, false after a load-more
    public boolean needsRefresh = true;

    public void refreshData() {
        this.needsRefresh = true;
        refreshLayout.he(false);
    }

    public void markRefreshed() {
        this.needsRefresh = false;
    }

    public abstract boolean isRefreshEnabled();

    public abstract boolean isLoadMoreEnabled();

    public void finishLoading(boolean success) {
        refreshLayout.ur();
        if (success) {
            refreshLayout.qk();
        } else {
            refreshLayout.os();
        }
    }

    /**
     * Undoes any show*State call: clears the state views and reapplies the subclass refresh and
     * load-more flags.
     */
    public void applyLayoutState() {
        errorFrameLayout.clearStateViews();
        refreshLayout.pf(isRefreshEnabled());
        refreshLayout.fr(isLoadMoreEnabled());
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Both views stay null until this runs, so every other method here must be called after
        // initViews.
        this.refreshLayout = view.findViewById(R.id.refresh_layout);
        this.errorFrameLayout = view.findViewById(R.id.error_frame_layout);

        refreshLayout.la(this);
        refreshLayout.pf(isRefreshEnabled());
        refreshLayout.fr(isLoadMoreEnabled());
    }

    public void showErrorState() {
        errorFrameLayout.showError();
        refreshLayout.pf(false);
        refreshLayout.fr(false);
        errorFrameLayout.setOnReloadListener(this);
    }

    public void showEmptyState() {
        errorFrameLayout.showEmpty();
        refreshLayout.pf(false);
        refreshLayout.fr(false);
        errorFrameLayout.setOnReloadListener(this);
    }

    public void showEmptyWithTextState(@CodeGroup int code) {
        errorFrameLayout.showEmptyWithText(code);
        refreshLayout.pf(false);
        refreshLayout.fr(false);
        errorFrameLayout.setOnReloadListener(this);
    }

    /**
     * Unlike the error and empty states, no reload listener is set here.
     */
    public void showLoadingState() {
        errorFrameLayout.showLoading();
        refreshLayout.pf(false);
        refreshLayout.fr(false);
    }

    @Override
    public void onPartyEvent(@NonNull InitCallback initCallback) {
        refreshData();
    }

    @Override
    public void onPartyEventEnd(@NonNull InitCallback initCallback) {
        markRefreshed();
    }

    @Override
    public void onClick(View v) {
        // Only the error retry button and the empty layout trigger a reload; other clicks are
        // ignored.
        if (v.getId() == R.id.net_error_reflesh_btn || v.getId() == R.id.layout_empty) {
            showLoadingState();
            refreshData();
        }
    }
}
