/*
 * Maps font handles to lcdui fonts: createFont builds a handle, and every measuring call goes
 * through font, which Graphics.setFont also uses to choose the pen's font.
 */
package unnamed;

/**
 * Measures text with lcdui fonts. A handle is an lcdui Font; a null handle stands for the
 * platform's default font.
 */
public final class FontEngine {

    public final Object createFont(final int style, final int size, final int face) {
        // Reorders the arguments into lcdui's face, style, size order.
        return javax.microedition.lcdui.Font.getFont(face, style, size);
    }

    static javax.microedition.lcdui.Font font(final Object handle) {
        // A handle that is not an lcdui Font fails here with a ClassCastException.
        return handle == null ? javax.microedition.lcdui.Font.getDefaultFont()
                : (javax.microedition.lcdui.Font) handle;
    }

    public final int charWidth(final Object handle, final char ch) {
        return font(handle).charWidth(ch);
    }

    public final int charsWidth(final Object handle, final char[] array, final int offset,
                                final int length) {
        return font(handle).charsWidth(array, offset, length);
    }

    public final int stringWidth(final Object handle, final String s) {
        return font(handle).stringWidth(s);
    }

    public final int getHeight(final Object handle) {
        return font(handle).getHeight();
    }
}
