package com.calteria.app;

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

/** The video cut's range bar: the cut never gets shorter than its minimum length. */
@RunWith(RobolectricTestRunner.class)
public class RangeSeekBar2Test {

    @Test
    public void theCutKeepsItsMinimumLength() {
        Context context = RuntimeEnvironment.getApplication();
        // A range of 0 to 10000 laid over a 1000 px bar.
        RangeSeekBar2 bar = new RangeSeekBar2(context, 0, 10_000);
        new FrameLayout(context).addView(bar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        bar.setMin_cut_time(3000);
        List<String> heard = new ArrayList<>();
        bar.setOnRangeSeekBarChangeListener((b, left, right, action, isMin, thumb) ->
                heard.add(left + "-" + right + " " + thumb));

        // A press at x=6 catches the left (MIN) thumb at the start of the bar.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 6, 50, 0));
        // A drag toward 900 would leave about 1000 of the 10000. The 3000 minimum stops the left
        // thumb at 10000 - 3000 = 7000.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 900, 50, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 900, 50, 0));

        assertEquals(7000, bar.getSelectedMinValue());
        assertEquals(10_000, bar.getSelectedMaxValue());
        // the down and the lift, not the move
        assertEquals("[0-10000 MIN, 7000-10000 MIN]", heard.toString());
    }
}
