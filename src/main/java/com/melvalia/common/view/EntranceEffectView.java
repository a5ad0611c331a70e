/*
 * Shows an entrance effect: a Lottie animation plus a name strip that slides in, holds and slides
 * out. showName cancels pending work, makes the view visible and starts the animation through
 * LottiePreviewLoader. Once the loader reports the animation's duration, the name slides left and
 * keepPositionTask is posted to wait out the remaining time. The exit slide then hides the strip
 * and the whole view. The enter slide, the hold and the exit slide are timed so that together they
 * match the reported duration.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.DensityUtils;
import com.calteria.app.LottiePreviewLoader;
import com.calteria.app.Logger2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EntranceEffectView extends FrameLayout {

	public final int enterDurationMs = 500;
	public final int exitDurationMs = 375;
	/**
	 * Total effect length in ms, taken from the duration callback; the enter and exit slide times
	 * are subtracted from it to get the hold time.
	 */
	public long displayDuration;
	public static final String logTag = "EntranceEffectView";
	public LottieAnimationView effectAnimation;
	public LinearLayout nameLayout;
	public TextView nameText;

	public EntranceEffectView(@NonNull Context context) {
		this(context, null);
	}

	public EntranceEffectView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * @param nameStr        动画底部展示的名字
	 */
	public EntranceEffectView setName(String nameStr) {
		nameText.setText(nameStr);
		return this;
	}

	private void initViews(Context context) {
		View root = LayoutInflater.from(context).inflate(R.layout.entrance_effect_item_view, null, false);
		effectAnimation = (LottieAnimationView) root.findViewById(R.id.entrance_effect);
		nameLayout = (LinearLayout) root.findViewById(R.id.ll_name);
		nameText = (TextView) root.findViewById(R.id.tv_name);
		addView(root);
	}

	private void playEnterAnimation() {
		// Posting to nameLayout runs this after its pending layout, so getWidth() reflects the
		// measured strip.
		nameLayout.post(new Runnable() {
			@Override
			public void run() {
				Logger2.i(logTag, "执行名字进场动画");
				DisplayMetrics dm = AppContext.get().getResources().getDisplayMetrics();
				int delta = dm.widthPixels - nameLayout.getWidth();
				nameLayout.setTranslationX(0f);
				// Resets the offset, then moves left by the screen width minus the strip width
				// minus the margin: a 1080px screen, a 300px strip and a 32px margin give a 748px
				// slide.
				nameLayout.animate().translationXBy(-(delta - marginPx)).setDuration(enterDurationMs).setInterpolator(new DecelerateInterpolator()).withEndAction(createKeepPositionTask()).start();
			}
		});
	}


	private Runnable createKeepPositionTask() {
		return new Runnable() {
			@Override
			public void run() {
				Logger2.i(logTag, "执行名字保持位置");
				// With a 3000ms duration the hold lasts 3000 - 500 - 375 = 2125ms, so the exit
				// slide ends when the effect does.
				AppContext.postDelayed(keepPositionTask, displayDuration - enterDurationMs - exitDurationMs);
			}
		};
	}

	private void playExitAnimation() {
		nameLayout.post(new Runnable() {
			@Override
			public void run() {
				Logger2.i(logTag, "执行名字退场动画");
				// Slides a further strip width plus margin to the left, then hides the strip and
				// makes this whole view invisible.
				nameLayout.animate().translationXBy(-(nameLayout.getWidth() + marginPx)).setDuration(exitDurationMs).setInterpolator(new DecelerateInterpolator()).withEndAction(new Runnable() {
					@Override
					public void run() {
						nameLayout.setVisibility(GONE);
						setVisibility(INVISIBLE);
					}
				}).start();
			}
		});
	}


	public int marginPx = DensityUtils.dp2px(AppContext.get(), 16f);

	public Runnable keepPositionTask = new Runnable() {
		@Override
		public void run() {
			if (getContext() == null) {
				Logger2.i(logTag, "动画延时结束的时候 getContext() == null");
				return;
			}
			EntranceEffectView.this.playExitAnimation();
		}
	};

	public void showName(String name) {
		cancelAnimations();
		setVisibility(VISIBLE);
		LottiePreviewLoader.playAnimationWithListener(effectAnimation, name, 0,
				new Runnable() {
					@Override
					public void run() {
						nameLayout.setVisibility(VISIBLE);
					}
				}, null, new LottiePreviewLoader.DurationCallback() {
					@Override
					public void onDuration(long duration) {
						displayDuration = duration;
						//执行进场动画
						playEnterAnimation();
					}
				});
	}

	public void cancelAnimations() {
		// Removes a pending hold task from the AppContext queue and stops the Lottie animation if
		// it is running.
		AppContext.removeCallbacks(keepPositionTask);
		if (effectAnimation != null && effectAnimation.isAnimating()) {
			effectAnimation.cancelAnimation();
		}
	}
}
