/*
 * Splits the inner width into equal cells, one per column, and walks the children a row at a time.
 * Each child gets its cell width first so that wrapping text can report its height, and the row
 * takes the tallest height. Every child in the row is then placed with that height. preferredSize
 * instead gives every column the width of the widest child.
 */
package unnamed;

/**
 * Rows of equal cells, columns to a row; a row is as tall as its tallest element.
 */
public final class GridLayout extends Layout {
    private final int columns;

    public GridLayout(final int columns) {
        this.columns = columns;
    }

    public final void layoutContainer(final Container container) {
        final Style style = container.getStyle();
        final int border = container.getBorderWidth();
        final int left = style.getPadding(1) + border;
        // Integer division: with a layout width of 100, padding of 2 on each side, no border and 3
        // columns, each cell is 96 / 3 = 32 pixels; any remainder pixels stay unused on the right.
        final int cell = (container.getLayoutWidth() - left - style.getPadding(3) - border) / columns;
        int y = style.getPadding(0) + border;
        for (int row = 0; row < container.size(); row += columns) {
            final int end = Math.min(container.size(), row + columns);
            int height = 0;
            for (int i = row; i < end; i++) {
                final Style s = container.get(i).getStyle();
                // the width first: the height of wrapped text follows from it
                container.get(i).setWidth(cell - s.getMargin(1) - s.getMargin(3));
                height = Math.max(height, container.get(i).getPreferredSize().getHeight()
                        + s.getMargin(0) + s.getMargin(2));
            }
            for (int i = row; i < end; i++) {
                // The column is the index minus the row's start, so child 5 in the row starting at
                // 3 goes in column 2, at left + 64 for 32 pixel cells.
                place(container.get(i), left + (i - row) * cell, y, cell, height);
            }
            y += height;
        }
    }

    public final Dimension preferredSize(final Container container) {
        int width = 0;
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < container.size(); i++) {
            final Element element = container.get(i);
            final Style s = element.getStyle();
            final Dimension size = element.getPreferredSize();
            width = Math.max(width, size.getWidth() + s.getMargin(1) + s.getMargin(3));
            rowHeight = Math.max(rowHeight, size.getHeight() + s.getMargin(0) + s.getMargin(2));
            // A row ends at its last column or at the last child, so a partly filled last row
            // still adds its height.
            if (i % columns == columns - 1 || i == container.size() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        final Style style = container.getStyle();
        final int frame = 2 * container.getBorderWidth();
        // Each column counts as wide as the widest child, so a widest child of 40 in 3 columns
        // gives 120 before padding and frame.
        return new Dimension(width * columns + style.getPadding(1) + style.getPadding(3) + frame,
                height + style.getPadding(0) + style.getPadding(2) + frame);
    }
}
