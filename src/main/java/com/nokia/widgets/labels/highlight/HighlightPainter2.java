package com.nokia.widgets.labels.highlight;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.JLabel;

/**
 * The highlighted ranges of a label. The label UI paints the backgrounds of the ranges under
 * the text and the highlighted text over it.
 */
public interface HighlightPainter2 {

    void addRange(int start, int end, HighlightPainter painter);

    List<HighlightRange> getRanges();

    void paintBackground(Graphics g, JLabel label, Rectangle r);

    void paintText(Graphics g, JLabel label, Rectangle r);

    void clear();

    default void paintUnder(Graphics g, JLabel label, Rectangle r) {
        paintBackground(g, label, r);
    }

    default void paintOver(Graphics g, JLabel label, Rectangle r) {
        paintText(g, label, r);
    }
}
