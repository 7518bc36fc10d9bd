/*
 * Wraps an lcdui Graphics so elements can draw through the toolkit's own Font and Icon types, with
 * every string and image anchored top-left. The gradient methods draw line by line or ring by
 * ring, with mix working out each colour. They then restore the pen colour, so the foreground set
 * by paintBackground stays in effect for the drawing that follows.
 */
package unnamed;

/**
 * The toolkit's pen: the lcdui Graphics of the screen or of an off-screen image, with the
 * current font and the gradients that the renderer draws.
 */
public final class Graphics {
    /**
     * lcdui needs an anchor for drawString and drawImage; TOP | LEFT makes x and y the top-left
     * corner.
     */
    static final int TOP_LEFT = javax.microedition.lcdui.Graphics.TOP
            | javax.microedition.lcdui.Graphics.LEFT;

    private final javax.microedition.lcdui.Graphics g;

    Graphics(final javax.microedition.lcdui.Graphics g) {
        this.g = g;
    }

    public final void setColor(final int color) {
        g.setColor(color);
    }

    public final int getColor() {
        return g.getColor();
    }

    public final void setFont(final Font font) {
        // A null Font falls through to a null handle, which FontEngine.font turns into lcdui's
        // default font.
        g.setFont(FontEngine.font(font == null ? null : font.getHandle()));
    }

    public final void translate(final int x, final int y) {
        g.translate(x, y);
    }

    public final int getClipX() {
        return g.getClipX();
    }

    public final int getClipY() {
        return g.getClipY();
    }

    public final int getClipWidth() {
        return g.getClipWidth();
    }

    public final int getClipHeight() {
        return g.getClipHeight();
    }

    public final void clipRect(final int x, final int y, final int w, final int h) {
        g.clipRect(x, y, w, h);
    }

    public final void setClip(final int x, final int y, final int w, final int h) {
        g.setClip(x, y, w, h);
    }

    public final void drawString(final String s, final int x, final int y) {
        g.drawString(s, x, y, TOP_LEFT);
    }

    public final void drawImage(final Icon icon, final int x, final int y) {
        g.drawImage(icon.getImage(), x, y, TOP_LEFT);
    }

    public final void fillRect(final int x, final int y, final int w, final int h) {
        g.fillRect(x, y, w, h);
    }

    public final void drawRect(final int x, final int y, final int w, final int h) {
        g.drawRect(x, y, w, h);
    }

    public final void drawRoundRect(final int x, final int y, final int w, final int h,
                                    final int arcW, final int arcH) {
        g.drawRoundRect(x, y, w, h, arcW, arcH);
    }

    public final void drawArc(final int x, final int y, final int w, final int h,
                              final int start, final int angle) {
        g.drawArc(x, y, w, h, start, angle);
    }

    public final void fillTriangle(final int x1, final int y1, final int x2, final int y2,
                                   final int x3, final int y3) {
        g.fillTriangle(x1, y1, x2, y2, x3, y3);
    }

    /**
     * Fills the rectangle going from c1 to c2, top to bottom, or left to right when horizontal.
     * The pen keeps its colour.
     */
    public final void fillGradient(final int c1, final int c2, final int x, final int y,
                                   final int w, final int h, final boolean horizontal) {
        final int pen = g.getColor();
        // One line per pixel in the gradient's direction: w vertical lines when horizontal, h
        // horizontal lines otherwise; a zero size draws nothing.
        final int steps = horizontal ? w : h;
        for (int i = 0; i < steps; i++) {
            g.setColor(mix(c1, c2, i, steps));
            if (horizontal) {
                // The end point is y + h - 1 because drawLine includes both ends, so each line
                // covers exactly h pixels.
                g.drawLine(x + i, y, x + i, y + h - 1);
            } else {
                g.drawLine(x, y + i, x + w - 1, y + i);
            }
        }
        g.setColor(pen);
    }

    /**
     * Fills the ellipse with rings going from c2 at its edge to c1 at its centre.
     */
    public final void fillRadialGradient(final int c1, final int c2, final int x, final int y,
                                         final int w, final int h) {
        final int pen = g.getColor();
        // Each ring shrinks by one pixel per side, so half the smaller side, rounded up, reaches
        // the centre; a 10 by 7 area takes 4 steps.
        final int steps = (Math.min(w, h) + 1) / 2;
        for (int i = 0; i < steps; i++) {
            g.setColor(mix(c2, c1, i, steps));
            // Each smaller filled ellipse covers the middle of the previous one, leaving a one
            // pixel ring of each colour, and the last one is painted in c1.
            g.fillArc(x + i, y + i, w - 2 * i, h - 2 * i, 0, 360);
        }
        g.setColor(pen);
    }

    private static int mix(final int c1, final int c2, final int i, final int steps) {
        int color = 0;
        // Blends the blue, green and red bytes (shifts 0, 8 and 16) separately; the top byte is
        // dropped, so the result carries no alpha.
        for (int shift = 0; shift <= 16; shift += 8) {
            final int a = (c1 >> shift) & 0xFF;
            final int b = (c2 >> shift) & 0xFF;
            // A linear step whose last index lands exactly on c2: with a at 0, b at 255, 4 steps
            // and i at 1, the channel is 255 / 3 = 85. Max(1, ...) avoids dividing by zero when
            // steps is 1, which gives c1.
            color |= (a + (b - a) * i / Math.max(1, steps - 1)) << shift;
        }
        return color;
    }
}
