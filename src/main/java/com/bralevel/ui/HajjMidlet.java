/*
 * Application entry point that does all startup in its constructor. It publishes itself and a
 * small plain monospace font in static fields and applies the theme held in the first entry of a
 * resource file. It then shows a logo screen and schedules SplashTask to run two seconds later on
 * a new Timer. startApp and pauseApp are empty.
 */
package com.bralevel.ui;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.midlet.MIDlet;

import unnamed.Font;
import unnamed.Platform;
import unnamed.ResourceFile;
import unnamed.ThemeManager;
import unnamed.Transition;

public class HajjMidlet extends MIDlet {
    public static Font defaultFont;
    public static HajjMidlet hajjMidlet;

    public HajjMidlet() {
        hajjMidlet = this;
        Platform.init(this);

        defaultFont = Font.create(javax.microedition.lcdui.Font.FACE_MONOSPACE,
                javax.microedition.lcdui.Font.STYLE_PLAIN, javax.microedition.lcdui.Font.SIZE_SMALL);

        try {
            ResourceFile rf = ResourceFile.open("/com/bralevel/res/HajjTheme1.res");
            ThemeManager.getInstance().setTheme(
                    rf.getEntry(rf.getEntries()[0]));
        } catch (IOException e) {
            e.printStackTrace();
        }

        ImageScreen sc = new ImageScreen("/com/bralevel/res/fursanLogo.png");
        sc.setHideTransition(Transition.create(1, false, 500, true));
        sc.show();

        Timer t = new Timer();
        t.schedule(new SplashTask(this), 2000);
    }

    public void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        // MainMenu's exit button reaches this through the static hajjMidlet field, and only after
        // the user confirms.
        notifyDestroyed();
    }
}
