package com.calteria.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvalia.common.bindviews.fragmentviews.RecordCardViews;

import java.util.ArrayList;
import java.util.List;

/**
 * The card tab of the video revenue: lists the card records (cost type "card") of one record
 * type, with the adapter's total column shown. Kept apart from CoinRecordFragment, so the
 * parent's instanceof checks tell the two tabs apart.
 */
public class ConsumeRecordFragment extends BaseListFragment<RecordCardViews>
        implements ListCallback<TransferRecord> {

    public static final String TYPE_KEY = "type";
    public static final String TAG = ConsumeRecordFragment.class.getSimpleName();
    public VideoEarningAdapter adapter;
    public @RecordType
    String type = "earning";

    /**
     * The type travels in the arguments, so initViews reads it back from there; when the argument
     * is absent, the type falls back to "earning".
     */
    public static ConsumeRecordFragment newInstanceWithType(Activity activity, String type) {
        ConsumeRecordFragment fragment = new ConsumeRecordFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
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

    private void requestRecords(boolean isRefresh) {
        RecordRequester.request(isRefresh, this, type, "card");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_card;
    }

    @Override
    public RecordCardViews createPresenter(View root, View.OnClickListener clickListener) {
        return new RecordCardViews(root, clickListener);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString(TYPE_KEY, "earning");
        }
        // The adapter is made only once per fragment, so records already loaded survive a second
        // initViews call.
        if (adapter == null) {
            adapter = new VideoEarningAdapter(getContext(), new ArrayList<>(), true);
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
        // needsRefresh decides whether this request is a refresh or a load-more.
        requestRecords(needsRefresh);
    }

    @Override
    public void onRefresh(List<TransferRecord> records) {
        // A result can arrive after the screen has gone, and then no view is touched.
        if (ActivityUtils.isActivityDead(getSafeActivity())) {
            return;
        }
        applyLayoutState();
        // An empty refresh shows the empty state and leaves the adapter's items as they were.
        if (records.isEmpty()) {
            showEmptyState();
        } else {
            adapter.setItems(records);
        }
        finishLoading(records.isEmpty());
    }

    @Override
    public void onLoadMore(List<TransferRecord> records) {
        if (ActivityUtils.isActivityDead(getSafeActivity())) {
            return;
        }
        applyLayoutState();
        adapter.addItems(records);
        finishLoading(records.isEmpty());
    }

    @Override
    public void onLoadFailed(boolean isRefresh) {
        if (ActivityUtils.isActivityDead(getSafeActivity())) {
            return;
        }
        applyLayoutState();
        // The error state replaces only an empty list. When records are already shown, they stay,
        // and the toast alone reports the failure.
        if (adapter.getItemCount() == 0) {
            showErrorState();
        }
        ToastUtils.showToast(AppContext.getContext(), AppContext.getContext().getString(R.string.net_error_tip));
        finishLoading(isRefresh);
    }
}
