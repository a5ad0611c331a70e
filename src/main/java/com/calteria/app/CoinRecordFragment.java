/*
 * Shows a paged list of coin transfer records of one record type. The factory methods put the type
 * and an optional empty-text resource into the arguments, and initViews reads them back before
 * attaching the adapter. initData then shows the loading state and asks RecordRequester for the
 * first page. Results return through onRefresh, onLoadMore or onLoadFailed, each of which stops
 * early when the activity is dead, then updates the layout and list and calls finishLoading.
 * applyRecords checks needsRefresh to choose between replacing and appending rows.
 */
package com.calteria.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;

import com.melvalia.common.bindviews.fragmentviews.RecordCoinViews;

import java.util.ArrayList;
import java.util.List;

public class CoinRecordFragment extends BaseListFragment<RecordCoinViews>
        implements ListCallback<TransferRecord> {

    /**
     * Created only once by initAdapter, so a recreated view is given the same adapter and its
     * rows.
     */
    public VideoEarningAdapter adapter;
    public static final String TYPE_KEY = "type";
    public static final String EMPTY_TEXT_RES_KEY = "key_empty_text_res";
    public static final String TAG = CoinRecordFragment.class.getSimpleName();
    /**
     * Holds the default until initViews overwrites it from the arguments.
     */
    public @RecordType
    String type = "giving";
    /**
     * -1 means no custom empty text, and onRefresh then shows the default empty state.
     */
    public int emptyTextRes = -1;

    public static CoinRecordFragment newInstance(
            Activity activity,
            String type,
            @StringRes int emptyTextRes
    ) {
        CoinRecordFragment fragment = new CoinRecordFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        args.putInt(EMPTY_TEXT_RES_KEY, emptyTextRes);
        fragment.setActivity(activity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建只指定记录类型的实例
     */
    public static CoinRecordFragment newInstanceWithType(
            final Activity activity,
            String type
    ) {
        // No empty-text id is stored here, so initViews falls back to -1 for this instance.
        CoinRecordFragment fragment = new CoinRecordFragment();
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

    /**
     * 请求金币记录
     */
    private void requestRecords(boolean isRefresh, @RecordType final String type) {
        // The task type is fixed for this screen, and only the record type varies between
        // instances.
        String taskType = "coins";
        RecordRequester.request(isRefresh, this, type, taskType);
    }

    @Override
    public void onLoadMore(final List<TransferRecord> records) {
        if (ActivityUtils.isActivityDead(getSafeActivity())) {
            return;
        }
        applyLayoutState();
        applyRecords(records);
        // finishLoading is told whether this page came back empty.
        finishLoading(records.isEmpty());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_coin;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh flag is passed as isRefresh, so resuming after a load-more requests the
        // next page instead of a refresh.
        requestRecords(needsRefresh, type);
    }

    /**
     * 列表为空时显示自定义空白文案，未指定时显示默认空白页
     */
    @Override
    public void onRefresh(final List<TransferRecord> records) {
        if (ActivityUtils.isActivityDead(getSafeActivity())) {
            return;
        }
        applyLayoutState();
        // An empty refresh leaves applyRecords uncalled and shows the custom text only when a
        // resource id was supplied.
        if (records.isEmpty()) {
            if (emptyTextRes == -1) {
                showEmptyState();
            } else {
                showEmptyWithTextState(emptyTextRes);
            }
        } else {
            applyRecords(records);
        }
        finishLoading(records.isEmpty());
    }

    @Override
    public void initData() {
        super.initData();
        showLoadingState();
        requestRecords(true, type);
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to "giving" and -1, and with no arguments bundle at all the
            // field defaults stay in place.
            type = args.getString(TYPE_KEY, "giving");
            emptyTextRes = args.getInt(EMPTY_TEXT_RES_KEY, -1);
        }
        // Runs after the arguments are read, so the adapter is set up once type is known.
        initAdapter();
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new VideoEarningAdapter(
                    getContext(),
                    new ArrayList<>(),
                    false
            );
        }
        // The adapter is attached on every call, even when it is reused, so each new view gets the
        // existing adapter.
        presenter.mRvRecord.setAdapter(adapter);
    }

    @Override
    public RecordCoinViews createPresenter(View root, View.OnClickListener clickListener) {
        return new RecordCoinViews(root, clickListener);


    }


    /**
     * 加载失败：列表为空时显示错误页，并提示网络错误
     */
    @Override
    public void onLoadFailed(boolean isRefresh) {
        if (ActivityUtils.isActivityDead(getSafeActivity())) {
            return;
        }
        applyLayoutState();
        // The error page appears only when no rows are shown, and otherwise the current rows stay
        // and only the toast appears.
        if (adapter.getItemCount() == 0) {
            showErrorState();
        }
        ToastUtils.showToast(AppContext.getContext(), AppContext.getContext().getString(R.string.net_error_tip));
        // Unlike the success paths, this call receives the isRefresh flag rather than whether the
        // page was empty.
        finishLoading(isRefresh);
    }

    @Override
    public void markRefreshed() {
        super.markRefreshed();
        // The request uses whatever needsRefresh holds after the superclass call.
        requestRecords(needsRefresh, type);
    }

    /**
     * needsRefresh 为 true 时替换列表数据，否则追加
     */
    private void applyRecords(final List<TransferRecord> records) {
        // Refresh loads replace the list, and load-more ones append to it.
        if (needsRefresh) {
            adapter.setItems(records);
        } else {
            adapter.addItems(records);
        }
    }

}
