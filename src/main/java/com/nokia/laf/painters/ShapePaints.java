package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;

import javax.swing.JComponent;

/**
 * Fills shapes with a linear gradient over their bounds.
 */
public final class ShapePaints {

    public static final ShapePaints INSTANCE = new ShapePaints();

    private ShapePaints() {
    }

    /**
     * Fills the shape, antialiased, with the colours from top to bottom when vertical, else from left to
     * right.
     */
    public void paint(final JComponent c, final Graphics2D g2, final Color[] colors, final Shape shape,
            final boolean vertical) {
        final Rectangle bounds = shape.getBounds();
        final Paint paint = g2.getPaint();
        final Object antialiasing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setPaint(GradientPaints.createPaint(colors, bounds, !vertical));
        g2.fill(shape);
        g2.setPaint(paint);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasing);
    }
}
