/*
 * Shows the end-of-party summary for either the host or an audience member, depending on which
 * start method launched it. The audience path passes the party settle data and whether the host is
 * already followed; the host path passes only host settle data. initViews reads the extras, draws
 * the master's picture and name, or the current user's when there is no audience data. It then
 * packs both settle objects into a party SettlementPeerInfo and dispatches it over the shared bus
 * to a single PartySettlementBinder. The follow button sends a follow request for the master and,
 * on success, switches to a disabled "followed" state.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bean.FollowBean;
import com.melvalia.common.bean.videochat.PartySettleBean;
import com.melvalia.common.bindviews.activityviews.SettlementPartyViews;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.BlurTransformation;
import com.calteria.app.HostSettleBean;
import retrofit2.Response;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.PartySettlementBinder;
import com.calteria.app.R;
import com.calteria.app.ResourceUtils;
import com.calteria.app.SettlementEventBus;
import com.calteria.app.SettlementPeerInfo;
import com.calteria.app.TimeUtils;
import com.calteria.app.ToastUtils;
import com.calteria.app.UserUtils;

import retrofit2.Call;

public class SettlementPartyActivity extends BaseActivity<SettlementPartyViews> {

    /**
     * Each start method sets only one of these two settle objects; the other stays null.
     */
    public PartySettleBean audSettleData;
    public HostSettleBean hostSettleData;
    public static final String EXTRA_AUD_SETTLE_DATA = "extra_aud_settle_data";
    public static final String EXTRA_HOST_SETTLE_DATA = "extra_host_settle_data";
    public static final String EXTRA_HOST_IS_FOLLOWED = "EXTRA_HOST_IS_FOLLOWED";
    public boolean hostIsFollowed;

    @Override public int getLayoutId() {
        return R.layout.acitivity_settlement_party_layout;
    }

    @Override
    public SettlementPartyViews createBinding(View contentView, View.OnClickListener clicker) {
        return new SettlementPartyViews(contentView, clicker);
    }

    @Override
    public void initViews() {
        readIntentExtras();
        bindMasterInfo();
        reportSettlement();
    }

    private void reportSettlement() {
        // The dispatch runs only when the binding has the blurred avatar view.
        if (binding.endVideoUserBlurBigIcon != null) {
            SettlementPeerInfo peerInfo = new SettlementPeerInfo.Builder()
                    .setPartySettle(audSettleData)
                    .setHostSettle(hostSettleData)
                    .setHostFollowed(hostIsFollowed)
                    .buildPartyInfo();

            SettlementEventBus.getInstance().reset();

            // The binder is given null in place of a SettlementBinderContext, and it is the only
            // receiver registered after the reset.
            SettlementEventBus.getInstance().register(new PartySettlementBinder(null, binding));
            SettlementEventBus.getInstance().dispatch(peerInfo);
        }
    }

    private void bindMasterInfo() {
        String picture;
        String name;
        // With no audience data, the screen belongs to the host, so the current user's picture and
        // name are shown.
        if (audSettleData != null) {
            picture = audSettleData.getMaster().getPicture();
            name = audSettleData.getMaster().getUsername();
        } else {
            picture = UserUtils.getCurrentUser().getPicture();
            name = UserUtils.getCurrentUser().getUsername();
        }
        RequestOptions options = new RequestOptions().transform(new BlurTransformation(this, 25.0F))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.user)
                .error(R.drawable.user)
                .dontAnimate();
        Glide.with(this).load(picture).apply(options).into(binding.endVideoUserBlurBigIcon);
        RequestOptions options2 = new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).centerCrop();
        Glide.with(this).load(picture).apply(options2).into(binding.endVideoUserSmallIcon);
        binding.endVideoUsername.setText(name);
    }

    /**
     * On a host launch, audSettleData stays null and hostIsFollowed stays false.
     */
    public static void startAsHost(Context context, HostSettleBean hostSettleData) {
        Intent launch = new Intent(context, SettlementPartyActivity.class);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch.putExtra(EXTRA_HOST_SETTLE_DATA, hostSettleData);
        context.startActivity(launch);
    }

    public static void startAsAudience(Context context, PartySettleBean audSettleData, boolean hostIsFollowed) {
        Intent launch = new Intent(context, SettlementPartyActivity.class);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch.putExtra(EXTRA_AUD_SETTLE_DATA, audSettleData);
        launch.putExtra(EXTRA_HOST_IS_FOLLOWED, hostIsFollowed);
        context.startActivity(launch);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            audSettleData = (PartySettleBean) intent.getSerializableExtra(EXTRA_AUD_SETTLE_DATA);
            hostSettleData = (HostSettleBean) intent.getSerializableExtra(EXTRA_HOST_SETTLE_DATA);
            hostIsFollowed = intent.getBooleanExtra(EXTRA_HOST_IS_FOLLOWED, false);
        }
    }

    @Override public void onClick(View v) {
        // Clicks are handled only when TimeUtils.isFastClick returns true; any other click is
        // dropped.
        if (!TimeUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.end_video_back || id == R.id.close) {
            finish();
        } else if (id == R.id.follow) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "party_end_host_follow_click");
            // The progress dialog is cancelable, and the call is tracked; both callbacks dismiss
            // the dialog.
            showCancelableProgress();
            Call<ApiResponse3<FollowBean>> followCall = AppConfig2.configService
                    .followUser(UserUtils.buildRequestHeaders(AppContext.getContext()),
                            audSettleData.getMaster().getId() + "", "1");
            trackCall(followCall);
            followCall.enqueue(new ApiCallback<ApiResponse3<FollowBean>>() {
                @Override public void onSuccess(@NonNull Call<ApiResponse3<FollowBean>> call, @NonNull ApiResponse3<FollowBean> followBeanApiResponse3, @NonNull Response<ApiResponse3<FollowBean>> response) {
                    // Callbacks that arrive after the screen began finishing are ignored, so no
                    // views or dialogs are touched.
                    if (isFinishing()) {
                        return;
                    }
                    dismissMessageDialog();
                    if (followBeanApiResponse3.isSuccess()) {
                        // The button is restyled, relabelled and disabled, so the follow cannot be
                        // sent again after it succeeds.
                        binding.follow.setBackgroundResource(R.drawable.shape_bg_btn_unable_a40);
                        binding.follow.setTextColor(ResourceUtils.getColor(AppContext.getContext(), R.color.color_white_40));
                        binding.follow.setText(AppContext.getContext().getString(R.string.followed));
                        binding.follow.setEnabled(false);
                        ToastUtils.showToast(AppContext.getContext().getString(R.string.success));
                    } else {
                        // A response that arrives but does not report success goes to onFailure
                        // with a null Throwable, so the user sees the same network-error toast as
                        // for a transport failure.
                        onFailure(call, null, response);
                    }
                }

                @Override public void onFailure(Call<ApiResponse3<FollowBean>> call, Throwable t, @Nullable Response<ApiResponse3<FollowBean>> response) {
                    if (isFinishing()) {
                        return;
                    }
                    dismissMessageDialog();
                    ToastUtils.showToast(AppContext.getContext().getString(R.string.net_error_tip));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting on destroy clears this screen's binder, which holds its binding, from the
        // process-wide bus.
        SettlementEventBus.getInstance().reset();
    }
}
