package com.android.customview.widgets.RangeSlider;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The two-thumb slider of the match filters (age, height, distance). */
@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarTest {

    static RangeSeekBar<Integer> bar() {
        Context context = RuntimeEnvironment.getApplication();
        RangeSeekBar<Integer> bar = new RangeSeekBar<>(context);
        FrameLayout parent = new FrameLayout(context);
        parent.addView(bar);
        // A height spec of 0 is UNSPECIFIED, so the bar chooses its own height.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        return bar;
    }

    static void drag(View bar, float fromX, float toX) {
        // All three events share a time and y = 10, inside the measured bar.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, 10, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void theThumbsStopAtEachOtherAndTheListenerHearsTheLift() {
        RangeSeekBar<Integer> bar = bar();
        List<String> heard = new ArrayList<>();
        bar.setOnRangeSeekBarChangeListener((b, min, max) -> heard.add(min + "," + max));

        // the lower thumb dragged past the upper stops on it
        drag(bar, 12, 2000);
        assertEquals("100,100", bar.getRangeString());
        // both at the top: the lower one is taken, else none could move again
        drag(bar, 988, 500);
        assertEquals("50,100", bar.getRangeString());
        // One entry per drag, heard on the lift and not on each move.
        assertEquals("[100,100, 50,100]", heard.toString());

        List<String> blocked = new ArrayList<>();
        bar.setScrollable(false);
        bar.setOnBlockedTouchListener(() -> blocked.add("blocked"));
        drag(bar, 500, 12);
        assertEquals("50,100", bar.getRangeString());
        // Heard once for the whole drag, not once per event.
        assertEquals(1, blocked.size());
    }
}
