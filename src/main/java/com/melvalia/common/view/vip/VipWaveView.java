/*
 * Draws four ring images around a circular avatar that keep growing from normal to double size
 * while fading from opaque to 10% alpha, each in an endlessly repeating four-second cycle.
 * Construction inflates the layout, builds a separate animation set for each ring, starts the
 * first ring at once and posts delayed messages that start the later rings. The rings therefore
 * sit at different points of the cycle and look like spreading waves. InnerHandler holds the view
 * only weakly, so queued messages do not keep a discarded view alive.
 */
package com.melvalia.common.view.vip;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calteria.app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

public class VipWaveView extends FrameLayout{

    public ImageView wave1,wave2,wave3,wave4;
    public CircleImageView avatar;
    public AnimationSet wave1Animation,wave2Animation,wave3Animation,wave4Animation;
    /**
     * Created with no looper argument, so it runs on the thread that constructs the view.
     */
    public InnerHandler handler;

    public static final int MSG_WAVE_ONE = 80;
    public static final int MSG_WAVE_TWO = 81;
    public static final int MSG_WAVE_THREE = 82;
    public static final int MSG_WAVE_FOUR = 83;

    /**
     * Spacing between ring starts; the posted delays are multiples of this value.
     */
    public static final int WAVE_DELAY_MS = 800;

    /**
     * Static, so it keeps no hidden reference to the outer view; the view is reached only through
     * viewRef.
     */
    public static class InnerHandler extends Handler{
        public WeakReference<VipWaveView> viewRef;

        public InnerHandler(VipWaveView waveView){
            viewRef = new WeakReference<>(waveView);
        }

        @Override
        public void handleMessage(Message msg) {
            VipWaveView view = viewRef.get();
            // Once the view has been collected, any pending message is dropped.
            if (view == null) return;
            // ONE starts wave2, TWO starts wave3 and THREE starts wave4; codes not listed here,
            // MSG_WAVE_FOUR among them, are ignored.
            switch (msg.what){
                case MSG_WAVE_ONE:
                    view.wave2.startAnimation(view.wave2Animation);
                    break;
                case MSG_WAVE_TWO:
                    view.wave3.startAnimation(view.wave3Animation);
                    break;
                case MSG_WAVE_THREE:
                    view.wave4.startAnimation(view.wave4Animation);
                    break;
            }
        }
    }

    public VipWaveView(@NonNull Context context) {
        this(context,null);
    }

    public VipWaveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipWaveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 开始波纹动画
     */
    private void startWaves() {
        wave1.startAnimation(wave1Animation);
        // For example, MSG_WAVE_ONE arrives after 800 ms and starts wave2, and MSG_WAVE_THREE
        // arrives after 3200 ms and starts wave4.
        handler.sendEmptyMessageDelayed(MSG_WAVE_ONE, WAVE_DELAY_MS);
        handler.sendEmptyMessageDelayed(MSG_WAVE_TWO, WAVE_DELAY_MS*2);
        handler.sendEmptyMessageDelayed(MSG_WAVE_TWO, WAVE_DELAY_MS*3);
        handler.sendEmptyMessageDelayed(MSG_WAVE_THREE,WAVE_DELAY_MS*4);
    }

    /**
     * 停止动画
     */
    public void stopAnimations() {
        // Queued handler messages are left in place, so a ring whose message has not yet arrived
        // still starts after this call.
        wave1.clearAnimation();
        wave2.clearAnimation();
        wave3.clearAnimation();
        wave4.clearAnimation();
    }


    /**
     * 初始化
     */
    private void initViews() {
        View rootView = inflate(getContext(), R.layout.view_vip_wave, this);

        wave1 = rootView.findViewById(R.id.wave1);
        wave2 = rootView.findViewById(R.id.wave2);
        wave3 = rootView.findViewById(R.id.wave3);
        wave4 = rootView.findViewById(R.id.wave4);
        avatar = rootView.findViewById(R.id.avatar);

        // The handler and all four animations must exist before startWaves runs, because it uses
        // both at once.
        handler = new InnerHandler(this);
        wave1Animation = createWaveAnimation();
        wave2Animation = createWaveAnimation();
        wave3Animation = createWaveAnimation();
        wave4Animation = createWaveAnimation();
        // The animation begins during construction, before any caller can configure the view.
        startWaves();
    }

    /**
     * 创建波纹动画
     */
    private AnimationSet createWaveAnimation() {
        // 缩放和透明度动画组合
        AnimationSet animationSet = new AnimationSet(true);

        // 缩放动画：从1倍放大到2倍
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 2.0f, // X轴从1倍到2倍
                1.0f, 2.0f, // Y轴从1倍到2倍
                Animation.RELATIVE_TO_SELF, 0.5f, // X轴中心点在自身50%位置
                Animation.RELATIVE_TO_SELF, 0.5f  // Y轴中心点在自身50%位置
        );
        scaleAnimation.setDuration(4000); // 4秒
        scaleAnimation.setRepeatCount(Animation.INFINITE); // 无限重复

        // 透明度动画：从不透明到几乎透明
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(4000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        // The set was created with true, so its children share one interpolator; each ring gets
        // its own set, so every ring runs on its own timing.
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        return animationSet;
    }

    public CircleImageView getIvAvatar() {
        return avatar;
    }
}
