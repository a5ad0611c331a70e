package com.calteria.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvalia.common.bindviews.fragmentviews.GiftRecordViews;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The gift records from UserApi.getGiftLogs: the gifts received ("earning") when the flag is
 * true, the gifts given ("giving") when it is false. A refresh asks for page 1, a load-more for
 * the next page.
 */
public class GiftRecordFragment extends BaseListFragment<GiftRecordViews> {

    public static final String RECEIVED_KEY = "received";
    public static final String EMPTY_TEXT_RES_KEY = "key_empty_text_res";
    public static final String TAG = GiftRecordFragment.class.getSimpleName();
    /**
     * Sent with every request; with 10 per page, load-more after page 2 asks for page 3.
     */
    public static final int PAGE_SIZE = 10;

    public GiftRecordAdapter adapter;
    public boolean received = true;
    /**
     * -1 means no custom text, so the default empty state is used.
     */
    public int emptyTextRes = -1;
    /**
     * The last page loaded successfully.
     */
    public int page = 1;

    public static GiftRecordFragment newInstance(Activity activity, boolean received) {
        return newInstance(activity, received, -1);
    }

    public static GiftRecordFragment newInstance(Activity activity, boolean received, @StringRes int emptyTextRes) {
        GiftRecordFragment fragment = new GiftRecordFragment();
        Bundle args = new Bundle();
        args.putBoolean(RECEIVED_KEY, received);
        args.putInt(EMPTY_TEXT_RES_KEY, emptyTextRes);
        fragment.setActivity(activity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_record;
    }

    @Override
    public GiftRecordViews createPresenter(View root, View.OnClickListener clickListener) {
        return new GiftRecordViews(root, clickListener);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        Bundle args = getArguments();
        // Read on each view creation, so the flags match the arguments even when the fragment is
        // recreated.
        if (args != null) {
            received = args.getBoolean(RECEIVED_KEY, true);
            emptyTextRes = args.getInt(EMPTY_TEXT_RES_KEY, -1);
        }
        // Made once and reused when the view is rebuilt, so records loaded before stay listed.
        if (adapter == null) {
            adapter = new GiftRecordAdapter(getContext(), new ArrayList<>(), received);
        }
        presenter.mRvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter.mRvRecord.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        showLoadingState();
        requestRecords(true);
    }

    @Override
    public void markRefreshed() {
        super.markRefreshed();
        // The base class's needsRefresh flag picks between reloading page 1 and loading the next
        // page.
        requestRecords(needsRefresh);
    }

    private void requestRecords(final boolean isRefresh) {
        // Fixed before the call so the callback knows which page it answered; page changes only on
        // success, so a failed load-more retries the same page.
        final int requested = isRefresh ? 1 : page + 1;
        AppConfig2.configService.getGiftLogs(UserUtils.buildRequestHeaders(AppContext.getContext()),
                received ? "earning" : "giving", requested, PAGE_SIZE)
                .enqueue(new ApiCallback<PagedResponse<List<GiftLog>>>() {
                    @Override
                    public void onSuccess(@NonNull Call<PagedResponse<List<GiftLog>>> call, @NonNull PagedResponse<List<GiftLog>> body, @NonNull Response<PagedResponse<List<GiftLog>>> response) {
                        // A reply the server marks unsuccessful takes the failure path, with a
                        // null throwable.
                        if (!body.isSuccess()) {
                            onError(call, null, response);
                            return;
                        }
                        page = requested;
                        // A null data list counts as an empty page.
                        List<GiftLog> logs = body.getData() != null ? body.getData() : new ArrayList<>();
                        showRecords(isRefresh, logs);
                    }

                    @Override
                    public void onError(Call<PagedResponse<List<GiftLog>>> call, Throwable t, @Nullable Response<PagedResponse<List<GiftLog>>> response) {
                        super.onError(call, t, response);
                        showFailure(isRefresh);
                    }
                });
    }

    private void showRecords(boolean isRefresh, List<GiftLog> logs) {
        // The answer can arrive after the screen is gone; nothing is touched then.
        if (ActivityUtils.isActivityDead(getSafeActivity())) {
            return;
        }
        applyLayoutState();
        if (isRefresh) {
            // An empty first page shows the custom empty text when one was given, else the default
            // empty state.
            if (logs.isEmpty()) {
                if (emptyTextRes == -1) {
                    showEmptyState();
                } else {
                    showEmptyWithTextState(emptyTextRes);
                }
            } else {
                adapter.setItems(logs);
            }
        } else {
            adapter.addItems(logs);
        }
        // Tells the base whether this page came back empty.
        finishLoading(logs.isEmpty());
    }

    private void showFailure(boolean isRefresh) {
        if (ActivityUtils.isActivityDead(getSafeActivity())) {
            return;
        }
        applyLayoutState();
        // The error state shows only when nothing is listed; otherwise the list stays and only the
        // toast appears.
        if (adapter.getItemCount() == 0) {
            showErrorState();
        }
        ToastUtils.showToast(AppContext.getContext(), AppContext.getContext().getString(R.string.net_error_tip));
        finishLoading(isRefresh);
    }
}
