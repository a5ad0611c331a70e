package com.calteria.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * A fragment whose bound views are kept in views. A permission request that is fully granted is
 * reported to onPermissionGranted, telling whether the camera was among the permissions.
 */
public abstract class BaseBindingFragment<V extends BaseViews> extends BaseFragment<V> {

    /**
     * The permissions of a voice call.
     */
    public static final String[] VOICE_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    public V views;

    public abstract V createViews(View rootView, View.OnClickListener listener);

    @Override
    public V createPresenter(View rootView, View.OnClickListener clickListener) {
        views = createViews(rootView, clickListener);
        return views;
    }

    @Override
    public void onLazyLoad() {
        lazyLoad();
    }

    public void lazyLoad() {
    }

    public void onPermissionGranted(boolean isCamera) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results, as when the request is interrupted, report nothing.
        if (grantResults.length == 0) {
            return;
        }
        // Any refusal means onPermissionGranted is not called at all.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // The flag comes from the requested names. A request for VOICE_PERMISSIONS alone gives
        // false.
        onPermissionGranted(Arrays.asList(permissions).contains(Manifest.permission.CAMERA));
    }
}
