package unnamed;

/**
 * Asks whether to leave: the left soft key confirms, the right one declines.
 */
public final class ExitDialog extends Alert {

    public ExitDialog() {
        super("هل تريد الخروج من الدليل؟", "نعم", "لا");
    }

    public void onCommand(final Command command) {
        if (command.getSource() == leftButton) {
            answer(true);
        } else {
            super.onCommand(command);
        }
    }

    /**
     * Returns once the user has answered. Meanwhile this call hands on the key presses itself, so
     * the dialog gets them even when it was shown by a key's handler.
     */
    public void show() {
        super.show();
        while (!answered) {
            Platform.getInstance().dispatchNext();
        }
    }

    public final boolean isConfirmed() {
        return confirmed;
    }
}
