package app.graphics;

/** Per-thread scratch array for colour blending. */
public final class ColorStateCache {
    public static final ThreadLocal<double[]> cache = new ThreadLocal<>();
}
