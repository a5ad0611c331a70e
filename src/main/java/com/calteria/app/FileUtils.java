package com.calteria.app;

import java.io.File;
import java.util.Locale;

/**
 * File helpers: existence, deleting a file or a whole folder, making the folders of a path and
 * the size of a file or folder as text.
 */
public class FileUtils {

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        // Only a regular file is deleted. A folder, a missing file or a null file gives false.
        return file != null && file.isFile() && file.delete();
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static boolean deleteDir(File dir) {
        // A null or missing folder gives false and nothing is deleted.
        if (dir == null || !dir.exists()) {
            return false;
        }
        // listFiles gives null when dir is not a folder or cannot be read; then only dir itself is
        // tried.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Failures to delete children are ignored. Any child left behind makes
                    // dir.delete() fail, so the method returns false.
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /**
     * Makes the folders that the file at path will be written into.
     */
    public static boolean createParentDirs(String path) {
        File parent = new File(path).getParentFile();
        // Also true when the folder already exists. A path with no parent, such as "a.txt", gives
        // false.
        return parent != null && (parent.exists() || parent.mkdirs());
    }

    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A folder's size is the sum of its files, counted recursively; an unreadable
                // folder counts as 0.
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * The size of a file or folder, e.g. "512B", "1.50KB", "2.00MB".
     */
    public static String formatSize(File file) {
        long size = getSize(file);
        // For example, 512 gives "512B", 1536 gives "1.50KB" and 2097152 gives "2.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
