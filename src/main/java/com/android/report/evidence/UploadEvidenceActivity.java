package com.android.report.evidence;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calteria.app.AnalyticsEvents;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.ImagePickCallback;
import com.calteria.app.ImagePicker;
import com.calteria.app.MatchRepository;
import com.calteria.app.R;
import com.calteria.app.UploadResult;
import com.calteria.app.UserUtils;
import com.melvalia.common.bean.ReportParamsBean;
import com.melvalia.common.bindviews.activityviews.UploadEvidenceActivityViews;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Completes a report of a user: the reason was chosen before; here the reporter describes what
 * happened, adds pictures as evidence (each uploaded when picked) and submits the report with their
 * addresses.
 */
public class UploadEvidenceActivity extends BaseActivity<UploadEvidenceActivityViews> {

    public static final String EXTRA_REPORT = "extra_report";

    public ReportParamsBean report;
    /** The addresses of the uploaded evidence pictures. */
    public final List<String> pictures = new ArrayList<>();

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
        // Without a report there is nothing to submit or to upload for, so the screen closes.
        report = getIntent().getParcelableExtra(EXTRA_REPORT);
        if (report == null) {
            finish();
            return;
        }
        binding.count.setText("0");
        binding.count_photo.setText("0");
        // The pictures and the add cell wrap three to a row.
        binding.photos.setLayoutManager(new GridLayoutManager(this, 3));
        binding.photos.setAdapter(new PhotoAdapter());
        binding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is of trimmed text. For example, "  hi " shows 2, which is also the
                // length submit() sends.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every picked file starts its own upload. A failed pick only shows a toast, and a cancel
        // does nothing.
        ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickCallback() {
            @Override
            public void onImagesPicked(@NonNull List<File> mediaFiles, ImagePicker.ImageResult imageResult, int source) {
                for (File picture : mediaFiles) {
                    upload(picture);
                }
            }

            @Override
            public void onPickFailed(Exception e, ImagePicker.ImageResult imageResult, int source) {
                showToastRes(R.string.image_load_failed);
            }

            @Override
            public void onPickCancelled(ImagePicker.ImageResult imageResult, int source) {
            }
        });
    }

    /** Uploads a picked picture as the app uploads pictures; its address joins the report's. */
    private void upload(File picture) {
        MatchRepository.uploadImage(report.getReportUserId(), picture, new MatchRepository.ResultCallback2<UploadResult>() {
            @Override
            public void onResult(boolean isSuccess, UploadResult result) {
                // A reply that arrives after the screen is closing is dropped so the views are not
                // touched.
                if (isFinishing()) {
                    return;
                }
                // Only a reply with a non-empty address adds the picture. Otherwise the picture is
                // left out and can be picked again.
                if (isSuccess && result != null && !TextUtils.isEmpty(result.getUrl())) {
                    pictures.add(result.getUrl());
                    binding.count_photo.setText(String.valueOf(pictures.size()));
                    // The count is pictures plus one, so a full refresh moves the add cell behind
                    // the new picture.
                    binding.photos.getAdapter().notifyDataSetChanged();
                } else {
                    Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void submit() {
        report.setReportContent(binding.content.getText().toString().trim());
        // With no pictures, the report's images field is left as it was. Otherwise the addresses
        // are joined, for example "a,b".
        if (!pictures.isEmpty()) {
            report.setReportImages(TextUtils.join(",", pictures));
        }
        // Disabled while the request runs so a second tap can't send the report twice. Each reply
        // enables it again unless the screen is closing.
        binding.submit.setEnabled(false);
        AppConfig2.configService.reportUser(UserUtils.buildRequestHeaders(AppContext.getContext()), report.getMap())
                .enqueue(new Callback<ApiResponse3<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse3<String>> call, @NonNull Response<ApiResponse3<String>> response) {
                        if (isFinishing()) {
                            return;
                        }
                        binding.submit.setEnabled(true);
                        // An HTTP success with a body closes the screen. Anything else keeps the
                        // typed report so the user can try again.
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

    /** The uploaded pictures, then a cell that picks one more from the gallery. */
    public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // The extra one is the add cell, so with no pictures it is the only cell.
            return pictures.size() + 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // 80 dp in pixels. For example, at density 2.0 a cell is 160 px square.
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            if (position < pictures.size()) {
                // Holders are recycled, so a picture cell clears the gallery listener it may have
                // kept from an add cell.
                image.setOnClickListener(null);
                Glide.with(UploadEvidenceActivity.this).load(pictures.get(position)).into(image);
                return;
            }
            // Clearing cancels a picture load still pending on a recycled view, so it can't
            // overwrite the add icon.
            Glide.with(UploadEvidenceActivity.this).clear(image);
            image.setImageResource(R.drawable.ic_placeholder_add);
            image.setOnClickListener(v -> {
                trackScreen(AnalyticsEvents.ReportEvents.reportEvidencePic);
                // The gallery result comes back through onActivityResult, which hands every result
                // to ImagePicker.
                ImagePicker.openGallery(UploadEvidenceActivity.this, 0);
            });
        }
    }
}
