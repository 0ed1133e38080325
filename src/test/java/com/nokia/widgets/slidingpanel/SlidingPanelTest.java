/*
 * Checks a SlidingPanel that starts collapsed and hidden. Calling expand animates it to its
 * preferred height, and calling collapse animates it back to zero and hides it. Each state change
 * is reported to listeners. A 5 ms timer delay keeps the animation short, and waitFor polls until
 * it ends.
 */
package com.nokia.widgets.slidingpanel;

import static com.nokia.widgets.PanelsFixture.run;
import static com.nokia.widgets.PanelsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class SlidingPanelTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    @Test
    public void panelExpandsAndCollapsesAndTellsItsListener() throws Exception {
        SlidingPanel panel = new SlidingPanel();
        panel.setLayout(new BorderLayout());
        JLabel label = new JLabel("Sliding content");
        panel.add(label);
        // The preferred height is measured before the panel is shown. The fully expanded height
        // must equal it.
        int height = panel.getPreferredSize().height;
        panel.setTimerDelay(5);
        List<Integer> states = new ArrayList<Integer>();
        // One expand followed by one collapse must record exactly four states, in the order 3, 1,
        // 2, 0.
        panel.addListener(e -> states.add(e.getState()));
        JPanel content = new JPanel(new BorderLayout());
        content.add(panel, BorderLayout.NORTH);
        PanelsFixture.show(content, 400, 300);
        assertTrue(panel.isCollapsed());
        assertFalse(panel.isVisible());

        run(panel::expand);
        waitFor("expanded", panel::isExpanded);
        assertEquals(height, panel.getHeight());
        assertFalse(panel.isCollapsed());

        run(panel::collapse);
        waitFor("collapsed and hidden", () -> panel.isCollapsed() && !panel.isVisible());
        assertEquals(0, panel.getHeight());
        assertEquals(List.of(3, 1, 2, 0), states);
    }

    @Test
    public void customPreferredSizeIsTheExpandedSizeAndStaysAfterRemoval() throws Exception {
        SlidingPanel panel = new SlidingPanel();
        panel.add(new JLabel("Sliding content"));
        // An explicitly set preferred size is the expansion target, so the panel must grow to
        // height 80 rather than to the label's own height.
        panel.setPreferredSize(new Dimension(120, 80));
        panel.setTimerDelay(5);
        JPanel content = new JPanel(new BorderLayout());
        content.add(panel, BorderLayout.NORTH);
        PanelsFixture.show(content, 400, 300);

        run(panel::expand);
        waitFor("expanded", panel::isExpanded);
        assertEquals(80, panel.getHeight());
        run(panel::collapse);
        waitFor("collapsed", panel::isCollapsed);
        run(() -> content.remove(panel));
        // After the panel is removed, the custom 120x80 is still returned, so the animation has
        // not overwritten the preferred size.
        assertEquals(new Dimension(120, 80), panel.getPreferredSize());
    }
}
