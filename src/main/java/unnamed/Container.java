package unnamed;

import java.util.Vector;

/**
 * Holds elements laid out by its Layout, FlowLayout when none is given. The children's bounds
 * are relative to the container.
 */
public class Container extends Element {
    private final Vector children = new Vector();
    private final Vector constraints = new Vector();
    private Layout layout;

    public Container() {
        this(new FlowLayout());
    }

    public Container(final Layout layout) {
        this.layout = layout;
    }

    public final void setLayout(final Layout layout) {
        this.layout = layout;
    }

    public final void add(final Element element) {
        add(null, element);
    }

    /**
     * Adds with a BorderLayout constraint: "North", "South", "East", "West" or "Center".
     */
    public final void add(final String constraint, final Element element) {
        children.addElement(element);
        constraints.addElement(constraint);
        element.parent = this;
    }

    public final Element get(final int index) {
        return (Element) children.elementAt(index);
    }

    final String getConstraint(final int index) {
        return (String) constraints.elementAt(index);
    }

    public final int size() {
        return children.size();
    }

    public int getLayoutWidth() {
        return getWidth();
    }

    public int getLayoutHeight() {
        return getHeight();
    }

    public final int getBorderWidth() {
        return getStyle().getBorder() == null ? 0 : getStyle().getBorder().getWidth();
    }

    /**
     * Lays out the children, then the children that are containers themselves.
     */
    void doLayout() {
        layout.layoutContainer(this);
        for (int i = 0; i < size(); i++) {
            if (get(i) instanceof Container) {
                ((Container) get(i)).doLayout();
            }
        }
    }

    public Dimension getPreferredSize() {
        return layout.preferredSize(this);
    }

    public void paint(final Graphics g) {
        renderer().paintBackground(g, this);
        g.translate(getX(), getY());
        paintChildren(g);
        g.translate(-getX(), -getY());
    }

    final void paintChildren(final Graphics g) {
        for (int i = 0; i < size(); i++) {
            get(i).paint(g);
        }
    }

    /**
     * The focusable elements inside, in order, containers searched through.
     */
    final void collectFocusable(final Vector result) {
        for (int i = 0; i < size(); i++) {
            final Element element = get(i);
            if (element instanceof Container) {
                ((Container) element).collectFocusable(result);
            } else if (element.isFocusable()) {
                result.addElement(element);
            }
        }
    }

    /**
     * The lowest bottom edge of the elements inside, in screen content coordinates.
     */
    final int contentBottom() {
        int bottom = 0;
        for (int i = 0; i < size(); i++) {
            final Element element = get(i);
            bottom = Math.max(bottom, element instanceof Container
                    ? ((Container) element).contentBottom()
                    : element.screenY() + element.getHeight() + element.getStyle().getMargin(2));
        }
        return bottom;
    }
}
