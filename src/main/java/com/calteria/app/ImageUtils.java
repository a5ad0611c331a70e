/*
 * Static, stateless image helpers. They compress a picked Uri into a webp file in the background,
 * render Views and Drawables into Bitmaps, save a JPEG kept under a size cap to the app's pictures
 * folder, load Bitmaps through a blocking Glide call, and convert Files to Uris. fetchFileAsync
 * reports back through Callback; every other method returns its result directly.
 */
package com.calteria.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import android.os.AsyncTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class ImageUtils {
    /**
     * The work runs in the background and any Throwable is printed and turned into a null file.
     * The callback then runs on the main thread. The failure and cancel paths check callback for
     * null, but the success path does not, so callback must be non-null whenever a file can be
     * produced.
     */
    public static void fetchFileAsync(Uri uri, final Callback callback) {
        new AsyncTask<Uri, Void, File>() {
            @Override
            public File doInBackground(Uri... params) {
                File file = null;
                try {
                    String path = ImageFileUtils.createWebpPath();
                    file = ImageFileUtils.compressUriToFile(params[0], path);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return file;
            }

            @Override
            public void onPostExecute(File file) {
                // A non-null file that does not exist on disk is treated as a failure.
                if (file != null && file.exists()) {
                    callback.onSuccess(file);
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
                if (callback != null) {
                    callback.onCanceled();
                }
            }
        }.execute(uri);
    }

    public static Bitmap drawViewToBitmap(View view) {
        // Uses the View's current size, so the View must already be laid out; Bitmap.createBitmap
        // throws for a width or height of zero. RGB_565 has no alpha channel, so transparent areas
        // are not kept.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 压缩图像并保存到应用的图片目录
     *
     * @param context 上下文
     * @param bmp     图片
     */
    public static File saveBitmapToFile(Context context, Bitmap bmp) {
        // 首先压缩图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // options holds the current JPEG quality. It starts at 100, matching the first compress
        // call.
        int options = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality drops by 10 from 100 until the output is at most 500 KB or quality reaches 0.
        // Integer division means up to 513,023 bytes passes: 513,023 / 1024 = 500.
        while (baos.toByteArray().length / 1024 > 500 && options > 0) {
            // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
            // 重置baos即让下一次的写入覆盖之前的内容
            baos.reset();
            // Quality goes 90, 80, and so on down to 0. After the pass at 0 the loop ends even if
            // the output is still over the cap.
            options -= 10;
            // 每次都减少10
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int length = baos.toByteArray().length;
        }

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(System.currentTimeMillis()));
        File imgFile = new File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                timeStamp + ".png");

        FileOutputStream fos = null;

        // A write error is only printed and imgFile is still returned, so the return value alone
        // does not show whether the data was written.
        try {
            fos = new FileOutputStream(imgFile);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgFile;

    }

    /**
     * 通过一个 View 来获取一个 bitmap
     *
     * @param view   需要获取 bitmap 的 view
     * @param width  获取 bitmap 的宽
     * @param height 获取 bitmap 的高
     */
    public static Bitmap measureViewBitmap(View view, int width, int height) {
        // EXACTLY forces the given size. layout must follow measure so that getWidth and
        // getHeight, used below, match the measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Clearing to transparent keeps any pixels the View does not paint see-through in the
        // ARGB_8888 bitmap.
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    public static Uri fileToUri(Context context, File file) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 同步获取 bitmap
     * 注意，需要将这个调用放置在子线程中运行
     *
     * @param url 图片地址
     */
    public static Bitmap loadBitmapFromUrl(View view, String url, int width, int height) {
        // submit(width, height) with centerCrop scales and crops the image to exactly that size,
        // and get() blocks until it is ready. DiskCacheStrategy.ALL caches both the source and the
        // transformed image. On ExecutionException or InterruptedException the error is logged and
        // null is returned.
        try {
            return Glide.with(view)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .submit(width, height)
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            Logger2.error("glide " + "获取 bitmap 出错, url = " + url + ", width = " + width + ", height = " + height);
            if (Logger2.isDebug()) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 at 2 bytes per pixel; all others need ARGB_8888 at 4 bytes
        // per pixel to keep alpha.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        // Drawables with no intrinsic size report -1, which makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap snapshotView(View w, int width, int height) {
        // AT_MOST lets the View choose a size up to the bounds, so the bitmap matches the View's
        // measured size, not necessarily width by height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        w.measure(widthMeasureSpec, heightMeasureSpec);
        w.layout(0, 0, w.getMeasuredWidth(), w.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);
        w.draw(canvas);
        return bitmap;
    }

    /**
     * 异步获取文件的回调。
     */
    public interface Callback {
        /**
         * Called on the main thread with the compressed file, which exists on disk when this runs.
         */
        void onSuccess(File file);

        void onFailure();

        void onCanceled();
    }
}
