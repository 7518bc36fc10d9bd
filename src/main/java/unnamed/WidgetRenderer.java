/*
 * Paints and measures form widgets (text labels, tree-style nodes, check boxes, radio buttons,
 * combo boxes and text lists) onto a Graphics surface. Most paint methods go through paintLabel,
 * which places an optional icon beside, above or below the text according to the element's
 * alignment and text position. paintLabel then calls drawTextLine, which clips the text to the
 * available width, wraps the scroll offset stored in the element, and shortens overlong text with
 * an ellipsis. The measure methods repeat the same arithmetic through measureWithIcons, so
 * preferred sizes agree with what paintLabel draws. Check marks and arrows are defined on a
 * 16-unit grid and scaled to the widget, and adjustShade derives the second colour of each
 * gradient.
 */
package unnamed;

public final class WidgetRenderer extends BaseRenderer implements ElementVisitor {
    private Icon[] icons = null;
    private Icon leadingIcon = null;
    private Icon[] trailingIcons = null;
    /**
     * Passed as the first argument to startScrolling when truncateIfNeeded finds text wider than
     * its space.
     */
    private long maxDelay = 50;

    /**
     * Gates accept: while false, no element gets this renderer registered as a visitor.
     */
    private boolean enabled = true;

    /**
     * Only text elements are registered, so other element kinds passed here are ignored.
     */
    public final void accept( Element widget ) {
        if( enabled ) {
            if( widget instanceof TextElement ) {
                ((TextElement)widget).addVisitor(this);
            }
        }
    }

    /**
     * The icon depends on the node's state, so a rollover or pressed image replaces the base icon
     * while that state holds.
     */
    public final void paintNode(Graphics g, NodeElement node) {
        paintLabel(g, node, iconFor(node), null, 0);
    }

    /**
     * The box is a square whose side equals the element height, and that same width is passed to
     * paintLabel as the lead offset so the label text starts to the right of the box.
     */
    public final void paintCheckBox(Graphics g, CheckBoxElement cb) {
        Style style = cb.getStyle();
        int w = cb.getHeight();
        int h = w;
        paintLabel(g, cb, iconFor(cb), null, w);

        int color;
        // Focus picks both the pen colour (outline and mark) and the fill colour used for the box
        // gradient.
        if (cb.hasFocus()) {
            g.setColor(style.getFocusedForeground());
            color = style.getFocusedBackground();
        } else {
            g.setColor(style.getForeground());
            color = style.getBackground();
        }

        // Throughout this class, padding index 0 is used as top, 1 as left, 2 as bottom and 3 as
        // right.
        int paddingLeft = style.getPadding(1);
        int paddingTop = style.getPadding(0);
        int paddingBottom = style.getPadding(2);

        int fx = cb.getX() + paddingLeft;
        // Centres the box vertically in the padded content area, e.g. y 0, height 20, top and
        // bottom padding 2: 0 + 2 + (20-4)/2 - 10 = 0.
        int fy = cb.getY() + paddingTop
            + (cb.getHeight() - paddingTop - paddingBottom)/2
            - w/2;

        // The box and mark are drawn in coordinates relative to (fx, fy); the matching
        // translate(-fx, -fy) at the end must stay paired with this call, or later painting is
        // shifted.
        g.translate(fx, fy);

        int cx = scaleCoord(1.04f, 16, w);
        int cy = scaleCoord(4f, 16, h);
        int cw = scaleCoord(10.9515f, 16, w);
        int ch = scaleCoord(10f, 16, h);

        // The fill is inset by one pixel so the rounded outline drawn next stays visible over it.
        g.fillGradient(color, adjustShade(color), cx + 1, cy + 1, cw - 2, ch - 1, false);

        g.drawRoundRect(cx, cy, cw, ch, 5, 5);

        // The pen colour is saved first because the shadow pass overwrites it with a fixed dark
        // colour.
        if (cb.isSelected()) {
            int pen = g.getColor();

            g.setColor(0x111111);

            // dark shadow one pixel lower, then the mark itself in the pen color
            g.translate(0,  1);
            drawCheckMark(g, w, h);

            g.setColor(pen);

            // Undoes the one-pixel shadow shift, so the mark proper is drawn at the box origin.
            g.translate(0, -1);
            drawCheckMark(g, w, h);
        }

        g.translate(-fx, -fy);
    }

    /**
     * Builds a tick from two filled triangles that share the edge (x2,y2)-(x3,y3): one forms the
     * short left stroke and the other the long stroke up to the top-right point.
     */
    private static void drawCheckMark(Graphics g, int w, int h) {
        int x1 = scaleCoord(2.0450494f, 16, w);
        int y1 = scaleCoord(9.422772f, 16, h);
        int x2 = scaleCoord(5.8675723f, 16, w);
        int y2 = scaleCoord(13.921746f, 16, h);
        int x3 = scaleCoord(5.8675723f, 16, w);
        int y3 = scaleCoord(11f, 16, h);

        g.fillTriangle(x1, y1, x2, y2, x3, y3);
        g.fillTriangle(scaleCoord(14.38995f, 16, w), scaleCoord(0.887668f, 16, h),
            x2, y2, x3, y3);
    }

    /**
     * Maps a coordinate on a grid of size base onto a box of boundingDim pixels, rounding to
     * nearest with an exact .5 rounding down. For example, 1.04 on a 16 grid into 20 pixels gives
     * 1.3, which becomes 1; 10.9515 gives 13.689, which becomes 14.
     */
    private static int scaleCoord(float x, float base, int boundingDim) {
        float coord = (x / base) * boundingDim;
        int icoord = (int)coord;
        float residual = coord - icoord;

        return residual > 0.5f ? icoord + 1 : icoord;
    }

    public final void paintText(Graphics g, TextElement text) {
        paintLabel(g, text, text.getIcon(), null, 0);
    }
    /**
     * Unlike the check box, the lead offset here also includes the element gap, so the text sits
     * gap pixels further right of the circle.
     */
    public final void paintRadio(Graphics g, RadioElement r) {
        Style style = r.getStyle();
        int w = r.getHeight();
        int h = w;

        paintLabel(g, r, iconFor(r), null, w + r.getGap());

        if (r.hasFocus()) {
            g.setColor(style.getFocusedForeground());
        } else {
            g.setColor(style.getForeground());
        }

        int paddingLeft = style.getPadding(1);
        int paddingTop = style.getPadding(0);
        int paddingBottom = style.getPadding(2);

        // The circle's diameter is the element height minus top and bottom padding, and it is
        // drawn from the top-left padded corner rather than centred.
        int dia = h - (paddingTop + paddingBottom);
        int fx = r.getX() + paddingLeft;
        int fy = r.getY() + paddingTop;

        g.drawArc(fx, fy, dia, dia, 0, 360);

        if (r.isSelected()) {
            int color = g.getColor();

            // The selected dot is inset 3 pixels and shrunk by 5, leaving a ring of background
            // between the outline and the fill.
            g.fillRadialGradient(color, adjustShade(color), fx + 3, fy + 3, dia - 5, dia - 5);
        }
    }

    /**
     * Paints the background, then the selected item rendered by the element factory in the space
     * left of the arrow box, then the arrow box with a gradient and outline, and then a shadowed
     * down-pointing triangle.
     */
    public final void paintComboBox(Graphics g, ComboBoxElement combo) {
        Style style = combo.getStyle();
        int leftPadding = style.getPadding(1);
        int rightPadding = style.getPadding(3);

        paintBackground(g, combo);

        ItemModel model = combo.getModel();
        ElementFactory factory = combo.getFactory();
        Object previewItem = model.getItemAt(model.getSelectedIndex());

        // The arrow box is as wide as one line of the font, which is the same width
        // measureContainer reserves for combo boxes (font height + 2).
        int arrowBoxWidth = style.getFont().getHeight();
        int arrowMarginW = 2;
        int arrowMarginX = arrowBoxWidth + rightPadding*2;
        int arrowMarginY = 0;

        // With an empty model no preview is painted; only the background and arrow box appear.
        if (model.getSize() > 0) {
            Element preview = factory.createElement(previewItem, model.getSelectedIndex(), combo.hasFocus());

            preview.setX(combo.getX() + leftPadding);
            preview.setY(combo.getY() + style.getPadding(0));
            // The preview's width excludes the arrow box and twice the right padding, so the item
            // never runs under the arrow.
            preview.setWidth(combo.getWidth()
                - arrowMarginX
                - leftPadding);
            preview.setHeight(combo.getHeight()
                - arrowMarginY
                - (style.getPadding(0) + style.getPadding(2)));

            preview.paint(g);
        }

        g.setColor(style.getBackground());
        int top = combo.getY();
        int h = combo.getHeight();
        int arrowW = arrowBoxWidth + arrowMarginW;
        // The arrow box sits the right padding plus 2 pixels in from the right.
        int x = combo.getX() + combo.getWidth() - arrowBoxWidth - rightPadding - arrowMarginW;

        // Reads back the colour just set, so the gradient and outline both use the style
        // background and its shaded variant.
        int fillColor = g.getColor();

        g.fillGradient(fillColor, adjustShade(fillColor), x, top, arrowW, h, false);

        g.setColor(fillColor);
        g.drawRect(x, top, arrowW, h - 1);

        // Shrinks the box by one pixel in each dimension before the triangle coordinates are
        // scaled into it.
        arrowW--;
        h -= 1;

        int ax = 16;
        int ay = 16;

        int p1x = scaleCoord(2.5652082f, ax, arrowW);
        int p1y = scaleCoord(4.4753666f, ay, h);
        int p2x = scaleCoord(8.287269f, ax, arrowW);
        int p2y = scaleCoord(10f, ay, h);
        int p3x = scaleCoord(13.516078f, ax, arrowW);
        int p3y = p1y;

        // The shadow triangle is drawn one pixel right and down; the next translate(-1, -1) brings
        // the origin back to (x, top), and the final translate(-x, -top) restores the caller's
        // origin.
        g.translate(x + 1, top + 1);

        g.setColor(0x111111);
        g.fillTriangle(p1x, p1y, p2x, p2y, p3x, p3y);

        g.translate(-1, -1);
        if (combo.hasFocus()) {
            g.setColor(style.getFocusedForeground());
        } else {
            g.setColor(style.getForeground());
        }
        g.fillTriangle(p1x, p1y, p2x, p2y, p3x, p3y);

        g.translate(-x, -top);
    }

    /**
     * Gives a contrasting companion colour for gradients: when all three channels exceed 128 each
     * is halved (0xC0C0C0 becomes 0x606060); otherwise each is doubled and capped at 255 (0x404040
     * becomes 0x808080). Any alpha byte is dropped from the result.
     */
    private static int adjustShade(int color) {
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;

        if (r > 128 && g > 128 && b > 128) {
            r = Math.max(r >> 1, 0);
            g = Math.max(g >> 1, 0);
            b = Math.max(b >> 1, 0);
        } else
        if (color == 0) {
            return 0x222222;
        } else {
            r = Math.min(r << 1, 255);
            g = Math.min(g << 1, 255);
            b = Math.min(b << 1, 255);
        }

        return (r << 16) & 0xFF0000
             | (g << 8 ) & 0x00FF00
             | (b ) & 0x0000FF;
    }

    /**
     * Draws one line per row at a fixed pitch of font height plus row gap, skipping rows that fall
     * outside the current clip rectangle.
     */
    public final void paintList(Graphics g, ListElement l) {
        paintBackground(g, l);

        int count = l.getLineCount();
        int x, y;
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        int h;
        Font font = l.getStyle().getFont();

        h = font.getHeight();

        for (int index = 0; index < count; index++) {
            x = l.getX()
              + l.getStyle().getPadding(1);
            // Row pitch is (rowGap + fontHeight) per index, e.g. gap 2 and font 12 put row 3 at 42
            // pixels below the padded top.
            y = l.getY()
              + l.getStyle().getPadding(0)
              + (l.getRowGap() + h)*index;

            // The clip test uses the full element width, not the padded width, so a row is drawn
            // if any part of its line box touches the clip.
            if (!Bounds.intersects(x, y, l.getWidth(), h,
                        cx, cy, cw, ch)) {
                continue;
            }

            String text = l.getLine(index);
            String mask = "";

            // masked lines show one asterisk per character
            if ((l.getConstraint() & javax.microedition.lcdui.TextField.PASSWORD) != 0) {
                for (int k = 0; k < text.length(); k++) {
                    mask += '*';
                }
                text = mask;
            }

            g.drawString(text, x, y);
        }
    }

    /**
     * All three state icons are measured so the size fits whichever one iconFor picks at paint
     * time.
     */
    public final Dimension measureNode(NodeElement node) {
        return measureWithIcons(node, new Icon[]{
                                node.getIcon(),
                                node.getRolloverIcon(),
                                node.getPressedIcon()
                            }, null);
    }

    public final Dimension measureCheckBox(CheckBoxElement b) {
        Dimension d = measureWithIcons(b, new Icon[]{
                                b.getIcon(),
                                b.getRolloverIcon(),
                                b.getPressedIcon()
                            }, null);
        // The height is at least 8, and the width adds a square box as wide as that height plus
        // the gap, matching the lead offset paintCheckBox passes to paintLabel.
        d.setHeight(Math.max(8, d.getHeight()));
        d.setWidth(d.getWidth() + d.getHeight() + b.getGap());
        return d;
    }

    public final Dimension measureText(TextElement text) {
        return measureWithIcons(text, new Icon[]{
                                text.getIcon(),
                            }, null);
    }

    /**
     * Text positions 0 and 2 stack text and icon vertically (width is the larger of the two,
     * heights add), while 1 and 3 place them side by side (widths add, height is the larger). The
     * trailing icon is always added to the right with a gap. Padding is added only to a non-zero
     * dimension, so an element with no icon and no text measures 0 by 0.
     */
    private static Dimension measureWithIcons(TextElement text,
                                      Icon[] icons,
                                      Icon trailing) {
        int w = 0,
            h = 0;

        Style style = text.getStyle();
        int gap = text.getGap();

        // Null entries are skipped, so the icon area is the largest of the icons present, or zero
        // when there are none.
        for (int k = 0; k < icons.length; k++) {
            Icon icon = icons[k];
            if (icon == null) { continue; }

            w = Math.max(w, icon.getWidth());
            h = Math.max(h, icon.getHeight());
        }

        String s = text.getText();
        Font font = style.getFont();

        // A missing font falls back to the platform default after printing a message, so measuring
        // never fails on a style without a font.
        if (font == null) {
            System.out.println("Missing font for "+text);
            font = Font.getDefault();
        }

        if (s != null && s.length() > 0) {
            switch (text.getTextPosition()) {
                case 0:
                case 2: {
                    w = Math.max(w, font.stringWidth(s));
                    h += font.getHeight();
                } break;
                case 1:
                case 3: {
                    w += font.stringWidth(s);
                    h = Math.max(h, font.getHeight());
                } break;
            }
        }

        if (trailing != null) {
            w += trailing.getWidth() + gap;
            h = Math.max(h, trailing.getHeight());
        }

        /*
         * if the label has both an icon and text,
         * add the gap between them
         */

        if (icons[0] != null && s != null && s.length() > 0) {
            switch (text.getTextPosition()) {
                case 0:
                case 2: {
                    h += gap;
                } break;
                case 1:
                case 3: {
                    w += gap;
                } break;
            }
        }

        if (h != 0) {
            h += (style.getPadding(0)
                + style.getPadding(2));
        }
        if (w != 0) {
            w += (style.getPadding(3)
                + style.getPadding(1));
        }
        return new Dimension(w, h);
    }

    /**
     * Width is the widest of up to the first five items plus the selected rendering of item 0;
     * height is one item for a combo box, or every row for a list.
     */
    public final Dimension measureContainer(ContainerElement container) {
        /* size is estimated from at most the first five items */
        ItemModel model = container.getModel();
        int count = model.getSize();

        Element maxWidget = null;
        Dimension maxDim = null;
        int maxWidth = 0;
        int maxHeight = 0;
        int fullWidth = 0;
        int fullHeight = 0;

        if (maxDim != null) {
            ElementFactory factory = container.getFactory();
            maxWidget = factory.createElement(null, 0, false);
            maxDim = maxWidget.getPreferredSize();

            maxHeight = maxDim.getHeight();
            maxWidth = maxDim.getWidth();

            maxWidget = factory.createElement(null, 0, true);
            maxDim = maxWidget.getPreferredSize();

            fullHeight = Math.max(maxHeight, maxDim.getHeight());
            fullWidth = Math.max(maxWidth, maxDim.getWidth());
        } else {
            // Capping at five bounds the factory calls for large models; items after the fifth do
            // not affect the width.
            int previewItems = Math.min(5, count);

            ElementFactory factory = container.getFactory();
            for (int k = 0; k < previewItems; k++) {
                maxWidget = factory.createElement(model.getItemAt(k), k, false);
                maxDim = maxWidget.getPreferredSize();

                maxHeight = Math.max(maxHeight, maxDim.getHeight());
                maxWidth = Math.max(maxWidth, maxDim.getWidth());
            }

            fullHeight = maxHeight;
            fullWidth = maxWidth;

            // the selected rendering of the first item may be larger
            if (count > 0) {
                maxWidget = factory.createElement(model.getItemAt(0), 0, true);
                maxDim = maxWidget.getPreferredSize();

                fullHeight = Math.max(maxHeight, maxDim.getHeight());
                fullWidth = Math.max(maxWidth, maxDim.getWidth());
            }
        }

        int frameHeight = container.getStyle().getPadding(0)
            + container.getStyle().getPadding(2);
        int frameWidth = container.getStyle().getPadding(3)
            + container.getStyle().getPadding(1);

        // An empty model yields just the padding, with no arrow box even for a combo box.
        if (count == 0) {
            return new Dimension(frameWidth, frameHeight);
        }

        if (container instanceof ComboBoxElement) {
            int arrowWidth = container.getStyle().getFont().getHeight() + 2;
            return new Dimension(
                arrowWidth + fullWidth + frameWidth,
                fullHeight + frameHeight
            );
        } else {
            // Only the first row may use the larger selected height; the others use the unselected
            // maximum. For example, three items with maxHeight 10, fullHeight 12, gap 2 and
            // padding 1+1 give 12 + (10+2)*2 + 2 = 38.
            return new Dimension(
                fullWidth + frameWidth,
                fullHeight
                    + (maxHeight + container.getItemGap())
                    * (count - 1)
                + frameHeight
            );
        }
    }

    public final Dimension measureRadio(RadioElement radio) {
        Dimension d = measureWithIcons(radio, new Icon[]{
                                radio.getIcon(),
                                radio.getRolloverIcon(),
                                radio.getPressedIcon()
                            }, null);
        d.setHeight(Math.max(8, d.getHeight()));
        // Reserves a square of side font height for the circle, without the gap that paintRadio
        // adds to the lead offset.
        d.setWidth(d.getWidth() + radio.getStyle().getFont().getHeight());
        return d;
    }

    /**
     * With one row the width follows the current text; otherwise it is the width of "W" times the
     * column count. Both are then raised to the width of a string of column-count W's, and height
     * allows font height + 2 per row. For example, 3 rows at font height 12 give 42 before
     * padding.
     */
    public final Dimension measureList(ListElement l) {
        int w = 0,
            h = 0;

        Font font = l.getStyle().getFont();
        if (l.getRows() == 1) {
            w = font.stringWidth(l.getText());
        } else {
            w = font.stringWidth("W") * l.getColumns();
        }
        int lines = l.getRows();

        h = (font.getHeight() + 2) * lines;

        int columns = l.getColumns();

        String widestLine = "";
        for (int k = 0; k < columns; k++) {
            widestLine += 'W';
        }

        w = Math.max(w, font.stringWidth(widestLine));
        h = Math.max(h, lines * font.getHeight());

        return new Dimension(
            w + (l.getStyle().getPadding(3)
                + l.getStyle().getPadding(1)),
            h + (l.getStyle().getPadding(0)
                + l.getStyle().getPadding(2))
        );
    }

    /**
     * Lays out icon and text inside the element according to the alignment and text position, then
     * draws them. leadOffset reserves space on the left, for example for a check box square, and
     * is replaced by the trailing icon's width plus gap when one is given. Text positions: 3 puts
     * the icon before the text, 1 after, 0 text above the icon and 2 text below it.
     */
    private void paintLabel(Graphics g,
                           TextElement text,
                           Icon icon,
                           Icon trailing,
                           int leadOffset) {
        paintBackground(g, text);

        int gap = text.getGap();

        int lh = 0;
        int lw = 0;

        String s = text.getText();

        Style style = text.getStyle();
        Font font = style.getFont();
        int fontH = 0;

        if (s == null) {
            s = "";
        }

        // fontH stays 0 for empty text, so the centring in the alignment 4 and 3 branches ignores
        // the font, while alignment 1 still counts a full font height.
        if (s.length() > 0) {
            fontH = font.getHeight();
        }

        if (trailing != null) {
            int iw = trailing.getWidth();
            int ix = 0,
                iy = 0;

            ix = text.getX()
               + text.getStyle().getPadding(1);
            iy = text.getY()
               + text.getStyle().getPadding(0)
               + (text.getHeight() - text.getStyle().getPadding(0)
               - text.getStyle().getPadding(2)) / 2
               - iw / 2;

            leadOffset = iw + gap;

            g.drawImage(trailing, ix, iy);
        }

        int px, py;

        px = text.getX() + text.getStyle().getPadding(1) + leadOffset;
        py = text.getY() + text.getStyle().getPadding(0);

        // Alignment 1 only centres vertically and leaves px at the left inset plus lead offset;
        // any other alignment value not handled below keeps the top-left start.
        if (text.getAlignment() == 1) {
            switch (text.getTextPosition()) {
                case 0:
                case 2: {
                    lh = style.getPadding(0) + style.getPadding(2)
                       + (icon != null ? icon.getHeight() + gap : 0)
                       + text.getStyle().getFont().getHeight();
                    // For example, element height 40, padding 2+2, icon 16, gap 4 and font 12 give
                    // lh 36, so py moves down (40-36)/2 = 2.
                    py += (text.getHeight() - lh) / 2;
                } break;
                case 1:
                case 3: {
                    lh = style.getPadding(0) + style.getPadding(2)
                       + Math.max(
                           icon != null ? icon.getHeight() : 0,
                           text.getStyle().getFont().getHeight()
                        );
                    py += (text.getHeight() - lh) / 2;
                } break;
            }
        } else if (text.getAlignment() == 4) {
            switch (text.getTextPosition()) {
                case 0:
                case 2: {
                    lh = style.getPadding(0) + style.getPadding(2)
                       + (icon != null ? icon.getHeight() + gap : 0)
                       + fontH;
                    py += (text.getHeight() - lh) / 2;

                    lw = leadOffset
                       + style.getPadding(1)
                       + style.getPadding(3)
                       + Math.max(icon != null ? icon.getWidth() : 0,
                                  font.stringWidth(s));

                    // Horizontal centring is clamped so that text wider than the element still
                    // starts at the left inset plus lead offset instead of spilling left.
                    px += (text.getWidth() - lw) / 2;
                    px = Math.max(
                        px,
                        text.getX()
                        + style.getPadding(1)
                        + leadOffset
                    );
                } break;
                case 1:
                case 3: {
                    lh = style.getPadding(0) + style.getPadding(2)
                       + Math.max(
                           icon != null ? icon.getHeight() : 0,
                           fontH
                       );
                    py += (text.getHeight() - lh) / 2;

                    lw = leadOffset
                       + style.getPadding(1)
                       + style.getPadding(3)
                       + (icon != null ? icon.getWidth() : 0)
                       + font.stringWidth(s);
                     px += (text.getWidth() - lw) / 2;
                     px = Math.max(
                        px,
                        text.getX()
                        + style.getPadding(1)
                        + leadOffset
                    );
                } break;
            }
        } else if (text.getAlignment() == 3) {
            switch (text.getTextPosition()) {
                case 0:
                case 2: {
                    lh = style.getPadding(0) + style.getPadding(2)
                       + (icon != null ? icon.getHeight() + gap : 0)
                       + fontH;
                    py += (text.getHeight() - lh) / 2;

                    lw = Math.max(icon != null ? icon.getWidth() : 0,
                                  font.stringWidth(s));

                    // Right-aligns the content block against the right padding; the clamp again
                    // keeps it from starting left of the lead offset.
                    px = text.getX() + text.getWidth()
                       - style.getPadding(3) - leadOffset
                       - lw;
                    px = Math.max(
                        px,
                        text.getX()
                        + style.getPadding(1)
                        + leadOffset
                    );
                } break;
                case 1:
                case 3: {
                    lh = style.getPadding(0) + style.getPadding(2)
                       + Math.max(
                           icon != null ? icon.getHeight() : 0,
                           fontH
                       );
                    py += (text.getHeight() - lh) / 2;

                    lw = leadOffset
                       + (icon != null ? icon.getWidth() + gap : 0)
                       + font.stringWidth(s);

                     px = text.getX() + text.getWidth()
                       - style.getPadding(3) - lw;
                     px = Math.max(
                        px,
                        text.getX()
                        + style.getPadding(1)
                        + leadOffset
                    );
                } break;
            }
        }

        // Space left for text: element width minus left and right padding, minus the icon when it
        // sits beside the text, minus the lead offset or the trailing icon width.
        int availableWidth  = text.getWidth()
                            - style.getPadding(3)
                            - style.getPadding(1);

        if (icon != null && (text.getTextPosition() == 3
            || text.getTextPosition() == 1)) {
            availableWidth -= icon.getWidth();
        }

        int realAvailable = availableWidth;

        if (trailing == null) {
            realAvailable -= leadOffset;
        } else {
            realAvailable -= trailing.getWidth();
        }

        // With no icon the text is drawn once at the computed origin and nothing else remains to
        // place.
        if (icon == null) {
            drawTextLine(g, text, s, px, py, realAvailable, leadOffset);
            return;
        }

        int twidth;
        int iwidth = icon.getWidth();
        int iheight = icon.getHeight();
        int ix;

        twidth = font.stringWidth(s);
        switch (text.getTextPosition()) {
            case 3: {
                // When the icon is taller than the text, the text's vertical position is delegated
                // to paintAligned, with dy the offset that would centre it on the icon.
                if (iheight > fontH) {
                    int dy = (iheight - fontH)/2;
                    g.drawImage(icon, px, py);
                    paintAligned(g, text, s, px + iwidth + gap, py,
                            dy, iheight, realAvailable, fontH, leadOffset);
                } else {
                    g.drawImage(icon, px, py + (fontH - iheight) / 2);
                    drawTextLine(g, text, s, px + iwidth + gap, py,
                        realAvailable, leadOffset);
                }
            } break;
            case 1: {
                if (iheight > fontH) {
                    int madj = (iheight - fontH)/2;
                    // The text is drawn first because its drawn width, returned by paintAligned or
                    // drawTextLine, decides where the icon goes to its right.
                    ix = px + paintAligned(g, text, s, px,
                        py, madj, iheight, realAvailable, fontH,
                            leadOffset) + gap;

                    g.drawImage(icon, ix, py);
                } else {
                    int madj = (fontH - iheight)/2;
                    ix = px + drawTextLine(g, text, s, px,
                        py, realAvailable, leadOffset) + gap;

                    g.drawImage(icon, ix, py + madj);
                }
            } break;
            case 0: {
                int madj;

                // The narrower of text and icon is centred under or over the wider, e.g. text 40
                // and icon 16 shift the icon by 12.
                if (iwidth <= twidth) {
                    madj = (twidth - iwidth)/2;

                    drawTextLine(g, text, s, px, py,
                        realAvailable, leadOffset);
                    g.drawImage(icon, px + madj, py + fontH + gap);
                } else {
                    /* here we adjust text pos. */
                    madj = (iwidth - twidth)/2;
                    drawTextLine(g, text, s, px + madj,
                        py, realAvailable, leadOffset);
                    g.drawImage(icon, px, py + fontH + gap);
                }
            } break;
            case 2: {
                int madj;

                if (iwidth <= twidth) {
                    madj = (twidth - iwidth)/2;

                    g.drawImage(icon, px + madj, py);
                    drawTextLine(g, text, s, px,
                        py + iheight + gap, realAvailable, leadOffset);
                } else {
                    /* here we adjust text pos. */
                    madj = (iwidth - twidth)/2;
                    g.drawImage(icon, px, py);
                    drawTextLine(g, text, s, px + madj,
                        py + iheight + gap, realAvailable, leadOffset);
                }
            } break;
        }
    }

    /**
     * Chooses the text's y against a block of height h: vertical alignment 0 keeps the top, 4
     * centres by h/2 - fh/2, and any other value uses the caller's adj. It returns the width
     * drawTextLine reports.
     */
    private int paintAligned(Graphics g,
                             TextElement text,
                             String s,
                             int x,
                             int y,
                             int adj,
                             int h,
                             int width,
                             int fh,
                             int offset) {
        switch (text.getVerticalAlignment()) {
            case 0: {
                return drawTextLine(g, text, s, x, y, width, offset);
            }
            case 4: {
                return drawTextLine(g, text, s, x, y + h/2 - fh/2,
                    width, offset);
            }
            default: {
                return drawTextLine(g, text, s, x, y + adj, width, offset);
            }
        }
    }

    /**
     * Draws one line of text clipped to width pixels starting at the text origin, and returns how
     * far it advanced: the string width or width, whichever is smaller. The clip rectangle in
     * force on entry is restored before returning.
     */
    private int drawTextLine(Graphics g, TextElement text,
                       String s,
                       int px,
                       int py,
                       int width,
                       int offset) {

        Style style = text.getStyle();
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();

        int x = 0;
        // Text position 3 has the icon on the left, so the clip window is measured back from the
        // element's right edge instead of from px.
        if (text.getTextPosition() == 3) {
            x = text.getX() + (text.getWidth()
                        - style.getPadding(1)
                        - width);
        } else {
            x = px + offset;
        }

        // clipRect intersects with the current clip, which is why the original clip is saved above
        // and set back with setClip afterwards.
        g.clipRect(x, cy, width, ch);

        // Wraps the scroll offset held by the element. A positive offset past the window width
        // jumps back so the text's end sits at the element's left edge. A negative offset that has
        // carried the whole string left of the window restarts it at the window's right edge.
        if (text.isScrolling()) {
            if (text.getTextOffset() > 0) {
                if (text.getTextOffset() > width) {
                    text.setTextOffset(
                        px - text.getX()
                        - style.getFont().stringWidth(s)
                    );
                }
            } else {
                if (px + text.getTextOffset()
                    + style.getFont().stringWidth(s) < x) {
                    text.setTextOffset(width - (px - x));
                }
            }
        }

        int px2 = px;
        Font font = style.getFont();

        // Ellipsis shortening applies only to text that is not scrolling, overflows, and has a
        // positive width to fit into.
        if (!text.isScrolling() && font.stringWidth(s) > width
                && width > 0) {
            if (text.isEllipsisEnabled()) {
                String ellipsis = "...";
                int len = 1;

                String sub = s.substring(0, 1);
                int ellipsisWidth = font.stringWidth(ellipsis);

                // Grows the prefix until prefix plus "..." no longer fits, then drops the last
                // character. For example, with 6-pixel characters, a 12-pixel ellipsis and width
                // 40, the loop stops at 5 characters (42) and keeps 4, giving 36 pixels.
                while (font.stringWidth(sub) + ellipsisWidth < width) {
                    if (len >= s.length()) {
                        break;
                    }
                    len++;
                    sub = s.substring(0, len);
                }
                s = s.substring(0, len - 1);

                s += ellipsis;
            }
        }

        // The scroll offset is applied for every draw; it moves the text within the clip window
        // without changing the returned advance.
        g.drawString(s, text.getTextOffset() + px2, py);

        px2 += Math.min(font.stringWidth(s), width);

        g.setClip(cx, cy, cw, ch);

        return px2 - px;
    }

    /**
     * State 0 prefers the rollover icon and 1 the pressed icon, each falling back to the base
     * icon; state 2 uses the base icon, and any other state returns null, which paints no icon.
     */
    private static Icon iconFor(NodeElement node) {
        Icon icon = null;

        switch (node.getState()) {
            case 0: {
                icon = node.getRolloverIcon();
                if (icon == null) {
                    icon = node.getIcon();
                }
            } break;
            case 1: {
                icon = node.getPressedIcon();
                if (icon == null) {
                    icon = node.getIcon();
                }
            } break;
            case 2: {
                icon = node.getIcon();
            } break;
        }

        return icon;
    }

    public final Dimension measureComboBox(ComboBoxElement e) {
        return measureContainer(e);
    }

    /**
     * Starts scrolling a text element whose string is wider than its space; the space is computed
     * as in paintLabel, minus a side icon and, for radio buttons and check boxes, font height plus
     * gap for the indicator.
     */
    public final void truncateIfNeeded(Element element) {
        if (element instanceof TextElement) {
            TextElement text = (TextElement)element;
            Style style = text.getStyle();
            Font font = style.getFont();
            String string = text.getText();
            int stringW = font.stringWidth(string);

            int availableWidth  = text.getWidth()
                                - style.getPadding(3)
                                - style.getPadding(1);
            Icon icon = text.getIcon();

            // Nodes paint the icon chosen by state, so that icon's width is what reduces the
            // available space.
            if (text instanceof NodeElement) {
                icon = iconFor((NodeElement)text);
            }

            if (icon != null && (text.getTextPosition() == 3
                        || text.getTextPosition() == 1)) {
                availableWidth -= icon.getWidth();
            }

            int adj = 0;
            if (text instanceof RadioElement || text instanceof CheckBoxElement) {
                adj = font.getHeight() + text.getGap();
            }

            availableWidth -= adj;

            // A non-positive available width never starts scrolling.
            if (stringW > availableWidth && availableWidth > 0) {
                text.startScrolling(maxDelay, false);
            }
        }
    }

    /**
     * Stops scrolling on text elements that are scrolling; other elements are left alone.
     */
    public final void reset(Element elem) {
        if (elem instanceof TextElement) {
            if (((TextElement)elem).isScrolling()) {
                ((TextElement)elem).stopScrolling();
            }
        }
    }
}
