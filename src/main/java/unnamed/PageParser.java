/*
 * Loads a named page resource and pulls its XML with kXML into a Page. The root must be page with
 * a title attribute. Each child tag's trimmed text becomes a TextElement for label or a
 * ListElement for text, in file order. An unknown tag, a missing title or any XML error becomes a
 * PageParseException that starts with the file name. A missing resource is an IOException. The
 * stream is closed however parsing ends.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a page file from /com/bralevel/res/: a root element page with a title attribute, holding
 * label elements, one line each, and text elements, text on several lines.
 */
public final class PageParser {

    public static Page parse(final String name) throws IOException, PageParseException {
        // Names resolve under that fixed resource folder, so "a.xml" loads
        // /com/bralevel/res/a.xml; getResourceAsStream gives null when it is absent.
        final InputStream in = PageParser.class.getResourceAsStream("/com/bralevel/res/" + name);
        if (in == null) {
            throw new IOException(name + " not found");
        }
        try {
            final KXmlParser parser = new KXmlParser();
            parser.setInput(in, "UTF-8");
            parser.nextTag();
            if (!"page".equals(parser.getName())) {
                throw new PageParseException(name + ": the root is <" + parser.getName() + ">, not <page>");
            }
            final String title = parser.getAttributeValue(null, "title");
            if (title == null) {
                throw new PageParseException(name + ": the page has no title");
            }
            final Vector elements = new Vector();
            // nextText leaves the parser on each child's end tag, so nextTag moves on to the next
            // child. The loop ends at the first end tag it meets, which is page's own.
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                final String tag = parser.getName();
                final String text = parser.nextText().trim();
                if ("label".equals(tag)) {
                    elements.addElement(new TextElement(text));
                } else if ("text".equals(tag)) {
                    elements.addElement(new ListElement(text));
                } else {
                    throw new PageParseException(name + ": unknown element <" + tag + ">");
                }
            }
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // reading to the end finds what is not well formed after the page
            }
            // A page with no children gets an empty array.
            final Element[] result = new Element[elements.size()];
            elements.copyInto(result);
            return new Page(title, result);
        } catch (XmlPullParserException e) {
            throw new PageParseException(name + ": " + e.getMessage());
        } finally {
            in.close();
        }
    }
}
