package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;

public class PageParserTest {
    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    private static String parseError(final String name) throws IOException {
        try {
            PageParser.parse(name);
        } catch (PageParseException e) {
            return e.getMessage();
        }
        fail(name + " was read");
        return null;
    }

    @Test
    public void filesThatAreNotPagesAreRefused() throws Exception {
        try {
            PageParser.parse("missing.xml");
            fail();
        } catch (IOException e) {
            assertEquals("missing.xml not found", e.getMessage());
        }
        assertTrue(parseError("bad.xml").startsWith("bad.xml: "));
        assertEquals("notpage.xml: the root is <html>, not <page>", parseError("notpage.xml"));
        assertEquals("untitled.xml: the page has no title", parseError("untitled.xml"));
        assertEquals("unknown.xml: unknown element <image>", parseError("unknown.xml"));
    }
}
