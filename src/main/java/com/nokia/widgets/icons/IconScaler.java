/*
 * Resizes any icon to a 16-pixel box by painting it scaled into an ARGB image and wrapping that
 * image in an ImageIcon.
 */
package com.nokia.widgets.icons;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Scales icons down to the 16 pixels that menu items show.
 */
public final class IconScaler {

    private static final int SIZE = 16;

    private IconScaler() {
    }

    /**
     * Returns the icon scaled so that its larger side is 16 pixels, keeping its proportions.
     */
    public static Icon scaleDown(Icon icon) {
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        // For example, 32 by 24 gives scale 0.5 and an image of 16 by 12. An 8 by 8 icon gives
        // scale 2, so small icons are enlarged too.
        double scale = (double) SIZE / Math.max(width, height);

        // Keeps each side at least one pixel. A 100 by 1 icon would otherwise round its height of
        // 0.16 down to 0.
        BufferedImage image = new BufferedImage(Math.max(1, (int) Math.round(width * scale)), Math.max(1,
                (int) Math.round(height * scale)), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = image.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.scale(scale, scale);
        // No component is passed, so the icon's painting must not depend on one.
        icon.paintIcon(null, g2, 0, 0);
        g2.dispose();
        return new ImageIcon(image);
    }
}
