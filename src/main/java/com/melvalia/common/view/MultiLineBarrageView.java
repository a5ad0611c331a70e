/*
 * Scrolls queued items from right to left across the screen on several horizontal lanes.
 * addBarrage and addBarrages put each item on a random lane list in lineBarrages; while playing, a
 * MSG_PLAY message makes BarrageHandler call playLine for every lane. playLine turns the head of a
 * lane into a child view parked past the right edge and, after a random delay, BarrageStarter
 * starts a linear slide to the left. BarrageUpdateListener drops the head from its lane once the
 * item has fully entered, which starts the next head, and removes each view when its slide ends.
 */
package com.melvalia.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.melvalia.common.bean.videochat.BaseBarrageBean;
import com.calteria.app.Logger2;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 多行的弹幕
 *
 * @param <T> 弹幕的数据类型，需要继承自 BaseBarrageBean
 */
public class MultiLineBarrageView<T extends BaseBarrageBean> extends FrameLayout {
    public static final int DEFAULT_SPEED = 400;
    public static final int MSG_PLAY = 9999;
    public static final int LINE_SPACING = 50;
    public static final String TAG = "多行弹幕";
    public static final int MAX_START_DELAY = 1500;
    public static final int DEFAULT_LINE_COUNT = 3;
    /**
     * Number of lanes; it must be positive, since addBarrage picks a lane with
     * random.nextInt(lineCount), which throws on zero or less.
     */
    public int lineCount = DEFAULT_LINE_COUNT;
    /**
     * Pixels per second; playLine divides the travel distance by it to get the slide duration.
     */
    public int speed = DEFAULT_SPEED;
    /**
     * Maps a lane index to its queue. Index 0 of each list is the item currently entering the
     * screen, and it stays there until it is fully visible.
     */
    public SparseArray<List<T>> lineBarrages;
    public ChildCreator<T> childCreator;
    public BarrageHandler handler;
    public Random random;
    /**
     * Only decides whether start and the add methods post MSG_PLAY; items already on screen and
     * the lane hand-offs in BarrageUpdateListener run regardless.
     */
    public boolean playing = false;
    public PlayListener playListener;

    public MultiLineBarrageView(@NonNull Context context) {
        this(context, null);
    }

    public MultiLineBarrageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLineBarrageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        lineBarrages = new SparseArray<>();
        random = new Random();
        handler = new BarrageHandler(this);
    }

    /**
     * Holds the view through a WeakReference so pending messages don't keep a discarded view
     * alive.
     */
    public static class BarrageHandler extends Handler {
        public WeakReference<MultiLineBarrageView> weakView;

        public BarrageHandler(MultiLineBarrageView view) {
            weakView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            MultiLineBarrageView view = weakView.get();
            if (view == null || view.getContext() == null) {
                Logger2.log(TAG, "view 已经被回收了");
                return;
            }
            // Tries every lane; playLine ignores lanes that are empty or whose head already has a
            // view, so repeated messages don't duplicate items.
            if (msg.what == MSG_PLAY) {
                Logger2.log(TAG, "开始播放 ---- handler");
                for (int i = 0; i < view.lineCount; i++) {
                    view.playLine(i);
                }
            }
        }
    }

    private void playLine(int line) {
        if (!isAttachedToWindow()) {
            Logger2.log(TAG, "没有绑定到窗口中，无法展示弹幕");
            return;
        }
        List<T> lineList = lineBarrages.get(line);
        if (lineList == null || lineList.isEmpty()) {
            Logger2.log(TAG, "没有新的礼物要播放");
            return;
        }
        // Only the lane head is shown; hasView stays true until the head leaves the list, so a
        // second call for the same lane returns here.
        T bean = lineList.get(0);
        final boolean hasView = bean.isHasView();
        if (hasView) {
            Logger2.log(TAG, "该礼物已经展示过了");
            return;
        }

        if (childCreator == null) {
            Logger2.log(TAG, "没有设置布局");
            return;
        }

        View itemView = childCreator.createView(getContext(), bean);
        bean.setHasView(true);
        Logger2.log(TAG, "show");
        // Measures with zero-size UNSPECIFIED specs so the item reports its natural width and
        // height.
        itemView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        final int itemWidth = itemView.getMeasuredWidth();
        final int itemHeight = itemView.getMeasuredHeight();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // The item slides from translationX = screenWidth to -itemWidth, so it travels its own
        // width plus the screen width.
        int travelWidth = itemWidth + screenWidth;

        // Lanes stack by measured height: with itemHeight 60, lane 0 sits at 0, lane 1 at 60 and
        // lane 2 at 50 + 120 = 170.
        FrameLayout.LayoutParams params = new LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 每一行添加一定的间距
        params.topMargin = line == 0 ? 0 : (line - 1) * LINE_SPACING + itemHeight * line;

        addView(itemView, params);

        itemView.setTranslationX(screenWidth);
        // Example: a screen 1080 wide and an item 200 wide at speed 400 give 1280 * 1000 / 400 =
        // 3200 ms.
        final float duration = travelWidth * 1f * 1000L / speed;
        final int delay = random.nextInt(MAX_START_DELAY);
        // The view is already added off-screen, so it counts as a child during the delay;
        // BarrageStarter receives the lane list and bean for the later hand-off.
        postDelayed(new BarrageStarter(itemView, duration, itemWidth, travelWidth, lineList, bean, line), delay);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        Logger2.log(TAG, "暂停");
    }

    /**
     * A second start while playing does nothing; otherwise one MSG_PLAY tries every lane.
     */
    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        Logger2.log(TAG, "开始播放");
        handler.obtainMessage(MSG_PLAY).sendToTarget();
    }

    public void setChildCreator(ChildCreator<T> childCreator) {
        this.childCreator = childCreator;
    }

    public void setLine(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Lane lists are created on first use; the item waits in the queue until its lane's current
     * head is removed.
     */
    public void addBarrage(@NonNull T barrage) {
        int line = random.nextInt(lineCount);
        List<T> lineList = lineBarrages.get(line);
        if (lineList == null) {
            lineList = new ArrayList<>();
            lineBarrages.put(line, lineList);
        }
        lineList.add(barrage);

        if (playing) {
            handler.obtainMessage(MSG_PLAY).sendToTarget();
        }
    }

    public void addBarrages(@NonNull List<T> barrage) {
        for (T t : barrage) {
            int line = random.nextInt(lineCount);
            List<T> lineList = lineBarrages.get(line);
            if (lineList == null) {
                lineList = new ArrayList<>();
                lineBarrages.put(line, lineList);
            }
            lineList.add(t);
        }

        if (playing) {
            handler.obtainMessage(MSG_PLAY).sendToTarget();
        }
    }

    /**
     * Runs after the random delay and keeps the item, its lane list and its bean so the update
     * listener can release the lane.
     */
    private class BarrageStarter implements Runnable {

        private final View itemView;
        private final float duration;
        private final int itemWidth;
        private final int travelWidth;
        private final List<T> lineList;
        private final T bean;
        private final int line;

        private BarrageStarter(View itemView, float duration, int itemWidth, int travelWidth, List<T> lineList, T bean, int line) {
            this.itemView = itemView;
            this.duration = duration;
            this.itemWidth = itemWidth;
            this.travelWidth = travelWidth;
            this.lineList = lineList;
            this.bean = bean;
            this.line = line;
        }

        @Override
        public void run() {
            ViewPropertyAnimator animator = itemView.animate();
            animator.setInterpolator(new LinearInterpolator())
                    .setDuration((long) duration)
                    .translationX(-itemWidth)
                    .setUpdateListener(new BarrageUpdateListener(this));
        }
    }

    private class BarrageUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private final BarrageStarter starter;

        private BarrageUpdateListener(BarrageStarter starter) {
            this.starter = starter;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (!MultiLineBarrageView.this.isAttachedToWindow()
                    || MultiLineBarrageView.this.getContext() == null) {
                Logger2.log(TAG, "view 已经被回收了，停止 onAnimationUpdate");
                animation.cancel();
                return;
            }

            // length is the distance travelled; once it reaches itemWidth, the item's right edge
            // has entered the screen. With itemWidth 200 and travelWidth 1280, that happens at
            // fraction 0.15625. remove returns true only once, so later frames don't start the
            // lane's next item again.
            float progress = animation.getAnimatedFraction();
            float length = starter.travelWidth * progress;
            if (length >= starter.itemWidth && starter.lineList.remove(starter.bean)) {
                Logger2.log(TAG, "当前的 item 已经完整显示, 拉取当前行的下一个 item 展示");
                MultiLineBarrageView.this.playLine(starter.line);
            }
            // At fraction 1 the item sits at -itemWidth, fully off the left edge.
            if (progress >= 1f) {
                MultiLineBarrageView.this.removeView(starter.itemView);

                // Only this lane's list and the total child count are checked, so end fires when
                // the last on-screen item finishes and this lane has nothing queued.
                if (starter.lineList.isEmpty() && MultiLineBarrageView.this.getChildCount() == 0) {
                    Logger2.log(TAG, "全部播放完毕");
                    if (MultiLineBarrageView.this.playListener != null) {
                        MultiLineBarrageView.this.playListener.end();
                    }
                }
            }
        }
    }

    /**
     * 创建子布局
     *
     * @param <T> bean
     */
    public interface ChildCreator<T extends BaseBarrageBean> {
        /**
         * 获取布局
         *
         * @param context Context
         * @param bean    数据
         * @return 新建的布局
         */
        View createView(Context context, T bean);
    }

    /**
     * 结束后回调
     */
    public interface PlayListener {
        /**
         * 弹幕播放完毕
         */
        void end();
    }
}
