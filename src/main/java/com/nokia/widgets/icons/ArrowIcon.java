package com.nokia.widgets.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * A filled triangular arrow pointing north, east, south or west, centred in an area of at
 * least <code>size</code> pixels. The arrow is <code>arrowSize</code> pixels deep and its base
 * is <code>2 * arrowSize - 1</code> pixels wide.
 */
public class ArrowIcon implements Icon {

    /** Number of shades derived from the arrow colour */
    private static final int SHADES = 6;

    private final int size;

    private final int arrowSize;

    private final int direction;

    private final Color[] shades = new Color[SHADES];

    private int colorIndex = SHADES - 1;

    /**
     * An arrow pointing south.
     */
    public ArrowIcon(int size, int arrowSize, Color color) {
        this(size, arrowSize, color, SwingConstants.SOUTH);
    }

    /**
     * @param size
     *            The minimum width and height of the icon
     * @param arrowSize
     *            The depth of the arrow
     * @param color
     *            The arrow colour
     * @param direction
     *            SwingConstants.NORTH, EAST, SOUTH or WEST
     */
    public ArrowIcon(int size, int arrowSize, Color color, int direction) {
        this.size = size;
        this.arrowSize = arrowSize;
        this.direction = direction;
        for (int i = 0; i < SHADES; i++) {
            shades[i] = new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha() * (i + 1)
                    / SHADES);
        }
    }

    /**
     * Selects the shade the arrow is painted in: the highest index (5, the default) is the arrow
     * colour itself, lower indices are more and more transparent.
     */
    public void setColorIndex(int index) {
        this.colorIndex = Math.max(0, Math.min(SHADES - 1, index));
    }

    private boolean isHorizontal() {
        return direction == SwingConstants.EAST || direction == SwingConstants.WEST;
    }

    private int base() {
        return 2 * arrowSize - 1;
    }

    @Override
    public int getIconWidth() {
        return Math.max(size, isHorizontal() ? arrowSize : base());
    }

    @Override
    public int getIconHeight() {
        return Math.max(size, isHorizontal() ? base() : arrowSize);
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Color backup = g.getColor();
        g.setColor(shades[colorIndex]);

        int base = base();
        if (isHorizontal()) {
            int x0 = x + (getIconWidth() - arrowSize) / 2;
            int y0 = y + (getIconHeight() - base) / 2;
            for (int i = 0; i < arrowSize; i++) {
                int column = direction == SwingConstants.EAST ? x0 + i : x0 + arrowSize - 1 - i;
                g.drawLine(column, y0 + i, column, y0 + base - 1 - i);
            }
        }
        else {
            int x0 = x + (getIconWidth() - base) / 2;
            int y0 = y + (getIconHeight() - arrowSize) / 2;
            for (int i = 0; i < arrowSize; i++) {
                int row = direction == SwingConstants.NORTH ? y0 + arrowSize - 1 - i : y0 + i;
                g.drawLine(x0 + i, row, x0 + base - 1 - i, row);
            }
        }
        g.setColor(backup);
    }
}
