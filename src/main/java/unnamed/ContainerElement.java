package unnamed;

/**
 * An element that shows the items of an ItemModel through an ElementFactory.
 */
public abstract class ContainerElement extends Element {
    private final ItemModel model;
    private final ElementFactory factory;

    ContainerElement(final ItemModel model, final ElementFactory factory) {
        this.model = model;
        this.factory = factory;
    }

    public final ItemModel getModel() {
        return model;
    }

    public final ElementFactory getFactory() {
        return factory;
    }

    /**
     * Pixels between the rows of items.
     */
    public final int getItemGap() {
        return 0;
    }
}
