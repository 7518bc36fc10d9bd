/*
 * Checks that PageParser.parse refuses three well formed files that are not pages, matching each
 * PageParseException message word for word. The emulator is started once before the tests so the
 * parser runs where the MIDlet runs, and parseError turns the thrown exception into its message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Well formed files that are not pages; PageLinkListenerTest has the missing and malformed ones.
 */
public class PageParserTest {
    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    private static String parseError(final String name) throws Exception {
        try {
            PageParser.parse(name);
        } catch (PageParseException e) {
            return e.getMessage();
        }
        // Reached only when parse returned normally; fail always throws, so the return below
        // exists only because the method must return a value.
        fail(name + " was read");
        return null;
    }

    @Test
    public void filesThatAreNotPagesAreRefused() throws Exception {
        assertEquals("notpage.xml: the root is <html>, not <page>", parseError("notpage.xml"));
        assertEquals("untitled.xml: the page has no title", parseError("untitled.xml"));
        assertEquals("unknown.xml: unknown element <image>", parseError("unknown.xml"));
    }
}
