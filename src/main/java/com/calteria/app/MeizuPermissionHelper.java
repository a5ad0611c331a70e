/*
 * Tries to open an app security-center screen through a custom intent action, and falls back to
 * the inherited PermissionHelper method when that attempt throws. Each of the four overrides first
 * tries the custom screen. On any Throwable it calls the same superclass method with the same
 * arguments. The two private helpers build the same intent carrying the package name; one starts
 * it plainly and the other starts it for a result.
 */
package com.calteria.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.RequiresApi;

public class MeizuPermissionHelper extends PermissionHelper {

    @Override
    @RequiresApi(api= Build.VERSION_CODES.M)
    public void openSettingsOnM(Context context) {
        // Catching Throwable also covers ActivityNotFoundException when nothing handles the
        // action, so the caller drops through to the superclass version.
        try {
            openSecurityCenter(context);
        } catch (Throwable e) {
            super.openSettingsOnM(context);
        }
    }

    @Override
    public void openSettings(Context context) {
        try {
            openSecurityCenter(context);
        } catch (Throwable e2) {
            super.openSettings(context);
        }
    }

    @RequiresApi(api= Build.VERSION_CODES.M)
    @Override
    public void openSettingsForResultOnM(Activity activity, int requestCode) {
        try {
            openSecurityCenterForResult(activity, requestCode);
        } catch (Throwable e) {
            super.openSettingsForResultOnM(activity, requestCode);
        }
    }

    @Override
    public void openSettingsForResult(Activity activity, int requestCode) {
        try {
            openSecurityCenterForResult(activity, requestCode);
        } catch (Throwable e) {
            super.openSettingsForResult(activity, requestCode);
        }
    }

    private void openSecurityCenter(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        // Needed because context may not be an Activity, and the platform rejects starting an
        // activity from a non-Activity context without this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void openSecurityCenterForResult(Activity activity, int requestCode) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", activity.getPackageName());
        activity.startActivityForResult(intent, requestCode);
    }
}
