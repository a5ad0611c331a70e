/*
 * Declares one operation: open a generic DataStore of Serializable values by storage id, which may
 * throw IOException.
 */
package com.calteria.app;

import com.google.api.client.util.store.DataStore;
import java.io.IOException;
import java.io.Serializable;

public interface ObjectStore {

    // ➤ 加载一个数据存储区域
    <V extends Serializable> DataStore<V> load(String storageId) throws IOException;
}
