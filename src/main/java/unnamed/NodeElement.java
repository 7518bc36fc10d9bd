package unnamed;

/**
 * A label that can take the focus and be pressed: the fire key hands a Command to its listener.
 */
public class NodeElement extends TextElement {
    private CommandListener listener;
    private boolean pressed;

    public NodeElement(final String text) {
        super(text);
    }

    public void paint(final Graphics g) {
        renderer().paintNode(g, this);
    }

    public Dimension getPreferredSize() {
        return renderer().measureNode(this);
    }

    public final void setCommandListener(final CommandListener listener) {
        this.listener = listener;
    }

    public final Icon getRolloverIcon() {
        return null;
    }

    public final Icon getPressedIcon() {
        return null;
    }

    /**
     * 1 while its command runs, 0 focused, 2 otherwise.
     */
    public final int getState() {
        return pressed ? 1 : hasFocus() ? 0 : 2;
    }

    void fire() {
        pressed = true;
        Platform.getInstance().repaint();
        try {
            if (listener != null) {
                listener.onCommand(new Command(this));
            }
        } finally {
            pressed = false;
            Platform.getInstance().repaint();
        }
    }
}
