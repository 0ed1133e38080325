package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A painted background colour that component UIs ask to paint their background.
 */
public abstract class BackgroundPainter extends PaintedColor {

    protected BackgroundPainter(final Color[] colors) {
        super(colors);
    }

    public void paintBackground(final Graphics g, final JComponent c) {
        prepare(g, c);
    }

    public void paintBackground(final Graphics g, final JComponent c, final int width, final int height) {
        paint(g, c, width, height);
    }
}
