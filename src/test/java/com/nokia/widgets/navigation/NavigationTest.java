/*
 * Drives NavigationBar and NavigationPanel through a fixture rule that builds components on the
 * event dispatch thread with onEdt and shows them in sized windows. Each test action appends its
 * name to performed when run, so the tests can see which selections ran actions. The tests cover
 * single selection among items, scrolling the bar's viewport with its arrow buttons, swapping the
 * panel's content with change events, reapplying a changed font size to content shown again, and
 * finding, inserting, removing, clearing and enabling items by name.
 */
package com.nokia.widgets.navigation;

import static com.nokia.widgets.PanelsFixture.find;
import static com.nokia.widgets.PanelsFixture.idle;
import static com.nokia.widgets.PanelsFixture.onEdt;
import static com.nokia.widgets.PanelsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nokia.laf.NokiaLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JViewport;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class NavigationTest {
    @Rule
    public final PanelsFixture fixture = new PanelsFixture();
    /**
     * JUnit creates a new test instance for each test, so this list starts empty in each one.
     */
    private final List<String> performed = new ArrayList<String>();

    private Action action(String name) {
        // Every action carries a 32 x 32 icon, which gives the items a fixed icon size.
        return new AbstractAction(name, new SquareIcon()) {
            public void actionPerformed(ActionEvent e) {
                performed.add(name);
            }
        };
    }

    @Test
    public void barSelectsOneActionAtATimeAndScrollsWithItsArrows() throws Exception {
        NavigationBar bar = onEdt(() -> {
            NavigationBar b = new NavigationBar();
            for (int i = 0; i < 10; i++) {
                // Adding with true selects Page 0 and runs its action, which is why performed
                // begins with "Page 0".
                b.addAction(action("Page " + i), i == 0);
            }
            return b;
        });
        // The test expects ten items not to fit in this window, so the down arrow shows and the up
        // arrow does not.
        PanelsFixture.show(bar, 200, 220);
        idle(300);
        onEdt(() -> {
            assertTrue(bar.getItem(0).isSelected());
            // Selecting Page 3 deselects Page 0 and runs only Page 3's action.
            bar.findItem("Page 3").doClick();
            assertTrue(bar.getItem(3).isSelected());
            assertFalse(bar.getItem(0).isSelected());
            assertEquals("[Page 0, Page 3]", performed.toString());
            assertEquals(bar.getItem(3).getAction().getValue(Action.NAME), "Page 3");
            return null;
        });
        // The arrow buttons are found by their component names.
        AbstractButton up = (AbstractButton) named(bar, "upButton");
        AbstractButton down = (AbstractButton) named(bar, "downButton");
        JViewport viewport = find(bar, JViewport.class).get(0);
        onEdt(() -> {
            assertTrue(down.isShowing());
            assertFalse(up.isShowing());
            down.doClick();
            return null;
        });
        // The scroll completes after the click returns, so the test polls until the view has moved
        // down and the up arrow has appeared. It then keeps that position to compare against after
        // clicking up.
        waitFor("scrolled down", () -> viewport.getViewPosition().y > 0 && up.isShowing());
        int scrolled = onEdt(() -> viewport.getViewPosition().y);
        onEdt(() -> {
            up.doClick();
            return null;
        });
        waitFor("scrolled up", () -> viewport.getViewPosition().y < scrolled);
    }

    @Test
    public void panelSwapsItsContentToTheComponentOfTheChosenAction() throws Exception {
        JLabel first = new JLabel("first");
        JLabel second = new JLabel("second");
        List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
        NavigationPanel panel = onEdt(NavigationPanel::new);
        NavigationBar bar = onEdt(() -> {
            // The panel reports changes as PropertyChangeEvents, which are collected here.
            panel.addChangeListener(events::add);
            NavigationBar b = new NavigationBar();
            // Adding the first action as selected already shows "First" and fires one event. The
            // later click fires a second event, so events.get(1) holds the change from "First" to
            // "Second".
            b.addAction(panel.createComponentAction(first, "First"), true);
            b.addAction(panel.createComponentAction(second, "Second"));
            return b;
        });
        PanelsFixture.show(panel.getContentPanel(), 300, 200);
        onEdt(() -> {
            bar.getItem(1).doClick();
            // The content panel holds only the chosen component, with the previous one removed.
            assertSame(second, panel.getContentPanel().getComponent(0));
            assertEquals(1, panel.getContentPanel().getComponentCount());
            assertTrue(second.isShowing());
            assertFalse(first.isShowing());
            assertEquals("Second", panel.getSelectedKey());
            assertEquals(2, events.size());
            assertEquals(NavigationPanel.keyName, events.get(1).getPropertyName());
            assertEquals("First", events.get(1).getOldValue());
            assertEquals("Second", events.get(1).getNewValue());
            return null;
        });
    }

    @Test
    public void hiddenContentTakesTheNewFontSizeWhenShownAgain() throws Exception {
        onEdt(() -> {
            JLabel first = new JLabel("first");
            NavigationPanel panel = new NavigationPanel();
            Action showFirst = panel.createComponentAction(first, "First");
            Action showSecond = panel.createComponentAction(new JLabel("second"), "Second");
            int size = first.getFont().getSize();
            showFirst.actionPerformed(null);
            // Showing the second component takes the first out of view before the font size
            // changes.
            showSecond.actionPerformed(null);
            // The font size delta is global state, so it is undone in finally even when an
            // assertion fails, keeping later tests at the base size.
            NokiaLookAndFeel.addFontSizeDelta(2);
            try {
                // While hidden, the first label keeps its old size. Running its action again
                // applies the new size.
                assertEquals(size, first.getFont().getSize());
                showFirst.actionPerformed(null);
                assertEquals(size + 2, first.getFont().getSize());
                assertSame(first, panel.getContentPanel().getComponent(0));
            } finally {
                NokiaLookAndFeel.addFontSizeDelta(-2);
            }
            return null;
        });
    }

    @Test
    public void itemsAreFoundRemovedClearedAndEnabledByName() throws Exception {
        NavigationBar bar = onEdt(() -> {
            NavigationBar b = new NavigationBar();
            b.addAction(action("A"));
            b.addAction(action("B"));
            // Inserting at index 1 puts C between A and B.
            b.addAction(action("C"), 1);
            return b;
        });
        PanelsFixture.show(bar, 200, 400);
        List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
        // The listener receives only "buttonsEnabled" changes.
        bar.addPropertyChangeListener("buttonsEnabled", events::add);
        idle(100);
        onEdt(() -> {
            assertEquals("C", bar.getActionAt(1).getValue(Action.NAME));
            assertNull(bar.findItem("missing"));
            bar.setSelected("B", true);
            assertTrue(bar.findItem("B").isSelected());
            bar.removeItemByName("A");
            assertEquals(2, bar.getItemCount());
            assertNull(bar.findItem("A"));
            bar.setButtonsEnabled(false);
            // The second identical call fires nothing, so exactly one event with the value false
            // arrives.
            bar.setButtonsEnabled(false);
            assertFalse(bar.isAllEnabled());
            assertEquals(1, events.size());
            assertEquals(Boolean.FALSE, events.get(0).getNewValue());
            return null;
        });
        idle(100);
        // The button is taken before clearing so it can still be checked after it leaves the bar.
        AbstractButton c = bar.findItem("C");
        onEdt(() -> {
            assertTrue(c.isShowing());
            bar.clearItems();
            assertEquals(0, bar.getItemCount());
            // An index past the end yields null rather than an exception.
            assertNull(bar.getItem(0));
            return null;
        });
        idle(100);
        onEdt(() -> {
            assertFalse(c.isShowing());
            return null;
        });
    }

    /**
     * A plain gray 32 x 32 square used as every action's icon.
     */
    private static final class SquareIcon implements Icon {
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.GRAY);
            g.fillRect(x, y, 32, 32);
        }

        public int getIconWidth() {
            return 32;
        }

        public int getIconHeight() {
            return 32;
        }
    }

    /**
     * Searches depth first in component order and returns the first component whose name matches,
     * or null. Calling equals on the given name allows components whose name is null.
     */
    private static Component named(Container root, String name) {
        for (Component c : root.getComponents()) {
            if (name.equals(c.getName())) {
                return c;
            }
            if (c instanceof Container) {
                Component found = named((Container) c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
