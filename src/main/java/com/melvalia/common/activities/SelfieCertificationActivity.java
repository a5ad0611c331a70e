/*
 * Shows a reference photo loaded from a URL and lets the user take a selfie with the system
 * camera, then hands the photo's Uri back to the caller. The caller starts it for a result with a
 * URL and a request code. Tapping take_photo logs an analytics event chosen by that code, checks
 * or requests the camera permission, and launches ACTION_IMAGE_CAPTURE writing into a fresh cache
 * file. A successful capture runs onBackPressed, which puts the Uri into the result only if the
 * file exists, then finishes. Permission results go through the permission manager, and the
 * settings dialog for a permanently denied camera is shown at most once.
 */
package com.melvalia.common.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bindviews.activityviews.SelfieCertificationViews;
import com.google.firebase.database.annotations.NotNull;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.CornerTransform;
import com.calteria.app.DialogUtils;
import com.calteria.app.FileUtils;
import com.calteria.app.ImageUtils;
import com.calteria.app.Logger2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.PermissionCallback;
import com.calteria.app.R;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class SelfieCertificationActivity extends BaseActivity<SelfieCertificationViews> {

    /**
     * Request code for the capture intent; it is also passed to requestPermissions, so both
     * results carry this value.
     */
    public static final int CAMERA_REQUEST_CODE = 10002;
    public static final String EXTRA_REQUEST_CODE = "request_code";
    public static final String EXTRA_CONST_URL = "const_url";
    public static final String EXTRA_CONST_URI = "const_uri";
    /**
     * photoUri and photoFile are set together each time a capture intent is built; onBackPressed
     * reads them to decide whether to return a result.
     */
    public Uri photoUri;
    public File photoFile;

    /**
     * Set to false after the permanently-denied dialog has been shown, so later denials in this
     * instance skip the dialog.
     */
    public boolean cameraAllowed = true;

    @Override public int getLayoutId() {
        return R.layout.activity_selfie_certification;
    }

    @Override
    public SelfieCertificationViews createBinding(View contentView, View.OnClickListener clicker) {
        return new SelfieCertificationViews(contentView, clicker);
    }

    @Override
    public void initViews() {
        binding.title.setText(R.string.selfie_certification);
        binding.ok.setVisibility(View.GONE);
        String url = getIntent().getStringExtra(EXTRA_CONST_URL);
        loadRoundedUrl(binding.mIvPhoto, url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.log("拍照返回的结果: "+(resultCode== Activity.RESULT_OK?"成功":"失败"));
        // Only RESULT_OK from the camera request closes the screen; a cancelled capture leaves the
        // user here to try again.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onBackPressed();
            }
        }
    }

    public static void start(Activity context, @NotNull String url, int requestCode){
        Intent intent = new Intent(context, SelfieCertificationActivity.class);
        intent.putExtra(EXTRA_CONST_URL, url);
        // The request code is also stored as an extra, so onClick can pick the analytics event
        // that matches the caller.
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override public void onBackPressed() {
        // Both checks matter: the Uri is set as soon as a capture intent is built, but the file
        // may not exist if the capture did not complete. With no result set, the caller gets the
        // default RESULT_CANCELED.
        if (photoUri != null && FileUtils.fileExists(photoFile)) {
            // The Uri is added to the launching Intent itself, and that Intent is returned, so the
            // caller also gets back the URL and request code extras.
            setResult(RESULT_OK, getIntent().putExtra(EXTRA_CONST_URI, photoUri));
        }
        finish();
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        }else if (id == R.id.take_photo){
            // A missing extra gives -1, which falls through to the second-photo event.
            int requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, -1);
            // 10004 is the request code of the first application photo
            if (requestCode == 10004) {
                AnalyticsHelper.onEvent(AppContext.getContext(), "feature_video_to_apply_first_one_take");
            }else{
                AnalyticsHelper.onEvent(AppContext.getContext(), "feature_video_to_apply_second_one_take");
            }
            openCamera();
        }
    }

    private void openCamera() {
        // If the permission is already held, the camera opens at once; otherwise the same launch
        // is passed as the Runnable to run after the permission request.
        if(getPermissionManager().hasPermission(Manifest.permission.CAMERA)){
            startActivityForResult(buildCaptureIntent(this), CAMERA_REQUEST_CODE);
        }else{
            String[] permissions = new String[]{
                    Manifest.permission.CAMERA
            };
            getPermissionManager().requestPermissions(permissions, new Runnable() {
                @Override public void run() {
                    startActivityForResult(buildCaptureIntent(SelfieCertificationActivity.this), CAMERA_REQUEST_CODE);
                }
            }, CAMERA_REQUEST_CODE);
        }
    }

    // Camera intent that writes the photo into a new file in the cache directory
    private Intent buildCaptureIntent(Context context) {
        File cacheDir = context.getCacheDir();
        // A random UUID name gives each capture its own file instead of reusing the previous one,
        // and both fields are replaced by the new file and its Uri.
        photoFile = new File(cacheDir, UUID.randomUUID().toString() + ".jpg");
        photoUri = ImageUtils.fileToUri(context, photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        return intent;
    }

    private void loadRoundedUrl(ImageView imageView, String url){
        CornerTransform cornerTransform = new CornerTransform(imageView.getContext(), 10);
        // The image is cached on disk in all forms and drawn with rounded corners, with a
        // placeholder while loading, the user drawable on error, and no animation.
        Glide.with(imageView).load(url).
                diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(cornerTransform)
                        .placeholder(R.drawable.chat_img_default)
                        .error(R.drawable.user).dontAnimate()).into(imageView);
    }

    private void loadRoundedUri(ImageView imageView, Uri url){
        CornerTransform cornerTransform = new CornerTransform(imageView.getContext(), 10);
        Glide.with(imageView).load(url).
                diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(cornerTransform)
                        .placeholder(R.drawable.chat_img_default)
                        .error(R.drawable.user).dontAnimate()).into(imageView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getPermissionManager().handlePermissionsResult(requestCode, permissions, grantResults, new PermissionCallback() {
            @Override public void onPermanentlyDenied(List<String> deniedPermissions) {
                // Once the dialog has been shown, this returns early, so the user is sent to
                // settings at most once per screen instance.
                if (!cameraAllowed) {
                    return;
                }
                if (deniedPermissions != null) {
                    if (deniedPermissions.contains(Manifest.permission.CAMERA)) {
                        String cameraTip = AppContext.getContext().getString(R.string.editAccount_camer_permission_tip);
                        DialogUtils.showOpenPermissionDialog(SelfieCertificationActivity.this, cameraTip);
                        cameraAllowed = false;
                    }
                }
            }

            @Override public void onDenied(List<String> rejectedPermissions) {
                // A plain denial only shows a toast; tapping take_photo again repeats the
                // permission check.
                showToastMessage(getString(R.string.please_grant_permissions_to_continue));
            }
        });
    }
}
