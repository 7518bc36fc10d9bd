package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A label: one line of text, which scrolls like a marquee while startScrolling runs and
 * otherwise ends in "..." when it is wider than its space.
 */
public class TextElement extends Element {
    private static final Timer SCROLLER = new Timer();

    private final String text;
    private int alignment;
    private final int gap;
    private int textOffset;
    private Object scrolling;

    public TextElement(final String text) {
        this.text = text;
        final ThemeManager theme = ThemeManager.getInstance();
        alignment = theme.getInt(null, "alignment", 0);
        gap = theme.getInt(null, "gap", 2);
        renderer().accept(this);
    }

    public void paint(final Graphics g) {
        renderer().paintText(g, this);
    }

    public Dimension getPreferredSize() {
        return renderer().measureText(this);
    }

    public final String getText() {
        return text;
    }

    /**
     * A plain label has no icon.
     */
    public final Icon getIcon() {
        return null;
    }

    /**
     * Space between the text and an icon or indicator.
     */
    public final int getGap() {
        return gap;
    }

    /**
     * Where the text stands beside its icon: 3, the icon before the text.
     */
    public final int getTextPosition() {
        return 3;
    }

    public final int getAlignment() {
        return alignment;
    }

    /**
     * 1 centres vertically, 4 centres both ways, 3 aligns right; other values top-left.
     */
    public final void setAlignment(final int alignment) {
        this.alignment = alignment;
    }

    /**
     * Text beside a taller icon is centred on it.
     */
    public final int getVerticalAlignment() {
        return 4;
    }

    public final boolean isEllipsisEnabled() {
        return true;
    }

    public final int getTextOffset() {
        return textOffset;
    }

    public final void setTextOffset(final int textOffset) {
        this.textOffset = textOffset;
    }

    public final boolean isScrolling() {
        return scrolling != null;
    }

    /**
     * Moves the text one pixel every delay milliseconds, right when forward, else left. Each
     * step schedules the next, so that stopScrolling ends the run without cancelling a task.
     */
    public final synchronized void startScrolling(final long delay, final boolean forward) {
        scrolling = new Object();
        step(scrolling, delay, forward ? 1 : -1);
    }

    private void step(final Object run, final long delay, final int pixels) {
        SCROLLER.schedule(new TimerTask() {
            public void run() {
                synchronized (TextElement.this) {
                    if (scrolling != run) {
                        return;
                    }
                    textOffset += pixels;
                    step(run, delay, pixels);
                }
                Platform.getInstance().repaint();
            }
        }, delay);
    }

    /**
     * Stops the text and puts it back in its place.
     */
    public final synchronized void stopScrolling() {
        scrolling = null;
        textOffset = 0;
        Platform.getInstance().repaint();
    }

    public final void addVisitor(final ElementVisitor visitor) {
        accept(visitor);
    }
}
