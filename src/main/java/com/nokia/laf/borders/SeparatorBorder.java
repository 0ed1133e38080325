/*
 * Draws two lines along the bottom edge, a separator line with a highlight line under it, and
 * reserves two pixels at the bottom for them.
 */
package com.nokia.laf.borders;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

import com.nokia.laf.Palette;

/**
 * Separator line along the bottom edge, with a highlight line below it.
 */
public class SeparatorBorder extends AbstractBorder implements UIResource {

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(Palette.getSeparatorColor());
		// With a bottom inset of 2, the separator fills row height - 2 and the highlight row
		// height - 1.
		g.drawLine(x, y + height - 2, x + width - 1, y + height - 2);
		g.setColor(Palette.highlightColor);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(0, 0, 2, 0);
		return insets;
	}
}
