/*
 * Drives the running MIDlet by its keys and checks the main menu, focus and its border, a
 * scrolling label, a page link and the exit dialog. The tests run in name order and share the
 * emulator, the menu and its link container, so each one ends with focus back on link 0 for the
 * next. z_exitConfirmedEndsTheMidlet ends the MIDlet and has to stay last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Emulator.await;
import static unnamed.Emulator.current;
import static unnamed.Emulator.key;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import com.bralevel.ui.BackScreen;
import com.bralevel.ui.HajjMidlet;
import com.bralevel.ui.MainMenu;

/**
 * The running MIDlet, driven by its keys. The last test ends it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UmrahGuideTest {
    /**
     * Read once after Emulator.start has waited for the main menu; links is the menu's first
     * child.
     */
    private static MainMenu menu;
    private static Container links;

    @BeforeClass
    public static void start() {
        Emulator.start();
        menu = (MainMenu) current();
        links = (Container) menu.get(0);
    }

    /**
     * Waits for the link at index to get focus, then requires that only that link has focus and a
     * border.
     */
    private static void assertFocusAndBorderOn(final int index) {
        await(() -> links.get(index).hasFocus());
        for (int i = 0; i < links.size(); i++) {
            assertEquals(i == index, links.get(i).hasFocus());
            assertEquals(i == index, links.get(i).getStyle().getBorder() != null);
        }
    }

    @Test
    public void a_startShowsTheMenu() {
        assertEquals("دليل المعتمر", ((Screen) menu).title.getText());
        assertEquals(7, links.size());
        // Links 0 and 1 share a row with 1 to the right, and link 2 starts under 0.
        assertEquals(links.get(0).getY(), links.get(1).getY());
        assertTrue(links.get(1).getX() > links.get(0).getX());
        assertEquals(links.get(0).getX(), links.get(2).getX());
        assertEquals(0x0D9E1E, links.get(6).getStyle().getBackgroundColor());
        assertEquals(2, links.get(6).getStyle().getPadding(1)); // from the theme
        assertEquals("خروج", ((Button) ((Screen) menu).buttons.elementAt(1)).getText());
        assertFocusAndBorderOn(0);
    }

    @Test
    public void b_arrowsMoveTheFocusAndItsBorder() {
        // Right from 0 gives 1, down from 1 gives 3, left gives 2 and up gives 0, a two column
        // grid.
        key(-4);
        assertFocusAndBorderOn(1);
        key(-2);
        assertFocusAndBorderOn(3);
        key(-3);
        assertFocusAndBorderOn(2);
        key(-1);
        assertFocusAndBorderOn(0);
    }

    @Test
    public void c_aLongLabelScrollsOnlyWhileFocused() {
        final TextElement longLabel = (TextElement) links.get(3);
        // Right then down focuses link 3, whose text offset must drift past -3 while it scrolls.
        key(-4);
        key(-2);
        await(() -> longLabel.getTextOffset() < -3);
        // Moving left to link 2 must stop the scroll and put the offset back to 0.
        key(-3);
        await(() -> !longLabel.isScrolling());
        assertEquals(0, longLabel.getTextOffset());
        assertFalse(((TextElement) links.get(2)).isScrolling());
        key(-1);
        assertFocusAndBorderOn(0);
    }

    @Test
    public void d_aLinkOpensItsPageWhichScrollsAndBackReturns() {
        key(-2);
        assertFocusAndBorderOn(2);
        // Fire on link 2 opens its page as a BackScreen.
        key(-5);
        await(() -> current() instanceof BackScreen);
        final Screen page = current();
        assertEquals("مواقيت الإحرام", page.title.getText());
        assertEquals(10, page.size());
        assertEquals("ذو الحليفة", ((TextElement) page.get(0)).getText());
        assertTrue(page.get(1) instanceof ListElement);
        key(-2);
        await(() -> page.scrollY > 0);
        // The -7 soft key must return to the same menu object.
        key(-7);
        await(() -> current() == menu);
        key(-1);
        assertFocusAndBorderOn(0);
    }

    @Test
    public void e_exitDeclinedReturnsToAWorkingMenu() {
        key(-6);
        // The -7 soft key opens the ExitDialog, and -7 there declines it; the menu must still move
        // its focus afterwards.
        key(-7);
        await(() -> current() instanceof ExitDialog);
        key(-7);
        await(() -> current() == menu);
        key(-4);
        assertFocusAndBorderOn(1);
        key(-3);
        assertFocusAndBorderOn(0);
    }

    @Test
    public void z_exitConfirmedEndsTheMidlet() {
        key(-7);
        await(() -> current() instanceof ExitDialog);
        // -6 confirms the dialog, after which the emulator's current MIDlet is no longer
        // HajjMidlet.hajjMidlet.
        key(-6);
        await(() -> MIDletBridge.getCurrentMIDlet() != HajjMidlet.hajjMidlet);
        assertNotSame(HajjMidlet.hajjMidlet, MIDletBridge.getCurrentMIDlet());
    }
}
