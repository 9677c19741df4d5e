/*
 * Gives the start and end edges of the carousel along its main axis. The mode chooses whether the
 * right padding is subtracted.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.CarouselOrientationHelper;

public final class CarouselOffsetCalculator extends CarouselOrientationHelper {
    public final CarouselLayoutManager layoutManager;
    public final int mode;

    public CarouselOffsetCalculator(int orientation,
                                    CarouselLayoutManager layoutManager, int mode) {
        super(orientation);
        this.mode = mode;
        this.layoutManager = layoutManager;
    }

    /**
     * Mode 0 ends before the right padding, e.g. width 1080 with paddingRight 32 gives 1048; other
     * modes use the full width.
     */
    public final int getEndOffset() {
        switch (mode) {
            case 0:
                return layoutManager.width - layoutManager.getPaddingRight();
            default:
                return layoutManager.width;
        }
    }

    /**
     * Mode 0 always starts at 0, even in a right-to-left layout.
     */
    public final int getStartOffset() {
        switch (mode) {
            case 0:
                return 0;
            default:
                // In non-zero modes the start is the end offset only in a right-to-left layout.
                return layoutManager.isLayoutRtl() ? getEndOffset() : 0;
        }
    }
}
