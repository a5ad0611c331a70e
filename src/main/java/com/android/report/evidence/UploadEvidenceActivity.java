package com.android.report.evidence;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.calteria.app.ApiResponse3;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.melvalia.common.bean.ReportParamsBean;
import com.melvalia.common.bindviews.activityviews.UploadEvidenceActivityViews;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Completes a report of a user: the reason was chosen before; here the reporter describes what
 * happened and submits the report.
 */
public class UploadEvidenceActivity extends BaseActivity<UploadEvidenceActivityViews> {

    public static final String EXTRA_REPORT = "extra_report";

    public ReportParamsBean report;

    public static void start(Context context, ReportParamsBean report) {
        Intent intent = new Intent(context, UploadEvidenceActivity.class);
        intent.putExtra(EXTRA_REPORT, report);
        context.startActivity(intent);
    }

    @Override
    public UploadEvidenceActivityViews createBinding(View rootView, View.OnClickListener listener) {
        return new UploadEvidenceActivityViews(rootView, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_evidence;
    }

    @Override
    public String getPageName() {
        return "upload_evidence_activity";
    }

    @Override
    public void initViews() {
        report = getIntent().getParcelableExtra(EXTRA_REPORT);
        if (report == null) {
            finish();
            return;
        }
        binding.count.setText("0");
        binding.count_photo.setText("0");
        binding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.count.setText(String.valueOf(s.toString().trim().length()));
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.submit) {
            submit();
        }
    }

    private void submit() {
        report.setReportContent(binding.content.getText().toString().trim());
        binding.submit.setEnabled(false);
        AppConfig2.configService.reportUser(UserUtils.buildRequestHeaders(AppContext.getContext()), report.getMap())
                .enqueue(new Callback<ApiResponse3<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse3<String>> call, @NonNull Response<ApiResponse3<String>> response) {
                        if (isFinishing()) {
                            return;
                        }
                        binding.submit.setEnabled(true);
                        if (response.isSuccessful() && response.body() != null) {
                            finish();
                        } else {
                            Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse3<String>> call, @NonNull Throwable t) {
                        if (isFinishing()) {
                            return;
                        }
                        binding.submit.setEnabled(true);
                        Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
