/*
 * Lazily creates one shared instance that holds a key-to-string table and one WidgetRenderer.
 * Lookups try "kind.key" before plain "key". getInt parses the found string as decimal, or returns
 * the fallback when neither key exists. setTheme replaces the whole table.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Holds the theme, the table of starting style values, and the renderer that paints and
 * measures every element.
 */
public final class ThemeManager {
    private static ThemeManager instance;

    private Hashtable theme = new Hashtable();
    private final BaseRenderer renderer = new WidgetRenderer();

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public final void setTheme(final Hashtable theme) {
        this.theme = theme;
    }

    final BaseRenderer getRenderer() {
        return renderer;
    }

    final String get(final String kind, final String key) {
        // With kind "title" and key "font", a "title.font" entry wins over "font".
        final Object value = kind == null ? null : theme.get(kind + "." + key);
        return (String) (value != null ? value : theme.get(key));
    }

    final int getInt(final String kind, final String key, final int fallback) {
        final String value = get(kind, key);
        return value == null ? fallback : Integer.parseInt(value);
    }
}
