package com.nokia.widgets.labels.highlight;

import java.awt.Graphics;
import java.awt.Shape;
import java.awt.geom.Point2D;

import javax.swing.JLabel;

/**
 * Paints one highlighted range of a label's text, between the start and end points of the
 * range within the shape of the text.
 */
public interface HighlightPainter {

    void paintBackground(Graphics g, JLabel label, Point2D start, Point2D end, Shape shape);

    void paintText(Graphics g, JLabel label, Point2D start, Point2D end, Shape shape);
}
