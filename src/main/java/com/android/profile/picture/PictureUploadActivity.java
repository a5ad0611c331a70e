/*
 * Shows a screen where the user picks, crops and uploads a profile picture. Tapping the upload
 * button requests storage and camera permissions and then opens the Crop library's picker.
 * onActivityResult sends the picked or captured image into a 3:4 crop, and handleCropResult loads
 * the crop output into pictureFile. uploadSelectedPicture then chooses one of two endpoints based
 * on the type extra; each has its own callback that closes the progress dialog and, on success,
 * posts a PictureUploadEvent and finishes with RESULT_OK. pictureFile and progressDialog are
 * shared across these asynchronous steps.
 */
package com.android.profile.picture;

import android.Manifest.permission;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melvalia.common.bindviews.activityviews.UserPictureUpdateActivityViews;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse;
import com.calteria.app.UploadResult;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.R;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.BaseActivity;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.CropHelper;
import com.soundcloud.android.crop.Crop;
import com.calteria.app.DialogUtils;
import retrofit2.Response;
import com.calteria.app.ImageUtils;
import com.calteria.app.LanguageUtils;
import com.calteria.app.LoginSession;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.calteria.app.PermissionCallback;
import okhttp3.RequestBody;
import com.calteria.app.ToastUtils;
import com.calteria.app.PictureUploadEvent;
import com.calteria.app.UserUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Generic over the view holder class, so binding is cast to UserPictureUpdateActivityViews
 * wherever moduleIcon is read. The activity also serves as the click listener passed into
 * createBinding.
 */
public class PictureUploadActivity extends BaseActivity<UserPictureUpdateActivityViews>
        implements View.OnClickListener {

    /**
     * Form-field name for the uploaded multipart part. When it is null or empty, both upload paths
     * fall back to moduleIcon's content description.
     */
    public String pictureName;
    /**
     * Cropped image waiting to be uploaded. It is set once the crop output is fetched and cleared
     * whenever the face detection dialog is dismissed. The legacy success path attaches it to the
     * posted event.
     */
    public File pictureFile;
    /**
     * When false, onBackPressed does nothing, so the screen closes only through fill-in-later or a
     * successful upload.
     */
    public boolean cancelable;
    /**
     * Used as the label on analytics events; it is -1 when the launching intent carried no
     * entrance extra.
     */
    public int entrance;
    public static final String nameExtraKey = "EXTRA_UPLOAD_PICTURE_PARAMS_NAME";
    public static final String cancelableExtraKey = "EXTRA_UPLOAD_PICTURE_PARAMS_CANCELABLE";
    public static final String entranceExtraKey = "EXTRA_ENTRANCE";
    /**
     * A non-empty value under this key makes uploadSelectedPicture take the legacy upload path.
     */
    public static final String typeExtraKey = "EXTRA_UPLOAD_PICTURE_PARAMS_TYPE";
    public static final String faceDetectionExtraKey = "EXTRA_UPLOAD_PICTURE_PARAMS_FACE_DETECTION";
    /**
     * Request code passed to the permission manager with the combined storage and camera request.
     */
    public static final int permissionRequestCode = 40001;
    public String pictureType;
    /**
     * Kept in a field so the dialog's own listener callbacks can dismiss it.
     */
    public ConfirmDialog faceDetectionDialog;

    /**
     * Created on the first showProgress call and reused by later uploads.
     */
    public ProgressDialog progressDialog;

    public static String singlePictureType = "type_single_picture";

    /**
     * Callback for updateProfileWithFiles, whose response carries a whole login session rather
     * than just a picture URL.
     */
    public ApiCallback<ApiResponse3<LoginSession>> uploadCallback =
            new ApiCallback<ApiResponse3<LoginSession>>() {

                @Override
                public void onResponse(@NonNull Call<ApiResponse3<LoginSession>> call,
                        @NonNull ApiResponse3<LoginSession> response,
                        @NonNull Response<ApiResponse3<LoginSession>> res) {

                    // If the activity is already finishing, the response is dropped entirely, and
                    // the progress dialog is not touched.
                    if (isFinishing()) {
                        return;
                    }

                    dismissProgress();

                    // finish only schedules teardown, so the profile update and the toast below
                    // still run after it.
                    if (response.isSuccess()) {
                        setResult(RESULT_OK);
                        finish();

                        LoginSession session = response.getData();
                        if (session != null) {
                            // The session is saved first, so the picture URL and audit state below
                            // are read from the freshly stored profile. A null session skips the
                            // event and the switch update but still shows the success toast.
                            AppConfig2.setProfile(session);
                            EventBus.getDefault().post(new PictureUploadEvent(AppConfig2.getProfile().getUser().getPicture()));
                            UserUtils.setSwitchState(AppConfig2.getProfile().getUser().getPictureAuditState());
                        }

                        Toast.makeText(
                                        getApplicationContext(),
                                        getString(R.string.success),
                                        Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // The response object handles its own error, and the screen stays open so
                        // the user can try again.
                        response.handleError();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse3<LoginSession>> call,
                        Throwable t,
                        @Nullable Response<ApiResponse3<LoginSession>> response) {

                    // Transport or parsing failures close the dialog and show a generic failure
                    // toast, leaving the screen open.
                    dismissProgress();

                    Toast.makeText(
                                    getApplicationContext(),
                                    getString(R.string.upload_fail_tip),
                                    Toast.LENGTH_SHORT)
                            .show();
                }
            };

    /**
     * Prefix for crop output files in the cache directory. The crop methods append the current
     * milliseconds and ".webp", giving names like cropped_<millis>.webp, so each attempt writes a
     * distinct file.
     */
    private static final String CROP_CACHE_PATH = "cropped_";

    /**
     * Starts a square crop of uri into a new cache file whose Uri comes from ImageUtils. The
     * cropped result returns through onActivityResult.
     */
    public void cropPicture(Uri uri) {
        File outputFile = new File(getCacheDir(), CROP_CACHE_PATH + System.currentTimeMillis() + ".webp");

        Crop.of(uri, ImageUtils.fileToUri(this, outputFile))
                .asSquare()
                .start(this);
    }

    /**
     * Works like cropPicture but with a fixed ratio. onActivityResult passes 3 and 4, so the crop
     * is 3 wide by 4 high.
     */
    public void cropPictureWithSize(Uri uri, int aspectX, int aspectY) {
        File outputFile = new File(getCacheDir(), CROP_CACHE_PATH + System.currentTimeMillis() + ".webp");

        Crop.of(uri, ImageUtils.fileToUri(this, outputFile))
                .withAspect(aspectX, aspectY)
                .start(this);
    }

    /**
     * Callback for the uploadPicture endpoint, whose result carries the stored picture's URL.
     */
    public ApiCallback<UploadResult> legacyUploadCallback = new ApiCallback<UploadResult>() {

        @Override
        public void onResponse(@NonNull Call<UploadResult> call,
                @NonNull UploadResult baseBean,
                @NonNull Response<UploadResult> response) {

            // Runs before any check, so the dialog closes even when the activity is already
            // finishing.
            dismissProgress();

            // A successful result is acted on only while the activity is neither finishing nor
            // destroyed. Otherwise the code falls through to the code check below.
            if (baseBean.isSuccess()
                    && !PictureUploadActivity.this.isFinishing()
                    && !PictureUploadActivity.this.isDestroyed()) {
                setResult(RESULT_OK);
                finish();

                PictureUploadEvent event = new PictureUploadEvent(baseBean.getUrl());
                // Unlike the profile-update path, this event carries both the server URL and the
                // local file.
                event.setPictureFile(pictureFile);
                EventBus.getDefault().post(event);

                Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.success),
                                Toast.LENGTH_SHORT)
                        .show();
            } else if (baseBean.getCode() == 801) {
                // Only code 801 shows the server's message. Any other unsuccessful result just
                // closes the dialog without feedback.
                Toast.makeText(getApplicationContext(), baseBean.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        public void onFailure(Call<UploadResult> call,
                Throwable t,
                @Nullable Response<UploadResult> response) {

            dismissProgress();

            Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.upload_fail_tip),
                            Toast.LENGTH_SHORT)
                    .show();
        }
    };

    /**
     * Sends the file as a single multipart image part to uploadPicture, with headers built by
     * UserUtils. A null or missing file shows a toast and returns before any request is made.
     */
    public void uploadLegacyPicture(File pictureFile) {
        if (pictureFile == null || !pictureFile.exists()) {
            Toast.makeText(
                            getApplicationContext(),
                            R.string.image_not_found,
                            Toast.LENGTH_LONG)
                    .show();
            return;
        }

        HashMap<String, RequestBody> params =
                new HashMap<String, RequestBody>();

        String partName = ((UserPictureUpdateActivityViews) binding).moduleIcon.getContentDescription()
                .toString();
        // For example, with a null pictureName the part is named after moduleIcon's content
        // description text.
        String name = TextUtils.isEmpty(pictureName) ? partName : pictureName;

        MultipartBody.Part file =
                MultipartBody.Part.createFormData(
                        name,
                        pictureFile.getName(),
                        RequestBody.create(MediaType.parse("image/*"), pictureFile));

        AppConfig2.configService.uploadPicture(UserUtils.buildRequestHeaders(AppContext.getContext()), file).enqueue(legacyUploadCallback);
    }

    /**
     * Builds the same image part as the legacy path but sends it to updateProfileWithFiles
     * together with the empty params map. The reply is handled by uploadCallback, which replaces
     * the stored profile.
     */
    private void uploadNewPicture(File pictureFile) {
        if (pictureFile == null || !pictureFile.exists()) {
            Toast.makeText(
                            getApplicationContext(),
                            R.string.image_not_found,
                            Toast.LENGTH_LONG)
                    .show();
            return;
        }

        HashMap<String, RequestBody> params =
                new HashMap<String, RequestBody>();

        String partName = ((UserPictureUpdateActivityViews) binding).moduleIcon.getContentDescription()
                .toString();
        String name = TextUtils.isEmpty(pictureName) ? partName : pictureName;

        MultipartBody.Part file =
                MultipartBody.Part.createFormData(
                        name,
                        pictureFile.getName(),
                        RequestBody.create(
                                MediaType.parse("image/*"), pictureFile));

        AppConfig2.configService.updateProfileWithFiles(UserUtils.buildRequestHeaders(AppContext.getContext()), params, file)
                .enqueue(uploadCallback);
    }

    /**
     * Builds the dialog through DialogUtils with both flags false the first time, and re-shows the
     * same instance on later calls.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.showProgressDialog(this, false, false);
        } else {
            progressDialog.show();
        }
    }

    /**
     * Does nothing if showProgress has never been called.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Copies the launch extras into fields and logs the screen-shown event labelled with entrance.
     * Missing extras leave pictureName and pictureType null, entrance at -1 and cancelable false.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        pictureName = intent.getStringExtra(nameExtraKey);
        entrance = intent.getIntExtra(entranceExtraKey, -1);
        AnalyticsHelper.onEventWithLabel(
                AppContext.getContext(), "PictureCheck_show", entrance + "");
        pictureType = intent.getStringExtra(typeExtraKey);
        cancelable = intent.getBooleanExtra(cancelableExtraKey, false);
    }

    /**
     * A faceCount of 0 selects the no-face text; any other count selects the multiple-faces text.
     * Retry dismisses the dialog and restarts the permission and pick flow.
     */
    private void showFaceDetectionFailedDialog(int faceCount) {
        String reason = faceCount == 0
                ? getString(R.string.no_faces_detected)
                : getString(R.string.multiple_faces_detected);

        faceDetectionDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                .setMessage(reason + getString(R.string.tip_update_user_picture))
                .setTitle(getString(R.string.detection_failed))
                .setConfirmText(getString(R.string.retry))
                .setCancelText(getString(R.string.text_cancel))
                .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        faceDetectionDialog.dismiss();
                        requestStoragePermissions();
                    }

                    @Override
                    public void onCancel() {
                        faceDetectionDialog.dismiss();
                    }
                })
                .build();
        // This listener fires on any dismissal, including both buttons, so pictureFile is cleared
        // in each of those cases.
        faceDetectionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pictureFile = null;
            }
        });
        faceDetectionDialog.show();
    }

    /**
     * The upload button starts the permission-then-pick flow and logs an analytics event.
     * Fill-in-later closes the screen without setting a result, so a caller using
     * startActivityForResult receives RESULT_CANCELED.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();

        if (vid == R.id.upload_btn) {
            requestStoragePermissions();
            AnalyticsHelper.onEventWithLabel(
                    AppContext.getContext(), "picturecheck_uploadimg", entrance + "");
        } else if (vid == R.id.fill_in_later) {
            finish();
        }
    }

    /**
     * Reads the extras first, then switches the icon to a region-specific drawable when the device
     * country is "in".
     */
    @Override
    public void initData() {
        readIntentExtras();

        String area = LanguageUtils.getCountry();
        if ("in".equals(area)) {
            ((UserPictureUpdateActivityViews) binding).moduleIcon.setImageResource(
                    R.drawable.user_picture_india);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_picture_update;
    }

    @Override
    public UserPictureUpdateActivityViews createBinding(View decor, View.OnClickListener listener) {
        return new UserPictureUpdateActivityViews(decor, listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every close, including those from the upload callbacks, plays the bottom-out exit animation
     * with no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.bottom_out);
    }

    /**
     * Back is ignored unless the launcher passed cancelable as true.
     */
    @Override
    public void onBackPressed() {
        if (cancelable) {
            super.onBackPressed();
        }
    }

    /**
     * Storage and camera are requested together. The lambda handed to the permission manager opens
     * the Crop library's picker, whose result arrives in onActivityResult.
     */
    private void requestStoragePermissions() {
        getPermissionManager()
                .requestPermissions(
                        new String[] {
                            permission.WRITE_EXTERNAL_STORAGE,
                            permission.CAMERA
                        },
                        () -> Crop.pickImage(PictureUploadActivity.this),
                        permissionRequestCode);
    }

    /**
     * Hands the result to the permission manager, which reports denials through the callback
     * below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        getPermissionManager()
                .handlePermissionsResult(
                        requestCode,
                        permissions,
                        grantResults,
                        new PermissionCallback() {
                            @Override
                            public void onPermanentlyDenied(List<String> list) {
                                // Camera is checked first, so if both were permanently denied only
                                // the camera tip is shown. A list with neither permission leaves
                                // the message empty, and no dialog appears.
                                if (list == null) {
                                    return;
                                }
                                String message = "";
                                if (list.contains(permission.CAMERA)) {
                                    message =
                                            AppContext.getContext()
                                                    .getString(
                                                            R
                                                                    .string
                                                                    .editAccount_camer_permission_tip);
                                } else if (list.contains(permission.WRITE_EXTERNAL_STORAGE)
                                        || list.contains(permission.READ_EXTERNAL_STORAGE)) {
                                    message =
                                            AppContext.getContext()
                                                    .getString(
                                                            R
                                                                    .string
                                                                    .editAccount_sd_permission_tip);
                                }

                                if (!TextUtils.isEmpty(message)) {
                                    DialogUtils.showOpenPermissionDialog(
                                            PictureUploadActivity.this, message);
                                }
                            }

                            @Override
                            public void onDenied(List<String> list) {
                                ToastUtils.show(
                                                AppContext.getContext(),
                                                getString(
                                                        R
                                                                .string
                                                                .text_please_give_permission),
                                                Toast.LENGTH_SHORT);
                            }
                        });
    }

    /**
     * A non-empty pictureType selects the legacy endpoint, while null or empty selects the
     * profile-update endpoint.
     */
    private void uploadSelectedPicture() {
        if (!TextUtils.isEmpty(pictureType)) {
            uploadLegacyPicture(pictureFile);
        } else {
            uploadNewPicture(pictureFile);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9163 and 9162 deliver a source image to crop, 6709 delivers the crop result
        if (requestCode == 9163 && resultCode == Activity.RESULT_OK) {
            // For a camera capture, the image location comes from CropHelper rather than from the
            // returned intent.
            Uri resultUri = CropHelper.getCameraUri();
            cropPictureWithSize(resultUri, 3, 4);
        } else if (requestCode == 9162 && resultCode == Activity.RESULT_OK) {
            // For a gallery pick, the chosen image's Uri is read from the returned intent.
            Uri uri = data.getData();
            cropPictureWithSize(uri, 3, 4);
        } else if (requestCode == 6709) {
            // CropHelper is reset whatever result code the crop returned, before the result is
            // handled.
            CropHelper.reset();
            handleCropResult(resultCode, data);
        }
    }

    /**
     * On RESULT_OK, shows the progress dialog and loads the crop output Uri into a File through
     * ImageUtils. Success stores the file and uploads it, while failure or cancellation closes the
     * dialog. Result codes other than RESULT_OK and 404, such as backing out of the crop, do
     * nothing.
     */
    public void handleCropResult(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            showProgress();
            ImageUtils.fetchFileAsync(Crop.getOutput(intent), new ImageUtils.Callback() {
                        @Override
                        public void onSuccess(File file) {
                            pictureFile = file;
                            uploadSelectedPicture();
                        }

                        @Override
                        public void onFailure() {
                            dismissProgress();
                            Toast.makeText(
                                            getApplicationContext(),
                                            getString(R.string.upload_fail_tip),
                                            Toast.LENGTH_SHORT)
                                    .show();
                        }

                        @Override
                        public void onCanceled() {
                            dismissProgress();
                        }
                    });
        } else if (resultCode == 404) {
            // crop failed
            ToastUtils.show(AppContext.getContext(), Crop.getError(intent).getMessage(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Starts the screen from any context without expecting a result. NEW_TASK permits a
     * non-activity context, and CLEAR_TOP with SINGLE_TOP reuses an existing instance instead of
     * stacking a new one. No name or type extra is set, so the upload uses the profile-update
     * endpoint and the content-description part name.
     */
    public static void launch(Context Ctx, int entrance, boolean cancelable) {

        Intent intent = new Intent(Ctx, PictureUploadActivity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra(cancelableExtraKey, cancelable);
        intent.putExtra(entranceExtraKey, entrance);
        Ctx.startActivity(intent);
    }

    /**
     * Caller receives RESULT_OK after a successful upload. With no type extra, the upload goes
     * through updateProfileWithFiles.
     */
    public static void launchForResult(Activity activity, String name, int entrance, int requestCode,
            boolean cancelable) {
        Intent intent = new Intent(activity, PictureUploadActivity.class);
        intent.putExtra(nameExtraKey, name);
        intent.putExtra(nameExtraKey, name);
        intent.putExtra(cancelableExtraKey, cancelable);
        intent.putExtra(entranceExtraKey, entrance);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A non-empty type routes the upload to the legacy endpoint, whose success event also carries
     * the local file. The face-detection flag is written into the intent alongside the other
     * extras.
     */
    public static void launchForResultWithType(Activity activity, String name, int entrance, int requestCode,
            String type, boolean cancelable, boolean faceDetection) {
        Intent intent = new Intent(activity, PictureUploadActivity.class);
        intent.putExtra(nameExtraKey, name);
        intent.putExtra(typeExtraKey, type);
        intent.putExtra(entranceExtraKey, entrance);
        intent.putExtra(cancelableExtraKey, cancelable);
        intent.putExtra(faceDetectionExtraKey, faceDetection);
        activity.startActivityForResult(intent, requestCode);
    }
}
