/**
 * Stand-in for Material's carousel orientation helper base, which the library keeps to itself; only
 * what CarouselOffsetCalculator calls.
 */
package com.google.android.material.carousel;

/** Base of the carousel offset helpers: keeps the orientation they were made for. */
public abstract class CarouselOrientationHelper {
    public final int orientation;

    public CarouselOrientationHelper(int orientation) {
        this.orientation = orientation;
    }
}
