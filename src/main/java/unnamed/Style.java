/*
 * Keeps one element's look and placement, seeded from ThemeManager through load. The constructor
 * reads the plain keys. A later load(kind) lays theme values over the current ones, and keys the
 * theme lacks keep their value. Colours are hex strings, with "none" giving -1. Padding and margin
 * take one number for all four sides. font holds three comma-separated ints for Font.create. The
 * setters change single values afterwards, and only setAnchor can ask for a repaint.
 */
package unnamed;

/**
 * How an element looks and sits. Padding and margin are read by index: 0 top, 1 left, 2 bottom,
 * 3 right. The starting values come from the theme.
 */
public final class Style {
    private final int[] padding = new int[4];
    private final int[] margin = new int[4];
    private int foreground;
    private int background = 0xFFFFFF;
    private int focusedForeground;
    private int focusedBackground = 0xFFFFFF;
    private int backgroundColor = -1;
    private Font font = Font.getDefault();
    private Border border;
    private Icon backgroundImage;
    private boolean tiled;
    private int anchor;
    private boolean focusable;

    Style() {
        // With a null kind, ThemeManager.get skips the prefixed lookup, so only plain keys apply.
        load(null);
    }

    /**
     * Takes the theme's values, those named "kind.key" before plain "key".
     */
    final void load(final String kind) {
        final ThemeManager theme = ThemeManager.getInstance();
        // Each current value is the fallback. A second load keeps what the first gave for any key
        // that has neither a prefixed nor a plain entry.
        foreground = color(theme.get(kind, "foreground"), foreground);
        background = color(theme.get(kind, "background"), background);
        focusedForeground = color(theme.get(kind, "focusedForeground"), focusedForeground);
        focusedBackground = color(theme.get(kind, "focusedBackground"), focusedBackground);
        backgroundColor = color(theme.get(kind, "backgroundColor"), backgroundColor);
        fill(padding, theme.get(kind, "padding"));
        fill(margin, theme.get(kind, "margin"));
        anchor = theme.getInt(kind, "anchor", anchor);
        // The current flag is passed in as 1 or 0. Any non-zero number in the theme makes the
        // element focusable.
        focusable = theme.getInt(kind, "focusable", focusable ? 1 : 0) != 0;
        final String f = theme.get(kind, "font");
        if (f != null) {
            // Expects "a,b,c": for "0,1,8" the commas sit at 1 and 3, giving Font.create(0, 1, 8).
            final int comma = f.indexOf(',');
            final int comma2 = f.indexOf(',', comma + 1);
            font = Font.create(Integer.parseInt(f.substring(0, comma).trim()),
                    Integer.parseInt(f.substring(comma + 1, comma2).trim()),
                    Integer.parseInt(f.substring(comma2 + 1).trim()));
        }
    }

    private static int color(final String value, final int fallback) {
        if (value == null) {
            return fallback;
        }
        // Base 16, so "FF0000" gives 16711680. Text that is not hex throws NumberFormatException.
        return "none".equals(value) ? -1 : Integer.parseInt(value, 16);
    }

    private static void fill(final int[] sides, final String value) {
        if (value != null) {
            for (int i = 0; i < 4; i++) {
                // One number covers every side: "4" sets top, left, bottom and right all to 4.
                sides[i] = Integer.parseInt(value);
            }
        }
    }

    public final int getPadding(final int index) {
        return padding[index];
    }

    public final int getMargin(final int index) {
        return margin[index];
    }

    public final int getForeground() {
        return foreground;
    }

    public final int getBackground() {
        return background;
    }

    public final int getFocusedForeground() {
        return focusedForeground;
    }

    public final int getFocusedBackground() {
        return focusedBackground;
    }

    public final Font getFont() {
        return font;
    }

    public final void setFont(final Font font) {
        this.font = font;
    }

    public final Border getBorder() {
        return border;
    }

    public final void setBorder(final Border border) {
        this.border = border;
    }

    /**
     * The colour that fills the element, or -1 for none.
     */
    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(final int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final Icon getBackgroundImage() {
        return backgroundImage;
    }

    final boolean isTiled() {
        return tiled;
    }

    /**
     * A tiled image repeats over the element; otherwise it is drawn once, centred.
     */
    public final void setBackgroundImage(final Icon backgroundImage, final boolean tiled) {
        this.backgroundImage = backgroundImage;
        this.tiled = tiled;
    }

    public final int getAnchor() {
        return anchor;
    }

    /**
     * Where a layout puts the element in its cell (see Layout.place); repaint redraws the screen
     * at once.
     */
    public final void setAnchor(final int anchor, final boolean repaint) {
        this.anchor = anchor;
        if (repaint) {
            Platform.getInstance().repaint();
        }
    }

    public final boolean isFocusable() {
        return focusable;
    }

    public final void setFocusable(final boolean focusable) {
        this.focusable = focusable;
    }
}
