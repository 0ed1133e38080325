/*
 * Tests a drop-down button whose menu opens on a click. In split mode a click on the main part
 * runs its action listeners instead, while a click on the right-hand arrow part opens the menu.
 * Escape and read-only mode are checked as well. Each test runs entirely inside invokeAndWait and
 * sends synthetic mouse events through the fixture's mouse helper at a chosen x, so the two parts
 * can be hit separately.
 */
package com.nokia.widgets.buttons;

import static com.nokia.widgets.PanelsFixture.mouse;
import static com.nokia.widgets.PanelsFixture.press;
import static com.nokia.widgets.PanelsFixture.showPacked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class DropDownButtonTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    private static void click(DropDownButton button, int x) {
        // Clicks at the vertical middle, sending move, press, release and click in the order a
        // real click produces them.
        int y = button.getHeight() / 2;
        for (int id : new int[] { MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED,
                MouseEvent.MOUSE_CLICKED }) {
            mouse(button, id, x, y);
        }
    }

    @Test
    public void opensItsMenuAndAsSplitButtonRunsItsPrimaryAction() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            final AtomicInteger primary = new AtomicInteger();
            DropDownButton button = new DropDownButton("Export");
            JMenuItem item = button.addMenuItem(new JMenuItem("As CSV"));
            button.addActionListener(e -> primary.incrementAndGet());
            JFrame frame = showPacked(button);
            // At x 5 the click lands on the left part; before split mode the whole button opens
            // the menu.
            click(button, 5);
            assertTrue(button.isPopupMenuVisible());
            assertTrue(item.isShowing());
            button.hidePopupMenu();
            assertFalse(button.isPopupMenuVisible());

            button.setSplitButton(true);
            // The frame is repacked so the layout reflects split mode before clicks are aimed at
            // the button's edges.
            frame.pack();
            // The counter is reset so that only the action from the next click is counted.
            primary.set(0);
            click(button, 5);
            assertEquals(1, primary.get());
            assertFalse(button.isPopupMenuVisible());
            // Five pixels from the right edge hits the arrow part, which opens the menu instead of
            // the action.
            click(button, button.getWidth() - 5);
            assertTrue(button.isPopupMenuVisible());
            button.hidePopupMenu();
        });
    }

    @Test
    public void escapeHidesTheMenuAndReadOnlyButtonsDoNotOpenIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DropDownButton button = new DropDownButton("Export");
            button.addMenuItem(new JMenuItem("As CSV"));
            showPacked(button);
            button.showPopupMenu();
            // Sends the ESCAPE binding registered under WHEN_ANCESTOR_OF_FOCUSED_COMPONENT on the
            // popup's root pane.
            press(button.getPopupMenu().getRootPane(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, "ESCAPE");
            assertFalse(button.isPopupMenuVisible());

            button.setReadOnly(true);
            // While read-only, showPopupMenu leaves the menu hidden.
            button.showPopupMenu();
            assertFalse(button.isPopupMenuVisible());
        });
    }

    @Test
    public void splitButtonArrowOnlyOpensTheMenu() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            final AtomicInteger primary = new AtomicInteger();
            DropDownButton button = new DropDownButton("Export");
            button.addMenuItem(new JMenuItem("As CSV"));
            button.addActionListener(e -> primary.incrementAndGet());
            button.setSplitButton(true);
            showPacked(button);
            click(button, button.getWidth() - 5);
            assertTrue(button.isPopupMenuVisible());
            assertEquals(0, primary.get());
            button.hidePopupMenu();
        });
    }
}
