/*
 * Draws a debug line for each entry in keylineList, stroked in magenta along the carousel's start
 * edge. The line's ends come from the padding and size held by the CarouselOffsetCalculator of the
 * RecyclerView's layout manager. The list starts empty and is replaced whole by assignment, so
 * nothing is drawn until a caller sets it. Every offset read casts the layout manager to
 * CarouselLayoutManager, so the RecyclerView must use one.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.tormerio.pdreader.R;

import app.recycler.ItemDecorationBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends ItemDecorationBase {
    public final Paint debugPaint;
    public List<Keyline> keylineList;

    public CarouselDebugDecoration() {
        // The list is unmodifiable and empty, so callers must assign a new list rather than add to
        // this one; adding would throw UnsupportedOperationException.
        keylineList = Collections.unmodifiableList(new ArrayList<>());
        debugPaint = new Paint();
        debugPaint.setStrokeWidth(5.0F);
        debugPaint.setColor(Color.MAGENTA);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        // The width is read from resources on each draw and replaces the 5-pixel width set in the
        // constructor.
        debugPaint.setStrokeWidth(parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (Keyline keyline : keylineList) {
            // Blend of magenta and blue at ratio 0.
            float inverseRatio = 1.0F - 0.0F;
            // With ratio 0 each channel is pure magenta: alpha 255*0 + 255*1 = 255, red 255, green
            // 0, blue 255.
            float alpha = Color.alpha(Color.BLUE) * 0.0F + Color.alpha(Color.MAGENTA) * inverseRatio;
            float red = Color.red(Color.BLUE) * 0.0F + Color.red(Color.MAGENTA) * inverseRatio;
            float green = Color.green(Color.BLUE) * 0.0F + Color.green(Color.MAGENTA) * inverseRatio;
            float blue = Color.blue(Color.BLUE) * 0.0F + Color.blue(Color.MAGENTA) * inverseRatio;
            debugPaint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // The offset stays 0 unless a mode below sets a padding, so mode 0 in the horizontal
            // branch starts the line at the top edge.
            int offset = 0;
            float start;
            float top;
            float end;
            float bottom;
            // When the carousel is horizontal the line is vertical at x = 0. Otherwise it is
            // horizontal at y = 0.
            if (((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal()) {
                start = 0.0f;
                CarouselOffsetCalculator topCalculator = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                switch (topCalculator.mode) {
                    case 0:
                        break;
                    default:
                        offset = topCalculator.layoutManager.getPaddingTop();
                        break;
                }
                top = offset;
                end = 0.0f;
                CarouselOffsetCalculator bottomCalculator = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                int bottomOffset;
                // Mode 0 runs the line the full height; other modes stop at the bottom padding,
                // e.g. height 800 with paddingBottom 16 ends at 784.
                switch (bottomCalculator.mode) {
                    case 0:
                        bottomOffset = bottomCalculator.layoutManager.height;
                        break;
                    default:
                        bottomOffset = bottomCalculator.layoutManager.height
                                - bottomCalculator.layoutManager.getPaddingBottom();
                        break;
                }
                bottom = bottomOffset;
            } else {
                CarouselOffsetCalculator startCalculator = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                // Mode 0 starts the line after the left padding and runs it to getEndOffset, which
                // in that mode also subtracts the right padding.
                switch (startCalculator.mode) {
                    case 0:
                        offset = startCalculator.layoutManager.getPaddingLeft();
                        break;
                    default:
                        break;
                }
                start = offset;
                top = 0.0f;
                end = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper.getEndOffset();
                bottom = 0.0f;
            }
            c.drawLine(start, top, end, bottom, debugPaint);
        }
    }
}
