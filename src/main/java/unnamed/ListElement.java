package unnamed;

import java.util.Vector;

/**
 * Text on several lines, broken between words to fit the element's width.
 */
public final class ListElement extends TextElement {
    private Vector lines;
    private int wrappedWidth = -1;

    public ListElement(final String text) {
        super(text);
    }

    public void paint(final Graphics g) {
        renderer().paintList(g, this);
    }

    public Dimension getPreferredSize() {
        return renderer().measureList(this);
    }

    private int innerWidth() {
        return getWidth() - getStyle().getPadding(1) - getStyle().getPadding(3);
    }

    /**
     * Breaks the text at spaces, tabs and line ends so that each line fits the inner width; a
     * word wider than that stands alone. Without a width the text is one line.
     */
    private Vector lines() {
        final int width = innerWidth();
        if (lines != null && width == wrappedWidth) {
            return lines;
        }
        final Font font = getStyle().getFont();
        final String text = getText();
        lines = new Vector();
        wrappedWidth = width;
        String line = "";
        int start = 0;
        while (start <= text.length()) {
            int end = start;
            while (end < text.length() && " \t\r\n".indexOf(text.charAt(end)) < 0) {
                end++;
            }
            final String word = text.substring(start, end);
            start = end + 1;
            if (word.length() == 0) {
                continue;
            }
            final String longer = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && width > 0 && font.stringWidth(longer) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = longer;
            }
        }
        if (line.length() > 0 || lines.isEmpty()) {
            lines.addElement(line);
        }
        return lines;
    }

    public final int getLineCount() {
        return lines().size();
    }

    public final String getLine(final int index) {
        return (String) lines().elementAt(index);
    }

    public final int getRows() {
        return getLineCount();
    }

    /**
     * How many "W" characters fit the inner width.
     */
    public final int getColumns() {
        return Math.max(0, innerWidth()) / getStyle().getFont().charWidth('W');
    }

    /**
     * Pixels between lines, as measureList counts them.
     */
    public final int getRowGap() {
        return 2;
    }

    /**
     * TextField.PASSWORD masks the text; page text is shown as it is.
     */
    public final int getConstraint() {
        return 0;
    }
}
