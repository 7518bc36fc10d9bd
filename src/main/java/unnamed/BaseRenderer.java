package unnamed;

/**
 * Paints and measures the elements; the theme's renderer is a WidgetRenderer. As the focus
 * visitor of the text elements it starts a label scrolling when it gains the focus and stops it
 * when it loses it.
 */
public abstract class BaseRenderer {

    public abstract void accept(Element widget);

    public abstract void truncateIfNeeded(Element element);

    public abstract void reset(Element element);

    public abstract void paintText(Graphics g, TextElement text);

    public abstract void paintNode(Graphics g, NodeElement node);

    public abstract void paintCheckBox(Graphics g, CheckBoxElement cb);

    public abstract void paintRadio(Graphics g, RadioElement r);

    public abstract void paintComboBox(Graphics g, ComboBoxElement combo);

    public abstract void paintList(Graphics g, ListElement l);

    public abstract Dimension measureText(TextElement text);

    public abstract Dimension measureNode(NodeElement node);

    public abstract Dimension measureCheckBox(CheckBoxElement b);

    public abstract Dimension measureRadio(RadioElement radio);

    public abstract Dimension measureComboBox(ComboBoxElement e);

    public abstract Dimension measureList(ListElement l);

    public void onFocusGained(final Element element) {
        truncateIfNeeded(element);
    }

    public void onFocusLost(final Element element) {
        reset(element);
    }

    /**
     * Fills the background colour, draws the background image and the border, then sets the pen
     * to the element's foreground, its focused one when it has the focus, and to its font.
     */
    public void paintBackground(final Graphics g, final Element element) {
        final Style style = element.getStyle();
        final int x = element.getX();
        final int y = element.getY();
        final int w = element.getWidth();
        final int h = element.getHeight();
        if (style.getBackgroundColor() != -1) {
            g.setColor(style.getBackgroundColor());
            g.fillRect(x, y, w, h);
        }
        final Icon image = style.getBackgroundImage();
        if (image != null) {
            if (style.isTiled()) {
                for (int ty = y; ty < y + h; ty += image.getHeight()) {
                    for (int tx = x; tx < x + w; tx += image.getWidth()) {
                        g.drawImage(image, tx, ty);
                    }
                }
            } else {
                g.drawImage(image, x + (w - image.getWidth()) / 2, y + (h - image.getHeight()) / 2);
            }
        }
        if (style.getBorder() != null) {
            style.getBorder().paint(g, x, y, w, h);
        }
        g.setColor(element.hasFocus() ? style.getFocusedForeground() : style.getForeground());
        g.setFont(style.getFont());
    }
}
