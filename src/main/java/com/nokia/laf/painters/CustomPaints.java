package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Fills the indicator of a bar with a gradient across the bar.
 */
public final class CustomPaints {

    public static final CustomPaints INSTANCE = new CustomPaints();

    private CustomPaints() {
    }

    /**
     * @param options the colours, then three Booleans: glossy, reversed (the colours run the other way)
     *                and vertical (the bar is vertical, so the gradient runs across its width)
     */
    public void paint(final JComponent c, final Graphics2D g2, final int x, final int y, final int width,
            final int height, final Object[] options) {
        Color[] colors = (Color[]) options[0];
        final boolean glossy = ((Boolean) options[1]).booleanValue();
        final boolean reversed = ((Boolean) options[2]).booleanValue();
        final boolean vertical = ((Boolean) options[3]).booleanValue();
        if (reversed) {
            final Color[] turned = new Color[colors.length];
            for (int i = 0; i < colors.length; i++) {
                turned[i] = colors[colors.length - 1 - i];
            }
            colors = turned;
        }
        final Rectangle area = new Rectangle(x, y, width, height);
        if (glossy) {
            GlossPaints.fillGlossy(g2, colors, area, area, vertical);
            return;
        }
        final Paint paint = g2.getPaint();
        if (vertical) {
            g2.setPaint(GradientPaints.createPaint(colors, x, 0, x + width, 0));
        } else {
            g2.setPaint(GradientPaints.createPaint(colors, 0, y, 0, y + height));
        }
        g2.fill(area);
        g2.setPaint(paint);
    }
}
