/*
 * Wraps an lcdui Image loaded from the jar and makes resized copies by nearest-neighbour sampling;
 * Graphics.drawImage draws it through getImage.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Icon {
    private final Image image;

    private Icon(final Image image) {
        this.image = image;
    }

    /**
     * Loads an image from the application's jar; IOException when it is absent or unreadable.
     */
    public static Icon load(final String path) throws IOException {
        return new Icon(Image.createImage(path));
    }

    public final int getWidth() {
        return image.getWidth();
    }

    public final int getHeight() {
        return image.getHeight();
    }

    final Image getImage() {
        return image;
    }

    public final Icon scaleToWidth(final int width) {
        // The height keeps the aspect ratio, rounded down and at least 1: a 200 by 100 image
        // scaled to width 50 becomes 50 by 25.
        return scale(width, Math.max(1, getHeight() * width / getWidth()));
    }

    public final Icon scaleToHeight(final int height) {
        return scale(Math.max(1, getWidth() * height / getHeight()), height);
    }

    private Icon scale(final int w, final int h) {
        final int sw = getWidth();
        final int sh = getHeight();
        final int[] src = new int[sw * sh];
        image.getRGB(src, 0, sw, 0, 0, sw, sh);
        final int[] dst = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Each target pixel copies the source pixel at row y * sh / h and column x * sw /
                // w, without blending; with sw 200 and w 50, every fourth column is taken.
                dst[y * w + x] = src[(y * sh / h) * sw + x * sw / w];
            }
        }
        // Passing true keeps the alpha of the pixels read by getRGB, so transparent areas stay
        // transparent.
        return new Icon(Image.createRGBImage(dst, w, h, true));
    }
}
