/** Stand-in for a shared runnable of the activity library (obfuscated name); only kind 7, posted by CarouselLayoutListener. */
package androidx.activity;

import com.google.android.material.carousel.CarouselLayoutManager;

/** Runnable whose work is chosen by kind; 7 relayouts the target CarouselLayoutManager. */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                ((CarouselLayoutManager) target).requestLayout();
                break;
        }
    }
}
