package com.nokia.laf.borders;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

import com.nokia.laf.Palette;

/**
 * One pixel rounded outline whose colour follows the component's state:
 * disabled, rolled over or pressed, focused, or plain.
 */
public class RoundedBorder extends AbstractBorder implements UIResource {

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color color = getOutlineColor(c);
		if (color == null) {
			return;
		}
		int arc = getArc(c);
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(color);
		g2.drawRoundRect(x, y, width - 1, height - 1, arc, arc);
		g2.dispose();
	}

	/** Returns the corner arc; rounded outlines shrink on small components. */
	protected int getArc(Component c) {
		return Palette.getArcSize((JComponent) c);
	}

	/** Returns the outline colour, or <code>null</code> to paint nothing. */
	protected Color getOutlineColor(Component c) {
		if (!c.isEnabled()) {
			return Palette.getDisabledColor();
		}
		if (c instanceof AbstractButton) {
			ButtonModel model = ((AbstractButton) c).getModel();
			if (model.isRollover() || model.isPressed()) {
				return Palette.getRolloverColor();
			}
		}
		if (c.hasFocus()) {
			return Palette.getHighlightColor();
		}
		return Palette.getBorderColor();
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(1, 1, 1, 1);
		return insets;
	}
}
