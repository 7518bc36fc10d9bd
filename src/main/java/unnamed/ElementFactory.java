package unnamed;

/**
 * Makes the element that shows one item of a ContainerElement: a label with the item's text,
 * painted as focused when selected is true.
 */
public class ElementFactory {
    public Element createElement(final Object item, final int index, final boolean selected) {
        final TextElement label = new TextElement(item == null ? "" : item.toString());
        label.focused = selected;
        return label;
    }
}
