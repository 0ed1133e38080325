package com.nokia.widgets.icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;

/**
 * A cross that closes or clears something, optionally on a filled circle. The variant
 * {@link #HOVER_VARIANT} shows the circle only while the button holding the icon is rolled over
 * or pressed.
 */
public class CloseIcon implements Icon {

    /** The circle behind the cross shows only while the button is rolled over */
    private static final int HOVER_VARIANT = 2;

    private int iconSize = 12;

    private int strokeWidth = 1;

    private int inset = 3;

    private boolean antialiased = false;

    private boolean backgroundPainted = false;

    private int variant = 0;

    private Color foregroundColor = null;

    private Color backgroundColor = null;

    public CloseIcon() {
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Sets the distance of the cross from the edges of the icon.
     */
    public void setInset(int inset) {
        this.inset = inset;
    }

    public void setCrossInset(int inset) {
        setInset(inset);
    }

    public void setAntialiased(boolean antialiased) {
        this.antialiased = antialiased;
    }

    /**
     * Sets whether the cross stands on a filled circle.
     */
    public void setBackgroundPainted(boolean backgroundPainted) {
        this.backgroundPainted = backgroundPainted;
    }

    public void setFillEnabled(boolean fillEnabled) {
        setBackgroundPainted(fillEnabled);
    }

    public void setForegroundColor(Color foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int getIconWidth() {
        return iconSize;
    }

    @Override
    public int getIconHeight() {
        return iconSize;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        if (antialiased) {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }

        boolean circle = backgroundPainted;
        if (variant == HOVER_VARIANT && c instanceof AbstractButton) {
            ButtonModel model = ((AbstractButton) c).getModel();
            circle = model.isRollover() || model.isPressed();
        }

        Color foreground = foregroundColor;
        if (circle) {
            g2.setColor(backgroundColor != null ? backgroundColor : Color.GRAY);
            g2.fillOval(x, y, iconSize, iconSize);
            if (foreground == null) {
                foreground = Color.WHITE;
            }
        }
        if (foreground == null) {
            foreground = c != null ? c.getForeground() : Color.DARK_GRAY;
        }

        g2.setColor(foreground);
        g2.setStroke(new BasicStroke(strokeWidth));
        int end = iconSize - 1 - inset;
        g2.drawLine(x + inset, y + inset, x + end, y + end);
        g2.drawLine(x + inset, y + end, x + end, y + inset);
        g2.dispose();
    }
}
