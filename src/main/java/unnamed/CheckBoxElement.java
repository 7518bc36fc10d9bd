/*
 * A labelled toggle that takes the focus; each fire flips the selection before NodeElement's fire
 * runs, and the renderer paints and measures it.
 */
package unnamed;

public final class CheckBoxElement extends NodeElement {
    private boolean selected;

    public CheckBoxElement(final String text) {
        super(text);
        setFocusable(true);
    }

    public final boolean isSelected() {
        return selected;
    }

    void fire() {
        selected = !selected;
        super.fire();
    }

    public void paint(final Graphics g) {
        renderer().paintCheckBox(g, this);
    }

    public Dimension getPreferredSize() {
        return renderer().measureCheckBox(this);
    }
}
