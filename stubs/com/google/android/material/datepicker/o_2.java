/** Stand-in for Material's date picker month (obfuscated name); only what FileItemClickListener calls. */
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

/** One month of the date picker. */
public final class o_2 {
    /** The first day of the month, in UTC. */
    public final Calendar j;
    /** The month index, 0 for January. */
    public final int k;

    private o_2(Calendar firstDay) {
        j = firstDay;
        k = firstDay.get(Calendar.MONTH);
    }

    /** The month of the given year and month index. */
    public static o_2 b(int year, int month) {
        Calendar firstDay = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        firstDay.clear();
        firstDay.set(year, month, 1);
        return new o_2(firstDay);
    }
}
