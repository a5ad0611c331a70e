/*
 * Turns chat images into size-capped files, uploads chat files, and provides small lookup and
 * hit-test helpers for chat lists. Image input comes as a content or file Uri or a File;
 * getImageRotation finds the rotation, calcScaleFactor compares the pixel bytes to a 960x960
 * ARGB_8888 budget, the decode combines inSampleSize with a density ratio, rotateBitmap
 * straightens the result and compressAndSaveWebp writes it through getOrCreateFile. uploadChatFile
 * records the message in the unsent database, posts the file as multipart, and reports the outcome
 * through SendCallback. The static screen-size fields are filled once at class load from
 * AppContext, so that context must exist before the class is first touched. The two binary
 * searches expect lists of (random key, timestamp) pairs sorted by ascending timestamp.
 */
package com.calteria.app;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;
import retrofit2.Response;
import retrofit2.Callback;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.melvalia.common.chat.bean.DbUnReadBean;
import com.melvalia.common.chat.message.bean.BaseFirebaseDatabaseMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBImageMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBVoiceMessage;
import com.melvalia.common.chat.message.bean.FirebaseDbMessageStatus;
import com.melvalia.common.database.UnsendDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

public class ImageFileUtils {
    /**
     * Filled only by the static initializer and not read anywhere in this class.
     */
    public static int shortSidePixels;
    public static int longSidePixels;

    static {
        // Runs once when the class is loaded; it reads resources from AppContext, so a null
        // context at that moment fails class initialization.
        DisplayMetrics displayMetrics = AppContext.getContext().getResources().getDisplayMetrics();
        // 2 is the landscape value of Configuration.orientation; in landscape the width is the
        // long side, so the pair is swapped. For example, a 1080x2340 portrait display gives short
        // 1080 and long 2340 in either orientation.
        boolean isLandscape = AppContext.getContext().getResources().getConfiguration().orientation == 2;
        if (isLandscape) {
            shortSidePixels = displayMetrics.heightPixels;
            longSidePixels = displayMetrics.widthPixels;
        } else {
            shortSidePixels = displayMetrics.widthPixels;
            longSidePixels = displayMetrics.heightPixels;
        }
    }

    /**
     * Matched case-insensitively by isFileUri.
     */
    public static final String FILE_URI_PREFIX = "file://";


    /**
     * The name is a 14-digit timestamp to the second, so two calls within the same second return
     * the same path, and getOrCreateFile then hands back the existing file for overwriting.
     */
    public static String createWebpPath() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        return CacheManager.IMAGE_CACHE_DIR + File.separator + format + ".webp";
    }

    public static int getImageRotation(final Uri imageUri) {
        int result = 0;
        try {
            if (isFileUri(imageUri)) {
                return getRotationFromPath(imageUri.getPath());
            } else {
                final String imagePath = imageUri.toString();
                ContentResolver cr = AppContext.getContext().getContentResolver();

                // A plain string prefix test, so any Uri whose text starts with the collection
                // Uri, such as a single image's Uri, takes the MediaStore route.
                if (imagePath.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
                    Cursor cursor = cr.query(imageUri, new String[]{
                            MediaStore.Images.ImageColumns._ID,
                            MediaStore.Images.ImageColumns.ORIENTATION,
                            MediaStore.Images.ImageColumns.DATE_TAKEN,
                            MediaStore.Images.ImageColumns.WIDTH,
                            MediaStore.Images.ImageColumns.HEIGHT,
                            MediaStore.Images.Media.DATA
                    }, null, null, null);
                    try {
                        if (cursor.moveToFirst()) {
                            int orientationColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
                            // Only the orientation column is used; the modulo maps a stored 360 to
                            // 0, and an empty cursor leaves the result at 0.
                            result = cursor.getInt(orientationColumnIndex) % 360;
                        }
                    } finally {
                        cursor.close();
                    }
                } else {
                    result = getContentRotation(imageUri);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Encodes at JPEG quality 75 into memory, then writes the bytes to a timestamped .jpeg in the
     * image cache directory. Write errors are only printed, and the File is returned anyway,
     * possibly empty because getOrCreateFile has already created it.
     */
    public static File saveBitmapAsJpeg(Bitmap sourceBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        String picOutName = CacheManager.IMAGE_CACHE_DIR + File.separator + format + ".jpeg";

        File outFile = getOrCreateFile(picOutName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(outFile);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (!sourceBitmap.isRecycled()) {
            sourceBitmap.isRecycled();
        }

        return outFile;
    }


    /**
     * A null file returns at once without calling the callback. Otherwise the pending message is
     * stored before the request is sent, so the record exists even if the call never reports back.
     * Each outcome builds a fresh DbUnReadBean from the message and the local path.
     */
    public static void uploadChatFile(final BaseFirebaseDatabaseMessage message, File file, String targetId, final SendCallback callback) {
        if (file == null) {
            return;
        }
        final DbUnReadBean unReadBean = DbUnReadBean.chatBeanTransFormDbUnReadBean(message, targetId, file.getAbsolutePath());
        UnsendDatabase.getInstance(AppContext.getContext()).getUnsendDao().insert(unReadBean);
        UserApi userApi = ApiClient.getInstance().create(UserApi.class);
        MultipartBody.Part partRv = MultipartBody.Part.createFormData("Filedata", file.getName(), RequestBody.create(MediaType.parse("media/*"), file));
        // The common request headers are extended with two fixed entries before the call is built.
        Map<String, String> headers = UserUtils.buildRequestHeaders(AppContext.getContext());
        MapUtil.put(headers, "token", "12345");
        MapUtil.put(headers, "filetypes", "none_imagezip");
        Call<UploadResponse> call = userApi.submitObjectOperation(headers, partRv);
        // Captured as a final local so both callback methods can refer to the local file after
        // this method has returned.
        final String path = file.getAbsolutePath();
        call.enqueue(new Callback<UploadResponse>() {
            @Override
            public void onFailure(@NonNull Call<UploadResponse> call, @NonNull Throwable t) {
                Log.e("uploadChatFile", "onFailure，" + t.getMessage());
                callback.onUploadFailed(DbUnReadBean.chatBeanTransFormDbUnReadBean(message, targetId, path));
            }

            @Override
            public void onResponse(@NonNull Call<UploadResponse> call, @NonNull Response<UploadResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        UploadResponse request = response.body();
                        // Only the first entry of the returned file list is used; an empty list or
                        // missing body counts as a failure.
                        if (request != null && request.getFiles() != null && request.getFiles().size() > 0) {
                            String filePath = request.getFiles().get(0).getUrl();
                            // The server returns a relative URL, which is joined to the configured
                            // file base URL to form the address stored in the message.
                            String fullPath = AppContext.getFileBaseUrl() + filePath;
                            // Maps the remote URL to the local file so later display can use the
                            // file already on the device.
                            CacheManager.getInstance().putLocalPath(fullPath, path);
                            // Image messages get the URL; voice messages also get their duration
                            // read from the local file; other message types pass through
                            // unchanged. Because this runs before the bean is built, the success
                            // bean carries the remote URL.
                            if (message instanceof FirebaseDBImageMessage) {
                                ((FirebaseDBImageMessage) message).setUrl(fullPath);
                            } else if (message instanceof FirebaseDBVoiceMessage) {
                                ((FirebaseDBVoiceMessage) message).setUrl(fullPath);
                                ((FirebaseDBVoiceMessage) message).setVoiceLen(AudioUtils.getDuration(path));
                            }
                            callback.onUploadSuccess(DbUnReadBean.chatBeanTransFormDbUnReadBean(message, targetId, path));
                        } else {
                            callback.onUploadFailed(DbUnReadBean.chatBeanTransFormDbUnReadBean(message, targetId, path));
                        }
                    } else {
                        // Non-2xx responses report failure. Any exception inside onResponse is
                        // only printed, and then the callback is never called.
                        callback.onUploadFailed(DbUnReadBean.chatBeanTransFormDbUnReadBean(message, targetId, path));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        });

    }


    /**
     * Encodes at WebP quality 75, then repeatedly halves width and height until the encoding fits
     * in 2 MB; each pass keeps a quarter of the pixels, so 4000x3000 becomes 2000x1500, then
     * 1000x750. Returns null only for a null bitmap; write errors are printed and the File is
     * still returned.
     */
    public static File compressAndSaveWebp(final Bitmap sourceBitmap, String outWebpPath) {
        if (sourceBitmap == null) {
            return null;
        }
        File outFile;
        Bitmap bitmap = sourceBitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.WEBP, 75, baos);

        // Halve the bitmap until the encoded data fits in 2 MB
        while (baos.toByteArray().length > 2 * 1024 * 1024) {
            // One analytics event per pass, labelled with the size that was too large.
            AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "compress_webpfile", "" + baos.toByteArray().length);
            // Clears the buffer so it holds only the newest encoding, which the loop test and the
            // final write both read.
            baos.reset();
            // The cast truncates, so an odd width of 1001 becomes 500.
            Bitmap bitmap2 = Bitmap.createBitmap((int) (bitmap.getWidth() * 0.5F), (int) (bitmap.getHeight() * 0.5F), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap2);
            Matrix matrix = new Matrix();
            matrix.setScale(0.5F, 0.5F);
            canvas.drawBitmap(bitmap, matrix, new Paint());
            bitmap2.compress(Bitmap.CompressFormat.WEBP, 75, baos);
            bitmap = bitmap2;
        }
        outFile = getOrCreateFile(outWebpPath);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(outFile);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (!bitmap.isRecycled()) {
            bitmap.isRecycled();
        }
        return outFile;
    }


    /**
     * Reads the EXIF Orientation tag, treating a missing tag as 1 (upright). Values 6, 3 and 8 map
     * to 90, 180 and 270; every other value, including the mirrored ones (2, 4, 5, 7), gives 0. A
     * read failure returns 0.
     */
    public static int getRotationFromPath(String path) {
        int rotation = 0;
        int orientation = 1;
        try {
            ExifInterface reader = new ExifInterface(path);
            orientation = reader.getAttributeInt("Orientation", 1);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        // EXIF orientation values
        switch (orientation) {
            case 6:
                rotation = 90;
                break;
            case 3:
                rotation = 180;
                break;
            case 8:
                rotation = 270;
                break;
            default:
                rotation = 0;
                break;
        }
        return rotation;
    }


    /**
     * Decodes the Uri in two passes, a bounds-only pass to learn the size and a real decode using
     * sample size and density settings, then rotates and hands off to compressAndSaveWebp. Returns
     * null if both the decode and its single retry produce no bitmap.
     */
    public static File compressUriToFile(final Uri imageUri, String outWebpPath) {
        Bitmap compressedBitmap = null;
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        Resources resources = AppContext.getContext().getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        int orientation = getImageRotation(imageUri);
        InputStream isBounds = null;
        InputStream isReal = null;
        InputStream isRetry = null;
        int targetInSampleSize = 1;
        try {
            options.inJustDecodeBounds = true;
            isBounds = resolver.openInputStream(imageUri);
            BitmapFactory.decodeStream(isBounds, null, options);
            // For 90 or 270 degrees the stored width and height are swapped so they describe the
            // image as displayed.
            boolean exchange = orientation == 90 || orientation == 270;
            int width = exchange ? options.outHeight : options.outWidth;
            int height = exchange ? options.outWidth : options.outHeight;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inDither = false;
            // Finds the smallest power of two whose square reaches the byte ratio, then steps back
            // one power. Example: ratio 9 goes 1, 2, 4 and halves to 2; ratio 4 stops at 2 and
            // halves to 1. The sample size therefore never shrinks more than the ratio requires,
            // and the density step covers the rest.
            float fraction = calcScaleFactor(width, height);
            int scaleFactor = 1;
            while (fraction / Math.pow(scaleFactor, 2) > 1) {
                scaleFactor *= 2;
            }
            if (scaleFactor != 1) {
                scaleFactor /= 2;
            }
            targetInSampleSize = scaleFactor;
            // The remaining linear shrink is sqrt(ratio / sample²); setting inDensity above
            // inTargetDensity by that factor makes the decoder scale down by it. Example: a
            // 2880x2880 image gives ratio 9 and sample 2, so temp is 1.5; at 440 dpi inDensity is
            // 661 and the 1440-pixel side becomes about 958, near the 960 budget.
            if (fraction != 1.0f) {
                // Scale the rest of the way through the density ratio
                int density = resources.getDisplayMetrics().densityDpi;
                options.inScaled = true;
                double temp = fraction / Math.pow(targetInSampleSize, 2);
                temp = Math.sqrt(temp);
                // The +1 after truncation rounds inDensity up, which keeps the result at or just
                // under the budget.
                int targetDensity = (int) (density * temp + 1);
                options.inDensity = targetDensity;
                options.inTargetDensity = density;
            }

            options.inSampleSize = targetInSampleSize;
            isReal = resolver.openInputStream(imageUri);
            compressedBitmap = BitmapFactory.decodeStream(isReal, null, options);
            if (orientation % 360 != 0) {
                compressedBitmap = rotateBitmap(compressedBitmap, orientation);
            }

        } catch (Throwable e) {
            try {
                System.gc();
                e.printStackTrace();
                options.inSampleSize = targetInSampleSize * 2;
                isRetry = resolver.openInputStream(imageUri);
                compressedBitmap = BitmapFactory.decodeStream(isRetry, null, options);
                if (orientation % 360 != 0) {
                    compressedBitmap = rotateBitmap(compressedBitmap, orientation);
                }
            } catch (Throwable e1) {
                System.gc();
                e1.printStackTrace();
            }
        } finally {
            try {
                if (isBounds != null) {
                    isBounds.close();
                }
                if (isReal != null) {
                    isReal.close();
                }
                if (isRetry != null) {
                    isRetry.close();
                }
            } catch (Throwable e) {
            }
        }

        if (compressedBitmap == null)
            return null;
        return compressAndSaveWebp(compressedBitmap, outWebpPath);
    }


    /**
     * Same as compressUriToFile, but starts from a File through decodeBitmapFile; null when the
     * file cannot be decoded.
     */
    public static File compressFileToWebp(File srcFile, String outWebpPath) {
        Bitmap compressedBitmap = decodeBitmapFile(srcFile);
        if (compressedBitmap == null)
            return null;
        return compressAndSaveWebp(compressedBitmap, outWebpPath);
    }


    /**
     * Returns {File, Integer width, Integer height}, or null when decoding fails. The size is that
     * of the decoded bitmap, before any halving inside compressAndSaveWebp, so it can be larger
     * than the image actually written.
     */
    public static Object[] saveAndGetSize(File srcFile, String outWebpPath) {
        Bitmap compressedBitmap = decodeBitmapFile(srcFile);
        if (compressedBitmap == null)
            return null;
        File outFile = compressAndSaveWebp(compressedBitmap, outWebpPath);
        return new Object[]{outFile, compressedBitmap.getWidth(), compressedBitmap.getHeight()};
    }


    public static boolean isFileUri(final Uri uri) {
        String uriString = uri.toString().toLowerCase(Locale.US);
        if (uriString.startsWith(FILE_URI_PREFIX)) {
            return true;
        }
        return false;
    }


    /**
     * Same EXIF mapping as getRotationFromPath, but reads through the content resolver; any
     * failure, including failing to open the stream, gives 0.
     */
    public static int getContentRotation(final Uri imageUri) {
        int rotation = 0;
        int orientation = 1;
        try {
            InputStream inputStream = AppContext.getContext().getContentResolver().openInputStream(imageUri);
            try {
                ExifInterface reader = new ExifInterface(inputStream);
                orientation = reader.getAttributeInt("Orientation", 1);
            } finally {
                inputStream.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
        // EXIF orientation values
        switch (orientation) {
            case 6:
                rotation = 90;
                break;
            case 3:
                rotation = 180;
                break;
            case 8:
                rotation = 270;
                break;
            default:
                rotation = 0;
                break;
        }
        return rotation;
    }


    /**
     * On success the input bitmap is recycled whenever a new one was created, so callers must use
     * only the returned bitmap. createBitmap sizes the output to the rotated bounds, so 90 degrees
     * on 400x300 yields 300x400. Any failure returns null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        try {
            int oriWidth = bitmap.getWidth();
            int oriHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            if (degrees % 360 != 0) {
                matrix.postRotate(degrees, 0.5f, 0.5f);
            }
            Bitmap tmpBmp = Bitmap.createBitmap(bitmap, 0, 0, oriWidth, oriHeight, matrix, true);
            if (bitmap != tmpBmp) {
                bitmap.recycle();
            }
            return tmpBmp;
        } catch (Throwable e) {
            System.gc();
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same steps as compressUriToFile, including the retry at double sample size, but returns the
     * bitmap rather than writing it; null when both attempts fail. The Uri comes from
     * ImageUtils.fileToUri, and its form decides which route getImageRotation takes.
     */
    public static Bitmap decodeBitmapFile(File srcFile) {
        Bitmap compressedBitmap = null;
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        Resources resources = AppContext.getContext().getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        Uri imageUri = ImageUtils.fileToUri(AppContext.getContext(), srcFile);
        int orientation = getImageRotation(imageUri);
        InputStream isBounds = null;
        InputStream isReal = null;
        InputStream isRetry = null;
        int targetInSampleSize = 1;
        try {
            options.inJustDecodeBounds = true;
            isBounds = resolver.openInputStream(imageUri);
            BitmapFactory.decodeStream(isBounds, null, options);
            boolean exchange = orientation == 90 || orientation == 270;
            int width = exchange ? options.outHeight : options.outWidth;
            int height = exchange ? options.outWidth : options.outHeight;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inDither = false;
            // Only the product of width and height matters to calcScaleFactor, so the swap above
            // leaves the ratio unchanged.
            float fraction = calcScaleFactor(width, height);
            int scaleFactor = 1;
            while (fraction / Math.pow(scaleFactor, 2) > 1) {
                scaleFactor *= 2;
            }
            if (scaleFactor != 1) {
                scaleFactor /= 2;
            }
            targetInSampleSize = scaleFactor;
            // A ratio of exactly 1 means the image already fits, so density scaling is skipped and
            // only the sample size of 1 applies.
            if (fraction != 1.0f) {
                // Scale the rest of the way through the density ratio
                int density = resources.getDisplayMetrics().densityDpi;
                options.inScaled = true;
                double temp = fraction / Math.pow(targetInSampleSize, 2);
                temp = Math.sqrt(temp);
                int targetDensity = (int) (density * temp + 1);
                options.inDensity = targetDensity;
                options.inTargetDensity = density;
            }

            options.inSampleSize = targetInSampleSize;
            isReal = resolver.openInputStream(imageUri);
            compressedBitmap = BitmapFactory.decodeStream(isReal, null, options);
            if (orientation % 360 != 0) {
                // rotateBitmap recycles the unrotated bitmap and may return null, which is then
                // returned to the caller as is.
                compressedBitmap = rotateBitmap(compressedBitmap, orientation);
            }

        } catch (Throwable e) {
            try {
                System.gc();
                e.printStackTrace();
                options.inSampleSize = targetInSampleSize * 2;
                isRetry = resolver.openInputStream(imageUri);
                compressedBitmap = BitmapFactory.decodeStream(isRetry, null, options);
                if (orientation % 360 != 0) {
                    compressedBitmap = rotateBitmap(compressedBitmap, orientation);
                }
            } catch (Throwable e1) {
                System.gc();
                e1.printStackTrace();
            }
        } finally {
            try {
                if (isBounds != null) {
                    isBounds.close();
                }
                if (isReal != null) {
                    isReal.close();
                }
                if (isRetry != null) {
                    isRetry.close();
                }
            } catch (Throwable e) {
            }
        }
        return compressedBitmap;
    }


    /**
     * Ratio of the bitmap's ARGB_8888 byte size to a 960x960 budget, or 1 if it fits.
     */
    public static float calcScaleFactor(int w, int h) {
        // Bytes at 4 per pixel. The product is int arithmetic, so it wraps for images above
        // 536,870,911 pixels before it becomes a float.
        float bitmapPixels = w * h * 4;
        // 960 * 960 * 4 = 3,686,400 bytes. Example: 1920x1920 is 14,745,600 bytes, giving a ratio
        // of 4.
        float originalPixels = 3686400f;
        if (bitmapPixels > originalPixels) {
            float scaleFactor = bitmapPixels / originalPixels;
            return scaleFactor;
        } else {
            // Images at or under the budget get exactly 1, which the decoders test for to skip
            // density scaling.
            return 1;
        }
    }


    /**
     * Creates missing parent directories and an empty file when the path does not exist; an
     * existing file is returned untouched so callers overwrite it. Errors are printed and the File
     * object is returned regardless.
     */
    public static File getOrCreateFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Binary search for the entry with the status's timestamp and random key.
     *
     * @param sortedList                (random key, timestamp) pairs sorted by timestamp
     * @param targetStatus              status to look up
     * @return                          index of the entry, or -1 if it is not in the list
     */

    public static int findMessageIndex(List<Pair<String, Long>> sortedList, FirebaseDbMessageStatus targetStatus) {
        // Narrowing drops only entries whose timestamp differs from the target, so when a
        // timestamp first matches, every entry sharing it still lies in [i, j], and the scans
        // below cover them all.
        int i = 0, j = sortedList.size() - 1, mid;
        long targetTimestamp = targetStatus.getTimestamp();
        String targetKey = targetStatus.getRandomKey();
        Pair<String, Long> midElement;

        while (i <= j) {
            mid = (i + j) / 2;
            midElement = sortedList.get(mid);
            if (targetTimestamp < midElement.second) {
                j = mid - 1;
            } else if (targetTimestamp > midElement.second) {
                i = mid + 1;
            } else if (midElement.first.equals(targetKey)) {
                return mid;
            } else {
                // A lone candidate with the right timestamp but another key means the key is
                // absent.
                if (mid == i && mid == j) {
                    return -1;
                }
                int k;
                // When mid sits at an edge of the window, only the inward side can hold more equal
                // timestamps. Example: timestamps [5,7,7,7,9] with keys a to e, target 7 with key
                // d: mid 2 holds c, the downward scan meets b and then 5, the upward scan finds d
                // at 3.
                if (mid == j) {
                    for (k = j - 1; k >= i; k--) {
                        midElement = sortedList.get(k);
                        if (targetTimestamp != midElement.second) {
                            break;
                        } else if (midElement.first.equals(targetKey)) {
                            return k;
                        }
                    }
                } else if (mid == i) {
                    for (k = i + 1; k <= j; k++) {
                        midElement = sortedList.get(k);
                        if (targetTimestamp != midElement.second) {
                            break;
                        } else if (midElement.first.equals(targetKey)) {
                            return k;
                        }
                    }
                } else {
                    for (k = mid - 1; k >= i; k--) {
                        midElement = sortedList.get(k);
                        if (targetTimestamp != midElement.second) {
                            break;
                        } else if (midElement.first.equals(targetKey)) {
                            return k;
                        }
                    }
                    for (k = mid + 1; k <= j; k++) {
                        midElement = sortedList.get(k);
                        if (targetTimestamp != midElement.second) {
                            break;
                        } else if (midElement.first.equals(targetKey)) {
                            return k;
                        }
                    }
                }
                // All equal-timestamp entries were checked without a key match.
                return -1;
            }
        }
        return -1;
    }

    /**
     * Binary search for the position of the status's timestamp in the list.
     *
     * @param sortedList       (random key, timestamp) pairs sorted by timestamp
     * @param targetStatus     status to place
     * @return                 index at which the status belongs
     */

    public static int findInsertIndex(List<Pair<String, Long>> sortedList, FirebaseDbMessageStatus targetStatus) {
        int i = 0, j = sortedList.size() - 1, mid;
        // An empty list inserts at 0.
        if (j < 0) return 0;
        while (i < j) {
            mid = (i + j) / 2;
            Pair<String, Long> midElement = sortedList.get(mid);
            if (targetStatus.getTimestamp() < midElement.second) {
                j = mid - 1;
            } else if (targetStatus.getTimestamp() <= midElement.second) {
                return mid + 1;
            } else {
                i = mid + 1;
            }
        }
        // The loop ends with a single candidate; the status goes before it if its timestamp is not
        // greater, else after. Example: [3,5,8] with 6 narrows to index 2 and returns 2; with 9 it
        // returns 3, the end.
        Pair<String, Long> midElement = sortedList.get(i);
        return targetStatus.getTimestamp() <= midElement.second ? i : i + 1;
    }


    /**
     * x and y must be screen coordinates, since the view's position comes from
     * getLocationOnScreen; all four edges count as inside. Uses measured size, so the view must
     * have been measured.
     */
    public static boolean isPointInView(View view, int x, int y) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }


    /**
     * Each margin side widens the box outward. Example: a 50x40 view at (100, 200) with 10 on
     * every side accepts x from 90 to 160 and y from 190 to 250.
     */
    public static boolean isPointInViewWithMargin(View view, int x, int y, Rect margin) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0] - margin.left;
        int top = location[1] - margin.top;
        int right = left + view.getMeasuredWidth() + margin.right;
        int bottom = top + view.getMeasuredHeight() + margin.bottom;
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }


    /**
     * Asks for at most one address in the default locale. The Geocoder call blocks until it
     * answers, so it belongs off the main thread; any failure returns null.
     */
    public static List<Address> getAddressesFromLocation(double lat, double lng) {
        List<Address> addresses = null;
        try {
            Geocoder geocoder = new Geocoder(AppContext.getContext(), Locale.getDefault());
            addresses = geocoder.getFromLocation(lat, lng, 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return addresses;
    }


    /**
     * Divides both sides by the square root of the byte ratio so the result lands near the 960x960
     * budget; 1920x1920 has ratio 4 and becomes 960x960. A bitmap within budget keeps its size.
     * Filtering is off, so pixels are sampled without smoothing.
     */
    public static Bitmap scaleDownBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleFactor = calcScaleFactor(width, height);
        float sqrtScale = 1.0f / (float) Math.sqrt(scaleFactor);
        int scaledWidth = Math.round(width * sqrtScale);
        int scaledHeight = Math.round(height * sqrtScale);
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
    }

}
