/*
 * Flow layout that places a container's elements left to right and wraps them into rows.
 * layoutContainer clamps each element to the space left inside padding and margins, positions it,
 * and passes each finished row to alignRow. alignRow shifts the row horizontally and centers each
 * element vertically within the row height. preferredSize reports the size of all the elements
 * laid out in a single row.
 */
package unnamed;

public final class FlowLayout extends Layout {

    /**
     * The constructor sets this to 1 and nothing here changes it, so alignRow matches neither case
     * and rows keep their left-packed positions.
     */
    private int alignment;

    public FlowLayout() {
        this.alignment = 1;
    }

    public final void layoutContainer(final Container container) {
        // Padding index 1 is the left start and index 3 is trimmed from the right; index 0 is the
        // top start and index 2 is trimmed from the bottom.
        final int containerWidth = container.getLayoutWidth() - container.getBorderWidth() - container.getStyle().getPadding(3);

        int x = container.getStyle().getPadding(1);
        int y = container.getStyle().getPadding(0);
        int rowHeight = 0;
        int lastBreak = 0;
        final int width = containerWidth - container.getStyle().getPadding(1);
        final int height = container.getLayoutHeight() - y - container.getStyle().getPadding(2);

        final int count = container.size();
        for (int i = 0; i < count; ++i) {
            final Element element = container.get(i);

            final int margins = element.getStyle().getMargin(0) + element.getStyle().getMargin(2);
            final int availableWidth = width - (element.getStyle().getMargin(1) + element.getStyle().getMargin(3));

            element.setWidth(Math.min(availableWidth, element.getSize().getWidth()));
            element.setHeight(Math.min(element.getSize().getHeight(), height - margins));

            // The first element of a row never wraps, even if it is wider than the row. Example:
            // with containerWidth 100, x at 60 and an element 40 wide, 100 >= 100, so that element
            // starts a new row.
            if (x != container.getStyle().getPadding(1) && x + element.getSize().getWidth() >= containerWidth) {
                alignRow(container, container.getStyle().getPadding(1), y, containerWidth - x, rowHeight, lastBreak, i);
                x = container.getStyle().getPadding(1);
                y += rowHeight;
                rowHeight = 0;
                lastBreak = i;
            }
            element.setX(x + element.getStyle().getMargin(1));
            element.setY(y + element.getStyle().getMargin(0));
            x += element.getSize().getWidth() + element.getStyle().getMargin(3);
            rowHeight = Math.max(rowHeight, element.getSize().getHeight() + element.getStyle().getMargin(0) + element.getStyle().getMargin(2));
        }

        // Aligns the last row; with no elements, start and end are both 0 and nothing moves.
        alignRow(container, container.getStyle().getPadding(1), y, containerWidth - x, rowHeight, lastBreak, count);
    }

    private void alignRow(final Container container, final int x, final int y,
                          final int remainder, final int rowHeight, final int start, final int end) {
        int rowX = x;
        // 3 shifts the row fully right, 4 centers it
        switch (alignment) {
            case 3: {
                rowX += remainder;
            }
            break;

            case 4: {
                rowX += remainder / 2;
            }
            break;
        }

        for (int i = start; i < end; ++i) {
            final Element element = container.get(i);
            element.setX(element.getX() + rowX - x);
            // Centers each element in its row: rowHeight 20 and height 12 give a 4 pixel offset.
            element.setY(y + element.getStyle().getMargin(0) + (rowHeight - element.getSize().getHeight()) / 2);
        }
    }

    /**
     * Example: two elements 30 and 50 wide, with no margins and padding 2 on the left and right,
     * give a width of 84.
     */
    public final Dimension preferredSize(final Container container) {
        int height = 0;
        int width = 0;
        final int count = container.size();
        for (int i = 0; i < count; ++i) {
            final Element element = container.get(i);
            height = Math.max(height, element.getSize().getHeight() + element.getStyle().getMargin(0) + element.getStyle().getMargin(2));
            width += element.getSize().getWidth() + element.getStyle().getMargin(3) + element.getStyle().getMargin(1);
        }
        return new Dimension(width + container.getStyle().getPadding(1) + container.getStyle().getPadding(3),
                height + container.getStyle().getPadding(0) + container.getStyle().getPadding(2));
    }
}
