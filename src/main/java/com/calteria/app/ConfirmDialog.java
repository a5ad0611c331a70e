package com.calteria.app;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * A title, a message and two buttons. The positive button calls the listener's onConfirm with
 * the dialog, the negative button its onCancel; both close the dialog. Built with
 * {@link ConfirmDialogBuilder}.
 */
public class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public static class ConfirmDialogBuilder {

        public interface ConfirmDialogListener {
            void onConfirm(ConfirmDialog dialog);

            void onCancel();
        }

        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveText;
        public CharSequence negativeText;
        /**
         * Read when a button is pressed, not at build, so setting it after build still takes
         * effect.
         */
        public ConfirmDialogListener listener;
        /**
         * The window type, e.g. an overlay window; 0 keeps the default.
         */
        public int windowType;
        /**
         * When true, back or an outside tap closes the dialog without calling onCancel.
         */
        public boolean cancelable = true;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * setContent, setPositiveText, setConfirmText, setCancelText and setConfirmListener only
         * forward to the main setters.
         */
        public ConfirmDialogBuilder setContent(CharSequence message) {
            return setMessage(message);
        }

        public ConfirmDialogBuilder setPositiveButton(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public ConfirmDialogBuilder setPositiveText(CharSequence text) {
            return setPositiveButton(text);
        }

        public ConfirmDialogBuilder setConfirmText(CharSequence text) {
            return setPositiveButton(text);
        }

        public ConfirmDialogBuilder setNegativeButton(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public ConfirmDialogBuilder setCancelText(CharSequence text) {
            return setNegativeButton(text);
        }

        public ConfirmDialogBuilder setListener(ConfirmDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialogBuilder setConfirmListener(ConfirmDialogListener listener) {
            return setListener(listener);
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setType(int windowType) {
            this.windowType = windowType;
            return this;
        }

        public ConfirmDialog build() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            // AlertDialog closes itself after either button, so the listeners need not dismiss it.
            dialog.setCancelable(cancelable);
            // Empty title or message is left out, so no empty title area is shown.
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message);
            }
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    positiveText != null ? positiveText : context.getString(android.R.string.ok),
                    (d, which) -> {
                        if (listener != null) {
                            // Hands over the dialog built here, not the DialogInterface passed to
                            // the click.
                            listener.onConfirm(dialog);
                        }
                    });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    negativeText != null ? negativeText : context.getString(android.R.string.cancel),
                    (d, which) -> {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    });
            // The window type is applied only when set and a window exists; it must happen before
            // the dialog is shown.
            if (windowType != 0 && dialog.getWindow() != null) {
                dialog.getWindow().setType(windowType);
            }
            return dialog;
        }
    }
}
