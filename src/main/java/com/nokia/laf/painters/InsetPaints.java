package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;

import javax.swing.JComponent;

/**
 * Fills shapes with a glossy (raised) or an inset (sunken) vertical gradient.
 */
public final class InsetPaints {

    public static final InsetPaints INSTANCE = new InsetPaints();

    private static final Color INNER_SHADOW = new Color(0, 0, 0, 40);

    private InsetPaints() {
    }

    /**
     * Fills the shape, antialiased: glossy splits the gradient at half height; inset fills it from top to
     * bottom and shades its top edge.
     */
    public void paint(final JComponent c, final Graphics2D g2, final Color[] colors, final Shape shape,
            final boolean glossy) {
        final Rectangle bounds = shape.getBounds();
        final Object antialiasing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (glossy) {
            GlossPaints.fillGlossy(g2, colors, shape, bounds, false);
        } else {
            ShapePaints.INSTANCE.paint(c, g2, colors, shape, true);
            final Shape clip = g2.getClip();
            final Color color = g2.getColor();
            g2.clip(shape);
            g2.setColor(INNER_SHADOW);
            g2.drawLine(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y);
            g2.drawLine(bounds.x, bounds.y + 1, bounds.x + bounds.width, bounds.y + 1);
            g2.setColor(color);
            g2.setClip(clip);
        }
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasing);
    }
}
