/*
 * Shows two horizontal schedule bars, yesterday's above today's, inside a horizontally scrolling
 * layout inflated at construction. showHosts sets each bar's has-schedule and active state, then
 * routes every ScheduleItem by date. Items dated todayText go to the today bar, others go to the
 * yesterday bar, and a slot that runs past midnight is split across both. It then styles the bars,
 * scrolls to the right edge and sets the today bar's live flag from LiveHostManager. While
 * attached, the view listens to two CountdownManager timers; when one finishes, it moves date
 * forward a day and asks MatchRepository to fetch clock-in data again.
 */
package com.melvalia.common.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.CountdownManager;
import com.calteria.app.DecimalUtils;
import com.calteria.app.DensityUtils;
import com.calteria.app.HostBar;
import com.calteria.app.HostClock.ScheduleItem;
import com.calteria.app.LiveHostManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.MatchRepository;
import com.calteria.app.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LiveHostOnWorkView extends FrameLayout implements CountdownManager.TimerListener {

    public int barHeight = DensityUtils.dp2px(AppContext.getContext(), 40.0F);
    public HorizontalScrollView scrollView;
    public LinearLayout rootLayout;
    public Date date = new Date();
    /**
     * Computed once from date at construction; addHost compares item dates against it.
     */
    public String todayText = LiveHostManager.dateFormat.format(date);
    public ArrayList<ScheduleItem> hostList = new ArrayList<>();
    public HostBar todayBar;
    public HostBar yesterdayBar;

    public LiveHostOnWorkView(@NonNull Context context) {
        this(context, null);
    }

    public LiveHostOnWorkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void inflateView(Context context) {
        // Inflated without attaching, so the bars are built into rootLayout before the root is
        // added to this view.
        View root = LayoutInflater.from(context).inflate(R.layout.view_live_host_online, this, false);
        scrollView = root.findViewById(R.id.nsv_root);
        rootLayout = root.findViewById(R.id.ll_root);
        createBars();
        addView(root);
    }

    /**
     * Clears both bars and the list first, so each call replaces the previous schedule. Items that
     * addHost skips for negative hours are still kept in hostList.
     */
    private void setHosts(List<ScheduleItem> list) {
        hostList.clear();
        todayBar.clear();
        yesterdayBar.clear();
        for (int i = 0; i < list.size(); i++) {
            ScheduleItem item = list.get(i);
            addHost(item);
            hostList.add(item);
        }
    }

    private void addYesterdayItem(ScheduleItem item) {
        yesterdayBar.addSlot(item, true);
        // The bar is updated after every single slot rather than once per batch.
        yesterdayBar.update(true, 0);

    }

    private void addTodayItem(ScheduleItem item) {
        todayBar.addSlot(item, false);
        todayBar.update(true, 0);
    }

    private void createBars() {
        int margin = DensityUtils.dp2px(AppContext.getContext(), 10.0F);
        // Each bar is the screen width minus a 10dp margin on both sides, and barHeight (40dp)
        // tall.
        int width = AppContext.getContext().getResources().getDisplayMetrics().widthPixels - margin * 2;

        int height = barHeight;
        yesterdayBar = new HostBar(getContext());
        todayBar = new HostBar(getContext());

        LayoutParams yesterdayLayoutParams = new LayoutParams(width, height);
        LayoutParams todayLayoutParams = new LayoutParams(width, height);

        yesterdayBar.setLayoutParams(yesterdayLayoutParams);
        todayBar.setLayoutParams(todayLayoutParams);

        // Cleared first, so rootLayout holds only the two bars, yesterday first.
        rootLayout.removeAllViews();
        rootLayout.addView(yesterdayBar);
        rootLayout.addView(todayBar);
    }

    public void addHost(ScheduleItem item) {
        if (item.getHours() < 0) {
            return;
        }
        String dateStr = item.getDate();
        if (todayText.equals(dateStr)) {
            addTodayItem(item);
        } else {
            String start = item.getStart();
            String end = item.getEnd();
            // Start and end are treated as seconds into the day, matching the 86400 and 3600
            // arithmetic below.
            long startStrTimeStamp = TimeUtils.parseSeconds(start);
            long endStrTimeStamp = TimeUtils.parseSeconds(end);

            // a slot running past midnight is split: the part after midnight goes to today
            if (startStrTimeStamp > endStrTimeStamp) {
                // Example: start 22:00 and end 02:00 give 79200 > 7200. The new today item runs
                // 00:00 to 02:00 with 7200 / 3600 = 2 hours, and the original is rewritten to end
                // at 24:00 with (86400 - 79200) / 3600 = 2 hours.
                ScheduleItem item2 = new ScheduleItem();
                item2.setDate(item.getDate());
                item2.setStart("00:00");
                item2.setEnd(item.getEnd());
                item2.setHours(Float.parseFloat(DecimalUtils.divide(endStrTimeStamp + "", "3600",1)));
                addTodayItem(item2);

                // This changes the caller's item in place, so setHosts stores it in hostList with
                // the rewritten end and hours.
                item.setEnd("24:00");
                item.setHours(Float.parseFloat(DecimalUtils.divide((86400L - startStrTimeStamp) + "", "3600",1)));
                addYesterdayItem(item);
            } else {
                addYesterdayItem(item);
            }
        }
    }

    public void markTodayLive() {
        todayBar.setLive(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again on every attach; onDetachedFromWindow removes both.
        CountdownManager.get2().addListener(994, this);
        CountdownManager.get2().addListener(992, this);
    }

    @Override
    public void onDetachedFromWindow() {
        CountdownManager.get2().removeListener(994, this);
        CountdownManager.get2().removeListener(992, this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinish2() {
        if (getContext() == null) {
            return;
        }
        // Moves date one day forward, and Calendar rolls the change over month and year ends.
        // Fresh clock-in data is then requested.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        date = calendar.getTime();
        String format = LiveHostManager.dateFormat.format(date);
        MatchRepository.fetchClockInInfo();
    }

    @Override
    public void onTick2(long millisUntilFinished) {

    }

    @Override
    public void onProgress(long progress) {

    }

    public void refreshBars() {
        // Today's bar is always marked active and yesterday's inactive, whatever their schedules
        // hold.
        yesterdayBar.setHasSchedule(LiveHostManager.getInstance().hasScheduleYesterday());
        todayBar.setHasSchedule(LiveHostManager.getInstance().hasScheduleToday());
        todayBar.setActive(true);
        yesterdayBar.setActive(false);
    }

    public void showHosts(List<ScheduleItem> list) {
        // Bar state is set before slots are added, and scrolling happens after, so the latest part
        // of the schedule is in view.
        refreshBars();
        setHosts(list);
        todayBar.setBackgroundRes(R.drawable.shape_bg_live_host_today);
        yesterdayBar.setBackgroundRes(R.drawable.shape_bg_live_host_yesterday);
        todayBar.setLineRes(R.color.color_eb);
        yesterdayBar.setLineRes(R.color.color_e1);

        scrollToEnd();
        // The today bar is marked live only when LiveHostManager's clock start time exceeds its
        // last clock duration.
        if (LiveHostManager.getInstance().getClockStartTime() - LiveHostManager.getInstance().getLastClockDuration2() > 0) {
            todayBar.setLive(true);
        } else {
            todayBar.setLive(false);
        }
    }

    public void scrollToEnd() {
        if (scrollView != null) {
            // FOCUS_RIGHT scrolls to the right edge of the content.
            scrollView.fullScroll(View.FOCUS_RIGHT);
        }
    }

}
