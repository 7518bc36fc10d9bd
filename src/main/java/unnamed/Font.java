package unnamed;

/**
 * A font of the toolkit. Font.create takes lcdui's face, style and size values.
 */
public abstract class Font {

    public static Font create(final int face, final int style, final int size) {
        return new NativeFont(style, size, face);
    }

    /**
     * The platform's default font; it is measured and drawn through a null handle.
     */
    public static Font getDefault() {
        return NativeFont.NULL_FONT;
    }

    public abstract int charWidth(char ch);

    public abstract int charsWidth(char[] array, int offset, int length);

    public abstract int substringWidth(String s, int offset, int length);

    public abstract int stringWidth(String s);

    public abstract int getHeight();

    abstract void drawChar(Graphics g, char ch, int x, int y);

    abstract void drawChars(Graphics g, char[] data, int offset, int length, int x, int y);

    abstract Object getHandle();
}
