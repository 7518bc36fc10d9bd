/*
 * Raised when a page file cannot be turned into a Page.
 */
package unnamed;

public final class PageParseException extends Exception {
    public PageParseException(final String message) {
        super(message);
    }
}
