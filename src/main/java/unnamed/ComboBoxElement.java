package unnamed;

/**
 * Shows the selected item beside an arrow box; the fire key selects the next item, after the
 * last the first.
 */
public final class ComboBoxElement extends ContainerElement {

    public ComboBoxElement(final ItemModel model) {
        super(model, new ElementFactory());
        setFocusable(true);
    }

    void fire() {
        final ItemModel model = getModel();
        if (model.getSize() > 0) {
            model.setSelectedIndex((model.getSelectedIndex() + 1) % model.getSize());
        }
        Platform.getInstance().repaint();
    }

    public void paint(final Graphics g) {
        renderer().paintComboBox(g, this);
    }

    public Dimension getPreferredSize() {
        return renderer().measureComboBox(this);
    }
}
