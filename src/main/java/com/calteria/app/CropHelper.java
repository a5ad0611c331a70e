package com.calteria.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The camera side of picking a picture to crop: openCamera has the camera app write a new file in
 * the cache folder, and the screen reads its Uri back with getCameraUri once request 9163
 * returns. reset() forgets it after the crop (request 6709) has answered.
 */
public class CropHelper {
    public static final int REQUEST_CAMERA = 9163;

    /**
     * It is static, so the Uri outlives the activity that started the capture. A second openCamera
     * replaces it.
     */
    public static Uri cameraUri;

    public static void openCamera(Activity activity) {
        // The time in the name gives each capture its own file.
        File photoFile = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraUri = ImageUtils.fileToUri(activity, photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // This lets the camera app write into the Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // Without a camera app, only a log line is written, and cameraUri stays set.
            Logger2.error("CropHelper", "no camera app: " + e.getMessage());
        }
    }

    public static Uri getCameraUri() {
        return cameraUri;
    }

    public static void reset() {
        cameraUri = null;
    }
}
