/**
 * Stand-in for Material's date picker calendar, which the library keeps to itself; only what
 * FileItemClickListener and YearGridAdapter call.
 */
package com.google.android.material.datepicker;

/** State of the date picker calendar: its constraints, the month shown and the selector mode. */
public final class MaterialCalendar {
    public final CalendarConstraints calendarConstraints;
    /** The month shown. */
    public Month current;
    /** The selector mode last set by setSelector. */
    public int selectorMode;

    public MaterialCalendar(CalendarConstraints constraints, Month current) {
        calendarConstraints = constraints;
        this.current = current;
    }

    /** Shows the given month. */
    public void setCurrentMonth(Month month) {
        current = month;
    }

    /** Switches the selector mode. */
    public void setSelector(int mode) {
        selectorMode = mode;
    }
}
