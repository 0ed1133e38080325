package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ColorUIResource;

/**
 * A background colour that paints itself: components whose background is a painted colour let it
 * fill their area instead of filling it with the plain colour. The plain colour is the first one.
 */
public abstract class PaintedColor extends ColorUIResource {

    protected final Color[] colors;

    protected PaintedColor(final Color[] colors) {
        super(colors[0]);
        this.colors = colors.clone();
    }

    /**
     * Fills the component's area with the plain colour, the ground that {@link #paint} paints on.
     */
    public void prepare(final Graphics g, final JComponent c) {
        final Color color = g.getColor();
        g.setColor(this);
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
        g.setColor(color);
    }

    /**
     * Paints the background over the area 0, 0, width, height of the component.
     */
    public abstract void paint(Graphics g, JComponent c, int width, int height);
}
