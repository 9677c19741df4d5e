/*
 * Requests a new carousel layout when the watched view's bounds change. Both values of kind take
 * the same path. Unchanged bounds return at once; otherwise requestLayout is posted to the view's
 * message queue, so it runs after the current layout pass rather than inside it.
 */
package app.carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {

    public final CarouselLayoutManager layoutManager;
    public final int kind;

    public CarouselLayoutListener(CarouselLayoutManager layoutManager, int kind) {
        this.kind = kind;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        switch(kind) {
            case 0:
                if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) return;
                view.post(layoutManager::requestLayout);
                return;
            default:
                if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) return;
                view.post(layoutManager::requestLayout);
        }
    }
}
