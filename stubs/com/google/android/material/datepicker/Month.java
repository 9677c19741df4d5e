/**
 * Stand-in for Material's date picker month, which the library keeps to itself; only what
 * FileItemClickListener calls.
 */
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

/** One month of the date picker. */
public final class Month {
    /** The first day of the month, in UTC. */
    public final Calendar firstOfMonth;
    /** The month index, 0 for January. */
    public final int month;

    private Month(Calendar firstDay) {
        firstOfMonth = firstDay;
        month = firstDay.get(Calendar.MONTH);
    }

    /** The month of the given year and month index. */
    public static Month create(int year, int month) {
        Calendar firstDay = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        firstDay.clear();
        firstDay.set(year, month, 1);
        return new Month(firstDay);
    }
}
