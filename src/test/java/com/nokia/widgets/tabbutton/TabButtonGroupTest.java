package com.nokia.widgets.tabbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class TabButtonGroupTest {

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
