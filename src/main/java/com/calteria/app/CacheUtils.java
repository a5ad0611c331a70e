/*
 * Measures and formats the app's cache directories: getTotalCacheSize sums the internal cache and,
 * when external storage is mounted, the external cache, while getCacheSize measures the external
 * one alone, and both pass the byte total through formatSize.
 */
package com.calteria.app;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存工具类
 */

public class CacheUtils {

    /**
     * 获取外部缓存大小
     */
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = 0;
        if (android.os.Environment.getExternalStorageState().
                equals(android.os.Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * 遍历内部及外部缓存目录（当前不会删除任何文件）
     */
    public static void clearCache(Context context) {
        deleteRecursive(context.getCacheDir());
        if (android.os.Environment.getExternalStorageState().
                equals(android.os.Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir());
        }
    }

    /**
     * 将字节数格式化为 B/KB/MB/GB 字符串
     */
    public static String formatSize(long size) {
        String str = "";
        // Units are checked from largest down, and the integer divisions truncate, so
        // 1,073,741,823 bytes falls through to the MB branch; GB and MB keep up to two decimals,
        // e.g. 1,572,864 bytes gives "1.5MB".
        if (size / (1024 * 1024 * 1024) > 0) {
            float tempSize = size / 1024f / 1024f / 1024f;
            DecimalFormat df = new DecimalFormat("#.##");
            str = df.format(tempSize) + "GB";
        } else if (size / (1024 * 1024) > 0) {
            float tempSize = size / 1024f / 1024f;
            DecimalFormat df = new DecimalFormat("#.##");
            str = df.format(tempSize) + "MB";
        } else if (size / 1024 > 0) {
            // KB and B use integer division with no decimals, so 1536 bytes gives "1KB".
            size = size / 1024;
            str = size + "KB";
        } else {
            str = size + "B";
        }
        return str;
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // If file is null or listFiles returns null, the resulting NullPointerException is
            // caught below and the size summed so far, here 0, is returned.
            File[] fileList = file.listFiles();
            for (File f : fileList) {
                if (f.isDirectory()) {
                    // Recurses into subdirectories, so the nesting depth sets the call depth.
                    size = size + getFolderSize(f);
                } else {
                    size += f.length();
                }
            }
        } catch (Exception e) {
            // A failure partway through the scan is logged, and the partial sum is returned rather
            // than thrown.
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取缓存总大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * 递归遍历目录及其子目录，不删除文件，始终返回 false
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                boolean success = deleteRecursive(new File(fileOrDirectory, child));
                if (!success) {
                    return false;
                }
            }
        }
        return  false;
    }
}
