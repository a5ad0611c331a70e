package com.calteria.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows images; Transformation is the change applied to an image before it is shown. display
 * opens a request's image full screen over the activity; a tap closes it.
 */
public final class ImageViewer {
    public interface Transformation {
    }

    public interface OnViewerListener {
        void onShow();

        void onDismiss();
    }

    public final Activity activity;
    public OnViewerListener listener;

    public ImageViewer(Activity activity) {
        this.activity = activity;
    }

    public static ImageViewer with(Activity activity) {
        return new ImageViewer(activity);
    }

    public ImageViewer display(ImageRequest request) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(request.getBackgroundColor());
        // A tap anywhere closes the viewer, and closing fires onDismiss.
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the first URL is shown. A null or empty list loads a null model.
        String url = request.getUrls() == null || request.getUrls().isEmpty() ? null : request.getUrls().get(0);
        Glide.with(activity).load(url).placeholder(request.getPlaceholderResId())
                .error(request.getErrorResId()).into(image);
        dialog.setOnShowListener(d -> {
            // The listener is read when the event fires, so one set after display still receives
            // onDismiss.
            if (listener != null) {
                listener.onShow();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        dialog.show();
        // Returning this allows display(...).setListener(...) chaining.
        return this;
    }

    public void setListener(OnViewerListener listener) {
        this.listener = listener;
    }
}
