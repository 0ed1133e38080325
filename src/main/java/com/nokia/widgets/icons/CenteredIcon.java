package com.nokia.widgets.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Paints another icon centred in an area of a fixed size, moved down by a vertical offset.
 */
public class CenteredIcon extends EmptyIcon {

    private final Icon icon;

    private final int offset;

    public CenteredIcon(int width, int height, Icon icon, int offset) {
        super(width, height);
        this.icon = icon;
        this.offset = offset;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        icon.paintIcon(c, g, x + (getIconWidth() - icon.getIconWidth()) / 2, y + (getIconHeight() - icon.getIconHeight()) / 2 + offset);
    }
}
