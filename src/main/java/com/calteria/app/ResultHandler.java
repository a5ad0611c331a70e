package com.calteria.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melvalia.common.activities.ApplyPopularActivity;
import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * The picture results of the popular application screen: a camera shot (9163) or an album pick
 * (9162) is sent to the cropper, the avatar at 3:4 and the other photo square, and the crop's
 * result (6709) goes back to the screen's handleAvatarUri.
 */
public class ResultHandler {

    public final ApplyPopularActivity activity;

    public ResultHandler(ApplyPopularActivity activity) {
        this.activity = activity;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, boolean isAvatar) {
        // This branch takes the picture from CropHelper's camera uri, not from the result intent.
        if (requestCode == CropHelper.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            crop(CropHelper.getCameraUri(), isAvatar);
        } else if (requestCode == Crop.REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null) {
            crop(data.getData(), isAvatar);
        } else if (requestCode == Crop.REQUEST_CROP) {
            // Runs for every crop result, including a cancelled one.
            CropHelper.reset();
            if (resultCode == Activity.RESULT_OK) {
                activity.handleAvatarUri(Crop.getOutput(data));
            } else if (resultCode == Crop.RESULT_ERROR) {
                ToastUtils.show(AppContext.get(), Crop.getError(data).getMessage(), 0);
            }
        }
    }

    /**
     * The picked picture could not be fetched because the user cancelled.
     */
    public void onCanceled() {
        ToastUtils.showRes(activity, R.string.text_user_canceled, 0);
    }

    private void crop(Uri sourceUri, boolean isAvatar) {
        // The screen may have closed while the camera or picker was open. In that case no crop is
        // started.
        if (sourceUri == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Each crop gets a new file named after the current time, so an earlier crop is not
        // overwritten.
        Uri targetUri = ImageUtils.fileToUri(activity,
                new File(activity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".webp"));
        if (isAvatar) {
            // 3 wide by 4 high.
            Crop.of(sourceUri, targetUri).withAspect(3, 4).start(activity);
        } else {
            Crop.of(sourceUri, targetUri).asSquare().start(activity);
        }
    }
}
