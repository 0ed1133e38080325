/*
 * Paints a fixed 11 by 7 chevron pointing down as a polyline with a 2-pixel rounded stroke. It
 * draws on a copy of the Graphics, so its hints and stroke stay local.
 */
package com.nokia.widgets.icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * The "next match" chevron of a search bar; it points down, its flipped image serves as
 * "previous match".
 */
public class SearchIcons implements Icon {

    private static final int WIDTH = 11;

    private static final int HEIGHT = 7;

    private static final Color COLOR = new Color(74, 74, 74);

    public SearchIcons() {
    }

    @Override
    public int getIconWidth() {
        return WIDTH;
    }

    @Override
    public int getIconHeight() {
        return HEIGHT;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2.setColor(COLOR);
        // At origin 0,0 the points are (1,1), (5,5) and (9,1). The one-pixel margins keep the
        // thick round stroke inside the icon's bounds.
        g2.drawPolyline(new int[] { x + 1, x + WIDTH / 2, x + WIDTH - 2 }, new int[] { y + 1, y + HEIGHT - 2, y + 1 },
                3);
        g2.dispose();
    }
}
