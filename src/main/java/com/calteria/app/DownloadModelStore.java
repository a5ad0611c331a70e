/*
 * Contract for looking up an int id and saving FileDownloadModel records.
 */
package com.calteria.app;

import com.liulishuo.filedownloader.model.FileDownloadModel;

public interface DownloadModelStore {
    int queryId(String address, int value);
    boolean saveModel(FileDownloadModel model);
}
