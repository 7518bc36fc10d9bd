package unnamed;

/**
 * A screen shown while work runs: start() shows it at once, painted, over the current screen;
 * stop() ends that. An Alert shown before stop() returns to the covered screen.
 */
public class Form extends Screen {
    Screen covered;

    public final void start() {
        covered = Platform.getInstance().getCurrent();
        show();
    }

    public final void stop() {
        covered = null;
    }
}
