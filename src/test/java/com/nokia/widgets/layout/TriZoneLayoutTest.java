/*
 * Tests TriZoneLayout, which places components in left, centre and right zones. Each test builds a
 * panel of 20 px high JButtons with fixed widths using the box helper, then checks positions and
 * sizes after doLayout. The cases cover zone placement and preferred size, centring next to a wide
 * left zone, uniform cell sizes clamped to bounds, and gap setters together with removal.
 */
package com.nokia.widgets.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.Test;

public class TriZoneLayoutTest {

    private static JComponent box(JPanel panel, int width, Object zone) {
        JButton b = new JButton();
        b.setPreferredSize(new Dimension(width, 20));
        panel.add(b, zone);
        return b;
    }

    @Test
    public void placesComponentsInTheirZones() {
        // With these arguments the asserts show a 5 px gap between neighbours, a 10 px side margin
        // and a y of 4.
        JPanel panel = new JPanel(new TriZoneLayout(5, 10, 4, null, null, false));
        JComponent left1 = box(panel, 30, TriZoneLayout.CONSTRAINT_LEFT);
        JComponent left2 = box(panel, 40, TriZoneLayout.CONSTRAINT_LEFT);
        JComponent center = box(panel, 50, TriZoneLayout.CONSTRAINT_CENTER);
        JComponent right1 = box(panel, 60, TriZoneLayout.CONSTRAINT_RIGHT);
        JComponent right2 = box(panel, 70, TriZoneLayout.CONSTRAINT_RIGHT);
        JComponent unzoned = box(panel, 20, null);
        panel.setSize(500, 40);
        panel.doLayout();

        assertEquals(10, left1.getX());
        assertEquals(4, left1.getY());
        // 45 = 10 margin + 30 width of left1 + 5 gap.
        assertEquals(45, left2.getX());
        // 225 = (500 − 50) / 2, so the centre component is centred in the panel's width.
        assertEquals(225, center.getX());
        // the right zone fills from the right edge, the last component outermost
        assertEquals(490, unzoned.getX() + unzoned.getWidth());
        // The unzoned component fills the right zone from its edge at 500 − 10 = 490. right2 ends
        // 5 px before unzoned's x of 470, and right1 at 330 ends at 390, 5 px before right2's x of
        // 395.
        assertEquals(465, right2.getX() + right2.getWidth());
        assertEquals(330, right1.getX());

        Dimension preferred = panel.getPreferredSize();
        assertEquals(20 + 75 + 50 + 160 + 2 * 5, preferred.width);
        assertEquals(20 + 8 - 3, preferred.height);
    }

    @Test
    public void centredZoneStaysClearOfTheLeftZoneWhenNarrow() {
        JPanel panel = new JPanel(new TriZoneLayout());
        JComponent left = box(panel, 100, TriZoneLayout.CONSTRAINT_LEFT);
        JComponent center = box(panel, 100, TriZoneLayout.CONSTRAINT_CENTER);
        panel.setSize(320, 60);
        panel.doLayout();

        // Centred, the component would sit at (320 − 100) / 2 = 110. Instead it starts one 5 px
        // gap after the left component's right edge.
        assertEquals(left.getX() + 100 + 5, center.getX());
    }

    @Test
    public void uniformSizeGivesEveryCellTheLargestSizeWithinBounds() {
        JPanel panel = new JPanel(new TriZoneLayout(new Dimension(40, 10), new Dimension(60, 18), true));
        JComponent small = box(panel, 20, TriZoneLayout.CONSTRAINT_LEFT);
        JComponent large = box(panel, 90, TriZoneLayout.CONSTRAINT_LEFT);
        panel.setSize(400, 60);
        panel.doLayout();

        // Both preferred widths, 20 and 90, and the height of 20 give way to one uniform size
        // clamped to the 60×18 maximum.
        assertEquals(new Dimension(60, 18), small.getSize());
        assertEquals(new Dimension(60, 18), large.getSize());
        assertEquals(small.getX() + 60 + 5, large.getX());
    }

    @Test
    public void gapsSetSpacingAndMarginAndRemovedComponentsLeaveTheirZone() {
        TriZoneLayout layout = new TriZoneLayout();
        layout.setHorizontalGap(12);
        layout.setVerticalGap(7);
        JPanel panel = new JPanel(layout);
        // The layout is changed after it is attached to the panel, so its settings take effect at
        // the next layout, not at construction.
        layout.setUniformSize(false);
        JComponent first = box(panel, 30, TriZoneLayout.CONSTRAINT_LEFT);
        JComponent second = box(panel, 30, TriZoneLayout.CONSTRAINT_LEFT);
        panel.setSize(300, 40);
        panel.doLayout();

        assertEquals(first.getX() + 30 + 12, second.getX());
        // The vertical gap of 7 also serves as the top offset.
        assertEquals(7, first.getY());

        int width = panel.getPreferredSize().width;
        panel.remove(second);
        // Removing a 30 px component takes away its width and the 12 px gap before it, so the
        // preferred width shrinks by 42.
        assertEquals(width - 42, panel.getPreferredSize().width);
    }
}
