/*
 * Calendar-day comparison of two instants in a chosen time zone.
 */
package com.norriren.framework.utils;

import java.util.Calendar;
import java.util.TimeZone;

public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    /** Whether both instants fall on the same day in the time zone. */
    public static boolean isSameDay(long firstMillis, long secondMillis, TimeZone timeZone) {
        Calendar first = Calendar.getInstance(timeZone);
        first.setTimeInMillis(firstMillis);
        Calendar second = Calendar.getInstance(timeZone);
        second.setTimeInMillis(secondMillis);
        // Year and day of year are compared in that zone: 23:00 and 01:00 UTC fall on different
        // days in UTC but on the same day in UTC-5.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
