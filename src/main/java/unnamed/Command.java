package unnamed;

/**
 * Carries the element that was activated; listeners compare getSource with their own buttons.
 */
public final class Command {
    private final Element source;

    Command(final Element source) {
        this.source = source;
    }

    public final Element getSource() {
        return source;
    }
}
