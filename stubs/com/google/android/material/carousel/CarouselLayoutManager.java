/**
 * Stand-in for Material's carousel layout manager, whose members used here the library keeps to
 * itself; only what app.carousel calls.
 */
package com.google.android.material.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselOffsetCalculator;

/**
 * Carousel layout manager: keeps the size of the last layout pass and the offset calculator of
 * its orientation.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    /** Offsets: mode 1 (inside the top and bottom padding) when horizontal, else mode 0. */
    public final CarouselOffsetCalculator orientationHelper;
    public int width;
    public int height;

    public CarouselLayoutManager(int orientation) {
        orientationHelper = new CarouselOffsetCalculator(orientation, this, orientation == RecyclerView.HORIZONTAL ? 1 : 0);
    }

    /** True when the carousel scrolls horizontally. */
    public final boolean isHorizontal() {
        return orientationHelper.orientation == RecyclerView.HORIZONTAL;
    }

    /** True when the layout direction is right to left. */
    public final boolean isLayoutRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        width = getWidth();
        height = getHeight();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
