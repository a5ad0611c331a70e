/*
 * Client bound to a Context and Looper whose pj returns the constant "MEDIA_CLIENT" and whose mn
 * always returns false.
 */
package com.calteria.app;

import android.content.Context;
import android.os.Looper;

import com.coloros.ocs.base.common.api.BaseClient;

public class MediaClient extends BaseClient {
    public MediaClient(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public String pj() {
        return "MEDIA_CLIENT";
    }

    @Override
    public boolean mn() {
        return false;
    }
}
