/*
 * A mutable width and height pair returned by the measuring methods; its setters let a caller
 * change a measured size in place.
 */
package unnamed;

public final class Dimension {
    private int width;
    private int height;

    public Dimension(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final void setWidth(final int width) {
        this.width = width;
    }

    public final void setHeight(final int height) {
        this.height = height;
    }
}
