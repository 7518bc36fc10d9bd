/*
 * Places a container's children by their constraint strings in three passes, shrinking a free
 * rectangle inward from the container's padding and border. North and South go first, then West
 * and East in the band between them, then Center fills what is left. preferredSize adds up the
 * same sizes with margins, stacking the edge heights and putting the other children side by side.
 * Both read each child's preferred size, and Layout.place takes the margins off again.
 */
package unnamed;

/**
 * "North" and "South" take their preferred height across the top and bottom, "West" and "East"
 * their preferred width at the sides of what is left, and "Center", or no constraint, the rest.
 */
public final class BorderLayout extends Layout {

    public final void layoutContainer(final Container container) {
        final Style style = container.getStyle();
        final int border = container.getBorderWidth();
        int top = style.getPadding(0) + border;
        int left = style.getPadding(1) + border;
        int bottom = container.getLayoutHeight() - style.getPadding(2) - border;
        int right = container.getLayoutWidth() - style.getPadding(3) - border;
        // The passes fix the order by constraint rather than by the order of adding, so a Center
        // child added first still gets only the area that the edges leave.
        for (int pass = 0; pass < 3; pass++) {
            for (int i = 0; i < container.size(); i++) {
                final Element element = container.get(i);
                final String constraint = container.getConstraint(i);
                final Style s = element.getStyle();
                if (pass == 0 && ("North".equals(constraint) || "South".equals(constraint))) {
                    final int h = element.getPreferredSize().getHeight() + s.getMargin(0) + s.getMargin(2);
                    final boolean north = "North".equals(constraint);
                    // South sits at bottom - h, and bottom then moves up by h; with a layout
                    // height of 100 and a South child 20 high, it is placed at y 80 and the free
                    // area ends at 80.
                    place(element, left, north ? top : bottom - h, right - left, h);
                    top += north ? h : 0;
                    bottom -= north ? 0 : h;
                } else if (pass == 1 && ("West".equals(constraint) || "East".equals(constraint))) {
                    final int w = element.getPreferredSize().getWidth() + s.getMargin(1) + s.getMargin(3);
                    final boolean west = "West".equals(constraint);
                    place(element, west ? left : right - w, top, w, bottom - top);
                    left += west ? w : 0;
                    right -= west ? 0 : w;
                } else if (pass == 2 && (constraint == null || "Center".equals(constraint))) {
                    // Children added with Container.add(element) have a null constraint and land
                    // here; every such child gets the same remaining rectangle.
                    place(element, left, top, right - left, bottom - top);
                }
            }
        }
    }

    public final Dimension preferredSize(final Container container) {
        int width = 0;
        int height = 0;
        int middleWidth = 0;
        int middleHeight = 0;
        for (int i = 0; i < container.size(); i++) {
            final Element element = container.get(i);
            final String constraint = container.getConstraint(i);
            final Style s = element.getStyle();
            final Dimension size = element.getPreferredSize();
            final int w = size.getWidth() + s.getMargin(1) + s.getMargin(3);
            final int h = size.getHeight() + s.getMargin(0) + s.getMargin(2);
            // West, East, Center and null all count as one middle row: their widths add up and the
            // tallest height is kept, so a West 30 wide beside a Center 50 wide gives a
            // middleWidth of 80.
            if ("North".equals(constraint) || "South".equals(constraint)) {
                width = Math.max(width, w);
                height += h;
            } else {
                middleWidth += w;
                middleHeight = Math.max(middleHeight, h);
            }
        }
        final Style style = container.getStyle();
        final int frame = 2 * container.getBorderWidth();
        // The width is the wider of the widest edge child and the middle row, and the height
        // stacks the edges on top of the middle row.
        return new Dimension(Math.max(width, middleWidth) + style.getPadding(1) + style.getPadding(3) + frame,
                height + middleHeight + style.getPadding(0) + style.getPadding(2) + frame);
    }
}
