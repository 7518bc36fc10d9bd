package unnamed;

/**
 * Receives commands; Alert implements it and compares each source with its soft buttons.
 */
public interface CommandListener {
    void onCommand(Command command);
}
