/**
 * Stand-in for Material's date picker calendar constraints, which the library keeps to itself; only what
 * FileItemClickListener calls.
 */
package com.google.android.material.datepicker;

/** The range of months the date picker allows. */
public final class CalendarConstraints {
    /** The first allowed month. */
    public final Month start;
    /** The last allowed month. */
    public final Month end;

    public CalendarConstraints(Month start, Month end) {
        this.start = start;
        this.end = end;
    }
}
