package com.nokia.widgets.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Creates images and derives icons from icons.
 */
public final class ImageUtils {

	private ImageUtils() {
	}

	/** Creates a transparent image. */
	public static BufferedImage createImage(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	public static BufferedImage createCompatibleImage(int width, int height) {
		return createImage(width, height);
	}

	/** Paints the icon into a new image of its size. */
	public static Image toImage(Component c, Icon icon) {
		BufferedImage image = createImage(icon.getIconWidth(), icon.getIconHeight());
		Graphics2D g = image.createGraphics();
		icon.paintIcon(c, g, 0, 0);
		g.dispose();
		return image;
	}

	public static Image createIcon(Component c, Icon icon) {
		return toImage(c, icon);
	}

	/** Paints the icon turned by half a turn, e.g. a "next" arrow into a "previous" one. */
	public static Image createAltIcon(Component c, Icon icon) {
		int width = icon.getIconWidth();
		int height = icon.getIconHeight();
		BufferedImage image = createImage(width, height);
		Graphics2D g = image.createGraphics();
		g.rotate(Math.PI, width / 2.0, height / 2.0);
		icon.paintIcon(c, g, 0, 0);
		g.dispose();
		return image;
	}

	/** Returns a copy of the icon in which every pixel has the colour, keeping its alpha. */
	public static ImageIcon tint(JComponent c, Icon icon, Color color) {
		BufferedImage image = (BufferedImage) toImage(c, icon);
		int rgb = color.getRGB() & 0xFFFFFF;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, (image.getRGB(x, y) & 0xFF000000) | rgb);
			}
		}
		return new ImageIcon(image);
	}

	/** The icon drawn in the component's foreground colour. */
	public static Icon createStyledIcon(JComponent c, Icon icon) {
		return tint(c, icon, c.getForeground());
	}

	/** The icon at the size {@link ScaleUtil} gives for the screen. */
	public static Icon getScaledIcon(JComponent c, Icon icon) {
		int width = ScaleUtil.scale(icon.getIconWidth());
		int height = ScaleUtil.scale(icon.getIconHeight());
		Image image = toImage(c, icon);
		if (width == icon.getIconWidth() && height == icon.getIconHeight()) {
			return new ImageIcon(image);
		}
		return new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
	}

	public static Icon createPlatformIcon(JComponent c, Icon icon) {
		return getScaledIcon(c, icon);
	}

	/** Reads the ARGB pixels of a w x h block, row by row, into pixels. */
	public static void readColumn(BufferedImage image, int x, int y, int w, int h, int[] pixels) {
		image.getRGB(x, y, w, h, pixels, 0, w);
	}

	/** Writes the ARGB pixels of a w x h block, row by row, from pixels. */
	public static void writeColumn(BufferedImage image, int x, int y, int w, int h, int[] pixels) {
		image.setRGB(x, y, w, h, pixels, 0, w);
	}
}
