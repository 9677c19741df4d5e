/** Stand-in for Material's date picker calendar constraints (obfuscated name); only what FileItemClickListener calls. */
package com.google.android.material.datepicker;

/** The range of months the date picker allows. */
public final class c_2 {
    /** The first allowed month. */
    public final o_2 j;
    /** The last allowed month. */
    public final o_2 k;

    public c_2(o_2 start, o_2 end) {
        j = start;
        k = end;
    }
}
