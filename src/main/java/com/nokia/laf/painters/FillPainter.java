package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A background that fills the component's area evenly.
 */
public abstract class FillPainter extends BackgroundPainter {

    protected FillPainter(final Color[] colors) {
        super(colors);
    }

    /**
     * Fills the area with the plain (first) colour.
     */
    public static class ColorFill extends FillPainter {

        public ColorFill(final Color[] colors) {
            super(colors);
        }

        @Override
        public void paint(final Graphics g, final JComponent c, final int width, final int height) {
            final Color color = g.getColor();
            g.setColor(this);
            g.fillRect(0, 0, width, height);
            g.setColor(color);
        }
    }
}
