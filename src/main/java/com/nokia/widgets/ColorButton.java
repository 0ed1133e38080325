/*
 * Paints a colour swatch as the button's icon. The inner icon reads the button's colour and width
 * fields on each paint, so setColor only needs a repaint.
 */
package com.nokia.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button showing a colour swatch; pressing it lets the user pick another colour.
 */
class ColorButton extends JButton {
    private static final int ICON_HEIGHT = 14;
    private Color color;
    /**
     * Starts equal to the height, so the swatch is square (14 by 14) until setIconWidth is called.
     */
    private int iconWidth = ICON_HEIGHT;

    ColorButton(Color color) {
        this.color = color;
        setIcon(new SwatchIcon());
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
        // Revalidate because the icon's width changes the button's preferred size.
        revalidate();
        repaint();
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
        repaint();
    }

    private class SwatchIcon implements Icon {
        public int getIconWidth() {
            return iconWidth;
        }

        public int getIconHeight() {
            return ICON_HEIGHT;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(color);
            g.fillRect(x, y, iconWidth, ICON_HEIGHT);
            g.setColor(c.getForeground());
            // drawRect covers width plus one pixels, so subtracting one keeps the outline on the
            // filled area: a 14-wide fill spans x to x+13.
            g.drawRect(x, y, iconWidth - 1, ICON_HEIGHT - 1);
        }
    }
}
