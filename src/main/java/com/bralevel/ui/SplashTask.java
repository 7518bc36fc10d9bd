/*
 * Second startup step: it shows the splash image with a 500 ms hide transition, then schedules
 * MainMenuTask to run two seconds later on a new Timer.
 */
package com.bralevel.ui;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.Transition;

final class SplashTask extends TimerTask {
    SplashTask(final HajjMidlet hajjMidlet) {
    }

    public final void run() {
        final ImageScreen splash = new ImageScreen("/com/bralevel/res/splash3.png");
        splash.setHideTransition(Transition.create(0,
                true, 500, true));
        splash.show();

        final Timer t = new Timer();
        t.schedule(new MainMenuTask(this), 2000);
    }
}
