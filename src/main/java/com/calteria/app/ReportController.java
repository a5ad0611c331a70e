/*
 * Runs a user-report flow through one shared controller instance. open keeps weak references to
 * the activity and callback and shows an option sheet. Choosing an option either submits at once
 * through submitReport in scene TYPE_5001, or stops the recorder; onSuccess then sends the report
 * with the recording's path and url, and onFailure ends the flow with an error. Mutable fields
 * (result, reportContent, userId, channelId) carry the state between these steps. open without a
 * card click calls reset, which nulls userId and channelId, so setUserId and setChannelId take
 * effect only when called after it.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import retrofit2.Response;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit2.Call;

public class ReportController implements DualVideoRecorder.UploadListener{
    //举报分类，用于统计埋点
    public static final int RANDOM_FREE = 4410;
    /**
     * Together with RANDOM_FREE above, these codes are compared with reportCategory after a
     * recorded report succeeds, to pick which analytics events fire.
     */
    public static final int RANDOM_PAY = 4411;
    public static final int FEATURE_PAY = 4412;
    public static final int FEATURE_EARN = 4413;

    /**
     * When reportScene equals this value, choosing an option submits directly through submitReport
     * and no recording is involved.
     */
    public static final int TYPE_5001 = 5001;

    public static final int TYPE_5010 = 5010;

    public static final String LOG_TAG = "Report";

    //热门视频举报
    public static final int POPULAR_VIDEO = 3453;

    /**
     * RANDOM_VOICE, POPULAR_VIDEO and RANDOM_VIDEO choose the analytics label logged in open;
     * POPULAR_VIDEO also selects sheet variant A.
     */
    public static final int RANDOM_VOICE = 3454;

    public static final int RANDOM_VIDEO = 3452;

    /**
     * Set to the first value of the option that opened the input dialog.
     */
    public int reportType;

    public String userId;

    /**
     * Typed report text; the input dialog's change listener overwrites it on every edit, and
     * onSuccess falls back to result.second when it is empty.
     */
    public String reportContent;

    public String channelId;

    public ReportInputDialog inputDialog;

    public ReportSheetDialog dialogFragment;

    /**
     * Weak references let the shared instance outlive an activity without holding it; every
     * callback re-reads them and checks isActivityDead before touching the UI.
     */
    public WeakReference<BaseActivity<?>> activityRef;

    public WeakReference<ReportCallback> callbackRef;

    /**
     * 初步举报结果
     */
    public ReportPayload<Integer, String, Integer> result;

    /**
     * Read only when open restores a card click, to show the loading indicator again; reset clears
     * it to false.
     */
    public boolean loadingPending = false;


    /**
     * 举报
     */
    public Call<ApiResponse3<ReportResult>> reportCall;

    /**
     * 举报选项选择回调
     */
    public ReportSheetDialog.ItemSelectListener<Integer, String, Integer> listener = new ReportSheetDialog.ItemSelectListener<Integer, String,
            Integer>() {
        // Stores the choice in result before branching, because the later submit paths read
        // result.first and result.second from the field rather than from this argument.
        @Override
        public void onItemSelected(ReportPayload<Integer, String, Integer> value) {
            if (activityRef==null){
                return;
            }
            final BaseActivity<?> activity = activityRef.get();
            if (ActivityUtils.isActivityDead(activity)) {
                return;//activity被回收了
            }
            result = value;
            // An option whose first value is 5 needs typed text, so it opens the input dialog
            // instead of submitting. Any other option sends its own second value as the reason.
            if (5 == value.first) {
                showReportInput(value, null);
            } else {
                activity.showLoadingHelper();
                if (reportScene == TYPE_5001) {
                    submitReport("" + userId, channelId, "" + result.first, result.second);
                }else {
                    // Outside TYPE_5001, the request is sent later from onSuccess, which receives
                    // the recording's path and url.
                    DualVideoRecorder.getInstance().stopRecording2(true);
                }
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Clears only the per-report selection and ids. reportCategory, reportScene and the dialog
     * references survive, so open must pass positive values to change category or scene.
     */
    private void reset(){
        result = null;
        reportContent = null;
        loadingPending = false;
        userId = null;
        channelId = null;
    }

    public ReportController() {
    }


    /**
     * Every caller shares InstanceHolder.INSTANCE. That field is public and non-final, so whatever
     * is assigned there is what callers get.
     */
    public static ReportController getInstance() {
        return InstanceHolder.get();
    }

    public static class InstanceHolder {
        public static ReportController INSTANCE = new ReportController();

        public static ReportController get() {
            return INSTANCE;
        }
    }

    /**
     * 展示举报选项对话框
     */
    private void showReportDialog() {
        if (this.activityRef==null){
            return;
        }
        BaseActivity<?> activity = this.activityRef.get();
        if (ActivityUtils.isActivityDead(activity)) {
            return;
        }
        // Any scene other than POPULAR_VIDEO, including the initial -1, gets variant B.
        if (reportScene == POPULAR_VIDEO) {
            dialogFragment = DialogUtils.showReportIconDialogA(activity, listener);
        } else {
            dialogFragment = DialogUtils.showReportIconDialogB(activity, listener);
        }
        dialogFragment.show(activity.getSupportFragmentManager(), "showReportDialog");

    }

    /**
     * content pre-fills the text box; open passes the saved reportContent when it reopens the
     * dialog after a card click.
     */
    private void showReportInput(ReportPayload<Integer, String, Integer> value, String content) {

        if (this.activityRef==null){
            return;
        }

        BaseActivity<?> activity = this.activityRef.get();
        if (ActivityUtils.isActivityDead(activity)) {
            return;
        }
        reportType = value.first;
        // The first lambda runs on send and submits using the saved result. The second runs on
        // text changes and only records the text, so a later reopen can restore it.
        inputDialog = DialogUtils.showInputDialog(activity, (String value1, Dialog dialog1) -> {
            //点击发送按钮
            this.reportContent = value1;
            activity.showLoadingHelper();
            if (reportScene == TYPE_5001) {
                submitReport("" + userId, channelId, "" + result.first, reportContent);
            } else {
                DualVideoRecorder.getInstance().stopRecording2(true);
            }
        }, (String value12) -> {
            this.reportContent = value12;

        });

        EditText etInput = (EditText) inputDialog.findView(R.id.et_input);
        if (!TextUtils.isEmpty(content))
            etInput.setText(content);
    }

    /**
     * A sheet dialog fragment can exist with a null inner dialog, before it is created or after it
     * is dismissed; both cases count as not showing.
     */
    public boolean isDialogShowing() {
        boolean inputDialogShowing = inputDialog != null ? inputDialog.isShowing() : false;
        boolean dialogFragmentShowing = dialogFragment != null && dialogFragment.getDialog() != null ?
                dialogFragment.getDialog().isShowing() : false;
        return inputDialogShowing || dialogFragmentShowing;

    }

    //启动新的举报任务
    public void open(BaseActivity<?> activity, int type, int scene, boolean cardClick,ReportCallback callback) {

        // type and scene overwrite the stored values only when positive, so passing 0 or a
        // negative number keeps the previous category or scene; both start at -1.
        this.activityRef = new WeakReference<>(activity);

        if (type > 0) {
            this.reportCategory = type;
        }
        this.callbackRef = new WeakReference<>(callback);
        // A card click keeps the earlier selection, text and ids so they can be restored; any
        // other call starts a fresh report.
        if (!cardClick) {
            reset();
        }

        if (scene > 0) {
            this.reportScene = scene;
        }
        showReportDialog();

        if (cardClick) {
            //延迟后恢复之前选中的举报项，重新弹出输入框
            AppContext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (result!=null&&result.first==5){
                        showReportInput(result,reportContent);
                        if (loadingPending) {
                            activity.showLoadingHelper();
                        }
                    }
                }
            },400);
            // Choices other than 5 have no input dialog to reopen, so the pending loading
            // indicator is shown at once.
            if (result!=null&&result.first!=5&&loadingPending) {
                activity.showLoadingHelper();
            }

        }
        //举报场景埋点
        if (reportScene == POPULAR_VIDEO) {
            // Only these three scenes are logged; TYPE_5001 and other values log nothing here.
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "report_submit", "popular_video");
        } else if (reportScene == RANDOM_VOICE) {
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "report_submit", "random_voice");
        } else if (reportScene == RANDOM_VIDEO) {
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "report_submit", "random_video");
        }
    }


    /**
     * Stays -1 until open receives a positive type. -1 matches no case in onSuccess, so only
     * report_submit_success is logged.
     */
    public int reportCategory = -1;

    /**
     * With the default -1, the option listener takes the recording branch, since -1 is not
     * TYPE_5001.
     */
    public int reportScene = -1;

    /**
     * Shows nothing when the activity is not in front or the server message is empty, so a
     * successful report can finish silently.
     */
    private void showSuccessToast(BaseActivity<?> activity, @Nullable String reason) {
        if (!ActivityUtils.isActivityOnTop(activity)) {
            return;
        }
        if (!TextUtils.isEmpty(reason)) {
            ToastHelper.showInformToast(R.drawable.repor_img_success, reason);
        }
    }

    @Override
    public void onSuccess(String path, String url) {
        // Null references mean open has not run for this instance; nothing is shown and no
        // callback fires.
        if (this.activityRef==null||this.callbackRef==null){
            return;
        }

        final BaseActivity<?> activity = this.activityRef.get();
        ReportCallback callback = this.callbackRef.get();
        if (ActivityUtils.isActivityDead(activity)) {
            return;
        }

        // A report without a target user or channel fails before any request is made, with the
        // loading indicator hidden and the callback told of the error.
        if (TextUtils.isEmpty(userId)) {
            //被举报人为空
            Logger2.log(LOG_TAG, "被举报用户 ID 为空");
            activity.hideLoading();
            if (callback != null) {
                callback.onReportError();
            }
            return;
        }

        if (TextUtils.isEmpty(channelId)) {
            //频道 ID 为空
            Logger2.log(LOG_TAG, "Channel ID 为空");
            activity.hideLoading();
            if (callback != null) {
                callback.onReportError();
            }
            return;
        }
        // For example, choosing an option whose second value is "spam" without typing anything
        // sends "spam" as the content.
        if (TextUtils.isEmpty(reportContent)) {
            reportContent = result.second;
        }

        //发送举报请求
        Logger2.log(LOG_TAG, "获取举报视频 url 成功，开始上传并处理: local = " + path + ", remote" + url);

        // The returned call is kept in reportCall. The result callback re-reads both references
        // because the activity may have been destroyed while the request ran.
        reportCall = MatchRepository.reportUser("" + userId, channelId, "" + result.first, reportContent,
                path, url, new MatchRepository.ResultCallback2<ReportResult>() {
                    @Override
                    public void onResult(boolean success, @Nullable ReportResult data) {
                        final BaseActivity<?> activity = activityRef.get();
                        ReportCallback callback = callbackRef.get();
                        if (ActivityUtils.isActivityDead(activity)) {
                            return;
                        }
                        if (!success || data == null) {
                            //举报失败
                            Logger2.log(LOG_TAG, "举报接口，提交失败");
                            activity.hideLoading();
                            if (callback != null) {
                                callback.onReportError();
                            }
                            //弹窗提示
                            ToastUtils.showToast(AppContext.getContext().getString(R.string.net_error_tip));
                        } else {
                            //成功弹窗提示
                            Logger2.log(LOG_TAG, "举报接口，提交成功");
                            if (inputDialog != null && inputDialog.isShowing()) {
                                inputDialog.cancel();
                            }
                            if (dialogFragment != null) {
                                dialogFragment.dismiss();
                            }
                            showSuccessToast(activity, data.getMessage());

                                // For instance, reportCategory 4412 logs
                                // "report_feature_report_content_" plus the reason, then
                                // "report_feature_pay"; other categories log neither event.
                                switch (reportCategory) {
                                    case ReportController.RANDOM_FREE:
                                        AnalyticsHelper.onEvent(AppContext.getContext(), String.format("report_random_report_content_%s", reportContent));
                                        AnalyticsHelper.onEvent(AppContext.getContext(), "report_random_free");
                                        break;
                                    case ReportController.RANDOM_PAY:
                                        AnalyticsHelper.onEvent(AppContext.getContext(), String.format("report_random_report_content_%s", reportContent));
                                        AnalyticsHelper.onEvent(AppContext.getContext(), "report_random_pay");
                                        break;
                                    case ReportController.FEATURE_PAY:
                                        AnalyticsHelper.onEvent(AppContext.getContext(), String.format("report_feature_report_content_%s", reportContent));
                                        AnalyticsHelper.onEvent(AppContext.getContext(), "report_feature_pay");
                                        break;
                                    case ReportController.FEATURE_EARN:
                                        AnalyticsHelper.onEvent(AppContext.getContext(), String.format("report_feature_report_content_%s", reportContent));
                                        AnalyticsHelper.onEvent(AppContext.getContext(), "report_feature_earn");
                                        break;
                                    default:
                                        break;
                                }

                                // Logged for every category, including the default -1.
                                AnalyticsHelper.onEvent(AppContext.getContext(), "report_submit_success");
                                if (callback != null) {
                                    callback.onReportComplete(reportContent);
                                }
                        }
                    }

                });


    }

    @Override
    public void onFailure() {
        // Logged before the reference checks, so a failure is recorded even when open never ran.
        Logger2.log(LOG_TAG, "录制失败");
        if (this.activityRef==null||this.callbackRef==null){
            return;
        }

        final BaseActivity<?> activity = this.activityRef.get();
        ReportCallback callback = this.callbackRef.get();
        if (ActivityUtils.isActivityDead(activity)) {
            return;
        }
        activity.hideLoading();
        //举报失败
        if (callback != null) {
            callback.onReportError();
        }
        // The failure toast appears only while the activity is in front; the callback is told
        // regardless.
        if (ActivityUtils.isActivityOnTop(activity)) {
            ToastUtils.showToast(AppContext.getContext().getString(R.string.record_failed));
        }
        Logger2.log(LOG_TAG, "举报视频录制失败");
        return;
    }


    /**
     * onReportComplete receives the reportContent field rather than the reason actually sent, so
     * in the direct TYPE_5001 path without typed text it gets that field's current value, null
     * after a reset.
     */
    public interface ReportCallback {
        void onReportComplete(String reason);

        void onReportError();
    }

    /**
     * The joinToken argument is sent under the "channel" key. report_content is left out of the
     * map entirely when reason is null or empty.
     */
    public void submitReport(String userId, String joinToken, String type,
                             String reason) {
        HashMap<String , String  >pairs = new HashMap<>();
        pairs.put("report_user_id",userId);
        pairs.put("channel",joinToken);//这个居然叫channel
        pairs.put("report_type",type);

        if (!TextUtils.isEmpty(reason)) {
            pairs.put("report_content", reason);
        }
        AppConfig2.configService.reportUserLive(UserUtils.buildRequestHeaders(AppContext.getContext()),
                pairs).enqueue(new ApiCallback<ApiResponse3<String>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<String>> call, @NonNull ApiResponse3<String> body, @NonNull Response<ApiResponse3<String>> response) {
                // A response whose body is not a success goes through the same failure handler as
                // a transport error, with a null throwable.
                if (body.isSuccess()) {
                    final BaseActivity<?> activity = activityRef.get();
                    ReportCallback callback = callbackRef.get();
                    if (ActivityUtils.isActivityDead(activity)) {
                        return;
                    }
                    //提交成功
                    Logger2.log(LOG_TAG, "举报接口，提交成功");
                    if (inputDialog != null && inputDialog.isShowing()) {
                        inputDialog.cancel();
                    }
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    showSuccessToast(activity, body.getData());


                    AnalyticsHelper.onEvent(AppContext.getContext(), "report_submit_success");
                    if (callback != null) {
                        callback.onReportComplete(reportContent);
                    }

                } else
                    onFailure(call, null, response);
            }

            @Override
            public void onFailure(Call<ApiResponse3<String>> call, Throwable t, @Nullable Response<ApiResponse3<String>> response) {
                Logger2.log(LOG_TAG, "举报接口，提交失败");
                final BaseActivity<?> activity = activityRef.get();
                // The error callback and toast still run when the activity is dead; only hiding
                // the loading indicator needs a live activity.
                if (!ActivityUtils.isActivityDead(activity)) {
                    activity.hideLoading();
                }
                ReportCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onReportError();
                }
                //弹窗提示
                ToastUtils.showToast(AppContext.getContext().getString(R.string.net_error_tip));
            }
        });
    }

    /**
     * Must be called after open, because open without a card click resets channelId to null.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Like setChannelId, this must follow open, which nulls userId on a fresh report.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Both references are nulled afterwards, so isDialogShowing reports false until open creates
     * new dialogs. dismissAllowingStateLoss avoids the IllegalStateException a normal dismiss
     * throws once state has been saved.
     */
    public void dismissDialogs() {


        Dialog dialog = inputDialog;
        if (dialog != null && dialog.isShowing()) {
            inputDialog.cancel();
        }
        ReportSheetDialog fragment = dialogFragment;
        if (fragment != null && fragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
            dialogFragment.dismissAllowingStateLoss();

        }
        this.dialogFragment = null;
        this.inputDialog = null;
    }


}
