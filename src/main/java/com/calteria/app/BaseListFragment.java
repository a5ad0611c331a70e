/*
 * Base fragment for paged lists with pull-to-refresh, which toggles between the list content and
 * loading, error or empty screens. initViews looks up a MySmartRefreshLayout and an
 * ErrorFrameLayout and registers the fragment as their listener, so initViews must run before any
 * other method here. Refresh gestures and reload clicks set needsRefresh and reopen paging, while
 * load-more clears it, so subclasses can tell a first-page load from a next-page load. Each state
 * screen turns off both gestures, and applyLayoutState turns them back on from the subclass's
 * flags.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import android.view.View;

import com.melvalia.common.view.ErrorFrameLayout;
import com.melvalia.common.view.MySmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class BaseListFragment<T extends BaseViews> extends BaseFragment<T> implements OnRefreshLoadMoreListener, View.OnClickListener {

    public MySmartRefreshLayout refreshLayout;
    public ErrorFrameLayout errorFrameLayout;
    // true while the current load started from a refresh, false after a load-more
    public boolean needsRefresh = true;

    public void refreshData() {
        this.needsRefresh = true;
        // Clears any earlier "no more data" mark so load-more can fire again once the list
        // restarts from its first page.
        refreshLayout.setNoMoreData(false);
    }

    /**
     * Starts the next load from the first page, like refreshData but without loading.
     */
    public void resetPaging() {
        this.needsRefresh = true;
        refreshLayout.setNoMoreData(false);
    }

    public void markRefreshed() {
        this.needsRefresh = false;
    }

    public abstract boolean isRefreshEnabled();

    public abstract boolean isLoadMoreEnabled();

    public void finishLoading(boolean success) {
        // Both indicators are closed, since the call does not say which gesture started the load.
        refreshLayout.finishRefresh();
        if (success) {
            refreshLayout.finishLoadMore();
        } else {
            // Passing false reports the load-more as unsuccessful to the layout.
            refreshLayout.finishLoadMore(false);
        }
    }

    public void applyLayoutState() {
        // Hides whichever state view is showing and reverses the gesture lock set by the
        // show*State methods, so call it once content arrives.
        errorFrameLayout.clearStateViews();
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        this.refreshLayout = view.findViewById(R.id.refresh_layout);
        this.errorFrameLayout = view.findViewById(R.id.error_frame_layout);

        // The fragment receives both gestures: refresh calls refreshData and load-more calls
        // markRefreshed.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
    }

    public void showErrorState() {
        errorFrameLayout.showError();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Routes taps on the error view's reload control to onClick.
        errorFrameLayout.setOnReloadListener(this);
    }

    public void showEmptyState() {
        errorFrameLayout.showEmpty();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        errorFrameLayout.setOnReloadListener(this);
    }

    public void showEmptyWithTextState(@StringRes int code) {
        errorFrameLayout.showEmptyWithText(code);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        errorFrameLayout.setOnReloadListener(this);
    }

    /**
     * Unlike the error and empty states, this one registers no reload listener.
     */
    public void showLoadingState() {
        errorFrameLayout.showLoading();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout initCallback) {
        refreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout initCallback) {
        markRefreshed();
    }

    @Override
    public void onClick(View v) {
        // Either the network-error button or the empty layout restarts the list: the loading
        // screen is shown and needsRefresh becomes true.
        if (v.getId() == R.id.net_error_reflesh_btn || v.getId() == R.id.layout_empty) {
            showLoadingState();
            refreshData();
        }
    }
}
