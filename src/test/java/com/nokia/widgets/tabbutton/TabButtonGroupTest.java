/*
 * Tests a group of toggle buttons joined into one segmented bar. Each button carries a client
 * property with its position (only, first, middle or last), and the group updates it as buttons
 * are added and removed. A group built with false lets several buttons be selected at the same
 * time. When the group is shown, the painted bar leaves no background-coloured gap where two
 * buttons meet.
 */
package com.nokia.widgets.tabbutton;

import static com.nokia.widgets.PanelsFixture.paint;
import static com.nokia.widgets.PanelsFixture.showPacked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class TabButtonGroupTest {

    /**
     * The client property key under which the group records each button's place in the bar.
     */
    private static final String POSITION = "JButton.segmentPosition";

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    @Test
    public void edgeButtonsAreMarkedAndUngroupedButtonsStaySelected() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JToggleButton a = new JToggleButton("A");
            JToggleButton b = new JToggleButton("B");
            JToggleButton c = new JToggleButton("C");
            TabButtonGroup group = new TabButtonGroup(Arrays.asList(a), false);
            // A group that holds a single button marks it as the only one.
            assertEquals("only", a.getClientProperty(POSITION));
            group.addButton(b);
            group.addButton(c);
            assertEquals("first", a.getClientProperty(POSITION));
            assertEquals("middle", b.getClientProperty(POSITION));
            assertEquals("last", c.getClientProperty(POSITION));
            // Removing c makes b the last button. Then removing a leaves b alone, so it becomes
            // the only one.
            group.removeButton(c);
            assertEquals("last", b.getClientProperty(POSITION));
            group.removeButton(a);
            assertEquals("only", b.getClientProperty(POSITION));

            group.addButton(c);
            b.doClick();
            c.doClick();
            // In the group built with false, clicking c does not deselect b.
            assertTrue(b.isSelected() && c.isSelected());
        });
    }

    @Test
    public void buttonsJoinIntoOneBar() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JToggleButton week = new JToggleButton("Week");
            JToggleButton month = new JToggleButton("Month");
            TabButtonGroup group = new TabButtonGroup(Arrays.asList(new JToggleButton("Day"), week, month));
            showPacked(group);
            BufferedImage image = paint(group);
            for (JToggleButton right : Arrays.asList(week, month)) {
                // Scans four pixel columns across each join, two to the left and two to the right,
                // half-way down the buttons. None of them may show the group's background, so the
                // buttons meet without a gap.
                for (int x = right.getX() - 2; x < right.getX() + 2; x++) {
                    assertNotEquals(group.getBackground().getRGB(), image.getRGB(x, right.getHeight() / 2));
                }
            }
        });
    }
}
