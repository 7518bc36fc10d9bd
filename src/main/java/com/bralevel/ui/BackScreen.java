/*
 * Content screen with a blank spacer button beside a back button in a two-column grid, over a
 * fixed background image, with 500 ms show and hide transitions. It is its own command listener:
 * pressing back shows whatever screen was passed to setReturnScreen, so that setter has to be
 * called before the user can press back.
 */
package com.bralevel.ui;

import java.io.IOException;

import unnamed.Button;
import unnamed.Command;
import unnamed.CommandListener;
import unnamed.GridLayout;
import unnamed.Icon;
import unnamed.Screen;
import unnamed.Transition;

public final class BackScreen extends Screen implements CommandListener {

	private Button backButton;
	private Button spacerButton;
	private Screen returnScreen;

	public BackScreen() {
		setLayout(new GridLayout(2));

		spacerButton = new Button(" ");
		backButton = new Button("رجوع");

		append(spacerButton);
		append(backButton);

		setCommandListener(this);
		setShowTransition(Transition.create(0, true, 500));
		setHideTransition(Transition.create(0, false, 500));

		try {
			getStyle().setBackgroundImage(
					Icon.load("/com/bralevel/res/emptybg.png"), false);
			getStyle().setFocusable(true);
		} catch (IOException ex) {
		}
	}

	public void onCommand(final Command command) {
		// Back
		if (command.getSource() == backButton) {
			returnScreen.show();
		}
	}

	public void setReturnScreen(final Screen returnScreen) {
		this.returnScreen = returnScreen;
	}
}
