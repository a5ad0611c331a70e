// Stand-in for the ColorOS services client base: a client bound to a looper; no ColorOS service is reached.
package com.coloros.ocs.base.common.api;

import android.content.Context;
import android.os.Looper;

public abstract class BaseClient {
    public BaseClient(Context context, Looper looper) {
    }

    public abstract String pj();

    public abstract boolean mn();
}
