/*
 * Command listener tied to one menu item and one page file. When the item is activated, it shows
 * the menu's wait screen, parses the page, fills a BackScreen that returns to
 * MainMenu.currentScreen, and shows that screen. Parse and I/O failures are shown in an Alert.
 */
package com.bralevel.ui;

import java.io.IOException;

import unnamed.Alert;
import unnamed.Command;
import unnamed.CommandListener;
import unnamed.Element;
import unnamed.Page;
import unnamed.PageParseException;
import unnamed.PageParser;
import unnamed.WaitScreen;

final class PageLinkListener implements CommandListener {
    private final MainMenu menu;
    private String pageName;

    public PageLinkListener(final MainMenu menu, final String pageName) {
        this.menu = menu;
        this.pageName = pageName;
    }

    public final void onCommand(final Command command) {
        try {
            if (this.menu.waitScreen == null) {
                this.menu.waitScreen = new WaitScreen();
            }
            this.menu.waitScreen.start();
            final Page page = PageParser.parse(this.pageName);
            final BackScreen screen = new BackScreen();
            screen.setReturnScreen(MainMenu.currentScreen);
            screen.setTitle(page.getTitle());
            // A page with null or empty elements still gets a titled screen that holds only the
            // back controls.
            if (page.getElements() != null && page.getElements().length > 0) {
                final Element[] elements = page.getElements();
                for (int i = 0; i < elements.length; ++i) {
                    screen.add(elements[i]);
                }
            }
            screen.build();
            // The wait screen is stopped before the new screen appears, and each catch branch
            // stops it as well.
            this.menu.waitScreen.stop();
            screen.show();
        } catch (PageParseException e) {
            final Alert alert = new Alert(e.getMessage());
            alert.show();
            this.menu.waitScreen.stop();
        } catch (IOException e) {
            final Alert alert = new Alert(e.getMessage());
            alert.show();
            this.menu.waitScreen.stop();
        }
    }
}
