package com.calteria.app;

import java.util.Calendar;

/**
 * Calendar-day comparisons in the device's time zone.
 */
public class DateUtils {

    /**
     * True when both instants fall on the same calendar day.
     */
    public static boolean isSameDay(long firstMillis, long secondMillis) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstMillis);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondMillis);
        // The year is compared too, because day numbers repeat every year. Both calendars use the
        // default time zone, so the answer changes with it.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
