package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComponent;

/**
 * Fills rectangles with a vertical gradient, optionally glossy.
 */
public final class GlossPaints {

    public static final GlossPaints INSTANCE = new GlossPaints();

    private GlossPaints() {
    }

    /**
     * Fills the rectangle from top to bottom with the colours; a glossy fill splits it at half height.
     */
    public void paint(final JComponent c, final Graphics2D g2, final Color[] colors, final int x, final int y,
            final int width, final int height, final boolean glossy) {
        final Rectangle area = new Rectangle(x, y, width, height);
        if (glossy) {
            fillGlossy(g2, colors, area, area, false);
        } else {
            GradientPaints.INSTANCE.paint(c, g2, colors, x, y, width, height, false);
        }
    }

    /**
     * Fills the shape with a glossy gradient over the given bounds: with four or more colours the first
     * half runs from the first to the second colour and the second half from the third to the last; with
     * fewer, the second half runs through the colours and the first half is the first colour lightened.
     *
     * @param horizontal split the bounds at half width instead of half height
     */
    static void fillGlossy(final Graphics2D g2, final Color[] colors, final Shape shape, final Rectangle bounds,
            final boolean horizontal) {
        final Color[] first;
        final Color[] second;
        if (colors.length >= 4) {
            first = new Color[] { colors[0], colors[1] };
            second = new Color[] { colors[2], colors[colors.length - 1] };
        } else {
            first = new Color[] { lighter(colors[0]), colors[0] };
            second = colors;
        }
        final Paint paint = g2.getPaint();
        final Shape clip = g2.getClip();
        final Rectangle firstHalf;
        final Rectangle secondHalf;
        if (horizontal) {
            final int half = bounds.width / 2;
            firstHalf = new Rectangle(bounds.x, bounds.y, half, bounds.height);
            secondHalf = new Rectangle(bounds.x + half, bounds.y, bounds.width - half, bounds.height);
        } else {
            final int half = bounds.height / 2;
            firstHalf = new Rectangle(bounds.x, bounds.y, bounds.width, half);
            secondHalf = new Rectangle(bounds.x, bounds.y + half, bounds.width, bounds.height - half);
        }
        g2.setPaint(GradientPaints.createPaint(first, firstHalf, horizontal));
        g2.clip(firstHalf);
        g2.fill(shape);
        g2.setClip(clip);
        g2.setPaint(GradientPaints.createPaint(second, secondHalf, horizontal));
        g2.clip(secondHalf);
        g2.fill(shape);
        g2.setClip(clip);
        g2.setPaint(paint);
    }

    private static Color lighter(final Color color) {
        return new Color((color.getRed() + 255) / 2, (color.getGreen() + 255) / 2, (color.getBlue() + 255) / 2,
                color.getAlpha());
    }
}
