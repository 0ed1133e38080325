package com.nokia.widgets.labels.highlight;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;

import javax.swing.JLabel;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.ResourceUtil;

/**
 * A highlight painter which paints the given range with a background color and draws the
 * text within the range in the text color, or in black or white if none is set.
 */
public class ColorHighlightPainter implements HighlightPainter {

    private Color color = null;

    private Color textColor = null;

    /**
     * Painter with the default highlight color.
     */
    public ColorHighlightPainter() {
        this(ResourceUtil.getHighlightColor());
    }

    /**
     * Painter with the given color
     * 
     * @param color
     *            The highlight color (background)
     */
    public ColorHighlightPainter(Color color) {
        this.color = color;
    }

    /**
     * Sets the text color
     * 
     * @param textColor
     *            The color of the text within the highlighted range
     */
    public void setTextColor(Color textColor) {
        this.textColor = textColor;
    }

    @Override
    public void paintBackground(Graphics g, JLabel label, Point2D start, Point2D end, Shape shape) {
        Color backup = g.getColor();
        Rectangle bounds = shape.getBounds();

        g.setColor(color);
        g.fillRect(bounds.x + (int) start.getX(), bounds.y, (int) (end.getX() - start.getX()), bounds.height);
        g.setColor(backup);
    }

    @Override
    public void paintText(Graphics g, JLabel label, Point2D start, Point2D end, Shape shape) {
        int pass = HighlightManager.passCount;

        Color backup = g.getColor();
        Color foreground = this.textColor;
        Rectangle bounds = shape.getBounds();

        if (this.textColor == null) {
            foreground = (ResourceUtil.getDarkColor().equals(this.color)) ? NokiaLookAndFeel.getWhite()
                    : NokiaLookAndFeel.getBlack();
        }

        Shape clip = g.getClip();

        g.clipRect(bounds.x + (int) start.getX(), bounds.y, (int) (end.getX() - start.getX()), bounds.height);
        g.setColor(foreground);

        String text = label.getText();

        // highlight this muli-line label differently
        if ((text.contains(LafUtil.LINE_BREAK) || text.contains("\n")) && label.getVerticalTextPosition() == JLabel.TOP
                && label.getVerticalAlignment() == JLabel.TOP) {
            text = LafUtil.splitLines(text)[bounds.y / bounds.height];
        }

        g.drawString(text, bounds.x, bounds.y + label.getFontMetrics(label.getFont()).getAscent());

        g.setClip(clip);
        g.setColor(backup);

        if (pass != 0) {
            LafUtil.toggle = !LafUtil.toggle;
        }
    }

}
