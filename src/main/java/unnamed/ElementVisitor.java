package unnamed;

/**
 * Told when an element it was registered on, by Element.accept, gains or loses the focus.
 */
public interface ElementVisitor {
    void onFocusGained(Element element);

    void onFocusLost(Element element);
}
