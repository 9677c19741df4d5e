/** Stand-in for Material's carousel orientation helper base (obfuscated name); only what CarouselOffsetCalculator calls. */
package com.google.android.gms.internal.ads;

/** Base of the carousel offset helpers: keeps the orientation they were made for. */
public abstract class z1_2 {
    public final int orientation;

    public z1_2(int orientation) {
        this.orientation = orientation;
    }
}
