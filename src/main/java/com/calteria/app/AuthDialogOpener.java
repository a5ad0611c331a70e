package com.calteria.app;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds, without showing it, the dialog shown when the server refused an uploaded picture: the
 * positive button hands the choice to pick again to onAuthorized, cancelling goes to onDenied.
 */
public class AuthDialogOpener {

    public interface AuthCallback<T> {
        void onAuthorized(T data);

        void onDenied();
    }

    /**
     * The tip shown when a verified badge is tapped: the user passed selfie certification. OK
     * dismisses it.
     */
    public static void open(Context context) {
        // This one is shown right away; the other open returns its dialog unshown.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.selfie_certification))
                .setMessage(context.getString(R.string.verification_succeeded))
                .setPositiveButton(context.getString(R.string.text_ok), null)
                .show();
    }

    /**
     * The caller must show the returned dialog.
     */
    public static <T> ConfirmDialog open(Context context, AuthCallback<T> callback) {
        return new ConfirmDialog.ConfirmDialogBuilder(context)
                .setTitle(context.getString(R.string.text_tips))
                .setMessage(context.getString(R.string.upload_fail_tip))
                .setPositiveButton(context.getString(R.string.try_again))
                .setNegativeButton(context.getString(R.string.text_cancel))
                .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        // onAuthorized always gets null here, whatever T is.
                        callback.onAuthorized(null);
                    }

                    @Override
                    public void onCancel() {
                        callback.onDenied();
                    }
                }).build();
    }
}
