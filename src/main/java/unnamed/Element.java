package unnamed;

import java.util.Vector;

/**
 * Anything a screen shows: bounds relative to its parent, a style, a preferred size measured by
 * the theme's renderer, and the focus, told to the visitors registered by accept.
 */
public abstract class Element {
    private int x;
    private int y;
    private int width;
    private int height;
    private final Style style = new Style();
    private final Vector visitors = new Vector();
    boolean focused;
    Container parent;

    public abstract void paint(Graphics g);

    public abstract Dimension getPreferredSize();

    public final Dimension getSize() {
        return getPreferredSize();
    }

    static BaseRenderer renderer() {
        return ThemeManager.getInstance().getRenderer();
    }

    public final Style getStyle() {
        return style;
    }

    public final int getX() {
        return x;
    }

    public final void setX(final int x) {
        this.x = x;
    }

    public final int getY() {
        return y;
    }

    public final void setY(final int y) {
        this.y = y;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(final int width) {
        this.width = width;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(final int height) {
        this.height = height;
    }

    public final boolean hasFocus() {
        return focused;
    }

    public final boolean isFocusable() {
        return style.isFocusable();
    }

    public final void setFocusable(final boolean focusable) {
        style.setFocusable(focusable);
    }

    /**
     * Registers the visitor, once, for this element's focus changes.
     */
    public final void accept(final ElementVisitor visitor) {
        if (!visitors.contains(visitor)) {
            visitors.addElement(visitor);
        }
    }

    final void setFocus(final boolean focus) {
        focused = focus;
        for (int i = 0; i < visitors.size(); i++) {
            final ElementVisitor visitor = (ElementVisitor) visitors.elementAt(i);
            if (focus) {
                visitor.onFocusGained(this);
            } else {
                visitor.onFocusLost(this);
            }
        }
    }

    /**
     * The fire key on the focused element.
     */
    void fire() {
    }

    /**
     * Offset of this element's origin from the screen's content origin.
     */
    final int screenX() {
        return parent == null || parent instanceof Screen ? x : x + parent.screenX();
    }

    final int screenY() {
        return parent == null || parent instanceof Screen ? y : y + parent.screenY();
    }
}
