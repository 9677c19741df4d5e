package tint;

import android.content.res.Resources;

/** Tinted drawable for API 21 and later: the wrapped drawable applies the tint itself. */
public class ModernTintDrawable extends LegacyTintDrawable {

    public ModernTintDrawable(TintDrawableState state, Resources res) {
        super(state, res);
    }

    @Override
    protected void applyTint() {
        delegate.setTintList(state.tintList);
        delegate.setTintMode(state.tintMode);
    }
}
