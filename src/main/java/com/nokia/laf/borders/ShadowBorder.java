/*
 * Draws a plain outline and a three-pixel shadow fading outward on its right and bottom edges,
 * with insets that reserve room for the shadow.
 */
package com.nokia.laf.borders;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

import com.nokia.laf.Palette;

/**
 * Outline with a soft drop shadow on the right and bottom edges, for popups
 * and other floating components.
 */
public class ShadowBorder extends AbstractBorder implements UIResource {

	private static final int SHADOW = 3;
	private static final Color[] SHADES = { new Color(0, 0, 0, 48), new Color(0, 0, 0, 28), new Color(0, 0, 0, 12) };

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// The outline box leaves 3 pixels; with width 100, the outline spans x to x + 96 and the
		// shadow columns x + 97 to x + 99, matching the right inset of 1 + 3.
		int w = width - SHADOW;
		int h = height - SHADOW;
		for (int i = 0; i < SHADOW; i++) {
			g.setColor(SHADES[i]);
			// Pass i = 0 uses alpha 48 next to the outline, fading to 12 outermost; lines start 3
			// + i pixels in, so the shadow looks offset.
			g.drawLine(x + w + i, y + SHADOW + i, x + w + i, y + h + i);
			g.drawLine(x + SHADOW + i, y + h + i, x + w + i - 1, y + h + i);
		}
		g.setColor(Palette.getBorderColor());
		g.drawRect(x, y, w - 1, h - 1);
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(1, 1, 1 + SHADOW, 1 + SHADOW);
		return insets;
	}
}
