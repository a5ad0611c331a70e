package com.calteria.app;

import java.util.List;

/**
 * Receives the pages of a paged list request: the first page on refresh, later pages on load
 * more, and a failure with whether it was a refresh.
 */
public interface ListCallback<T> {

    void onRefresh(List<T> list);

    void onLoadMore(List<T> list);

    /**
     * isRefresh tells which of the two calls the failed request would have made.
     */
    void onLoadFailed(boolean isRefresh);
}
