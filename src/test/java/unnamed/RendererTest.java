/*
 * Measures and paints the toolkit's check box, radio, combo box, label, list and container
 * elements through the theme's renderer, with MicroEmulator running. start boots the emulator once
 * and keeps the renderer and the default text font, and every expected size below is computed from
 * that font's metrics rather than fixed numbers. sized gives an element its preferred size, and
 * paint draws it into an off-screen image and returns the pixels, so two states can be compared
 * without checking exact colours.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The theme's renderer and the layouts on the toolkit's own elements.
 */
public class RendererTest {
    private static BaseRenderer renderer;
    private static Font font;

    @BeforeClass
    public static void start() {
        Emulator.start();
        renderer = ThemeManager.getInstance().getRenderer();
        // The font of a fresh empty TextElement is the font the expected widths are worked out
        // with.
        font = new TextElement("").getStyle().getFont();
    }

    private static <T extends Element> T sized(final T element) {
        element.setWidth(element.getPreferredSize().getWidth());
        element.setHeight(element.getPreferredSize().getHeight());
        return element;
    }

    /**
     * Image.createImage needs a positive width and height, so elements are given a size with sized
     * before they are painted.
     */
    private static int[] paint(final Element element) {
        final Image image = Image.createImage(element.getWidth(), element.getHeight());
        element.paint(new Graphics(image.getGraphics()));
        final int[] pixels = new int[element.getWidth() * element.getHeight()];
        // The scan length equals the width, so pixel (x, y) lands at index y * width + x.
        image.getRGB(pixels, 0, element.getWidth(), 0, 0, element.getWidth(), element.getHeight());
        return pixels;
    }

    @Test
    public void checkBoxRadioAndComboBoxAreMeasuredByTheirRules() {
        // The rules add this padding to the text, and make the box side at least 8 or the font
        // height plus padding; with a font height of 12 the side is max(8, 16) = 16.
        final int padding = 4;
        final int text = font.stringWidth("Yes") + padding;
        // substringWidth takes an offset and a length: offset 2, length 2 of "Will" is "il".
        assertEquals(font.stringWidth("il"), font.substringWidth("Will", 2, 2));
        final int height = Math.max(8, font.getHeight() + padding);
        final CheckBoxElement box = new CheckBoxElement("Yes");
        assertEquals(text + height + box.getGap(), box.getPreferredSize().getWidth());
        assertEquals(height, box.getPreferredSize().getHeight());
        // A radio adds only the font height to the padded text, with no gap.
        assertEquals(text + font.getHeight(), new RadioElement("Yes").getPreferredSize().getWidth());
        final ComboBoxElement combo = new ComboBoxElement(new ItemModel(new Object[] {"Yes", "No, not"}));
        // The combo's width is the font height plus 2, plus its widest item, "No, not", plus
        // padding on both sides.
        assertEquals(font.getHeight() + 2 + font.stringWidth("No, not") + 2 * padding,
                combo.getPreferredSize().getWidth());
        // With no items only the padding remains.
        assertEquals(padding, new ComboBoxElement(new ItemModel(new Object[0])).getPreferredSize().getWidth());
    }

    @Test
    public void firingChangesWhatTheElementsShow() {
        final CheckBoxElement box = sized(new CheckBoxElement("Yes"));
        final int[] unchecked = paint(box);
        box.fire();
        assertTrue(box.isSelected());
        // The checked state must paint differently from the unchecked one.
        assertFalse(Arrays.equals(unchecked, paint(box)));
        box.fire();
        assertFalse(box.isSelected());
        final RadioElement radio = new RadioElement("Yes");
        // Unlike the check box, a radio fired twice stays selected.
        radio.fire();
        radio.fire();
        assertTrue(radio.isSelected());
        final ComboBoxElement combo = new ComboBoxElement(new ItemModel(new Object[] {"a", "b"}));
        // With two items, two fires bring the selection back to index 0.
        combo.fire();
        combo.fire();
        assertEquals(0, combo.getModel().getSelectedIndex());
    }

    @Test
    public void aLabelScrollsOnlyWhenWiderThanItsSpace() {
        final TextElement label = new TextElement("A label that is rather long");
        // The text width plus 4 leaves room, so the label stays still; at 40 pixels it must
        // scroll.
        label.setWidth(font.stringWidth("A label that is rather long") + 4);
        renderer.truncateIfNeeded(label);
        assertFalse(label.isScrolling());
        label.setWidth(40);
        renderer.truncateIfNeeded(label);
        assertTrue(label.isScrolling());
        // reset clears the scrolling state, and at width 4 the label must not start scrolling
        // again.
        renderer.reset(label);
        label.setWidth(4);
        renderer.truncateIfNeeded(label);
        assertFalse(label.isScrolling());
    }

    @Test
    public void aListWrapsItsTextToItsWidth() {
        final ListElement list = new ListElement("one two three four five six seven");
        // Before any width is set the whole text is one line.
        assertEquals(1, list.getLineCount());
        list.setWidth(font.stringWidth("three four") + 4);
        assertEquals(4, list.getLineCount());
        assertEquals("three four", list.getLine(1));
        // Each line takes the font height plus 2, plus 4 overall; with a font height of 12 that is
        // 14 * 4 + 4 = 60.
        assertEquals((font.getHeight() + 2) * 4 + 4, list.getPreferredSize().getHeight());
    }

    @Test
    public void aContainerWithoutLayoutFlowsAndWrapsItsRows() {
        final Container row = new Container();
        final TextElement a = new TextElement("aaaa");
        final TextElement b = new TextElement("bbbb");
        final TextElement c = new TextElement("cccc");
        row.add(a);
        row.add(b);
        row.add(c);
        // The row has room for two labels plus a little slack, so the third must wrap to a new row
        // at the left edge.
        final int width = a.getPreferredSize().getWidth() + 2;
        row.setWidth(2 * width + 4);
        row.setHeight(100);
        row.doLayout();
        assertEquals(row.getStyle().getPadding(1) + a.getStyle().getMargin(1), a.getX());
        assertEquals(a.getY(), b.getY());
        assertTrue(b.getX() >= a.getX() + a.getWidth());
        assertTrue(c.getY() >= a.getY() + a.getHeight());
        assertEquals(a.getX(), c.getX());
    }
}
