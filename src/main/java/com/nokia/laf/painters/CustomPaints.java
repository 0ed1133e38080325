package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Graphics2D;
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
        if (glossy) {
            final Rectangle area = new Rectangle(x, y, width, height);
            GlossPaints.fillGlossy(g2, colors, area, area, vertical);
            return;
        }
        GradientPaints.INSTANCE.paint(c, g2, colors, x, y, width, height, vertical);
    }
}
