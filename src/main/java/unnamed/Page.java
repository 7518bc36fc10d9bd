/*
 * Holds the title and elements of one parsed page; PageParser builds it, keeping the elements in
 * file order.
 */
package unnamed;

public final class Page {
    private final String title;
    private final Element[] elements;

    Page(final String title, final Element[] elements) {
        this.title = title;
        this.elements = elements;
    }

    public final String getTitle() {
        return title;
    }

    public final Element[] getElements() {
        return elements;
    }
}
