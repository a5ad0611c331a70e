package com.calteria.app;

import android.content.Context;

/**
 * The preferences store that frequency cappers keep their counters in.
 */
public class CryptoCodec extends SharedPrefsStore {
    public CryptoCodec(Context context, String name) {
        super(context, name);
    }
}
