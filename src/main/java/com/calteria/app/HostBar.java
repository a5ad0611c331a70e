package com.calteria.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One day's working bar in LiveHostOnWorkView: a 24-hour line with a filled segment for each
 * schedule slot, and, while live, a marker at the current time.
 */
public class HostBar extends View {

    /**
     * A time's x position is its share of the day times the width: 43200 s (noon) on a 240 px bar
     * lands at 120 px.
     */
    public static final float DAY_SECONDS = 86400f;

    public final ArrayList<HostClock.ScheduleItem> slots = new ArrayList<>();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint slotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint livePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean live;
    public boolean hasSchedule;
    public boolean active;

    public HostBar(Context context) {
        super(context);
        linePaint.setColor(Color.LTGRAY);
        slotPaint.setColor(Color.parseColor("#15A9A4"));
        livePaint.setColor(Color.parseColor("#FF1F34"));
    }

    public void clear() {
        slots.clear();
        invalidate();
    }

    /**
     * Yesterday's slots are drawn in the secondary colour, today's in the primary one.
     */
    public void addSlot(HostClock.ScheduleItem item, boolean yesterday) {
        // Adding a slot does not redraw; update(true, …) or a setter that invalidates shows it.
        slots.add(item);
        slotPaint.setColor(Color.parseColor(yesterday ? "#9E9E9E" : "#15A9A4"));
    }

    /**
     * Redraws the bar, after delayMillis when it is above 0.
     */
    public void update(boolean redraw, int delayMillis) {
        if (redraw) {
            // A delay of 0 posts the redraw at once. With redraw false, nothing happens.
            postInvalidateDelayed(delayMillis);
        }
    }

    public void setLive(boolean live) {
        this.live = live;
        invalidate();
    }

    public void setHasSchedule(boolean hasSchedule) {
        this.hasSchedule = hasSchedule;
        invalidate();
    }

    public void setActive(boolean active) {
        this.active = active;
        // Alpha is a view property, so dimming an inactive bar to half needs no invalidate.
        setAlpha(active ? 1f : 0.5f);
    }

    public void setBackgroundRes(int resId) {
        setBackgroundResource(resId);
    }

    public void setLineRes(int colorRes) {
        linePaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The base line is an eighth of the height and centred: a height of 80 gives a 10 px line
        // from 35 to 45.
        float lineHeight = height / 8f;
        float top = (height - lineHeight) / 2f;
        // A day without a schedule keeps only a faint line.
        linePaint.setAlpha(hasSchedule ? 255 : 96);
        canvas.drawRect(0, top, width, top + lineHeight, linePaint);
        for (HostClock.ScheduleItem slot : slots) {
            // A slot from 21600 s to 43200 s on a 240 px bar spans 60 to 120 px.
            float start = TimeUtils.parseSeconds(slot.getStart()) / DAY_SECONDS * width;
            float end = TimeUtils.parseSeconds(slot.getEnd()) / DAY_SECONDS * width;
            // Slots fill the middle half of the height, 20 to 60 at a height of 80.
            canvas.drawRect(start, height / 4f, end, height * 3 / 4f, slotPaint);
        }
        if (live) {
            Calendar now = Calendar.getInstance();
            // Seconds are dropped, so the marker moves in whole-minute steps: 14:30 gives 52200 s.
            float seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60;
            canvas.drawCircle(seconds / DAY_SECONDS * width, height / 2f, height / 6f, livePaint);
        }
    }
}
