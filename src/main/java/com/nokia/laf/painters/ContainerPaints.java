package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComponent;

/**
 * Paints the background of a container inside a shape.
 */
public final class ContainerPaints {

    /** The background stays fixed to the visible area of a scrolling component. */
    private static final int VISIBLE_AREA = 1;

    private ContainerPaints() {
    }

    /**
     * Fills the shape with the container's background; a painted background paints itself there, over
     * the whole container or, with {@link #VISIBLE_AREA}, over its visible area.
     */
    public static void paint(final Container container, final Graphics2D g2, final Shape shape, final int mode) {
        final Color background = container.getBackground();
        if (background instanceof PaintedColor && container instanceof JComponent) {
            final JComponent c = (JComponent) container;
            final PaintedColor painted = (PaintedColor) background;
            final Rectangle area = mode == VISIBLE_AREA ? c.getVisibleRect() : new Rectangle(c.getWidth(), c.getHeight());
            final Shape clip = g2.getClip();
            g2.clip(shape);
            g2.translate(area.x, area.y);
            painted.prepare(g2, c);
            painted.paint(g2, c, area.width, area.height);
            g2.translate(-area.x, -area.y);
            g2.setClip(clip);
            return;
        }
        final Color color = g2.getColor();
        g2.setColor(background);
        g2.fill(shape);
        g2.setColor(color);
    }
}
