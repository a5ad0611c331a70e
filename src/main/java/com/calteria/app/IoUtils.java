/*
 * Stream, file and asset reading helpers built on one buffered copy loop, plus closeQuietly for
 * resources of several kinds. readAsset and readFile load the whole content into memory through
 * copy. readLines and skipLinesWhile read text line by line using the platform default charset.
 * readBytes, readLines and skipLinesWhile leave the caller's input stream open.
 */
package com.calteria.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

public class IoUtils {

    /**
     * 安全关闭
     */
    public static void closeQuietly(Object closeable) {
        // Null is ignored, and any failure while closing is printed and swallowed rather than
        // thrown.
        if (closeable == null) return;

        try {
            if (closeable instanceof Cursor) {
                ((Cursor) closeable).close();
            } else if (closeable instanceof SQLiteDatabase) {
                ((SQLiteDatabase) closeable).close();
            } else if (closeable instanceof Closeable) {
                ((Closeable) closeable).close();
            } else {
                // For other objects, getDeclaredMethod finds only a close method declared on the
                // object's own class, not an inherited one; if there is none, the exception lands
                // in the catch below.
                closeable.getClass().getDeclaredMethod("close").invoke(closeable);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void copy(InputStream source, OutputStream target) throws IOException {
        copyWithBufferSize(source, target, 4096);
    }

    /**
     * 读取assets文件
     */
    public static byte[] readAsset(Context context, String name) throws IOException {
        InputStream is = null;
        if (TextUtils.isEmpty(name)) {
            throw new IOException("illegal param!");
        }

        try {
            is = context.getAssets().open(name);
            return readBytes(is);
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * 读字节流
     */
    public static byte[] readBytes(InputStream source) throws IOException {
        // A null source yields an empty array instead of an exception.
        if (source == null) {
            return new byte[0];
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            copy(source, baos);
            return baos.toByteArray();
        } finally {
            closeQuietly(baos);
        }
    }

    /**
     * Copies until read returns -1 and then flushes; a null stream on either side makes this a
     * no-op. bufferSize must be positive: a negative size throws, and with zero each read returns
     * 0 and the loop never ends.
     */
    public static void copyWithBufferSize(InputStream is, OutputStream os, int bufferSize) throws IOException {
        if (is != null && os != null) {
            byte[] buf = new byte[bufferSize];

            while (true) {
                int read = is.read(buf, 0, buf.length);
                if (read < 0) {
                    os.flush();
                    return;
                }

                os.write(buf, 0, read);
            }
        }
    }

    public static byte[] readFile(File file) throws IOException {
        if (file == null || !file.exists() || file.isDirectory()) {
            throw new IOException("illegal param!");
        }
        FileInputStream fis = new FileInputStream(file);
        try {
            // Presizes the buffer to the file length to avoid regrowth; a length above
            // Integer.MAX_VALUE becomes negative after the int cast, and the constructor throws
            // IllegalArgumentException.
            ByteArrayOutputStream baos = new ByteArrayOutputStream((int) file.length());
            IoUtils.copy(fis, baos);
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // collected bytes.
            baos.close();
            return baos.toByteArray();
        } finally {
            IoUtils.closeQuietly(fis);
        }
    }

    public static void readLines(InputStream source, List<String> collector) throws IOException {
        if (source == null) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(source));
        String text;
        // Lines are appended to collector without clearing it, with line terminators removed.
        while ((text = reader.readLine()) != null) {
            collector.add(text);
        }
    }

    /**
     * Consumes lines while the predicate matches and stops after the first non-matching line,
     * which is also consumed. Because BufferedReader reads ahead, the underlying stream may end up
     * positioned past later lines too.
     */
    public static void skipLinesWhile(InputStream source, LinePredicate predicate) throws IOException {
        if (source == null) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(source));
        String text;
        while ((text = reader.readLine()) != null) {
            if (!predicate.matches(text)) {
                break;
            }
        }
    }

    public interface LinePredicate {

        boolean matches(String s);
    }
}
