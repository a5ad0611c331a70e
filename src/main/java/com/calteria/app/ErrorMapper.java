/*
 * Singleton DataStore.Mapper that casts its input to Throwable and passes it to
 * DataStore.mapError; any other input throws ClassCastException.
 */
package com.calteria.app;

public final class ErrorMapper implements DataStore.Mapper {
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    public static DataStore.Mapper getInstance() {
        return INSTANCE;
    }

    @Override // DataStore.Mapper
    public Object apply(Object obj) {
        return DataStore.mapError((Throwable) obj);
    }
}
