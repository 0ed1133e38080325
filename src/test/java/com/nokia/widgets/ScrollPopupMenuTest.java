/*
 * Checks a popup menu that scrolls when its items don't fit. It must stay within the screen
 * height, with a viewport that up and down arrow buttons and the mouse wheel move. Children are
 * looked up by type and order with child. All Swing work runs in invokeAndWait blocks, and the
 * sleep between two of them gives hover scrolling time to move.
 */
package com.nokia.widgets;

import static com.nokia.widgets.PanelsFixture.showPacked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

public class ScrollPopupMenuTest {

    /**
     * Enough items for the down arrow to show, which means the menu can't show them all at once.
     */
    private static final int ITEMS = 200;

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    private static ScrollPopupMenu longMenu() {
        ScrollPopupMenu menu = new ScrollPopupMenu();
        for (int i = 0; i < ITEMS; i++) {
            menu.add(new JMenuItem("Item " + i));
        }
        return menu;
    }

    /**
     * Returns the index-th direct child of the given type, so 0 means the first. The
     * post-decrement matches only when the count reaches zero. Too few matches throw an
     * AssertionError naming the type.
     */
    private static <T extends Component> T child(java.awt.Container parent, Class<T> type, int index) {
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c) && index-- == 0) {
                return type.cast(c);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void menuLongerThanTheScreenScrollsWithItsArrowButtonsAndTheWheel() throws Exception {
        final ScrollPopupMenu menu = longMenu();
        final ScrollPopupMenu aligned = longMenu();
        final JButton invoker = new JButton("Open");
        final AtomicReference<JViewport> viewport = new AtomicReference<JViewport>();
        SwingUtilities.invokeAndWait(() -> {
            showPacked(invoker);
            // Shown just below the invoker.
            menu.show(invoker, 0, invoker.getHeight());
            assertTrue(menu.getHeight() <= Toolkit.getDefaultToolkit().getScreenSize().height);
            viewport.set(child(menu, JViewport.class, 0));
            assertEquals(0, viewport.get().getViewPosition().y);
            JButton up = child(menu, JButton.class, 0);
            JButton down = child(menu, JButton.class, 1);
            // At the top of the list only the down arrow is offered.
            assertFalse(up.isVisible());
            assertTrue(down.isVisible());
            // A synthetic MOUSE_ENTERED starts hover scrolling. The 500 ms sleep lets it run, and
            // the MOUSE_EXITED that follows stops it, after which the view must have moved and the
            // up arrow must appear.
            down.dispatchEvent(new MouseEvent(down, MouseEvent.MOUSE_ENTERED, System.currentTimeMillis(), 0, 5, 5, 0,
                    false));
        });
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> {
            JButton up = child(menu, JButton.class, 0);
            JButton down = child(menu, JButton.class, 1);
            down.dispatchEvent(new MouseEvent(down, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 5, 5, 0,
                    false));
            assertTrue(viewport.get().getViewPosition().y > 0);
            assertTrue(up.isVisible());
            menu.setVisible(false);

            // The aligned variant holds a JScrollPane whose viewport is shorter than its view, so
            // a wheel event can scroll it.
            aligned.setAlignWithInvoker(true);
            aligned.show(invoker, 0, 20);
            JScrollPane scrollPane = child(aligned, JScrollPane.class, 0);
            assertTrue(scrollPane.getViewport().getHeight() < scrollPane.getViewport().getView().getHeight());
            // Unit scrolling with a scroll amount of 3 and a wheel rotation of 2, which moves the
            // view down.
            scrollPane.dispatchEvent(new MouseWheelEvent(scrollPane, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(),
                    0, 5, 5, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 2));
            assertTrue(scrollPane.getViewport().getViewPosition().y > 0);
            aligned.setVisible(false);
        });
    }

    @Test
    public void itemsAddedAfterTheMenuWasShownAreShownTheNextTime() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ScrollPopupMenu menu = new ScrollPopupMenu();
            menu.add(new JMenuItem("Item 0"));
            JButton invoker = new JButton("Open");
            showPacked(invoker);
            menu.show(invoker, 0, invoker.getHeight());
            menu.setVisible(false);
            JMenuItem last = new JMenuItem("Item 1");
            menu.add(last);
            menu.show(invoker, 0, invoker.getHeight());
            JViewport viewport = child(menu, JViewport.class, 0);
            assertTrue(last.getY() + last.getHeight() <= viewport.getExtentSize().height);
            menu.setVisible(false);
        });
    }
}
