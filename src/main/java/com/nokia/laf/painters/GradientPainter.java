/*
 * Paints a component's background as a vertical gradient of the colours given to the constructor.
 * It hands the whole width-by-height area to GradientPaints with horizontal set to false.
 * TintPainter paints that same gradient at 0.2 alpha over a plain fill of the parent's background.
 * Its prepare lays down that ground, so it has to run before paint.
 */
package com.nokia.laf.painters;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * A background that is a vertical gradient of its colours.
 */
public class GradientPainter extends BackgroundPainter {

    public static boolean flag;

    public GradientPainter(final Color[] colors) {
        super(colors);
    }

    @Override
    public void paint(final Graphics g, final JComponent c, final int width, final int height) {
        // A zero or negative size paints nothing.
        if (width <= 0 || height <= 0) {
            return;
        }
        GradientPaints.INSTANCE.paint(c, (Graphics2D) g, this.colors, 0, 0, width, height, false);
    }

    /**
     * A light tint of the colours over the background of the component's parent.
     */
    public static class TintPainter extends GradientPainter {

        private static final float TINT_ALPHA = 0.2F;

        public TintPainter(final Color[] colors) {
            super(colors);
        }

        @Override
        public void prepare(final Graphics g, final JComponent c) {
            final Color color = g.getColor();
            // A component without a parent is tinted over white.
            g.setColor(c.getParent() != null ? c.getParent().getBackground() : Color.WHITE);
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
            g.setColor(color);
        }

        @Override
        public void paint(final Graphics g, final JComponent c, final int width, final int height) {
            final Graphics2D g2 = (Graphics2D) g;
            final Composite composite = g2.getComposite();
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, TINT_ALPHA));
            super.paint(g, c, width, height);
            // Restoring the saved composite keeps painting after this call from being translucent.
            g2.setComposite(composite);
        }
    }
}
