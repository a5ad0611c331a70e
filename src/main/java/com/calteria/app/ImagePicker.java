package com.calteria.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Picks one image from the gallery, the documents picker or the camera, and hands it over as a
 * file in the app's cache. The type number given when opening comes back with the result.
 */
public class ImagePicker {
    public static final int REQUEST_GALLERY = 9162;
    public static final int REQUEST_DOCUMENTS = 9164;
    public static final int REQUEST_CAMERA = 9163;

    public enum ImageResult {
        GALLERY, DOCUMENTS, CAMERA
    }

    /**
     * These are static, so only one pick can be pending: opening another replaces type and
     * cameraFile before the first result returns.
     */
    public static int type;
    public static File cameraFile;

    public static void openGallery(Activity activity, int type) {
        ImagePicker.type = type;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public static void openGalleryFallback(Activity activity, int type) {
        ImagePicker.type = type;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_DOCUMENTS);
    }

    public static void openCamera(Activity activity, int type) {
        ImagePicker.type = type;
        // The camera writes into this prepared cache file through the URI below.
        cameraFile = newFile(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.fileToUri(activity, cameraFile));
        // This lets the camera app write to the app's file through the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Answers only the picker's own request codes; any other result is left alone.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            ImagePickCallback callback) {
        ImageResult result;
        if (requestCode == REQUEST_GALLERY) {
            result = ImageResult.GALLERY;
        } else if (requestCode == REQUEST_DOCUMENTS) {
            result = ImageResult.DOCUMENTS;
        } else if (requestCode == REQUEST_CAMERA) {
            result = ImageResult.CAMERA;
        } else {
            // Other request codes return without calling the callback, so an activity can pass
            // every result through here.
            return;
        }
        // Every non-OK result is reported as a cancel. The camera's prepared file is deleted so an
        // unused file does not stay in the cache.
        if (resultCode != Activity.RESULT_OK) {
            if (result == ImageResult.CAMERA && cameraFile != null) {
                cameraFile.delete();
            }
            callback.onPickCancelled(result, type);
            return;
        }
        try {
            File file;
            if (result == ImageResult.CAMERA) {
                // The camera writes to EXTRA_OUTPUT, so data is not read for it.
                file = cameraFile;
            } else {
                if (data == null || data.getData() == null) {
                    throw new IOException("no image returned");
                }
                file = copyToCache(activity, data.getData());
            }
            callback.onImagesPicked(Collections.singletonList(file), result, type);
        } catch (Exception e) {
            callback.onPickFailed(e, result, type);
        }
    }

    public static File newFile(Activity activity) {
        File dir = new File(activity.getCacheDir(), "picked");
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        // Every file is named with the current time in milliseconds and .jpg, whatever the source
        // format.
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    public static File copyToCache(Activity activity, Uri uri) throws IOException {
        File file = newFile(activity);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            // The copy runs in 8 KB chunks. try-with-resources closes both streams, also on
            // failure.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
