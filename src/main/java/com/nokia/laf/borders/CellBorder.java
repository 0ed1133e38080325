/*
 * Draws a one-pixel rectangle in the highlight colour around a focused cell, reserving exactly
 * that pixel per side.
 */
package com.nokia.laf.borders;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

import com.nokia.laf.Palette;

/**
 * Outline of the focused cell of a table or list.
 */
public class CellBorder extends AbstractBorder implements UIResource {

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(Palette.getHighlightColor());
		// drawRect covers width + 1 pixels, hence the minus one.
		g.drawRect(x, y, width - 1, height - 1);
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(1, 1, 1, 1);
		return insets;
	}
}
