package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Fills rectangles with a linear gradient of evenly spaced colours.
 */
public final class GradientPaints {

    public static final GradientPaints INSTANCE = new GradientPaints();

    private GradientPaints() {
    }

    /**
     * Fills the rectangle with the colours from left to right when horizontal, else from top to bottom.
     */
    public void paint(final JComponent c, final Graphics2D g2, final Color[] colors, final int x, final int y,
            final int width, final int height, final boolean horizontal) {
        final Paint paint = g2.getPaint();
        g2.setPaint(createPaint(colors, new Rectangle(x, y, width, height), horizontal));
        g2.fillRect(x, y, width, height);
        g2.setPaint(paint);
    }

    /**
     * A paint running through the colours across the bounds: from left to right when horizontal, else from
     * top to bottom.
     */
    static Paint createPaint(final Color[] colors, final Rectangle bounds, final boolean horizontal) {
        if (horizontal) {
            return createPaint(colors, bounds.x, bounds.y, bounds.x + bounds.width, bounds.y);
        }
        return createPaint(colors, bounds.x, bounds.y, bounds.x, bounds.y + bounds.height);
    }

    /**
     * A paint running through the colours, evenly spaced, from the first point to the second.
     */
    static Paint createPaint(final Color[] colors, final float x1, final float y1, final float x2, final float y2) {
        if (colors.length == 1 || (x1 == x2 && y1 == y2)) {
            return colors[0];
        }
        if (colors.length == 2) {
            return new GradientPaint(x1, y1, colors[0], x2, y2, colors[1]);
        }
        final float[] fractions = new float[colors.length];
        for (int i = 0; i < colors.length; i++) {
            fractions[i] = (float) i / (colors.length - 1);
        }
        return new LinearGradientPaint(x1, y1, x2, y2, fractions, colors);
    }
}
