/*
 * Paints a 16-pixel busy indicator from twelve spokes. The graphics copy is moved to the icon
 * centre and turned a twelfth of a circle after each spoke, and each spoke is drawn lighter than
 * the one before.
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
 * A busy indicator: twelve spokes around a centre, fading from dark to light.
 */
public class SpinnerIcon implements Icon {

    private static final int SIZE = 16;

    private static final int SPOKES = 12;

    public SpinnerIcon() {
    }

    @Override
    public int getIconWidth() {
        return SIZE;
    }

    @Override
    public int getIconHeight() {
        return SIZE;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2.translate(x + SIZE / 2.0, y + SIZE / 2.0);
        for (int i = 0; i < SPOKES; i++) {
            // Alpha falls from 255 for the first spoke to 255 - 2200 / 12 = 72 for the twelfth.
            g2.setColor(new Color(80, 80, 80, 255 - i * 200 / SPOKES));
            // Each spoke runs from radius 3 to radius 7 above the centre, since -SIZE / 2 + 1 =
            // -7.
            g2.drawLine(0, -3, 0, -SIZE / 2 + 1);
            // The negative angle places each following, lighter spoke 30 degrees counterclockwise.
            g2.rotate(-2 * Math.PI / SPOKES);
        }
        g2.dispose();
    }
}
