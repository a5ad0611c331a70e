package com.android.history;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calteria.app.ApiCallback;
import com.calteria.app.AppConfig2;
import com.calteria.app.BaseActivity;
import com.calteria.app.CoinHistoryAdapter;
import com.calteria.app.CoinHistoryData;
import com.calteria.app.R;
import com.calteria.app.TimeUtils;
import com.calteria.app.UserUtils;
import com.melvalia.common.bindviews.activityviews.CoinHistoryViews;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Coin history screen, opened from the recharge screens. It loads the user's balance log and
 * lists it by month, with a footer under the last row; a failed load shows the retry row.
 */
public class CoinHistoryActivity extends BaseActivity<CoinHistoryViews> {

    public CoinHistoryAdapter adapter;
    /**
     * Uses the device's locale and time zone, so an entry near a month boundary is grouped by
     * local time.
     */
    public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin_history;
    }

    @Override
    public CoinHistoryViews createBinding(View rootView, View.OnClickListener listener) {
        return new CoinHistoryViews(rootView, listener);
    }

    @Override
    public void initViews() {
        binding.mTvTitle.setText(getString(R.string.text_coin_history));
        adapter = new CoinHistoryAdapter(this, new ArrayList<>());
        binding.mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.mRvHistory.setAdapter(adapter);
        loadHistory();
    }

    public void loadHistory() {
        // Hidden at the start of every load, so a retry clears the previous error.
        binding.netErrorLayout.setVisibility(View.GONE);
        Call<CoinHistoryData> call = AppConfig2.configService.getUserBalanceLogs(UserUtils.buildRequestHeaders(this));
        trackCall(call);
        call.enqueue(new ApiCallback<CoinHistoryData>() {
            @Override
            public void onSuccess(@NonNull Call<CoinHistoryData> call, @NonNull CoinHistoryData body, @NonNull Response<CoinHistoryData> raw) {
                // The reply can arrive after the screen has started closing; views are left alone
                // then.
                if (isFinishing()) return;
                showHistory(body.getData());
            }

            @Override
            public void onError(Call<CoinHistoryData> call, Throwable t, @Nullable Response<CoinHistoryData> raw) {
                super.onError(call, t, raw);
                if (isFinishing()) return;
                binding.netErrorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /** A tab row before each month's first entry, the entries, then the footer row. */
    public void showHistory(ArrayList<CoinHistoryData.CoinHistoryItem> records) {
        ArrayList<CoinHistoryData.CoinHistoryItem> rows = new ArrayList<>();
        String month = null;
        for (CoinHistoryData.CoinHistoryItem record : records) {
            // Timestamps are seconds held as strings, multiplied by 1000 for milliseconds. A
            // non-numeric value throws NumberFormatException.
            String recordMonth = monthFormat.format(new Date(Long.parseLong(record.getTimestamp()) * 1000L));
            // A tab is added whenever the month differs from the previous record's. Months in the
            // order A, A, B give tab A, two entries, tab B, one entry; a month that comes back
            // later gets a second tab.
            if (!recordMonth.equals(month)) {
                month = recordMonth;
                rows.add(CoinHistoryData.CoinHistoryItem.row(CoinHistoryData.VIEW_TYPE_TAB, month));
            }
            record.viewType = CoinHistoryData.VIEW_TYPE_DETAIL;
            rows.add(record);
        }
        // The footer appears only under at least one entry; an empty log shows the empty image
        // instead.
        if (!rows.isEmpty()) {
            rows.add(CoinHistoryData.CoinHistoryItem.row(CoinHistoryData.VIEW_TYPE_FOOTER, null));
        }
        binding.mIvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.replaceItems(rows);
    }

    @Override
    public void onClick(View view) {
        // Taps that isFastClick rejects are ignored, so a double tap cannot start two loads.
        if (!TimeUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.net_error_reflesh_btn) {
            loadHistory();
        }
    }

    @Override
    public String getPageName() {
        return "coin_history_activity";
    }
}
