/*
 * Drives avatar selection during sign-up. It starts an album pick or a camera capture through the
 * presenter, routes the returning activity results into a crop step, and hands the cropped Uri to
 * presenter.handleGalleryUri. The useAlbum field records which source was opened last and chooses
 * the analytics event names. The presenter supplies the Activity context, the event tracking, and
 * the login type sent with each event.
 */
package com.calteria.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.soundcloud.android.crop.Crop;

import com.android.signup.SignUpInfoLauncher;

import java.io.File;

/**
 * 图片选择和裁剪的 Helper 类
 * 支持从相册和相机获取图片后，按照比例进行裁剪
 * @see Crop  图片裁剪的工具类
 */
public class ImagePickerHelper {
    /**
     * Set by switchToAlbum and switchToCamera, and read by trackBack, handlePickResult and
     * handleCropResult to choose event names. handleActivityResult does not read this field; it
     * uses its own useAlbum argument.
     */
    public boolean useAlbum = true;

    public SignUpInfoLauncher presenter;

    public ImagePickerHelper(SignUpInfoLauncher presenter) {
        this.presenter = presenter;
    }

    /**
     * Only cropToSquare and cropToSize check presenter for null, so trackBack and
     * handleActivityResult must not run after this call.
     */
    public void detachView() {
        presenter = null;
    }
    public void switchToAlbum() {
        useAlbum = true;
        Crop.pickImage(presenter);
    }

    public void switchToCamera() {
        useAlbum = false;
        CropHelper.openCamera(presenter);
    }

    /**
     * 跟踪返回事件
     */
    public void trackBack() {
        presenter.trackEvent(
                useAlbum ? "loginregister_addphoto_album_xalbum_back"
                        : "loginregister_addphoto_camera_back", presenter.loginType);
    }

    /**
     * 处理 Activity 回调
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, boolean useAlbum) {
        // 拍照完成，该跳转裁剪
        if (requestCode == 9163 && resultCode == Activity.RESULT_OK) {
            // The useAlbum argument picks the branch here, not the field. True sends the Uri
            // through handlePickResult to a 3:4 crop; false starts a square crop directly. A
            // result with one of these request codes that is not RESULT_OK, or an album result
            // with null data, falls through to the cancel event further down.
            if (useAlbum) {
                Uri uri = CropHelper.getCameraUri();
                handlePickResult(resultCode, uri);
            } else {
                // 先进行裁剪
                cropToSquare(CropHelper.getCameraUri());
            }
        }

        // 相册选取图片完成，如果是头像，则跳转裁剪
        else if (requestCode == 9162 && resultCode == Activity.RESULT_OK && data != null) {
            // Same split as the camera branch above, but the source image comes from the returned
            // Intent's data Uri instead of CropHelper.
            if (useAlbum) {
                Uri uri = data.getData();
                handlePickResult(resultCode, uri);
            } else {
                // 先进行裁剪
                cropToSquare(data.getData());
            }
        }

        // 裁剪完毕后，处理裁剪结果
        else if (requestCode == 6709) {
            // CropHelper is reset before the crop result is examined, whatever the resultCode is.
            CropHelper.reset();
            handleCropResult(resultCode, data);
        }

        // 用户取消，统一走这个逻辑
        else if (requestCode == 9163
                || requestCode == 9162) {
            // 如果是点击取消的流程，则会统一走这里取消
            presenter.trackEvent(
                    "loginregister_addphoto_cancel"
                    , presenter.loginType);
        }
    }

    /**
     * Its only callers pass RESULT_OK. It logs the source-specific success event, then starts a
     * crop with width 3 and height 4, so the crop frame keeps a 3:4 aspect ratio.
     */
    private void handlePickResult(int resultCode, Uri uri) {
        if (resultCode == Activity.RESULT_OK) {
            presenter.trackEvent(
                    useAlbum ? "login_add_avatar_album_ok" : "login_add_avatar_camera_ok"
                    , presenter.loginType);

            // 相册或者拍照返回的结果，统一都直接打开截图然后设置头像即可
            cropToSize(uri, 3, 4);
        }

        else if (resultCode == 404) {
            ToastUtils.showRes(AppContext.get(), R.string.image_load_failed, 0);
        }
    }

    /**
     * On RESULT_OK the cropped Uri goes to the presenter. 404 means the crop failed, and
     * Crop's error message is shown.
     */
    private void handleCropResult(int resultCode, Intent data) {
        // On RESULT_OK, Crop.getOutput reads the output Uri back from the result Intent and it
        // goes to the presenter. Result codes other than RESULT_OK and 404 are ignored.
        if (resultCode == Activity.RESULT_OK) {
            String value = useAlbum ? "loginregister_addphoto_album_xalbum_ok"
                    : "loginregister_addphoto_camera_click_ok";
            presenter.trackEvent(value, presenter.loginType);
            Uri resultUri = Crop.getOutput(data);
            presenter.handleGalleryUri(resultUri);
            // 处理裁剪完成后的数据
        } else if (resultCode == 404) {
            // 处理裁剪失败的情况
            ToastUtils.show(AppContext.get(), Crop.getError(data).getMessage(), 0);
        }
    }

    /**
     * Returns early so that no crop screen starts from an Activity that is gone or closing.
     */
    private void cropToSquare(Uri sourceUri) {
        if (presenter == null || presenter.isDestroyed() || presenter.isFinishing()) {
            return;
        }
        // The file name uses the current millisecond time, so each crop writes a new file in the
        // cache directory. fileToUri picks a FileProvider or a file Uri based on API level.
        Uri targetUri = ImageUtils.fileToUri(presenter, new File(presenter.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".webp"));
        // 构造裁剪链路
        Crop.of(sourceUri, targetUri).asSquare().start(presenter);
    }

    /**
     * Works like cropToSquare, but withAspect sets the crop ratio to width:height instead of 1:1.
     */
    private void cropToSize(Uri sourceUri, int width, int height) {
        if (presenter == null || presenter.isDestroyed() || presenter.isFinishing()) {
            return;
        }
        Uri targetUri = ImageUtils.fileToUri(presenter, new File(presenter.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".webp"));
        // 构造裁剪链路
        Crop.of(sourceUri, targetUri).withAspect(width, height).start(presenter);
    }
}
