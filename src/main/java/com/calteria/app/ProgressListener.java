/*
 * Redeclares the inherited progress callback, receiving progress as an int.
 */
package com.calteria.app;

public interface ProgressListener extends BaseProgressListener {

    @Override
    void onProgress(int progress);
}
