/*
 * Static helpers that parse "H:M" strings and format clock times, time-zone offsets and durations.
 * They also turn a timestamp into a relative label by comparing its calendar fields with
 * AccountManager's server time. The relative formatters use the default time zone and locale
 * through Calendar and DateFormat, while the fixed-pattern formatters pin Locale.US. The only
 * shared mutable state is lastClickTime, which backs the isFastClick throttle.
 */
package com.calteria.app;

import android.os.SystemClock;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    public static final long HOUR_MS = 3600000;
    public static final long DAY_MS = 86400000;
    /**
     * 31 days: 31 × 86400000.
     */
    public static final long MONTH_MS = 2678400000L;
    /**
     * Twelve of the 31-day months above, i.e. 372 days.
     */
    public static final long YEAR_MS = 32140800000L;
    public static final long MINUTE_MS = 60000;
    /**
     * Elapsed-realtime stamp of the last call isFastClick accepted; 0 after reset.
     */
    public static long lastClickTime;

    /**
     * Reads "hours:minutes" and returns whole seconds, e.g. "1:30" → 1×3600 + 30×60 = 5400. Fields
     * after the second are ignored. A string with no colon throws ArrayIndexOutOfBoundsException,
     * and a non-numeric field throws NumberFormatException.
     */
    public static long parseSeconds(String str) {
        String[] split = str.split(":");
        return Integer.parseInt(split[0]) * 60 * 60 + Integer.parseInt(split[1])
                * 60;
    }

    /**
     * Same input as parseSeconds but returns minutes, e.g. "1:30" → 90.
     */
    public static long parseMinutes(String str) {
        String[] split = str.split(":");
        return Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
    }

    /**
     * Turns "feet:inches" into a feet-and-inches label; parseInt drops leading zeros, so "5:07"
     * gives 5'7".
     */
    public static String formatFootInch(String str) {
        String[] split = str.split(":");
        return Integer.parseInt(split[0]) + "'" + Integer.parseInt(split[1])
                + "\"";
    }

    /**
     * Null or empty gives "00", a single character gets a leading zero ("7" → "07"), and longer
     * strings come back unchanged.
     */
    public static String padZero(String str) {
        if (TextUtils.isEmpty(str)) {
            return "00";
        }
        return str.length() == 1 ? "0" + str : str;
    }

    /**
     * Formats epoch millis as yyyy-MM-dd HH:mm:ss in the default time zone; Locale.US keeps the
     * digits ASCII.
     */
    public static String formatDateTime(long j) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.US).format(new Date(j));
    }

    /**
     * The offset is taken at the server time, so daylight saving is applied for that instant. The
     * flags give a sign plus unpadded hours only, e.g. 19800000 ms (330 minutes) becomes "+5".
     */
    public static String formatLocalOffset() {
        return formatOffset(false, false, false,
                TimeZone.getDefault().getOffset(AccountManager.getInstance().getServerTime()), 1);
    }

    public static String formatOffset(boolean includeGmt, boolean separateFields,
                                      boolean includeMinutes, int offsetMs,
                                      int hoursDigits) {
        // Despite its name, this value is signed until the sign is split off below; integer
        // division drops any partial minute.
        int absOffsetMinutes = offsetMs / 60000;
        char sign;
        if (absOffsetMinutes < 0) {
            sign = '-';
            absOffsetMinutes = -absOffsetMinutes;
        } else {
            sign = '+';
        }
        // Nine characters fit the longest form, "GMT+hh:mm".
        StringBuilder sb = new StringBuilder(9);
        if (includeGmt) {
            sb.append("GMT");
        }
        sb.append(sign);
        // Example: formatOffset(true, true, true, -12600000, 2) gives -210 minutes, so the sign is
        // '-', 210 / 60 = 3 and 210 % 60 = 30, producing "GMT-03:30".
        appendPadded(sb, hoursDigits, absOffsetMinutes / 60);
        if (separateFields) {
            sb.append(':');
        }
        if (includeMinutes) {
            // Minutes are padded with the same width as hours (hoursDigits).
            appendPadded(sb, hoursDigits, absOffsetMinutes % 60);
        }
        return sb.toString();
    }

    /**
     * Left-pads value with zeros up to width characters and adds nothing when the digits already
     * reach that width, e.g. width 2 gives 7 → "07" and 123 → "123".
     */
    public static void appendPadded(StringBuilder sb, int width, int value) {
        String s = Integer.toString(value);
        if (width > s.length()) {
            for (int i = 0; i < width - s.length(); i++) {
                sb.append('0');
            }
        }
        sb.append(s);
    }

    /**
     * Builds a compact key from year, zero-based month, day of month, 24-hour hour and minute
     * (Calendar fields 1, 2, 5, 11, 12) in the default time zone. Fields are joined with no
     * separators and only the minute is padded to two digits, so the key length varies.
     */
    public static String formatKey(long timeMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        String minuteStr = "";
        if (minute < 10) {
            minuteStr = "0";
        }
        return "" + year+ month+ day
                + hour + minuteStr + minute;
    }

    /**
     * Compares year and day-of-year (field 6) of the timestamp with the server's current time.
     * Same year and a difference of at most one day gives a SHORT time (style 3), prefixed with
     * the yesterday string when the difference is exactly 1. Otherwise it gives a MEDIUM date
     * (style 2). A later timestamp in the same year gives a negative difference and also takes the
     * time-only path.
     */
    public static String formatRelativeTime(long timeMs) {
        long nowMs = AccountManager.getInstance().getServerTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMs);
        int year = calendar.get(1);
        int day = calendar.get(6);
        int hour = calendar.get(11);
        calendar.setTimeInMillis(timeMs);
        int year2 = calendar.get(1);
        int day2 = calendar.get(6);
        int hour2 = calendar.get(11);
        int minute = calendar.get(12);
        String str0 = "";
        String strMinute = minute < 10 ? (str0 + "0" + minute) : (str0
                + minute);
        if (year == year2) {

            int i = day - day2;

            if (i <= 1) {
                if (i == 1) {
                    return AppContext.getContext().getString(
                            R.string.yesterday) + " "
                            + SimpleDateFormat.getTimeInstance(3).format(
                            Long.valueOf(timeMs));
                }
                return SimpleDateFormat.getTimeInstance(3).format(
                        Long.valueOf(timeMs));
            }
        }
        return SimpleDateFormat.getDateInstance(2).format(Long.valueOf(timeMs));
    }

    /**
     * Splits whole seconds into hours, minutes and seconds and zero-pads each to two digits,
     * showing hours only when nonzero. For example, 65 → "01:05" and 3725 → "01:02:05", while zero
     * or negative input → "00:00". append(0) adds the int 0 as the character "0".
     */
    public static String formatDuration(int durationS) {
        int hour = 0, minute = 0, second = 0;
        if (durationS > 0) {
            hour = durationS / 3600;
            minute = (durationS % 3600) / 60;
            second = (durationS % 3600) % 60;
        }
        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            if (hour <= 9) {
                sb.append(0).append(hour);
            } else {
                sb.append(hour);
            }
            sb.append(":");
        }
        if (minute <= 9) {
            sb.append(0).append(minute);
        } else {
            sb.append(minute);
        }
        sb.append(":");

        if (second <= 9) {
            sb.append(0).append(second);
        } else {
            sb.append(second);
        }

        return sb.toString();
    }

    /**
     * Same split as formatDuration, but hours are always shown, so 65 → "00:01:05" and zero or
     * negative input → "00:00:00".
     */
    public static String formatDurationHms(int durationS) {
        int hour = 0, minute = 0, second = 0;
        if (durationS > 0) {
            hour = durationS / 3600;
            minute = (durationS % 3600) / 60;
            second = (durationS % 3600) % 60;
        }
        StringBuilder sb = new StringBuilder();
        if (hour <= 9) {
            sb.append(0).append(hour);
        } else {
            sb.append(hour);
        }
        sb.append(":");

        if (minute <= 9) {
            sb.append(0).append(minute);
        } else {
            sb.append(minute);
        }
        sb.append(":");

        if (second <= 9) {
            sb.append(0).append(second);
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

    public static void splitMillis(long timeMs) {
        long day = timeMs / 86400000;
        long hour = timeMs / 3600000;
        long minute = timeMs / 60000;
        long second = timeMs / 1000;
    }

    /**
     * Lets the next isFastClick call pass at once.
     */
    public static void reset() {
        lastClickTime = 0;
    }

    // Returns true when more than 400 ms passed since the last accepted call.
    public static boolean isFastClick() {
        // elapsedRealtime is monotonic and ignores wall-clock changes, so changing the device
        // clock does not shift the window.
        long now = SystemClock.elapsedRealtime();
        // Requires strictly more than 400 ms; a rejected call does not move the stamp, so rapid
        // rejected taps don't extend the wait.
        if (now - lastClickTime > 400) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * Compares calendar fields from year down to minute and reports the first one where now is
     * larger, using that field's difference rather than elapsed time. Example: last seen at 23:50,
     * now 00:10 the next day of the same month, so curDay exceeds lDay by 1 and the single-day
     * string is chosen although only 20 minutes passed. Counts above 1 pick the plural strings.
     */
    public static String formatOnlineSince(long timeMs) {
        long nowMs = AccountManager.getInstance().getServerTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMs);
        int curYear = calendar.get(1);
        int curMonth = calendar.get(2);
        int curDay = calendar.get(5);
        int curHour = calendar.get(11);
        int curMinute = calendar.get(12);
        calendar.setTimeInMillis(timeMs);
        int lYear = calendar.get(1);
        int lMonth = calendar.get(2);
        int lDay = calendar.get(5);
        int lHour = calendar.get(11);
        int lMinute = calendar.get(12);
        if (curYear > lYear) {
            int days = curYear - lYear;
            if (days > 1) {
                return AppContext.getContext().getString(
                        R.string.online_muti_year, days);
            }
            return AppContext.getContext().getString(
                    R.string.online_single_year, days);
        } else if (curMonth > lMonth) {
            int days = curMonth - lMonth;
            if (days > 1) {
                return AppContext.getContext().getString(
                        R.string.online_muti_month, days);
            }
            return AppContext.getContext().getString(
                    R.string.online_single_month, days);
        } else if (curDay > lDay) {
            int days = curDay - lDay;
            if (days > 1) {
                return AppContext.getContext().getString(
                        R.string.online_muti_day, days);
            }
            return AppContext.getContext().getString(
                    R.string.online_single_day, days);
        } else if (curHour - lHour > 1) {
            int hours = curHour - lHour;
            return AppContext.getContext().getString(
                    R.string.online_muti_hour, hours);
        } else if (curHour - lHour == 1) {
            int hours = curHour - lHour;
            return AppContext.getContext().getString(
                    R.string.online_single_hour, hours);
        } else {
            // Same-hour or earlier-hour case: a minute difference of 6 or less, including negative
            // values, shows the plain online string.
            int minutes = curMinute - lMinute;
            return minutes > 6 ? AppContext.getContext().getString(
                    R.string.online_muti_minutes, minutes) :
                    AppContext.getContext().getString(
                            R.string.online);
        }
    }

    /**
     * Same day logic as formatRelativeTime, but the time is built by hand as an unpadded 24-hour
     * hour and a two-digit minute, e.g. "9:05"; older timestamps fall back to formatSlashDate.
     */
    public static String formatTimeOrYesterday(long timeMs) {
        long nowMs = AccountManager.getInstance().getServerTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMs);
        int year = calendar.get(1);
        int day = calendar.get(6);
        int hour = calendar.get(11);
        calendar.setTimeInMillis(timeMs);
        int year2 = calendar.get(1);
        int day2 = calendar.get(6);
        int hour2 = calendar.get(11);
        int minute = calendar.get(12);
        String str0 = "";
        String strMinute = minute < 10 ? (str0 + "0" + minute) : (str0
                + minute);
        if (year == year2) {

            int i = day - day2;

            if (i <= 1) {
                if (i == 1) {
                    return AppContext.getContext().getString(
                            R.string.yesterday) + " " + hour2 +
                            ":" + strMinute;
                }
                return hour2 + ":" + strMinute;
            }
        }
        return formatSlashDate(timeMs);
    }

    /**
     * Formats as yyyy/MM/dd in the default time zone; Locale.US keeps the digits ASCII.
     */
    public static String formatSlashDate(long timeMs) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date(timeMs));
    }

    /**
     * Same branching as formatRelativeTime, except the fallback shows both a MEDIUM date and a
     * SHORT time.
     */
    public static String formatDateTimeRelative(long timeMs) {
        long nowMs = AccountManager.getInstance().getServerTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMs);
        int year = calendar.get(1);
        int day = calendar.get(6);
        int hour = calendar.get(11);
        calendar.setTimeInMillis(timeMs);
        int year2 = calendar.get(1);
        int day2 = calendar.get(6);
        int hour2 = calendar.get(11);
        int minute = calendar.get(12);
        String str0 = "";
        String strMinute = minute < 10 ? (str0 + "0" + minute) : (str0
                + minute);
        if (year == year2) {

            int i = day - day2;

            if (i <= 1) {
                if (i == 1) {
                    return AppContext.getContext().getString(
                            R.string.yesterday) + " "
                            + SimpleDateFormat.getTimeInstance(3).format(
                            Long.valueOf(timeMs));
                }
                return SimpleDateFormat.getTimeInstance(3).format(
                        Long.valueOf(timeMs));
            }
        }
        return SimpleDateFormat.getDateTimeInstance(2, 3).format(
                Long.valueOf(timeMs));
    }
}
