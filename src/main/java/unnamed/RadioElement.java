/*
 * A focusable node that marks itself selected before its listener runs, so the listener already
 * sees isSelected true. It paints and measures through the renderer's radio methods.
 */
package unnamed;

public final class RadioElement extends NodeElement {
    private boolean selected;

    public RadioElement(final String text) {
        super(text);
        setFocusable(true);
    }

    public final boolean isSelected() {
        return selected;
    }

    void fire() {
        selected = true;
        super.fire();
    }

    public void paint(final Graphics g) {
        renderer().paintRadio(g, this);
    }

    public Dimension getPreferredSize() {
        return renderer().measureRadio(this);
    }
}
