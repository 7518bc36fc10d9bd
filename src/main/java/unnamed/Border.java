/*
 * Keeps the arc sizes and colour of a rounded outline; Container.getBorderWidth counts its one
 * pixel into layouts, and BaseRenderer.paintBackground calls paint with the element's bounds.
 */
package unnamed;

/**
 * A one pixel rounded outline drawn around the element whose style holds it.
 */
public final class Border {
    private final int arcWidth;
    private final int arcHeight;
    private final int color;

    private Border(final int arcWidth, final int arcHeight, final int color) {
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
        this.color = color;
    }

    public static Border create(final int arcWidth, final int arcHeight, final int color) {
        return new Border(arcWidth, arcHeight, color);
    }

    final int getWidth() {
        return 1;
    }

    final void paint(final Graphics g, final int x, final int y, final int w, final int h) {
        g.setColor(color);
        // One less on each side keeps the outline inside the w by h area, because lcdui's
        // drawRoundRect covers w + 1 by h + 1 pixels.
        g.drawRoundRect(x, y, w - 1, h - 1, arcWidth, arcHeight);
    }
}
