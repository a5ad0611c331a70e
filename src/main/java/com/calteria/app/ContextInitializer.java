/*
 * Declares a one-call setup hook that receives a non-null Context and RefreshLayout.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.content.Context;

public interface ContextInitializer {
    void init(@NonNull Context context,@NonNull RefreshLayout callback);
}
