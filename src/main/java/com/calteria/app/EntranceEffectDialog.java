/*
 * Full-screen dialog that plays a Lottie entrance animation and slides a name banner across the
 * screen while it runs. The constructor inflates the layout, builds the two-colour title and
 * registers the dialog as its own show and dismiss listener. On show, the loader reports the
 * animation's length, which is stored and used to time a slide-in followed by a delayed slide-out,
 * so that both end together with the animation. When the animation ends the dialog cancels itself,
 * and any dismissal stops an animation still running.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class EntranceEffectDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    public LottieAnimationView animationView;
    public Builder config;
    /**
     * Converted once from 16 dp to pixels, this is the gap kept at the edge in both the slide-in
     * and the slide-out distance.
     */
    public int offset = DensityUtils.dpToPx(AppContext.get(), 16.0F); // Offset for positioning
    /**
     * Holds the total animation length reported by the loader, not a clock reading, and is read
     * only when scheduling the slide-out.
     */
    public long startTime;
    public TextView titleView;
    public TextView nameView;
    public LinearLayout nameContainer;
    public final int slideDurationMs = 500; // Duration of slide-in animation
    public final int animationDurationMs = 375; // Duration of slide-out animation

    public EntranceEffectDialog(@NonNull Context context, int themeResId, Builder config) { // themeResId is ignored; the fullscreen style is always used
        super(context, R.style.LoadingDialogFullscreen); // Apply fullscreen loading dialog style
        this.config = config;
        // Must run after config is assigned, because it reads config.text.
        initViews(); // Initialize views and listeners
    }

    public EntranceEffectDialog(@NonNull Context context, Builder config) {
        this(context, -1, config);
    }

    // Initialize the UI for the dialog window
    private void initViews() {
        // Android only accepts window features before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove the title bar
        LayoutInflater inflater = getLayoutInflater();
        View rootView = inflater.inflate(R.layout.dialog_fullscreen_entrance_effect, null);  // Inflate the entrance effect layout
        setContentView(rootView); // Set the inflated view as content
        animationView = (LottieAnimationView) rootView.findViewById(R.id.entrance_effect);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        nameContainer = (LinearLayout) rootView.findViewById(R.id.ll_name);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        nameView.setText(config.text);
        // The title becomes the first string in white, a space, then the second string in the
        // entrance-effect colour.
        SpannableStringBuilder nameBuilder =
                SpanFormatter.from(AppContext.get().getString(R.string.entrance_effect_hint_2))
                        .foregroundColor(AppContext.get().getResources().getColor(R.color.color_entrance_effect))
                        .build();
        SpannableStringBuilder viewBuilder =
                SpanFormatter.from(AppContext.get().getString(R.string.entrance_dialog_1))
                        .foregroundColor(AppContext.get().getResources().getColor(R.color.white))
                        .append(" ")
                        .append(nameBuilder)
                        .build();
        titleView.setText(viewBuilder);
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    // Static builder class for EntranceEffectDialog
    public static class Builder {

        public Context context;
        public int duration;
        public int previewId = -1; // ID for preview animation
        public String text;

        public Builder(Context context) { // Constructor
            this.context = context;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setPreviewId(int previewId) {
            this.previewId = previewId;
            return this;
        }

        public Builder setDuration(int duration) { // Set the duration
            this.duration = duration;
            return this;
        }

        public EntranceEffectDialog create() { // Create the dialog instance
            // Passes -1 as the theme, which the constructor ignores anyway.
            return new EntranceEffectDialog(context, this);
        }

    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Zero or negative ids skip playback entirely. For id 12, the asset name becomes
        // "12_preview".
        if(config.previewId > 0) {
            LottiePreviewLoader.playAnimationWithListener(animationView, config.previewId + "_preview", 0, new Runnable() {
                @Override
                public void run() {
                    titleView.setVisibility(View.VISIBLE);
                    nameContainer.setVisibility(View.VISIBLE);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    // The guard stops an already dismissed dialog from being cancelled again.
                    // cancel() dismisses the dialog, which fires onDismiss.
                    if(isShowing()) {
                        cancel();
                        titleView.setVisibility(View.GONE);
                        nameContainer.setVisibility(View.GONE);
                    }
                }
            }, new LottiePreviewLoader.DurationCallback() {
                @Override
                public void onDuration(long duration) {
                    startTime = duration;
                    slideIntoScreen();
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Covers a dismissal before the animation has finished, for example by the back key.
        if(animationView != null && animationView.isAnimating()){
            animationView.cancelAnimation();
        }
    }

    private void slideIntoScreen() {
        // Posting to the banner defers the width read until the view has been laid out.
        nameContainer.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics displayMetrics = AppContext.get().getResources().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;
                int width = screenWidth - nameContainer.getWidth();
                // Example: on a 1080 px screen with a 400 px banner and a 48 px offset, width is
                // 680 and the banner moves 632 px left over 500 ms.
                nameContainer.animate()
                        .translationXBy(-(width - offset))
                        .setDuration(slideDurationMs)
                        .setInterpolator(new DecelerateInterpolator())
                        .withEndAction(createSlideOutAction())
                        .start();
            }
        });
    }

    private Runnable createSlideOutAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The delay is the animation length minus the slide-in and slide-out times. For
                // 3000 ms that gives 3000 - 500 - 375 = 2125 ms, so the slide-out finishes as the
                // animation ends.
                nameContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideOutOfScreen();
                    }
                }, (startTime - slideDurationMs - animationDurationMs));
            }
        };
    }

    private void slideOutOfScreen() {
        nameContainer.post(new Runnable() {
            @Override
            public void run() {
                // Shifting left by the banner width plus the offset moves it fully off to the
                // left, for example by 448 px for a 400 px banner.
                nameContainer
                        .animate()
                        .translationXBy(-(nameContainer.getWidth() + offset))
                        .setDuration(animationDurationMs).setInterpolator(new DecelerateInterpolator())
                        .start();
            }
        });
    }

}
