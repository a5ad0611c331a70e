/*
 * Shows a score detail screen. initViews opens a cancelable progress dialog and requests the
 * detail from MatchRepository. onResult then either binds the data through ScoreDetailBinder or
 * shows a network-error toast and closes. The MyScrollView border callbacks hide the top or bottom
 * image when that edge is reached and show both again while scrolling. Cancelling the progress
 * dialog dismisses it and finishes the activity.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalia.common.bindviews.activityviews.ScoreDetailViews;
import com.melvalia.common.view.MyScrollView;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.MatchRepository;
import androidx.annotation.Nullable;
import com.calteria.app.R;
import com.calteria.app.ScoreDetailBinder;
import com.calteria.app.ScoreDetail;

public class ScoreDetailActivity extends BaseActivity<ScoreDetailViews> implements MyScrollView.BorderListener, MatchRepository.ResultCallback2<ScoreDetail>,
        BaseActivity.CancelCallback {

    public ScoreDetailBinder detailLoader = new ScoreDetailBinder();

    @Override public int getLayoutId() {
        return R.layout.activity_score_detail;
    }

    @Override
    public ScoreDetailViews createBinding(View contentView, View.OnClickListener clicker) {
        return new ScoreDetailViews(contentView, clicker);
    }

    @Override
    public void initViews() {
        binding.title.setText(R.string.detail);
        binding.ok.setVisibility(View.GONE);

        showCancelableProgress();
        // The cancel listener is set right after the progress dialog is shown, so a cancel by the
        // user routes to onCancel.
        setCancelListener(this);

        trackCall(MatchRepository.fetchScoreDetail(this));
    }

    public static void start(Context context, String from) {
        // The event is logged with the caller-supplied label before the activity is launched.
        AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "feature_video_to_detail", from);
        Intent intent = new Intent(context, ScoreDetailActivity.class);
        context.startActivity(intent);
    }

    @Override public void onReachStart() {
        if (isFinishing()) {
            return;
        }
        // The edge image is hidden only when it exists and is visible, so repeated reach-start
        // callbacks change nothing.
        if (binding.topImage != null && binding.topImage.getVisibility() == View.VISIBLE) {
            binding.topImage.setVisibility(View.GONE);
        }
    }

    @Override public void onReachEnd() {
        if (isFinishing()) {
            return;
        }
        if (binding.bottomImage != null && binding.bottomImage.getVisibility() == View.VISIBLE) {
            binding.bottomImage.setVisibility(View.GONE);
        }
    }

    @Override public void onCancel() {
        dismissMessageDialog();
        finish();
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override public void onScrolling() {
        if (isFinishing()) {
            return;
        }
        // Both images are shown together only when both exist; if either is null, neither is
        // changed.
        if (binding.topImage != null && binding.bottomImage != null) {
            binding.topImage.setVisibility(View.VISIBLE);
            binding.bottomImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(boolean success, @Nullable ScoreDetail data) {
        // A result that arrives after the activity began finishing is ignored, so no dialog or
        // toast is touched on a closing screen.
        if (isFinishing()) {
            return;
        }
        dismissMessageDialog();
        // A null payload counts as a failure even when success is true.
        if (!success || data == null) {
            String error = AppContext.getContext().getString(R.string.net_error_tip);
            showToastMessage(error);
            finish();
            return;
        }
        detailLoader.bindScoreDetail(binding, data, this);
    }
}
