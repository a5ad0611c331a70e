package io.agora.kit.media.analytics;

import android.content.Context;

import com.calteria.app.AppContext;

/**
 * The context the media kit's analytics events are reported with.
 */
public final class Events {
    /**
     * Read once, when the class is first loaded.
     */
    public static Context sAppContext = AppContext.getContext();
}
