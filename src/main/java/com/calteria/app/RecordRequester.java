package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests the pages of the coin records (UserApi.getVideoLogs). A refresh asks for page 1 and
 * answers through onRefresh; otherwise the next page of that record type is asked for and
 * answered through onLoadMore.
 */
public class RecordRequester {

    /**
     * Sent to the server as the page size, so each page holds up to 10 records.
     */
    public static final int PAGE_SIZE = 10;

    // The last page asked for, per record type.
    private static final Map<String, Integer> pages = new HashMap<>();

    public static void request(final boolean isRefresh, final ListCallback<TransferRecord> callback,
                               @RecordType String type, String costType) {
        // Pages are kept per type, so each record type pages on its own. costType plays no part in
        // this.
        final Integer last = pages.get(type);
        // Example: after pages 1 and 2 have loaded, a load-more asks for page 3 and a refresh asks
        // for page 1.
        final int page = isRefresh || last == null ? 1 : last + 1;
        // The page is recorded before the answer arrives, so a second quick load-more asks for the
        // next page instead of the same one.
        pages.put(type, page);
        AppConfig2.configService.getVideoLogs(UserUtils.buildRequestHeaders(AppContext.getContext()), type, page, PAGE_SIZE, costType)
                .enqueue(new ApiCallback<PagedResponse<List<TransferRecord>>>() {
                    @Override
                    public void onSuccess(@NonNull Call<PagedResponse<List<TransferRecord>>> call, @NonNull PagedResponse<List<TransferRecord>> body, @NonNull Response<PagedResponse<List<TransferRecord>>> response) {
                        // A body that reports failure goes down the error path, which also rolls
                        // back the page.
                        if (!body.isSuccess()) {
                            onError(call, null, response);
                            return;
                        }
                        // Null data becomes an empty list, so the callbacks get a list.
                        List<TransferRecord> records = body.getData() != null ? body.getData() : new ArrayList<>();
                        if (isRefresh) {
                            callback.onRefresh(records);
                        } else {
                            callback.onLoadMore(records);
                        }
                    }

                    @Override
                    public void onError(Call<PagedResponse<List<TransferRecord>>> call, Throwable t, @Nullable Response<PagedResponse<List<TransferRecord>>> response) {
                        super.onError(call, t, response);
                        // A failed page is asked for again next time.
                        if (last == null) {
                            // Puts back the value seen before this request: no entry, or the
                            // previous page.
                            pages.remove(type);
                        } else {
                            pages.put(type, last);
                        }
                        callback.onLoadFailed(isRefresh);
                    }
                });
    }
}
