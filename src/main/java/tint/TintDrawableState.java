/*
 * Shared constant state for tint-wrapping drawables: a tint list, a tint mode, configuration bits
 * and the wrapped drawable's state. newDrawable returns ModernTintDrawable from Lollipop (API 21)
 * on and LegacyTintDrawable below it, each built over this state.
 */
package tint;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class TintDrawableState extends Drawable.ConstantState {
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = LegacyTintDrawable.DEFAULT_TINT_MODE;
    public int configChanges;
    public Drawable.ConstantState delegateState;

    /**
     * A null source keeps the defaults: no tint list, the legacy default mode, zero configuration
     * bits and no delegate. Otherwise references are copied, so both states share the same list
     * and delegate state.
     */
    public TintDrawableState(TintDrawableState orig) {
        if (orig != null) {
            configChanges = orig.configChanges;
            delegateState = orig.delegateState;
            tintList = orig.tintList;
            tintMode = orig.tintMode;
        }
    }

    @Override
    public int getChangingConfigurations() {
        // ORs in the wrapped state's bits so a configuration change to either one counts; 0x1 with
        // a delegate's 0x4 gives 0x5.
        return configChanges | (delegateState != null ? delegateState.getChangingConfigurations() : 0);
    }

    @Override
    public Drawable newDrawable() {
        // Passes no Resources to the factory method.
        return newDrawable(null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new ModernTintDrawable(this, res);
        } else {
            return new LegacyTintDrawable(this, res);
        }
    }
}
