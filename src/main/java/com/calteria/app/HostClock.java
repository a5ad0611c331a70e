package com.calteria.app;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A live host's clock-in state from the server: whether the host is on duty (status 0), when the
 * current clock-in started and ends, the valid duration limits, the countdown to the next
 * reminder, the allowed clock range and the scheduled slots.
 */
public class HostClock implements Serializable {
    public int status;
    /**
     * The Long fields are boxed, so a value missing from the answer stays null. Check them before
     * unboxing, or unboxing throws NullPointerException.
     */
    public Long clockStart;
    public Long clockEnd;
    public Long minValidDuration;
    public Long maxValidDuration;
    /**
     * minValidSeconds is primitive, so a missing value reads as 0.
     */
    public long minValidSeconds;
    public Long countdown;
    public long time;
    public ClockRange clockRange;
    /**
     * This list is null when the answer has none. ScheduleItem and ClockRange must stay
     * Serializable, or serializing a HostClock throws NotSerializableException.
     */
    public ArrayList<ScheduleItem> schedules;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getClockStart() {
        return clockStart;
    }

    public void setClockStart(Long clockStart) {
        this.clockStart = clockStart;
    }

    public Long getClockEnd() {
        return clockEnd;
    }

    public Long getMinValidDuration() {
        return minValidDuration;
    }

    public Long getMaxValidDuration() {
        return maxValidDuration;
    }

    public long getMinValidSeconds() {
        return minValidSeconds;
    }

    public Long getCountdown() {
        return countdown;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ClockRange getClockRange() {
        return clockRange;
    }

    public ArrayList<ScheduleItem> getSchedules() {
        return schedules;
    }

    public void setSchedules(ArrayList<ScheduleItem> schedules) {
        this.schedules = schedules;
    }

    /**
     * One scheduled slot: its date, clock time, start and end of day, and length in hours.
     */
    public static class ScheduleItem implements Serializable {
        public String date;
        public String time;
        /**
         * HostBar passes start and end to TimeUtils.parseSeconds and scales them against 86400
         * seconds, so they are times of day.
         */
        public String start;
        public String end;
        /**
         * hours is a float so partial hours such as 1.5 fit.
         */
        public float hours;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public float getHours() {
            return hours;
        }

        public void setHours(float hours) {
            this.hours = hours;
        }
    }

    /**
     * The times of day between which clocking in is allowed.
     */
    public static class ClockRange implements Serializable {
        public String start;
        public String end;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
