/*
 * Non-scrolling screen whose background is one image, loaded from a resource path and shrunk to
 * fit the screen.
 */
package com.bralevel.ui;

import java.io.IOException;

import unnamed.BorderLayout;
import unnamed.Icon;
import unnamed.Screen;

public final class ImageScreen extends Screen {
	private Icon image;

	public ImageScreen(final String imageURL) {
		setLayout(new BorderLayout());
		setScrollable(false);
		try {
			image = Icon.load(imageURL);

			// Width is fitted first, so the height test then runs against the image as already
			// scaled for width.
			if (getWidth() <= image.getWidth()) {
				image = image.scaleToWidth(getWidth());
			}
			if (getHeight() <= image.getHeight()) {
				image = image.scaleToHeight(getHeight());
			}
		} catch (IOException ex) {
		}

		getStyle().setBackgroundImage(image, false);
	}
}
