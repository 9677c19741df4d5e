/** Stand-in for Material's date picker calendar (obfuscated name); only what FileItemClickListener and x_2 call. */
package com.google.android.material.datepicker;

/** State of the date picker calendar: its constraints, the month shown and the selector mode. */
public final class k_2 {
    public final c_2 d0;
    /** The month shown. */
    public o_2 e0;
    /** The selector mode last set by O. */
    public int selectorMode;

    public k_2(c_2 constraints, o_2 current) {
        d0 = constraints;
        e0 = current;
    }

    /** Shows the given month. */
    public void N(o_2 month) {
        e0 = month;
    }

    /** Switches the selector mode. */
    public void O(int mode) {
        selectorMode = mode;
    }
}
