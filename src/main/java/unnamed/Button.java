package unnamed;

/**
 * A soft button: Screen.append puts it over a soft key.
 */
public final class Button extends NodeElement {
    public Button(final String text) {
        super(text);
        getStyle().load("button");
    }
}
