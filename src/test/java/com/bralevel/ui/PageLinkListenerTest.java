package com.bralevel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Emulator.await;
import static unnamed.Emulator.current;
import static unnamed.Emulator.key;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Alert;
import unnamed.Emulator;
import unnamed.ListElement;

/**
 * A bad page file, opened as the menu's links open theirs: an Alert with the message, the wait
 * screen stopped, and back to the menu when the Alert is dismissed.
 */
public class PageLinkListenerTest {
    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    private static String open(final String pageName) {
        final MainMenu menu = (MainMenu) current();
        new PageLinkListener(menu, pageName).onCommand(null);
        await(() -> current() instanceof Alert);
        assertFalse(Emulator.running(menu.waitScreen));
        final String message = ((ListElement) current().get(0)).getText();
        key(-7);
        await(() -> current() == menu);
        return message;
    }

    @Test
    public void aMissingOrMalformedPageGivesAnAlertAndLeavesTheMenu() {
        assertEquals("missing.xml not found", open("missing.xml"));
        assertTrue(open("bad.xml").startsWith("bad.xml: "));
    }
}
