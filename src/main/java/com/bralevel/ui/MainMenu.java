/*
 * Main menu screen: a two-column grid of green, focusable items, each opening one XML page through
 * its own PageLinkListener, plus a spacer and an exit button. The white 7-pixel focusBorder marks
 * the focused item; the constructor puts it on the first item, and onFocusGained and onFocusLost
 * move it. The constructor also records this menu in currentScreen, which page screens use as
 * their back target.
 */
package com.bralevel.ui;

import unnamed.Border;
import unnamed.BorderLayout;
import unnamed.Button;
import unnamed.Command;
import unnamed.CommandListener;
import unnamed.Container;
import unnamed.Element;
import unnamed.ElementVisitor;
import unnamed.ExitDialog;
import unnamed.GridLayout;
import unnamed.NodeElement;
import unnamed.Screen;
import unnamed.WaitScreen;

public final class MainMenu extends Screen implements CommandListener,
		ElementVisitor {

	private Container menuList;
	private Border focusBorder;

	private Button spacerButton;
	private Button exitButton;
	static Screen currentScreen;
	/**
	 * PageLinkListener creates this on first use, so every later page load from this menu reuses
	 * the same wait screen.
	 */
	WaitScreen waitScreen = null;

	public MainMenu() {
		setTitle("دليل المعتمر");
		setLayout(new BorderLayout());
		currentScreen = this;

		focusBorder = Border.create(7, 7, 0xffffff);

		menuList = new Container(new GridLayout(2));

		// add the menu items to the menu container
		menuList.add(createMenuItem("مقدمة", "start1.xml"));
		menuList.add(createMenuItem("قبل الإحرام", "beforeEhram.xml"));
		menuList.add(createMenuItem("مواقيت الاحرام", "ehramDates.xml"));
		menuList.add(createMenuItem("محظورات الإحرام", "ehramBanned.xml"));
		menuList.add(createMenuItem("طواف العمرة", "tawaf.xml"));
		menuList.add(createMenuItem("سعي العمرة", "sae1.xml"));
		menuList.add(createMenuItem("أدعية مختارة", "adea1.xml"));

		// the first item starts out with the focus border
		menuList.get(0).getStyle().setBorder(focusBorder);
		add("Center", menuList);

		// create the spacer and exit buttons
		spacerButton = new Button(" ");
		exitButton = new Button("خروج");

		append(spacerButton);
		append(exitButton);

		setCommandListener(this);
	}

	/**
	 * Each label gets two leading spaces, and the listener keeps the page file name that is parsed
	 * when the item is activated.
	 */
	private NodeElement createMenuItem(final String label,
			final String pageName) {
		NodeElement item = new NodeElement("  " + label);
		item.setAlignment(4);
		item.setFocusable(true);
		item.getStyle().setAnchor(0, false);
		// Items start unbordered, so only the focused item shows focusBorder.
		item.getStyle().setBorder(null);
		item.getStyle().setBackgroundColor(0x0D9E1E);
		item.setCommandListener(new PageLinkListener(this, pageName));
		return item;
	}

	public void onFocusGained(final Element element) {
		element.getStyle().setBorder(focusBorder);
	}

	public void onFocusLost(final Element element) {
		element.getStyle().setBorder(null);
	}

	/**
	 * The app is destroyed only if the exit dialog reports confirmation; otherwise the menu stays
	 * up.
	 */
	public void onCommand(final Command command) {
		if (command.getSource() == exitButton) {
			final ExitDialog dialog = new ExitDialog();
			dialog.show();
			if (dialog.isConfirmed())
				HajjMidlet.hajjMidlet.destroyApp(true);
		}
	}

	/**
	 * After the screen is shown, each menu item is passed to accept with this menu as the visitor.
	 */
	public void show() {
		super.show();
		for (int i = 0; i < menuList.size(); i++) {
			menuList.get(i).accept(this);
		}
	}

}
