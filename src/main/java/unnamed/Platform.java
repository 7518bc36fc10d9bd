package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The toolkit's hold on the device: the Display, one full-screen Canvas that paints the current
 * Screen, and an event thread of its own that hands the key presses to that Screen.
 */
public final class Platform {
    private static Platform instance;

    private final FontEngine fontEngine = new FontEngine();
    private final Vector keys = new Vector();
    private final Canvas canvas;
    private Screen current;
    private Transition transition;
    private boolean painted;

    private Platform(final MIDlet midlet) {
        canvas = new Canvas() {
            protected void paint(final javax.microedition.lcdui.Graphics g) {
                Platform.this.paint(g);
            }

            protected void keyPressed(final int keyCode) {
                post(keyCode);
            }

            protected void keyRepeated(final int keyCode) {
                post(keyCode);
            }
        };
        canvas.setFullScreenMode(true);
        Display.getDisplay(midlet).setCurrent(canvas);
        new Thread() {
            public void run() {
                for (;;) {
                    // the host may drop the paints asked for while the MIDlet is being made
                    if (!painted) {
                        canvas.repaint();
                    }
                    dispatchNext();
                }
            }
        }.start();
    }

    public static void init(final MIDlet midlet) {
        instance = new Platform(midlet);
    }

    public static Platform getInstance() {
        return instance;
    }

    public final FontEngine getFontEngine() {
        return fontEngine;
    }

    public final Screen getCurrent() {
        return current;
    }

    final int getWidth() {
        return canvas.getWidth();
    }

    final int getHeight() {
        return canvas.getHeight();
    }

    final void repaint() {
        canvas.repaint();
    }

    private void post(final int keyCode) {
        synchronized (keys) {
            keys.addElement(new Integer(keyCode));
            keys.notifyAll();
        }
    }

    /**
     * Hands the next key press to the current screen; waits up to 100 ms for one.
     */
    final void dispatchNext() {
        final Integer key;
        synchronized (keys) {
            if (keys.isEmpty()) {
                try {
                    keys.wait(100);
                } catch (InterruptedException e) {
                }
            }
            if (keys.isEmpty()) {
                return;
            }
            key = (Integer) keys.firstElement();
            keys.removeElementAt(0);
        }
        final Screen screen = current;
        if (screen != null) {
            try {
                screen.keyPressed(key.intValue());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the screen current, by the leaving screen's hide transition or else the coming
     * screen's show transition, and returns once it is painted.
     */
    final void show(final Screen next) {
        final Screen previous = current;
        final Transition t = previous == null || previous == next ? null
                : previous.hideTransition != null ? previous.hideTransition : next.showTransition;
        if (t != null) {
            t.start(previous, next);
            transition = t;
            while (t.isRunning()) {
                canvas.repaint();
                canvas.serviceRepaints();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
            }
            transition = null;
        }
        current = next;
        canvas.repaint();
        canvas.serviceRepaints();
    }

    private void paint(final javax.microedition.lcdui.Graphics g) {
        painted = true;
        final Transition t = transition;
        final Screen screen = current;
        if (t != null) {
            t.paint(g);
        } else if (screen != null) {
            screen.paint(new Graphics(g));
        }
    }
}
