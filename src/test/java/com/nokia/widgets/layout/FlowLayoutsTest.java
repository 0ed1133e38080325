/*
 * Checks three FlowLayout variants by adding panels with fixed preferred sizes. The tests compare
 * the container's preferred size with sums of widths, gaps and margins, then read positions after
 * doLayout, including rows wrapping, trailing alignment under both orientations, and stacking with
 * stretch up to a maximum width.
 */
package com.nokia.widgets.layout;

import static org.junit.Assert.assertEquals;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.Test;

public class FlowLayoutsTest {

    private static JComponent add(JPanel panel, int width, int height) {
        JPanel c = new JPanel();
        c.setPreferredSize(new Dimension(width, height));
        panel.add(c);
        return c;
    }

    @Test
    public void spacedFlowWrapsRowsWithGapsBetweenAndMarginsAround() {
        // The assertions show 4 as the horizontal gap, 3 as the vertical gap and 10 as the margin
        // on every side.
        JPanel panel = new JPanel(new SpacedFlowLayout(FlowLayout.LEFT, 4, 3, 10));
        JComponent[] c = { add(panel, 50, 20), add(panel, 50, 20), add(panel, 50, 20), add(panel, 50, 20) };
        // On one row: 4 * 50 + 3 gaps of 4 + 2 margins of 10 = 232 wide, and 20 + 20 = 40 high.
        assertEquals(new Dimension(4 * 50 + 3 * 4 + 2 * 10, 20 + 2 * 10), panel.getPreferredSize());

        panel.setSize(200, 100);
        panel.doLayout();
        // In a 200-wide panel x runs 10, 64 (10 + 50 + 4) and 118. A fourth component would end at
        // 222, past 190, so it wraps to y = 10 + 20 + 3 = 33.
        assertEquals(new Point(10, 10), c[0].getLocation());
        assertEquals(new Point(64, 10), c[1].getLocation());
        assertEquals(new Point(118, 10), c[2].getLocation());
        assertEquals(new Point(10, 33), c[3].getLocation());
    }

    @Test
    public void flowSpacingAlignsTrailingByOrientationAndCentresRows() {
        JPanel panel = new JPanel(new FlowSpacingLayout(FlowLayout.RIGHT, 6, 0, 8, 2));
        ((FlowLayout) panel.getLayout()).setAlignment(FlowLayout.TRAILING);
        JComponent small = add(panel, 30, 10);
        JComponent large = add(panel, 40, 16);
        // 30 + 40 + a gap of 6 = 76, plus 8 on each side. The height is the taller 16 plus 2 above
        // and below.
        assertEquals(new Dimension(76 + 16, 16 + 4), panel.getPreferredSize());

        panel.setSize(200, 50);
        panel.doLayout();
        // Trailing in left-to-right order packs against 200 - 8 = 192: large sits at 152 and small
        // at 152 - 6 - 30 = 116. Small is centred in the row at 2 + (16 - 10) / 2 = 5.
        assertEquals(new Point(116, 5), small.getLocation());
        assertEquals(new Point(152, 2), large.getLocation());

        panel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        panel.doLayout();
        // Right-to-left turns trailing into the left side: large starts at the margin, 8, and
        // small at 8 + 40 + 6 = 54.
        assertEquals(54, small.getX());
        assertEquals(8, large.getX());
    }

    @Test
    public void alignedFlowStacksAndWidensUpToMaximumWidth() {
        AlignedFlowLayout layout = new AlignedFlowLayout(FlowLayout.RIGHT, 3, 5, 4);
        JPanel panel = new JPanel(layout);
        JComponent fixed = add(panel, 40, 10);
        fixed.setMaximumSize(new Dimension(40, 10));
        JComponent wide = add(panel, 30, 20);
        wide.setMaximumSize(new Dimension(1000, 20));
        // Each component takes its own row. The width is the widest, 40, plus 5 on each side. The
        // height is 10 + 3 + 20 plus 4 above and below.
        assertEquals(new Dimension(40 + 10, 10 + 3 + 20 + 8), panel.getPreferredSize());

        panel.setSize(200, 100);
        panel.doLayout();
        // Right-aligned, fixed sits at 200 - 5 - 40 = 155. Wide sits at 4 + 10 + 3 = 17 and
        // stretches toward its 1000 maximum, filling 200 - 2 * 5 = 190.
        assertEquals(new Point(155, 4), fixed.getLocation());
        assertEquals(new Point(5, 17), wide.getLocation());
        assertEquals(190, wide.getWidth());

        layout.setAlignment(FlowLayout.CENTER);
        panel.doLayout();
        // Centred, fixed sits at (200 - 40) / 2 = 80.
        assertEquals(80, fixed.getX());
    }
}
