package app.carousel;

/** One keyline of the carousel, drawn by CarouselDebugDecoration. */
public final class Keyline {
}
