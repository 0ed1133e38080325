/*
 * Checks that a vertical split pane gets NokiaSplitPaneUI with a SplitPaneDivider, and that the
 * divider moves by a mouse drag. The one-touch buttons collapse, restore and expand the split. The
 * steps share one pane, so each expected location rests on the one before: 100, then 140, then
 * near 0, back to 140, then past 250.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.idle;
import static com.nokia.laf.DelegateFixture.mouse;
import static com.nokia.laf.DelegateFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.junit.Rule;
import org.junit.Test;

public class NokiaSplitPaneUITest {

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();

    @Test
    public void dividerMovesByDragAndOneTouchExpands() throws Exception {
        JSplitPane split = onEdt(() -> {
            JSplitPane s = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JPanel(), new JPanel());
            s.setOneTouchExpandable(true);
            s.setDividerLocation(100);
            return s;
        });
        DelegateFixture.show(split, 300, 300);
        // The divider is taken from the basic delegate, which the Nokia delegate is expected to
        // extend.
        BasicSplitPaneDivider divider = ((BasicSplitPaneUI) split.getUI()).getDivider();
        assertTrue(split.getUI() instanceof NokiaSplitPaneUI);
        assertTrue(divider instanceof SplitPaneDivider);
        assertEquals(100, split.getDividerLocation());

        onEdt(() -> {
            int x = 20;
            // Events go to the divider in its own coordinates. A 40 px downward drag in two steps
            // moves the location from 100 to 140.
            int y = divider.getHeight() / 2;
            mouse(divider, MouseEvent.MOUSE_PRESSED, x, y);
            mouse(divider, MouseEvent.MOUSE_DRAGGED, x, y + 20);
            mouse(divider, MouseEvent.MOUSE_DRAGGED, x, y + 40);
            mouse(divider, MouseEvent.MOUSE_RELEASED, x, y + 40);
            return null;
        });
        // idle lets queued work finish before the location is read.
        idle();
        assertEquals(140, split.getDividerLocation());
        onEdt(() -> DelegateFixture.paint(split));

        // The two one-touch buttons are expected to be the divider's first two children, the
        // upward one first.
        JButton toTop = (JButton) divider.getComponent(0);
        JButton toBottom = (JButton) divider.getComponent(1);
        assertTrue(toTop.getWidth() > 0 && toBottom.getWidth() > 0);
        onEdt(() -> {
            toTop.doClick();
            return null;
        });
        idle();
        assertTrue(split.getDividerLocation() < 10);
        onEdt(() -> {
            // Starting from the collapsed top, the downward button restores the last location,
            // 140, rather than jumping to the bottom.
            toBottom.doClick();
            return null;
        });
        idle();
        assertEquals(140, split.getDividerLocation());
        onEdt(() -> {
            // A second press of the downward button expands toward the bottom, past 250 of the 300
            // px height.
            toBottom.doClick();
            return null;
        });
        idle();
        assertTrue(split.getDividerLocation() > 250);
        onEdt(() -> DelegateFixture.paint(split));
    }
}
