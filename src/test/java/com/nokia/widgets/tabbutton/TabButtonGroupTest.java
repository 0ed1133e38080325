package com.nokia.widgets.tabbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nokia.laf.NokiaLookAndFeel;

public class TabButtonGroupTest {

    private static final String POSITION = "JButton.segmentPosition";

    @BeforeClass
    public static void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new NokiaLookAndFeel());
    }

    @Test
    public void selectsOneSegmentAtATime() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JToggleButton day = new JToggleButton("Day");
            JToggleButton week = new JToggleButton("Week");
            JToggleButton month = new JToggleButton("Month");
            TabButtonGroup group = new TabButtonGroup(Arrays.asList(day, week, month));
            JFrame frame = new JFrame();
            frame.add(group);
            frame.pack();
            frame.setVisible(true);
            try {
                day.doClick();
                week.doClick();
                assertFalse(day.isSelected());
                assertTrue(week.isSelected());
                month.doClick();
                assertFalse(week.isSelected());
                assertTrue(month.isSelected());
                assertTrue(day.getX() < week.getX() && week.getX() < month.getX());
            } finally {
                frame.dispose();
            }
        });
    }

    @Test
    public void edgeButtonsAreMarkedAndUngroupedButtonsStaySelected() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JToggleButton a = new JToggleButton("A");
            JToggleButton b = new JToggleButton("B");
            JToggleButton c = new JToggleButton("C");
            TabButtonGroup group = new TabButtonGroup(Arrays.asList(a), false);
            assertEquals("only", a.getClientProperty(POSITION));
            group.addButton(b);
            group.addButton(c);
            assertEquals("first", a.getClientProperty(POSITION));
            assertEquals("middle", b.getClientProperty(POSITION));
            assertEquals("last", c.getClientProperty(POSITION));
            group.removeButton(c);
            assertEquals("last", b.getClientProperty(POSITION));
            group.removeButton(a);
            assertEquals("only", b.getClientProperty(POSITION));

            group.addButton(c);
            b.doClick();
            c.doClick();
            assertTrue(b.isSelected() && c.isSelected());
        });
    }
}
