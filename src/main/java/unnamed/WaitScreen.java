/*
 * Form showing a centered "please wait..." label in HajjMidlet.defaultFont, which HajjMidlet's
 * constructor sets; PageLinkListener starts and stops this screen.
 */
package unnamed;

import com.bralevel.ui.HajjMidlet;

public final class WaitScreen extends Form {
    public WaitScreen() {
        setLayout(new BorderLayout());

        final TextElement label = new TextElement("يرجى الانتظار...");
        label.setAlignment(4);
        label.getStyle().setAnchor(0, false);
        label.getStyle().setFont(HajjMidlet.defaultFont);
        add("Center", label);
    }
}
