/*
 * Draws a ring of dots and picture bitmaps orbiting the view's centre and keeps them animating
 * while running. Pictures are drawn without repeats from an array resource at construction. After
 * layout, one ConfettiParticle per picture is created at evenly spaced angles, and start()
 * launches three loops. A repeating one-second pass calls advance on every particle, and a slow
 * endless rotation updates every tilt. A replacement cycle waits a random delay, shrinks one
 * random picture to nothing, swaps in a picture not currently shown, grows it back and schedules
 * the next. onDraw reads particle state and re-invalidates every frame, and stop() cancels all of
 * it.
 */
package com.melvalia.common.view.random;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.calteria.app.R;
import com.calteria.app.ConfettiParticle;
import com.calteria.app.Logger2;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class RandomFloatView extends View {
    /**
     * Number of particles, bitmaps and pictureIndexes slots; arrays are sized from it inside
     * loadPictures, so it must be final before that call.
     */
    public int particleCount = 8;
    public Paint paint;
    public Matrix matrix;
    public int viewWidth;
    public int viewHeight;
    public int bitmapSize;
    public ArrayList<Bitmap> bitmaps;
    public boolean running;
    public ValueAnimator circleAnimator;
    public ValueAnimator rotateAnimator;
    public ValueAnimator fadeOutAnimator;
    public ValueAnimator replaceAnimator;
    public int[] pictureIds;
    /**
     * For each slot, the index into pictureIds of the picture it shows; the values are distinct,
     * and replacements avoid all of them.
     */
    public int[] pictureIndexes;
    public ConfettiParticle[] particles;
    /**
     * Slot currently being faded and replaced; stop() sets it to -1, which makes the fade and grow
     * listeners do nothing.
     */
    public int selectedIndex;

    public RandomFloatView(Context context) {
        super(context);
        loadPictures();
    }


    public RandomFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ParticleView);

        // Read before loadPictures so the arrays get the configured size; the other two
        // constructors keep the default of 8.
        particleCount = typedArray.getInt(R.styleable.ParticleView_pv_count, 8);

        typedArray.recycle();

        loadPictures();

    }

    public RandomFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadPictures();
    }

    /**
     * Precondition: the array resource needs at least particleCount entries, or pickRandomPictures
     * can never collect enough distinct indexes and keeps looping.
     */
    private void loadPictures() {
        bitmaps = new ArrayList<>();
        TypedArray pics = getResources().obtainTypedArray(R.array.random_pictures);
        int length = pics.length();
        pictureIds = new int[length];
        pictureIndexes = new int[particleCount];
        for (int i = 0; i < pictureIds.length; i++) {
            pictureIds[i] = pics.getResourceId(i, 0);
        }
        int[] pictures = pickRandomPictures(particleCount);
        for (int i = 0; i < pictures.length; i++) {
            bitmaps.add(BitmapFactory.decodeResource(getResources(), pictures[i]));
        }
        // Every bitmap is centred and given its orbit offset using the first bitmap's width.
        bitmapSize = bitmaps.get(0).getWidth();
        pics.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
    }

    /**
     * Rejection sampling: redraws until the value matches no entry of saveIndex, so max must
     * exceed the number of distinct in-range values excluded. For example, max 10 with 8 distinct
     * excluded leaves 2 possible results.
     */
    public int randomIndexExcept(int max, int[] saveIndex) {
        Random random = new Random();
        int randomIndex = random.nextInt(max);
        boolean flag;
        do {
            flag = false;
            for (int i = 0; i < saveIndex.length; i++) {
                if (randomIndex == saveIndex[i]) {
                    flag = true;
                }
            }
            if (flag) {
                randomIndex = random.nextInt(max);
            }
        } while (flag);
        return randomIndex;
    }


    /**
     * Rejection sampling of distinct indexes: the k-th accepted index fills slot k of both
     * pictureIndexes and the returned ids. For example, with count 3, the draws 4, 4, 1, 7 give
     * slots [4, 1, 7], because the repeated 4 is skipped.
     */
    private int[] pickRandomPictures(int count) {
        ArrayList<Integer> emptyList = new ArrayList<>();
        Random random = new Random();
        int[] ids = new int[count];
        while (true) {
            int i = random.nextInt(pictureIds.length);
            if (!emptyList.contains(i)) {
                emptyList.add(i);
                pictureIndexes[emptyList.size() - 1] = i;
                ids[emptyList.size() - 1] = pictureIds[i];
            } else {
                continue;
            }
            if (emptyList.size() == count) {
                return ids;
            }
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw and computePosition, which place everything around the centre.
        viewWidth = getWidth();
        viewHeight = getHeight();
        initParticles();
        // Layout is where animation really begins, because the start() from onAttachedToWindow
        // returns early while particles is still null; later layouts are no-ops thanks to the
        // guards.
        start();
    }

    private void initParticles() {
        if (particles == null) {
            particles = new ConfettiParticle[particleCount];
            for (int i = 0; i < particles.length; i++) {
                // Evenly spaced whole degrees; for example, particleCount 8 and i 3 give 3/8*360 =
                // 135.
                double angle = (int) (i * 1f / particleCount * 360);
                particles[i] = new ConfettiParticle(getWidth(), (int) angle, bitmapSize / 2);
            }
        }
    }

    public void start() {
        // Prevents a second call from stacking duplicate animation loops and replace callbacks.
        if (running)
            return;
        if (particles == null)
            return;
        running = true;
        startCircleAnimation();
        startRotation();
        scheduleNextReplace();
        invalidate();
    }

    public void stop() {
        running = false;
        if (circleAnimator != null) {
            circleAnimator.cancel();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
        }
        if (replaceAnimator != null) {
            replaceAnimator.cancel();
        }
        // Restores the selected particle to its full scale so an interrupted fade or grow does not
        // leave its picture shrunk.
        if (particles != null && selectedIndex != -1 && particles.length > selectedIndex) {
            ConfettiParticle pos = particles[selectedIndex];
            pos.setFlipScale(pos.getScale());
        }
        // Drops a pending replacement so no fade starts after stopping.
        removeCallbacks(pendingStart);
        selectedIndex = -1;
        invalidate();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        // Centre circle of fixed radius 100 px, painted with whatever colour the previous frame
        // left in paint.
        canvas.drawCircle(viewWidth * 1f / 2, viewHeight * 1f / 2, 100, paint);
        for (int i = 0; i < particles.length; i++) {
            ConfettiParticle particle = particles[i];
            // Dots use currentY as their distance and getAngle as their direction; bitmaps in the
            // next loop use currentX and the rotating tilt instead.
            float[] position = computePosition(particle.getCurrentY(), particle.getAngle());
            paint.setColor(particle.getColor());
            canvas.drawCircle(position[0], position[1], particle.getWobble(), paint);
        }

        for (int i = 0; i < particles.length; i++) {
            ConfettiParticle particle = particles[i];
            matrix.reset();
            float[] xyPos = computePosition(particle.getCurrentX(), particle.getTilt());
            // Translating by half the bitmap puts its centre on xyPos; scaling and rotating about
            // that same point then make the picture shrink, grow and spin in place. A flipScale of
            // 0 hides it.
            matrix.postTranslate(xyPos[0] - bitmapSize * 1.0f / 2, xyPos[1] - bitmapSize * 1.0f / 2);
            matrix.postScale(particle.getFlipScale(), particle.getFlipScale(), xyPos[0], xyPos[1]);
            matrix.postRotate(particle.getSpinAngle(), xyPos[0], xyPos[1]);
            // Bitmap i always belongs to particle i; replacements keep this pairing by writing
            // into the same slot.
            canvas.drawBitmap(bitmaps.get(i), matrix, paint);
        }

        // Requests the next frame, making the redraw loop continuous until running turns false.
        invalidate();
    }

    /**
     * Angle is in degrees, measured clockwise from straight up: sin gives x, and cos is subtracted
     * because screen y grows downward. For example, angle 90 and radius 50 in a 200x200 view give
     * (150, 100).
     */
    private float[] computePosition(int radius, float angle) {
        // degrees to radians, rounded to float precision
        double radians = (float) (angle * (Math.PI / 180));
        float x = (float) (viewWidth * 1f / 2 + radius * Math.sin(radians));
        float y = (float) (viewHeight * 1f / 2 - radius * Math.cos(radians));
        return new float[]{x, y};
    }


    /**
     * Stripping the old animator's listeners stops it from driving the particles alongside the new
     * one.
     */
    private void startCircleAnimation() {
        if (circleAnimator != null) {
            circleAnimator.removeAllUpdateListeners();
        }
        circleAnimator = ValueAnimator.ofFloat(0f, 1f);
        circleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        circleAnimator.setDuration(1000);
        circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (particles == null)
                    return;
                float completion = animation.getAnimatedFraction();
                for (int i = 0; i < particles.length; i++) {
                    ConfettiParticle particle = particles[i];
                    // The second argument is true only on the last frame of each one-second pass.
                    particle.advance(completion, completion == 1f);
                }

                if (completion == 1f) {
                    // Rather than a repeat count, the loop restarts itself 10 ms after each pass
                    // ends, and only while still running.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (running)
                                startCircleAnimation();
                        }
                    }, 10);
                }
            }
        });
        circleAnimator.start();
    }


    private void startRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.removeAllUpdateListeners();
        }
        // One full turn, linear over 160 seconds and repeating forever; each frame hands the angle
        // to every particle's updateTilt, which onDraw uses as the bitmap direction.
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotateAnimator.setDuration(160000);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float tilt = (float) animation.getAnimatedValue();
                for (int i = 0; i < particles.length; i++) {
                    particles[i].updateTilt(tilt);
                }
            }
        });
        rotateAnimator.start();
    }

    private void startFadeOut() {
        // Picks any slot, including the one replaced last time.
        selectedIndex = new Random().nextInt(particleCount);
        if (fadeOutAnimator != null) {
            fadeOutAnimator.removeAllUpdateListeners();
        }
        fadeOutAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        fadeOutAnimator.setDuration(500);
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!running || selectedIndex == -1)
                    return;
                float fraction = animation.getAnimatedFraction();
                if (particles.length > selectedIndex) {
                    ConfettiParticle particle = particles[selectedIndex];
                    // Shrinks linearly from the particle's scale to 0 over 500 ms.
                    particle.setFlipScale(particle.getScale() * (1f - fraction));
                }
                if (fraction == 1f) {
                    // The new scale is getRandomInt(6, 11) divided by 10; for example, 8 gives
                    // 0.8.
                    float scaleSize = ConfettiParticle.getRandomInt(6, 11) * 1f / 10;
                    replaceBitmap(scaleSize);
                }
            }
        });
        fadeOutAnimator.start();
    }

    /**
     * The swap happens while the picture is at scale 0, so the change is invisible; the new
     * picture then grows to its new scale over 500 ms. If no bitmap is returned, the method exits
     * before the grow animation, so no further replacement is scheduled from here.
     */
    private void replaceBitmap(float scaleSize) {
        if (!running)
            return;
        if (selectedIndex == -1)
            return;

        if (particles.length > selectedIndex) {
            ConfettiParticle particle = particles[selectedIndex];
            Bitmap selectBitmap = getChangeBitmap();
            if (selectBitmap == null) {
                return;
            }
            bitmaps.set(selectedIndex, selectBitmap);
            particle.setScale(scaleSize);
            particle.setFlipScale(0f);
        }

        if (replaceAnimator != null) {
            replaceAnimator.removeAllUpdateListeners();
        }
        replaceAnimator = ValueAnimator.ofFloat(0f, 1f);
        replaceAnimator.setInterpolator(new LinearInterpolator());
        replaceAnimator.setDuration(500);
        replaceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!running || selectedIndex == -1)
                    return;
                float fraction = animation.getAnimatedFraction();
                if (particles.length > selectedIndex) {
                    ConfettiParticle particle = particles[selectedIndex];
                    particle.setFlipScale(particle.getScale() * fraction);
                    if (fraction == 1f) {
                        // Closes the cycle: wait, fade, replace, grow, wait again.
                        scheduleNextReplace();
                    }
                }

            }
        });
        replaceAnimator.start();
    }
    private Bitmap getChangeBitmap() {
        if (selectedIndex == -1)
            return null;
        // Excludes every index on screen, including the slot's own current one. For example, with
        // 10 pictures and slots [0..7], the result is 8 or 9.
        int singleRandomIndex = randomIndexExcept(pictureIds.length, pictureIndexes);
        Logger2.log("adfsdfafadsf", "排除数组： " + Arrays.toString(pictureIndexes) + "  当前索引 singleRandomIndexExcept  ");
        // Recorded first, so the next exclusion already sees the new picture.
        pictureIndexes[selectedIndex] = singleRandomIndex;

        Logger2.log("adfsdfafadsf", "  当前索引 singleRandomIndexExcept ： " + singleRandomIndex);
        Bitmap singleRandomBitmap = BitmapFactory.decodeResource(getResources(), pictureIds[singleRandomIndex]);
        return singleRandomBitmap;
    }
/**
 * Kept as a field so that stop() can cancel exactly this posted callback.
 */
public Runnable pendingStart = new Runnable() {
    @Override
    public void run() {
        if (!running)
            return;
        startFadeOut();
    }
};
    /**
     * 判断即将设置的数，是否有重复的
     */
    private void checkDuplicateIndexes() {
        for (int i = 0; i < pictureIndexes.length; i++) {
            // Each pair is compared once because j starts after i; the method only logs and
            // returns at the first match.
            for (int j = i+1; j < pictureIndexes.length; j++) {
                if (pictureIndexes[i] == pictureIndexes[j]) {
                    Logger2.log("checkHasSaveIndex", "  有重复的数 ： ");
                    return;
                }
            }
        }
        Logger2.log("checkHasSaveIndex", "  没   有重复的数 ： ");
    }
    private void scheduleNextReplace() {
        if (!running)
            return;
        // Pause before the next fade; each call posts pendingStart once, and the grow animation's
        // end is what calls this again.
        int randomTime = ConfettiParticle.getRandomInt(2000, 4000);
        postDelayed(pendingStart, randomTime);
    }


}
