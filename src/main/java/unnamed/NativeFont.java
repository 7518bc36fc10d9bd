/*
 * Font backed by a handle from the platform font engine. The public constructor asks the engine to
 * create a font for the given style, size and face. Each metric method passes that handle back to
 * the engine, and getHandle exposes it.
 */
package unnamed;

final class NativeFont extends Font {

    private Object handle = null;

    public NativeFont(final int style, final int size, final int face) {
        this.handle = Platform.getInstance().getFontEngine().createFont(style, size, face);
    }

    private NativeFont(final Object handle) {
    }

    public final int charWidth(final char ch) {
        return Platform.getInstance().getFontEngine().charWidth(this.handle, ch);
    }

    public final int charsWidth(final char[] array, final int offset, final int length) {
        return Platform.getInstance().getFontEngine().charsWidth(this.handle, array, offset, length);
    }

    /**
     * Copies the range from offset to offset + length into a new string and measures it with the
     * engine's stringWidth; a range outside the string makes substring throw.
     */
    public final int substringWidth(final String s, final int offset, final int length) {
        return Platform.getInstance().getFontEngine().stringWidth(this.handle, s.substring(offset, offset + length));
    }

    public final int stringWidth(final String s) {
        return Platform.getInstance().getFontEngine().stringWidth(this.handle, s);
    }

    public final int getHeight() {
        return Platform.getInstance().getFontEngine().getHeight(this.handle);
    }

    static Font NULL_FONT = new NativeFont(null);

    @Override
    final void drawChar(Graphics g, char ch, int x, int y) {
    }

    @Override
    final void drawChars(Graphics g, char[] data, int offset, int length,
                         int x, int y) {
    }

    @Override
    final Object getHandle() {
        return handle;
    }
}
