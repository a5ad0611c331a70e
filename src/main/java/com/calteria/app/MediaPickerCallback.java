/*
 * Reports a picker's result code and Uri, and answers permission and loading queries.
 */
package com.calteria.app;

import android.net.Uri;

public interface MediaPickerCallback {
    void onResult(int code, Uri uri);

    boolean hasPermission();

    boolean isLoading();
}
