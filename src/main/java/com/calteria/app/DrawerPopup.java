/*
 * A PopupWindow base that shows content as a drawer below an anchor view, over a fading shadow.
 * showBelow pads the content down to the anchor's bottom edge, shows the window over the
 * activity's decor view, starts the enter animation and fades the shadow in. dismiss starts the
 * exit animation and the fade-out, and the window really closes only when the exit animation ends.
 * The shared animating flag, set by both animation listeners, makes showBelow and dismiss ignore
 * calls while either animation runs. Showing sets PopupMessageHelper.popupsDisabled and dismiss
 * clears it.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.LayoutRes;

public abstract class DrawerPopup extends PopupWindow {

    public static final String TAG = "FilterPopup";

    /**
     * Context for inflation and animation loading; exitListener and alphaListener skip their work
     * when it is null.
     */
    public Activity activity;

    /**
     * the container the content layout was inflated into
     */
    public View inflatedView;

    public Animation enterAnimation;
    public Animation exitAnimation;

    /**
     * When set, the enter and exit animations run on this view instead of on the content view.
     */
    public View anchorView;
    public View shadowView;
    /**
     * True from the start to the end of either animation.
     */
    public boolean animating = false;
    public FrameLayout drawerLayout;

    /**
     * Views hit-tested by the touch listener on a short tap; list order decides which one wins
     * when rectangles overlap.
     */
    public final List<View> clickableViews = new ArrayList<>();
    public boolean dismissOnClick = false;

    /**
     * Raw screen position and wall-clock time of the last ACTION_DOWN, compared against ACTION_UP.
     */
    public float downX = 0.0F;
    public float downY = 0.0F;
    public long downTime = 0L;

    public DrawerPopup(Activity activity, int width, int height) {
        //inflate the base android drawer popup, and run initializations
        super(View.inflate(activity, R.layout.popup_drawer, null), width, height);

        // Assigned before initAnimations, which needs the activity to load the animation
        // resources.
        this.activity = activity;

        //when touching outside the popup, dismiss the popup
        setOutsideTouchable(true);

        setFocusable(true);

        initAnimations();
        initTouchListener();
    }

    /**
     * Looked up once and cached, since the content view never changes after construction.
     */
    private FrameLayout getDrawerLayout() {
        if (drawerLayout == null) {
            drawerLayout = (FrameLayout) getContentView().findViewById(R.id.drawerLayout);
        }
        return drawerLayout;
    }

    /**
     * loads the enter and exit animations and attaches their listeners
     */
    private void initAnimations() {
        // Style 0 turns off the window's own transition, so only the view animations loaded below
        // are seen.
        super.setAnimationStyle(0);
        this.enterAnimation = AnimationUtils.loadAnimation(activity, R.anim.menu_entry);
        this.exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.menu_out);
        this.enterAnimation.setAnimationListener(enterListener);
        this.exitAnimation.setAnimationListener(exitListener);
    }

    private void initTouchListener() {
        getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getRawX();
                        float upY = event.getRawY();
                        // a short tap that barely moved counts as a click on a registered view
                        if ((System.currentTimeMillis() - downTime) < 200
                                && Math.abs(downX - upX) < 25
                                && Math.abs(downY - upY) < 25) {
                            for (View v1 : clickableViews) {
                                Rect rect = new Rect();
                                v1.getGlobalVisibleRect(rect);
                                // Hit-tested with the down position; the first matching view gets
                                // the click after dismiss has started the exit animation, and
                                // returning true consumes the event.
                                if (rect.contains((int) downX, (int) downY)) {
                                    dismiss();
                                    v1.callOnClick();
                                    return true;
                                }
                            }
                        }
                        break;
                }

                // Returning false leaves every other touch unconsumed.
                return false;
            }
        });
    }

    public Animation.AnimationListener enterListener =
            new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    return;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }
            };

    public Animation.AnimationListener exitListener =
            new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    return;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the flag first lets the next showBelow or dismiss run.
                    animating = false;
                    if (activity == null) {
                        return;
                    }
                    // Closes the window through PopupWindow directly; the overridden dismiss would
                    // only start the exit animation again.
                    DrawerPopup.super.dismiss();
                }
            };

    /**
     * use this to inflate generic filter content that shares nothing more in common than the style
     * of viewing {@link DrawerPopup}
     *
     * @param layout             of the specific filter
     * @param dismissOnContClick stored as the dismiss-on-click flag
     * @return the drawer layout the content was attached to; clicking it dismisses the popup
     */
    public View inflateContent(@LayoutRes int layout, boolean dismissOnContClick) {
        // With attachToRoot true, inflate returns the root, so inflatedView is the drawer layout
        // itself; calling this again adds another child to it.
        this.inflatedView = LayoutInflater.from(activity).inflate(layout, getDrawerLayout(), true);

        this.dismissOnClick = dismissOnContClick;
        // A click landing on the drawer layout itself dismisses the popup.
        inflatedView.setOnClickListener(v -> dismiss());

        return inflatedView;
    }

    @Override
    public void dismiss() {
        // Calls during either animation are dropped, so a dismiss issued while the enter animation
        // runs has no effect.
        if (animating) {
            return;
        }

        if (anchorView == null) {
            getContentView().startAnimation(exitAnimation);
        } else {
            this.anchorView.startAnimation(exitAnimation);
        }
        animateAlpha(false);
        // Cleared when the exit animation starts, not when the window finally closes.
        PopupMessageHelper.popupsDisabled = false;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public View getShadowView() {
        if (shadowView == null) {
            shadowView = getDrawerLayout().findViewById(R.id.shadowView);
        }
        return shadowView;
    }

    /**
     * Shadow alpha when fully shown.
     */
    private static final float LIGHTBOX_ALPHA_NORMAL = 0.6f;

    public final ValueAnimator.AnimatorUpdateListener alphaListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (activity == null) {
                return;
            }
            float value = (Float) valueAnimator.getAnimatedValue();
            getShadowView().setAlpha(value);
        }
    };

    /**
     * A new 300 ms linear animator per call, from 0 to 0.6 or back; halfway, at 150 ms, the shadow
     * alpha is 0.3.
     */
    private void animateAlpha(boolean show) {
        ValueAnimator alphaAnim;
        if (show) {
            alphaAnim = ValueAnimator.ofFloat(0f, LIGHTBOX_ALPHA_NORMAL);
        } else {
            alphaAnim = ValueAnimator.ofFloat(LIGHTBOX_ALPHA_NORMAL, 0f);
        }
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.addUpdateListener(alphaListener);
        alphaAnim.setDuration(300);
        alphaAnim.start();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Set only after the superclass call returns.
        PopupMessageHelper.popupsDisabled = true;
    }

    public void showBelow(@NonNull View anchor) {
        if (animating) {
            return;
        }

        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);

        // Top padding is the anchor's bottom minus the status bar height; an anchor bottom at 300
        // px with a 60 px status bar gives 240 px.
        getContentView().setPadding(0, rect.bottom - ScreenUtils.getStatusBarHeight(activity), 0, 0);

        // Shown at the top of the decor view with no offset; the padding alone places the drawer.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        if (anchorView == null) {
            getContentView().startAnimation(enterAnimation);
        } else {
            anchorView.startAnimation(enterAnimation);
        }
        animateAlpha(true);
    }

}
