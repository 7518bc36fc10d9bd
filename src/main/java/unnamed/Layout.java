package unnamed;

public abstract class Layout {
    public abstract void layoutContainer(Container container);

    public abstract Dimension preferredSize(Container container);

    /**
     * Puts an element into a cell less its margins. Anchor 0 fills the cell; otherwise the element
     * keeps its preferred size, placed like text alignment: 4 centered, 3 right, 1 vertically
     * centered, anything else top-left.
     */
    static void place(final Element element, int x, int y, int w, int h) {
        final Style style = element.getStyle();
        x += style.getMargin(1);
        y += style.getMargin(0);
        w -= style.getMargin(1) + style.getMargin(3);
        h -= style.getMargin(0) + style.getMargin(2);
        final int anchor = style.getAnchor();
        if (anchor != 0) {
            element.setWidth(w);
            final Dimension size = element.getPreferredSize();
            final int pw = Math.min(w, size.getWidth());
            final int ph = Math.min(h, size.getHeight());
            if (anchor == 4 || anchor == 3) {
                x += anchor == 4 ? (w - pw) / 2 : w - pw;
            }
            if (anchor == 4 || anchor == 1) {
                y += (h - ph) / 2;
            }
            w = pw;
            h = ph;
        }
        element.setX(x);
        element.setY(y);
        element.setWidth(w);
        element.setHeight(h);
    }
}
