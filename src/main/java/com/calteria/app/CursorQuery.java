/*
 * Runs a ContentResolver query that can be cancelled through an androidx CancellationSignal. On
 * API 16 and above, the platform signal is passed to query, and a platform
 * OperationCanceledException is rethrown as OperationCanceledException2.
 */
package com.calteria.app;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

public final class CursorQuery {
    public static Cursor query(ContentResolver contentResolver, Uri uri, String[] projection,
                               String selection, String[] selectionArgs, String sortOrder, androidx.core.os.CancellationSignal cancellationToken) {

        // Below API 16, query takes no signal, so the token is checked once before the query
        // starts.
        if (Build.VERSION.SDK_INT >= 16) {
            try {
                return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder, (CancellationSignal) (cancellationToken != null ? cancellationToken.getCancellationSignalObject() : null));
            } catch (Exception e) {
                if (e instanceof OperationCanceledException) {
                    throw new OperationCanceledException2();
                }
                throw e;
            }
        } else {
            if (cancellationToken != null) {
                cancellationToken.throwIfCanceled();
            }
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }
}
