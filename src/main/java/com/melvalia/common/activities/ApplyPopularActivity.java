/*
 * Drives the form for applying to the video popular programme, or shows the pending or failed
 * result of an earlier application depending on the audit status passed to launch. Avatar, other
 * photo and two selfie photos each go through a pick, camera or selfie screen, then
 * onActivityResult, then an upload whose callback writes the returned URL into params and the
 * view. The shared fields pictureType, photoFile and isAvatarPick carry the slot and file between
 * these asynchronous steps, so each must be set before uploadPhoto runs. A valid form is sent
 * through MatchRepository.applyPopular, and the answer comes back in onResult, which switches the
 * page to its processing state or closes it.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.android.editaccount.EditAccountInfoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvalia.common.bean.ApplyPopularParamBean;
import com.melvalia.common.bean.EditAccountParamBean;
import com.melvalia.common.bindviews.activityviews.ApplyPopularViews;
import com.calteria.app.ActivityUtils;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.ApiResponse;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.AppSetting;
import com.calteria.app.AuthDialogOpener;
import com.calteria.app.BaseActivity;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.CropHelper;
import com.soundcloud.android.crop.Crop;
import com.calteria.app.DialogUtils;
import com.calteria.app.FaceChecker;
import retrofit2.Response;
import com.calteria.app.ImageUtils;
import com.google.gson.Gson;
import com.calteria.app.Logger2;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import com.calteria.app.NicknameRule;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.PermissionCallback;
import com.calteria.app.ChoiceDialog;
import com.calteria.app.PictureItem;
import com.calteria.app.PreferenceStore;
import com.calteria.app.MatchRepository;
import okhttp3.RequestBody;
import com.calteria.app.ResultHandler;
import com.calteria.app.ApiCallback;
import com.calteria.app.UploadResponse;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.calteria.app.ViewBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import retrofit2.Call;

/**
 * Implements the repository result callback so that the submission started in submitApplication
 * reports back through onResult.
 */
public class ApplyPopularActivity extends BaseActivity<ApplyPopularViews>
        implements MatchRepository.ResultCallback2<ApiResponse> {

    /**
     * Codes 10001 to 10005 serve two roles: they are activity request codes, and their picture
     * codes are also stored in pictureType to mark which slot an upload belongs to. The upload
     * callback and the dialogs switch on them.
     */
    public static final int REQUEST_NICKNAME = 10001;
    // 头像
    public static final int REQUEST_AVATAR = 10002;
    // 其他图片
    public static final int REQUEST_OTHER_PHOTO = 10003;
    // 认证图片1
    public static final int REQUEST_CERTIFIED_PHOTO1 = 10004;
    // 认证图片2
    public static final int REQUEST_CERTIFIED_PHOTO2 = 10005;


    /**
     * Starts the activity with the audit status and entrance as extras; initViews reads them back,
     * and a missing status defaults to -1, which shows the form.
     */
    public static void launch(Context context, int applyStatus, String entrance) {
        Intent intent = new Intent(context, ApplyPopularActivity.class);
        intent.putExtra(EXTRA_AUDIT_STATUS, applyStatus);
        intent.putExtra(EXTRA_ENTRANCE, entrance);
        context.startActivity(intent);
    }

    /**
     * True when the pick came from the avatar row, so handleAvatarUri applies face detection; the
     * other-photo row sets it false.
     */
    public boolean isAvatarPick = false;
    /**
     * These four paths hold the last confirmed value of each slot: the URL from a successful
     * upload, or the initial profile value. applyPictureToParams copies them back into params when
     * an upload fails or is cancelled.
     */
    public String avatarPath;
    public String otherPhotoPath;
    public String certifiedPhoto1Path;
    public String certifiedPhoto2Path;

    @Override
    public String getPageName() {
        return "apply_popular_activity";
    }

    /**
     * Intent extra keys shared between launch and initViews.
     */
    public static final String EXTRA_AUDIT_STATUS = "const_audit_status";
    public static final String EXTRA_ENTRANCE = "const_entrance";
    /**
     * The local file most recently picked, taken or fetched; uploadPhoto always sends this file,
     * so it must be assigned before each upload.
     */
    public File photoFile;
    /**
     * Current form values; viewBinder renders them, and onBackPressed compares them with
     * originalParams to detect unsaved edits.
     */
    public final ApplyPopularParamBean params = new ApplyPopularParamBean();
    public User userInfo;
    public ResultHandler resultHandler;

    /**
     * Written only by createCameraIntent together with photoFile.
     */
    public Uri photoUri;
    public ChoiceDialog photoChoiceDialog;
    public final ViewBinder viewBinder = new ViewBinder();

    // 头像， 第一张认证照片，第二张认证照片
    public int pictureType;
    /**
     * Kept so that finish can cancel the Glide load started by checkExistingAvatar before its
     * callbacks run.
     */
    public CustomTarget<Bitmap> avatarTarget;

    /**
     * Handles every photo upload, whatever the slot. It reads pictureType at the moment the
     * response arrives to decide which field receives the URL.
     */
    public final ApiCallback<UploadResponse> uploadCallback = new ApiCallback<UploadResponse>() {
        @Override
        public void onSuccess(@NonNull Call<UploadResponse> call,
                              @NonNull UploadResponse body,
                              @NonNull Response<UploadResponse> response) {
            // A response can arrive after the screen is closing; touching dialogs or views at that
            // point is skipped.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            dismissMessageDialog();
            // Detaches the progress-cancel listener, so dismissing the progress dialog later no
            // longer reverts the picture.
            resetState();
            // On success the URL is written both to params and to the matching path field. Any
            // later restore then falls back to this uploaded image instead of the older one.
            if (body.isSuccess()) {
                switch (pictureType) {
                    case REQUEST_AVATAR:
                        params.setAvatar(body.getUrl());
                        avatarPath = params.getAvatar();
                        AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_avatar_success");
                        break;
                    case REQUEST_OTHER_PHOTO:
                        params.setOtherPhoto(body.getUrl());
                        otherPhotoPath = params.getOtherPhoto();
                        AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_other_success");
                        break;
                    case REQUEST_CERTIFIED_PHOTO1:
                        params.setCertifiedPhoto1(body.getUrl());
                        certifiedPhoto1Path = params.getCertifiedPhoto1();
                        AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_first_one_success");
                        break;
                    case REQUEST_CERTIFIED_PHOTO2:
                        params.setCertifiedPhoto2(body.getUrl());
                        certifiedPhoto2Path = params.getCertifiedPhoto2();
                        AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_second_one_success");
                        break;
                    default:
                        break;
                }
                viewBinder.bind(binding, params);
            } else {
                int code = body.getCode();
                // Codes 202 and 500 offer a retry of the same file; 801 opens the authorisation
                // dialog; every other code only shows a toast. In none of these branches is params
                // reverted.
                if (code != 202 && code != 500) {
                    // 返回的错误状态码 801 时弹出对话框
                    if (code == 801) {
                        showPermissionDeniedDialog();
                    } else {
                        // 未知异常
                        showToastMessage(getString(R.string.net_error_tip));
                    }
                } else {
                    // 服务器异常 显示重试按钮
                    showRetryDialog();
                }
            }
        }

        @Override
        public void onFailure(Call<UploadResponse> call, Throwable t, @Nullable Response<UploadResponse> response) {
            super.onFailure(call, t, response);
            dismissMessageDialog();
            resetState();
            // A transport failure restores the slot's last confirmed value, replacing the local
            // path shown while uploading.
            applyPictureToParams();
        }
    };
    public ConfirmDialog permissionDeniedDialog;

    public ConfirmDialog retryDialog;

    /**
     * Built once and reused. Its callbacks read pictureType when tapped, not when the dialog was
     * built, so they act on the slot of the latest failed upload.
     */
    private void showPermissionDeniedDialog() {
        if (permissionDeniedDialog == null) {
            permissionDeniedDialog = AuthDialogOpener.open(this, new AuthDialogOpener.AuthCallback<Object>() {
                @Override
                public void onAuthorized(Object data) {
                    // 重新选择图片
                    switch (pictureType) {
                        // Authorisation restarts the source for the slot: the camera for the
                        // avatar, the album for the other photo, and the selfie screen with the
                        // matching example photo for either selfie slot.
                        case REQUEST_AVATAR:
                            openCamera(pictureType);
                            break;
                        case REQUEST_OTHER_PHOTO:
                            pickFromAlbum(pictureType);
                            break;
                        case REQUEST_CERTIFIED_PHOTO1:
                            SelfieCertificationActivity.start(ApplyPopularActivity.this, params.getExamplePhoto1(), REQUEST_CERTIFIED_PHOTO1);
                            break;
                        case REQUEST_CERTIFIED_PHOTO2:
                            SelfieCertificationActivity.start(ApplyPopularActivity.this, params.getExamplePhoto2(), REQUEST_CERTIFIED_PHOTO2);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onDenied() {
                    // 取消沿用原来的图片
                    applyPictureToParams();
                }
            });
        }
        permissionDeniedDialog.show();
    }

    /**
     * 申请提交成功后为 true
     */
    public boolean submitted = false;

    /**
     * Lazily built and reused. Confirm re-sends the current photoFile with the unchanged
     * pictureType; cancel keeps the previous picture.
     */
    private void showRetryDialog() {
        if (retryDialog == null) {
            retryDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setTitle(getString(R.string.text_tips))
                    .setMessage(getString(R.string.net_error_tip))
                    .setPositiveText(getString(R.string.retry))
                    .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            uploadPhoto();
                        }

                        @Override
                        public void onCancel() {
                            // 取消上传 沿用原来的图片
                            applyPictureToParams();

                        }
                    }).build();
        }
        retryDialog.show();

    }

    /**
     * 视图赋值
     */
    private void applyPictureToParams() {
        // Reverts only the slot named by pictureType to its saved path, then rebinds all views. An
        // unmatched pictureType leaves params unchanged but still rebinds.
        switch (pictureType) {
            case REQUEST_AVATAR:
                params.setAvatar(avatarPath);
                break;
            case REQUEST_OTHER_PHOTO:
                params.setOtherPhoto(otherPhotoPath);
                break;
            case REQUEST_CERTIFIED_PHOTO1:
                params.setCertifiedPhoto1(certifiedPhoto1Path);
                break;
            case REQUEST_CERTIFIED_PHOTO2:
                params.setCertifiedPhoto2(certifiedPhoto2Path);
                break;
            default:
                break;
        }
        viewBinder.bind(binding, params);
    }

    /**
     * Hands results to the permission manager. A plain denial gives a toast; a permanent denial
     * may point the user to settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        getPermissionManager().handlePermissionsResult(requestCode, permissions, grantResults, new PermissionCallback() {
            @Override
            public void onDenied(List<String> permissionsList) {
                showToastMessage(getString(R.string.please_grant_permissions_to_continue));
            }

            @Override
            public void onPermanentlyDenied(List<String> permissionsList) {
                // The static flag on EditAccountInfoActivity is shared with that screen and
                // cleared after the first permanent denial, so the settings dialog appears once
                // until something resets it.
                if (EditAccountInfoActivity.showPermissionTip && permissionsList != null) {
                    String permissionTip = "";
                    // When both kinds are denied, the camera tip wins over the storage tip; if
                    // neither matches, no dialog is shown but the flag is still cleared.
                    if (permissionsList.contains("android.permission.CAMERA")) {
                        permissionTip = AppContext.getInstance()
                                .getString(R.string.editAccount_camer_permission_tip);
                    } else if (permissionsList.contains("android.permission.WRITE_EXTERNAL_STORAGE") ||
                            permissionsList.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                        permissionTip = AppContext.getInstance()
                                .getString(R.string.editAccount_sd_permission_tip);
                    }
                    if (!TextUtils.isEmpty(permissionTip)) {
                        DialogUtils.showOpenPermissionDialog(ApplyPopularActivity.this, permissionTip);
                    }
                    EditAccountInfoActivity.showPermissionTip = false;
                }
            }
        });
    }


    /**
     * Asks for both storage permissions, handing over the album picker as the action and requestId
     * as the permission request code.
     */
    public void pickFromAlbum(int requestId) {
        getPermissionManager().requestPermissions(
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                () -> Crop.pickImage(this), requestId);
    }


    /**
     * Same pattern as pickFromAlbum, but with camera and write-storage permissions and the camera
     * capture helper as the action.
     */
    public void openCamera(int requestId) {
        getPermissionManager().requestPermissions(
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                () -> CropHelper.openCamera(this), requestId);
    }

    /**
     * Only a non-null response is examined, and codes other than 200, 203 and 202 are ignored. The
     * dialog is still dismissed either way, so a failed submission leaves the form open for
     * another try.
     */
    @Override
    public void onResult(boolean isOk, @Nullable ApiResponse response) {
        if (isFinishing()) {
            return;
        }
        dismissMessageDialog();
        if (response != null) {
            // Each handled code updates the cached user's audit status before saving: 0 after a
            // new submission, 2 when already applied, 1 when already popular. The save is skipped
            // when the user has no popular info.
            switch (response.getCode()) {
                case 200:
                    if (userInfo.getVideoPopularInfo() != null) {
                        userInfo.getVideoPopularInfo().setAuditStatus(0);
                        UserUtils.saveUser(userInfo);
                    }
                    // Clears the flag that the reapply button sets, so the new result counts as
                    // unread.
                    PreferenceStore.remove2("apply_popular_result_read");
                    showToastRes(R.string.success);
                    // Makes the back button close every registered activity instead of returning
                    // to the form.
                    submitted = true;
                    AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_submit_success");
                    showProcessingState();
                    break;
                case 203:
                    showToastRes(R.string.you_had_applied);
                    if (userInfo.getVideoPopularInfo() != null) {
                        userInfo.getVideoPopularInfo().setAuditStatus(2);
                        UserUtils.saveUser(userInfo);
                    }
                    finish();
                    break;
                case 202:
                    showToastRes(R.string.you_are_popular);
                    if (userInfo.getVideoPopularInfo() != null) {
                        userInfo.getVideoPopularInfo().setAuditStatus(1);
                        UserUtils.saveUser(userInfo);
                    }
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * These three methods each make exactly one of the apply, processing and failed roots visible
     * and log a matching analytics event.
     */
    private void showProcessingState() {
        binding.rootApply.setVisibility(View.GONE);
        binding.rootProcessing.setVisibility(View.VISIBLE);
        binding.rootFailed.setVisibility(View.GONE);
        AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_processing");
    }

    private void showApplyForm() {
        binding.rootApply.setVisibility(View.VISIBLE);
        binding.rootProcessing.setVisibility(View.GONE);
        binding.rootFailed.setVisibility(View.GONE);
        AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply");
    }

    private void showFailedState() {
        binding.rootApply.setVisibility(View.GONE);
        binding.rootProcessing.setVisibility(View.GONE);
        binding.rootFailed.setVisibility(View.VISIBLE);
        AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_failed");
    }


    @Override
    public ApplyPopularViews createBinding(View root, View.OnClickListener clickListener) {
        return new ApplyPopularViews(root, clickListener);
    }

    public ConfirmDialog exitDialog;

    /**
     * Created on first use; the isShowing check stops a second back press from stacking another
     * show call.
     */
    private void showExitConfirmDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setTitle(getString(R.string.text_confirm_exit))
                    .setMessage(getString(R.string.text_are_you_sure_want_to_exit))
                    .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            finish();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).build();
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * 备份原始参数
     */
    public ApplyPopularParamBean originalParams;

    /**
     * An audit status of -1 builds the editable form from the cached profile and app settings. A
     * status of 0 shows the processing view, and any other value shows the failed view without
     * loading the form.
     */
    @Override
    public void initViews() {
        int auditStatus = getIntent().getIntExtra(EXTRA_AUDIT_STATUS, -1);
        entrance = getIntent().getStringExtra(EXTRA_ENTRANCE);

        // Registers this screen in the registry that finishAllActivities clears; onDestroy removes
        // it again.
        ActivityUtils.addActivity(ApplyPopularActivity.this);
        binding.ok.setVisibility(View.GONE);
        binding.title.setText(R.string.apply);

        resultHandler = new ResultHandler(this);
        if (auditStatus == -1) {
            AppSetting appSetting = UserUtils.getAppSetting();
            // auditStatus 等于 -1 的时候才检查配置是否存在
            if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null || appSetting == null || appSetting.getPopularAuditExamplePhotos() == null || appSetting.getPopularAuditExamplePhotos().isEmpty()) {
                // Decides which log line to write: missing example photos count as a settings
                // problem, otherwise the profile is missing. Either way the screen toasts and
                // closes, because the form cannot be built.
                if (appSetting == null || appSetting.getPopularAuditExamplePhotos() == null || appSetting.getPopularAuditExamplePhotos().isEmpty()) {
                    Logger2.error("appSetting 为空，请检查");
                } else {
                    Logger2.error("没有个人信息，请检查");
                }
                showToastRes(R.string.net_error_tip);
                finish();
                return;
            }
            ArrayList<String> examplePhotos = appSetting.getPopularAuditExamplePhotos();
            int size = examplePhotos.size();
            /*
              [0,size)之间的一个随机数
             */
            int position = new Random().nextInt(size);
            // position is already in [0,size), so position1 equals it, and position2 takes the
            // next photo with wraparound. For size 3 and position 2, photo1 uses index 2 and
            // photo2 uses index 0. With one photo, both use index 0.
            int position1 = position % size;
            int position2 = (position + 1) % size;
            userInfo = AppConfig2.getProfile().getUser();
            params.setAvatar(userInfo.getPicture());
            avatarPath = params.getAvatar();
            params.setNickName(userInfo.getUsername());
            params.setBirthday(userInfo.getBirthdate());
            ArrayList<PictureItem> userImages = userInfo.getUserImages();
            if (userImages != null && !userImages.isEmpty()) {
                params.setOtherPhoto(userImages.get(0).getUrl());
                otherPhotoPath = params.getOtherPhoto();
            }
            // 展示示例做成认证的那张图片
            params.setExamplePhoto1(examplePhotos.get(position1));
            // 随机实例做成认证的那张图片
            params.setExamplePhoto2(examplePhotos.get(position2));
            viewBinder.bind(binding, params);
            // 备份原始参数
            String json = new Gson().toJson(params);
            // The JSON round trip makes an independent copy, so edits to params never change this
            // baseline, and the later equals check can see them.
            originalParams = new Gson().fromJson(json, ApplyPopularParamBean.class);
            // 头像有值才去执行头像的检测
            if (params.isValidAvatar()) {
                checkExistingAvatar();
            }
            showApplyForm();
            // The avatar chooser is built only on this path; the avatar row click that shows it is
            // assumed to belong to the form view.
            showAvatarChooser();
        } else {
            if (auditStatus == 0) {
                showProcessingState();
            } else {
                showFailedState();
            }
        }
    }


    /**
     * 判断是否有脸的返回值
     */
    private boolean checkFaceInPhoto(File file) {
        // Decodes the full file into memory; a file that cannot be decoded counts as having no
        // face.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        Logger2.info("拿到拍照得到的图片");
        if (bitmap == null) {
            Logger2.error("拿拍照得到的图片出错");
            return false;
        }
        boolean result = FaceChecker.check(this, bitmap);
        // Frees the bitmap right after detection, since it is used nowhere else.
        bitmap.recycle();
        return result;
    }

    /**
     * 检测已有头像是否存在人脸
     * 没有人脸或加载失败时清除
     */
    private void checkExistingAvatar() {
        // Loads the current profile picture through Glide and runs face detection on it. If no
        // face is found or loading fails, the avatar is cleared in params, originalParams and
        // avatarPath, so it must be replaced before submitting.
        showLoadingHelper();
        // 使用 Glide 加载头像并转换为 Bitmap
        avatarTarget = Glide.with(ApplyPopularActivity.this)
                .asBitmap()
                .load(userInfo.getPicture())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        // Loads can finish after finish has started, so results are ignored once
                        // the activity is closing.
                        if (isFinishing()) {
                            return;
                        }
                        boolean result = FaceChecker.check(ApplyPopularActivity.this, resource);
                        Logger2.info("已有的头像，人脸检测结果：" + (result ? "通过" : "不通过"));
                        hideLoading();
                        if (!result) {
                            // Clearing originalParams too keeps this automatic change from
                            // counting as a user edit in onBackPressed.
                            originalParams.setAvatar(null);
                            params.setAvatar(null); // 将头像设置为 null
                            // 同时清除记录的默认头像路径
                            avatarPath = null;
                            viewBinder.bind(binding, params);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (isFinishing()) {
                            return;
                        }
                        Logger2.info("已有的头像，人脸检测结果：没有 load 到图片");
                        originalParams.setAvatar(null);
                        params.setAvatar(null);
                        avatarPath = null;
                        viewBinder.bind(binding, params);
                        hideLoading();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Clears a pending avatar load before closing, so its callbacks do not touch views or params
     * after the screen goes away.
     */
    @Override
    public void finish() {
        if (avatarTarget != null
                && avatarTarget.getRequest() != null
                && !avatarTarget.getRequest().isCleared()) {
            Logger2.info("停止请求");
            avatarTarget.getRequest().clear();
        }
        super.finish();
    }

    /**
     * After a successful submission, back closes every registered activity. Otherwise it asks for
     * confirmation only when params differs from the baseline; a null baseline, as in the status
     * views, closes at once.
     */
    @Override
    public void onBackPressed() {
        if (submitted) {
            ActivityUtils.finishAllActivities();
            return;
        }
        if (originalParams != null && !originalParams.equals(params)) {
            showExitConfirmDialog();
        } else {
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_popular;
    }

    /**
     * Submit goes ahead only when checkAllParams passes, and otherwise only logs. Reapply marks
     * the result as read, opens BePopularActivity and closes this screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.submit) {
            Logger2.info("申请的参数检查，结果：" + params.checkAllParams());
            if (params.checkAllParams()) {
                Logger2.info("提交了申请");
                AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_submit");
                submitApplication();
            } else {
                Logger2.info("有参数未完善");
            }

        } else if (id == R.id.reapply) {
            Logger2.info("点击了重新申请");
            AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_reapply");
            PreferenceStore.setBoolean(this, "apply_popular_result_read", true);
            BePopularActivity.start(this, entrance);
            finish();
        } else if (id == R.id.ll_avatar) {
            Logger2.info("点击了头像");
            AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_avatar_click");
            // Must be set before the chooser opens, because handleAvatarUri later picks the
            // face-checked avatar path or the other-photo path from this flag.
            isAvatarPick = true;
            photoChoiceDialog.show();
        } else if (id == R.id.ll_name) {
            Logger2.info("点击了用户名");
            AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_name_click");
            editNickname();
        } else if (id == R.id.ll_other_photo) {
            Logger2.info("点击了其他图片");
            AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_other_click");
            isAvatarPick = false;
            pickFromAlbum(REQUEST_OTHER_PHOTO);
        } else if (id == R.id.ll_first_one) {
            Logger2.info("点击了认证图片 1");
            AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_first_one_click");
            SelfieCertificationActivity.start(this, params.getExamplePhoto1(), REQUEST_CERTIFIED_PHOTO1);
        } else if (id == R.id.ll_second_one) {
            Logger2.info("点击了认证图片 2");
            AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_second_one_click");
            SelfieCertificationActivity.start(this, params.getExamplePhoto2(), REQUEST_CERTIFIED_PHOTO2);
        }
    }

    /**
     * Offers album (position 0) or camera (position 1), both under the avatar request code; the
     * dialog closes before the permission request starts.
     */
    private void showAvatarChooser() {
        photoChoiceDialog = new ChoiceDialog(this);
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.text_album));
        strings.add(getString(R.string.text_camera));
        photoChoiceDialog.setItems(strings, position -> {
            photoChoiceDialog.cancel();
            switch (position) {
                case 0:
                    pickFromAlbum(REQUEST_AVATAR);
                    break;
                case 1:
                    openCamera(REQUEST_AVATAR);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in initViews.
        ActivityUtils.removeActivity(ApplyPopularActivity.this);
        super.onDestroy();
    }

    public String entrance; // 入口信息

    /**
     * The call is tracked by the base activity and answered through onResult, which dismisses the
     * cancellable progress dialog.
     */
    private void submitApplication() {
        showCancelableProgress();
        Call<ApiResponse> call = MatchRepository.applyPopular(params, this);
        trackCall(call);
    }


    /**
     * Creates a fresh, uniquely named JPEG in the cache directory and passes its URI as the
     * capture output, so the camera writes the full image to photoFile.
     */
    private Intent createCameraIntent(Context context) {
        File outputDir = context.getCacheDir();
        photoFile = new File(outputDir, UUID.randomUUID().toString() + ".jpg");
        photoUri = ImageUtils.fileToUri(context, photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped before pictureType changes, so a pending retry
        // or restore keeps pointing at its own slot.
        if (resultCode != RESULT_OK) {
            return;
        }
        // For crop and pick codes this value is temporary: applyAvatarFromPhoto, applyOtherPhoto
        // or uploadCertifiedPhoto overwrite it before uploading.
        pictureType = requestCode;


        // These four request codes belong to the pick and crop flow and go to resultHandler along
        // with isAvatarPick. Nickname and selfie results are handled in this method.
        if (requestCode == 9163 || requestCode == 9162 || requestCode == 6709 || requestCode == 404) {
            // 处理剪辑或拾取的图片
            resultHandler.handleActivityResult(requestCode, resultCode, data, isAvatarPick);
        } else if (requestCode == REQUEST_NICKNAME && data != null) {
            String result = data.getStringExtra("const_value");
            binding.tvNickName.setText(result);
            Logger2.info("拿到输入的结果：" + result);
            params.setNickName(result);
            viewBinder.bind(binding, params);
            AnalyticsHelper.onEvent(AppContext.getInstance(), "feature_video_to_apply_name_success");
        } else if ((requestCode == REQUEST_CERTIFIED_PHOTO1 || requestCode == REQUEST_CERTIFIED_PHOTO2) && data != null) {
            // The selfie screen returns its image under "const_uri"; a missing or non-Uri value
            // ends handling with only a log line.
            Parcelable uri = data.getParcelableExtra("const_uri");
            if (!(uri instanceof Uri)) {
                Logger2.info("返回的类型错误");
                return;
            }
            handlePickedImage(requestCode, (Uri) uri);
        }
    }

    /**
     * 获取认证图片文件并上传
     */
    private void handlePickedImage(final int requestCode, Uri uri) {
        // Copies the selfie URI to a local file off the main flow, then uploads it. A null or
        // missing file silently ends the flow.
        showLoadingHelper();
        ImageUtils.fetchFileAsync(uri, new ImageUtils.Callback() {
            @Override
            public void onSuccess(File file) {
                hideLoading();
                if (file == null || !file.exists()) {
                    return;
                }
                photoFile = file;
                if (requestCode == REQUEST_CERTIFIED_PHOTO1 || requestCode == REQUEST_CERTIFIED_PHOTO2) {
                    // 是认证图片则常规上传
                    uploadCertifiedPhoto(requestCode);
                }
            }

            @Override
            public void onFailure() {
                hideLoading();
                showToastRes(R.string.image_load_failed);
            }

            @Override
            public void onCanceled() {
                showToastMessage(getString(R.string.text_user_canceled));
            }
        });
    }

    /**
     * 上传认证类型的图片 依次 requestCode
     */
    private void uploadCertifiedPhoto(int requestCode) {
        // Shows the local file path in the chosen selfie slot at once; the upload callback later
        // replaces it with the URL, or a failure restores the previous value.
        if (requestCode == REQUEST_CERTIFIED_PHOTO1) {
            params.setCertifiedPhoto1(photoFile.getAbsolutePath());
        } else {
            params.setCertifiedPhoto2(photoFile.getAbsolutePath());
        }
        pictureType = requestCode;
        uploadPhoto();
        viewBinder.bind(binding, params);
    }


    /**
     * 处理从相册获取的照片，比如头像等等
     */
    public void handleAvatarUri(Uri imageUri) {
        // Resolves a picked or cropped image to a local file and routes it by isAvatarPick: to
        // face-checked avatar handling, or straight to the other-photo upload.
        showLoadingHelper();
        ImageUtils.fetchFileAsync(imageUri, new ImageUtils.Callback() {
            @Override
            public void onSuccess(File file) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                if (file == null || !file.exists()) {
                    return;
                }
                photoFile = file;
                if (isAvatarPick) {
                    // 头像的回调
                    applyAvatarFromPhoto();
                } else {
                    // 其他图片的回调
                    applyOtherPhoto();
                }
            }

            @Override
            public void onFailure() {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                showToastRes(R.string.image_load_failed);
            }

            @Override
            public void onCanceled() {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                resultHandler.onCanceled();
            }
        });
    }

    /**
     * 对头像进行人脸检测
     */
    private void applyAvatarFromPhoto() {
        // photoFile 有人脸才允许上传
        boolean check = checkFaceInPhoto(photoFile);
        // Only a photo with a detected face is uploaded. A photo without one clears the avatar in
        // params, while avatarPath keeps the last confirmed value for later restores.
        if (check) {
            params.setAvatar(photoFile.getAbsolutePath());
            Logger2.info("返回的图片：" + photoFile);
            pictureType = REQUEST_AVATAR;
            uploadPhoto();
        } else {
            params.setAvatar(null);
            showToastRes(R.string.no_faces_detected);
        }
        viewBinder.bind(binding, params);
    }

    /**
     * 其他图片，不做人脸检测
     */
    private void applyOtherPhoto() {
        // 不进行人脸检测 直接上传
        pictureType = REQUEST_OTHER_PHOTO;
        // The upload is only enqueued here, so setting the local path afterwards still shows it
        // before any response replaces or reverts it.
        uploadPhoto();
        params.setOtherPhoto(photoFile.getAbsolutePath());
        viewBinder.bind(binding, params);
    }

    /**
     * 上传当前的图片
     */
    private void uploadPhoto() {
        // Sends photoFile as one multipart part named by EditAccountParamBean.TAG_PICTURE with an
        // image media type and the app's request headers. The response goes to uploadCallback,
        // which reads pictureType, so the caller must set it first.
        showCancelableProgress();
        MultipartBody.Part formPart = MultipartBody.Part.createFormData(EditAccountParamBean.TAG_PICTURE, photoFile.getName(),
                RequestBody.create(MediaType.parse("image/*"), photoFile));
        Call<UploadResponse> call2 = AppConfig2.configService.submitObjectOperation(UserUtils.buildRequestHeaders(AppContext.getInstance()), formPart);
        trackCall(call2);
        // If the user cancels the progress dialog before a response arrives, the slot reverts to
        // its saved path; resetState removes this listener once the response arrives.
        setCancelListener(new BaseActivity.CancelCallback() {
            @Override
            public void onCancel() {
                Logger2.info("用户取消上传导致的清理图片");
                applyPictureToParams();
            }
        });
        call2.enqueue(uploadCallback);
    }

    /**
     * The upload has answered, so a later cancel of the progress dialog has no upload to undo.
     */
    public void resetState() {
        setCancelListener(null);
    }

    /**
     * Opens the text input screen with the current trimmed nickname and a NicknameRule built from
     * it; the result comes back under REQUEST_NICKNAME in onActivityResult.
     */
    private void editNickname() {
        String nickname = binding.tvNickName.getText().toString().trim();
        InputContentActivity.start(this,
                AppContext.getInstance().getString(R.string.change_nickname), nickname,
                new NicknameRule(nickname), REQUEST_NICKNAME, 30);
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }
}
