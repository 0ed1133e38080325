package com.nokia.widgets.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Paints another icon centred in an area of a fixed size, moved down by a vertical offset.
 */
public class CenteredIcon implements Icon {

    private final int width;

    private final int height;

    private final Icon icon;

    private final int offset;

    public CenteredIcon(int width, int height, Icon icon, int offset) {
        this.width = width;
        this.height = height;
        this.icon = icon;
        this.offset = offset;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        icon.paintIcon(c, g, x + (width - icon.getIconWidth()) / 2, y + (height - icon.getIconHeight()) / 2 + offset);
    }
}
