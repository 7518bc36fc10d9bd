/*
 * Last startup step: a timer callback that builds a new MainMenu and shows it.
 */
package com.bralevel.ui;

import java.util.TimerTask;

final class MainMenuTask extends TimerTask {
    MainMenuTask(final SplashTask splashTask) {
    }

    public final void run() {
        final MainMenu mainMenu = new MainMenu();
        mainMenu.show();
    }
}
