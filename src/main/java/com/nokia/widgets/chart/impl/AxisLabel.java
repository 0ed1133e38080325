/*
 * Paints one line of text turned a quarter turn, downwards when clockwise and upwards otherwise,
 * centred in its bounds, and sizes itself as a tall narrow strip for layout.
 */
package com.nokia.widgets.chart.impl;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * The title of a Y axis, written upwards (or downwards when clockwise).
 */
class AxisLabel extends JComponent {

	private String text;

	private final boolean clockwise;

	private final ChartPanel chart;

	AxisLabel(String text, boolean clockwise, ChartPanel chart) {
		this.text = text;
		this.clockwise = clockwise;
		this.chart = chart;
	}

	public String getText() {
		return text;
	}

	/** Sets the text and lays the chart out again for its new size. */
	public void setText(String text) {
		this.text = text;
		chart.revalidate();
		repaint();
	}

	@Override
	public Dimension getPreferredSize() {
		if (text == null || text.length() == 0 || getFont() == null) {
			return new Dimension(0, 0);
		}
		FontMetrics fm = getFontMetrics(getFont());
		// Width and height are swapped for the rotation: a 14-pixel-high font and 100-pixel text
		// give 18 by 104.
		return new Dimension(fm.getHeight() + 4, fm.stringWidth(text) + 4);
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (text == null || text.length() == 0) {
			return;
		}
		// A copy, so the rotation and translation do not leak into the caller's graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setFont(getFont());
		g2.setColor(getForeground());
		FontMetrics fm = g2.getFontMetrics();
		int length = fm.stringWidth(text);
		if (clockwise) {
			// The baseline sits one descent inside the centred band of the font height, so the
			// glyphs are centred across; drawing starts at the top.
			g2.translate((getWidth() - fm.getHeight()) / 2 + fm.getDescent(), (getHeight() - length) / 2);
			g2.rotate(Math.PI / 2);
		} else {
			g2.translate((getWidth() + fm.getHeight()) / 2 - fm.getDescent(), (getHeight() + length) / 2);
			g2.rotate(-Math.PI / 2);
		}
		g2.drawString(text, 0, 0);
		g2.dispose();
	}
}
