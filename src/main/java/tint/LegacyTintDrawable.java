package tint;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a new drawable of the state's delegate tinted with the state's tint list and mode, applied
 * as a colour filter.
 */
public class LegacyTintDrawable extends Drawable {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    public final TintDrawableState state;
    /** The wrapped drawable, null when the state has no delegate. */
    public final Drawable delegate;

    public LegacyTintDrawable(TintDrawableState state, Resources res) {
        this.state = state;
        delegate = state.delegateState != null ? state.delegateState.newDrawable(res) : null;
        if (delegate != null) {
            applyTint();
        }
    }

    /** Sets the tint colour for the current state on the wrapped drawable. */
    protected void applyTint() {
        if (state.tintList != null && state.tintMode != null) {
            int color = state.tintList.getColorForState(getState(), state.tintList.getDefaultColor());
            delegate.setColorFilter(new PorterDuffColorFilter(color, state.tintMode));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (delegate != null) {
            delegate.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (delegate != null) {
            delegate.setBounds(bounds);
        }
    }

    @Override
    public boolean isStateful() {
        return (state.tintList != null && state.tintList.isStateful())
                || (delegate != null && delegate.isStateful());
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // The wrapped drawable follows the state; a stateful tint list changes the colour too.
        boolean changed = delegate != null && delegate.setState(stateSet);
        if (delegate != null) {
            applyTint();
        }
        return changed || (state.tintList != null && state.tintList.isStateful());
    }

    @Override
    public int getOpacity() {
        return delegate != null ? delegate.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public void setAlpha(int alpha) {
        if (delegate != null) {
            delegate.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (delegate != null) {
            delegate.setColorFilter(colorFilter);
        }
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}
