package unnamed;

public final class Bounds {
    /**
     * True when the two rectangles share at least one pixel.
     */
    public static boolean intersects(final int x, final int y, final int w, final int h,
                                     final int x2, final int y2, final int w2, final int h2) {
        return x < x2 + w2 && x2 < x + w && y < y2 + h2 && y2 < y + h;
    }
}
