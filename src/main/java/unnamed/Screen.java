package unnamed;

import java.util.Vector;

/**
 * A whole display: an optional title on top, the soft buttons at the bottom, and the elements in
 * between, laid out by the screen's layout, which scroll when they are taller than their space
 * and the screen is scrollable. The arrow keys move the focus, the fire key presses the focused
 * element, and the soft keys hand their button to the screen's CommandListener.
 */
public class Screen extends Container {
    final Vector buttons = new Vector();
    TextElement title;
    private CommandListener listener;
    Transition showTransition;
    Transition hideTransition;
    private boolean scrollable = true;
    int scrollY;
    private int titleHeight;
    private int barHeight;
    private Element focusedElement;

    public Screen() {
        setWidth(Platform.getInstance().getWidth());
        setHeight(Platform.getInstance().getHeight());
        getStyle().load("screen");
    }

    public final void setTitle(final String text) {
        title = new TextElement(text);
        title.getStyle().load("title");
        title.setAlignment(4);
    }

    /**
     * The first button goes over the left soft key, the second over the right one.
     */
    public final void append(final Button button) {
        button.setAlignment(buttons.isEmpty() ? 0 : 3);
        buttons.addElement(button);
    }

    public final void setCommandListener(final CommandListener listener) {
        this.listener = listener;
    }

    public final void setShowTransition(final Transition transition) {
        showTransition = transition;
    }

    public final void setHideTransition(final Transition transition) {
        hideTransition = transition;
    }

    public final void setScrollable(final boolean scrollable) {
        this.scrollable = scrollable;
    }

    public final int getLayoutHeight() {
        return getHeight() - titleHeight - barHeight;
    }

    /**
     * Lays the screen out and gives the focus to its first focusable element when none of its
     * elements has it.
     */
    public void build() {
        titleHeight = title == null ? 0 : title.getPreferredSize().getHeight();
        barHeight = 0;
        for (int i = 0; i < buttons.size(); i++) {
            barHeight = Math.max(barHeight, ((Button) buttons.elementAt(i)).getPreferredSize().getHeight());
        }
        if (title != null) {
            Layout.place(title, 0, 0, getWidth(), titleHeight);
        }
        for (int i = 0; i < buttons.size(); i++) {
            final int half = getWidth() / 2;
            Layout.place((Button) buttons.elementAt(i), i * half, getHeight() - barHeight,
                    i == 0 ? half : getWidth() - half, barHeight);
        }
        doLayout();
        final Vector focusable = new Vector();
        collectFocusable(focusable);
        if (!focusable.contains(focusedElement)) {
            focusedElement = null;
            if (!focusable.isEmpty()) {
                focus((Element) focusable.firstElement());
            }
        }
        scrollBy(0);
    }

    public void show() {
        build();
        Platform.getInstance().show(this);
    }

    public void paint(final Graphics g) {
        g.setColor(getStyle().getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        renderer().paintBackground(g, this);
        g.setClip(0, titleHeight, getWidth(), getLayoutHeight());
        g.translate(0, titleHeight - scrollY);
        paintChildren(g);
        g.translate(0, scrollY - titleHeight);
        g.setClip(0, 0, getWidth(), getHeight());
        if (title != null) {
            title.paint(g);
        }
        for (int i = 0; i < buttons.size(); i++) {
            ((Button) buttons.elementAt(i)).paint(g);
        }
    }

    /**
     * Key codes: -6 and -7 the soft keys, -5 fire, -1 up, -2 down, -3 left, -4 right. Left and
     * right go to the previous and next focusable element; up and down to the nearest one above
     * or below, and scroll when there is none.
     */
    final void keyPressed(final int code) {
        if (code == -6 || code == -7) {
            final int index = code == -6 ? 0 : 1;
            if (index < buttons.size() && listener != null) {
                listener.onCommand(new Command((Button) buttons.elementAt(index)));
            }
        } else if (code == -5) {
            if (focusedElement != null) {
                focusedElement.fire();
            }
        } else if (code <= -1 && code >= -4) {
            final Element next = nextFocus(code);
            if (next != null) {
                focusedElement.setFocus(false);
                focus(next);
            } else if (code == -1 || code == -2) {
                scrollBy((code == -1 ? -1 : 1) * getLayoutHeight() / 4);
            }
        }
        Platform.getInstance().repaint();
    }

    private Element nextFocus(final int code) {
        final Vector focusable = new Vector();
        collectFocusable(focusable);
        final int index = focusable.indexOf(focusedElement);
        if (index < 0) {
            return null;
        }
        if (code == -3 || code == -4) {
            final int next = index + (code == -3 ? -1 : 1);
            return next >= 0 && next < focusable.size() ? (Element) focusable.elementAt(next) : null;
        }
        Element best = null;
        int bestScore = Integer.MAX_VALUE;
        for (int i = 0; i < focusable.size(); i++) {
            final Element e = (Element) focusable.elementAt(i);
            final int dy = centreY(e) - centreY(focusedElement);
            final int dx = Math.abs(e.screenX() + e.getWidth() / 2
                    - focusedElement.screenX() - focusedElement.getWidth() / 2);
            if (code == -1 ? dy < 0 : dy > 0) {
                final int score = Math.abs(dy) + 2 * dx;
                if (score < bestScore) {
                    best = e;
                    bestScore = score;
                }
            }
        }
        return best;
    }

    private static int centreY(final Element e) {
        return e.screenY() + e.getHeight() / 2;
    }

    private void focus(final Element element) {
        focusedElement = element;
        element.setFocus(true);
        if (scrollable) {
            final int top = element.screenY();
            if (top < scrollY) {
                scrollY = top;
            } else if (top + element.getHeight() > scrollY + getLayoutHeight()) {
                scrollY = top + element.getHeight() - getLayoutHeight();
            }
        }
    }

    private void scrollBy(final int delta) {
        final int max = scrollable ? Math.max(0, contentBottom() - getLayoutHeight()) : 0;
        scrollY = Math.max(0, Math.min(max, scrollY + delta));
    }
}
