package unnamed;

/**
 * The items of a ContainerElement and the one selected.
 */
public final class ItemModel {
    private final Object[] items;
    private int selectedIndex;

    public ItemModel(final Object[] items) {
        this.items = items;
    }

    /**
     * null for an index outside the items, as for the selection of an empty model.
     */
    public final Object getItemAt(final int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    public final int getSize() {
        return items.length;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    final void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
