package unnamed;

/**
 * A message with an OK soft key that returns to the screen that was showing; under a started
 * Form, to the screen that the Form covers.
 */
public class Alert extends Screen implements CommandListener {
    final Button leftButton;
    final Button rightButton;
    boolean answered;
    boolean confirmed;
    private Screen returnScreen;

    public Alert(final String message) {
        this(message, " ", "موافق");
    }

    Alert(final String message, final String left, final String right) {
        setLayout(new BorderLayout());
        add("Center", new ListElement(message));
        leftButton = new Button(left);
        rightButton = new Button(right);
        append(leftButton);
        append(rightButton);
        setCommandListener(this);
    }

    public void show() {
        returnScreen = Platform.getInstance().getCurrent();
        if (returnScreen instanceof Form && ((Form) returnScreen).covered != null) {
            returnScreen = ((Form) returnScreen).covered;
        }
        answered = false;
        super.show();
    }

    public void onCommand(final Command command) {
        if (command.getSource() == rightButton) {
            answer(false);
        }
    }

    final void answer(final boolean confirmed) {
        this.confirmed = confirmed;
        answered = true;
        returnScreen.show();
    }
}
