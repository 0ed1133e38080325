/*
 * Paints a dotted one-pixel rectangle in the highlight colour around a component only while it has
 * the focus.
 */
package com.nokia.laf.borders;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

import com.nokia.laf.Palette;

/**
 * Dotted focus outline, painted only while the component owns the focus.
 */
public class FocusBorder extends AbstractBorder implements UIResource {

	/**
	 * A dash of 1 and a gap of 1 lights every other pixel.
	 */
	private static final BasicStroke DOTTED = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f,
			new float[] { 1f, 1f }, 0f);

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// The insets stay 1 even when nothing is painted, so the layout does not shift when the
		// focus moves.
		if (!c.hasFocus()) {
			return;
		}
		// A copy keeps the stroke and colour from leaking into the caller's Graphics; dispose
		// releases it.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(Palette.getHighlightColor());
		g2.setStroke(DOTTED);
		g2.drawRect(x, y, width - 1, height - 1);
		g2.dispose();
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(1, 1, 1, 1);
		return insets;
	}
}
