package com.calteria.app;

/**
 * A page of results that UserApi.getGiftLogs answers with.
 */
public class PagedResponse<T> extends ApiResponse3<T> {
}
