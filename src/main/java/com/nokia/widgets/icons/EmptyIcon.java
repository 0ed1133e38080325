/*
 * A fixed-size icon that paints nothing, used for spacing and as the base of icons that only
 * override painting.
 */
package com.nokia.widgets.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon of a fixed size that paints nothing.
 */
public class EmptyIcon implements Icon {

    private final int width;

    private final int height;

    public EmptyIcon(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Painting nothing is intended; subclasses such as CenteredIcon add their own drawing.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
    }
}
