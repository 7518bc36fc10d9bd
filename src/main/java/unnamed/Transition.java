package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An animated change of screens. Type 0 slides sideways, type 1 up or down. Forward moves
 * towards the left (type 0) or the top (type 1), backward the other way. The moving screen is
 * the one coming in, or with out set, the one leaving, which uncovers the next.
 */
public final class Transition {
    private final int type;
    private final boolean forward;
    private final int duration;
    private final boolean out;
    private Image under;
    private Image over;
    private long start;

    private Transition(final int type, final boolean forward, final int duration, final boolean out) {
        this.type = type;
        this.forward = forward;
        this.duration = duration;
        this.out = out;
    }

    public static Transition create(final int type, final boolean forward, final int duration) {
        return create(type, forward, duration, false);
    }

    public static Transition create(final int type, final boolean forward, final int duration,
                                    final boolean out) {
        return new Transition(type, forward, duration, out);
    }

    final void start(final Screen from, final Screen to) {
        final Image a = snapshot(from);
        final Image b = snapshot(to);
        under = out ? b : a;
        over = out ? a : b;
        start = System.currentTimeMillis();
    }

    private static Image snapshot(final Screen screen) {
        final Image image = Image.createImage(screen.getWidth(), screen.getHeight());
        screen.paint(new Graphics(image.getGraphics()));
        return image;
    }

    final boolean isRunning() {
        return System.currentTimeMillis() - start < duration;
    }

    final void paint(final javax.microedition.lcdui.Graphics g) {
        final long elapsed = Math.min(duration, System.currentTimeMillis() - start);
        final int size = type == 0 ? over.getWidth() : over.getHeight();
        final int moved = (int) (size * elapsed / Math.max(1, duration));
        final int sign = forward ? 1 : -1;
        final int offset = out ? -sign * moved : sign * (size - moved);
        g.drawImage(under, 0, 0, Graphics.TOP_LEFT);
        g.drawImage(over, type == 0 ? offset : 0, type == 0 ? 0 : offset, Graphics.TOP_LEFT);
    }
}
