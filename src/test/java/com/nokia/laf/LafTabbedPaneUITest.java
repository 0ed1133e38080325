/*
 * Checks the tabbed pane delegate with thirty tabs in a 400 pixel wide pane, too many for one row,
 * and with three closable tabs. Tabs that do not fit report empty bounds while the rest stay in a
 * single row; an overflow popup, found through the menu selection path, lists tab indices and
 * selects the one chosen by mouse or keyboard. Work on components runs inside onEdt, and idle
 * separates steps whose effects the next step reads.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.click;
import static com.nokia.laf.DelegateFixture.idle;
import static com.nokia.laf.DelegateFixture.key;
import static com.nokia.laf.DelegateFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.laf.tabbedpane.TabOverflowPopup;
import com.nokia.widgets.TabCloseListener;
import com.nokia.widgets.TabEvent;

public class LafTabbedPaneUITest {

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();

    private JTabbedPane showTabs(int count, int width) throws Exception {
        JTabbedPane tabs = onEdt(() -> {
            JTabbedPane t = new JTabbedPane();
            for (int i = 0; i < count; i++) {
                t.addTab("Tab " + i, new JPanel());
            }
            return t;
        });
        // The pane is shown at the given width and 200 high, so the layout decides which tabs fit.
        DelegateFixture.show(tabs, width, 200);
        return tabs;
    }

    private static List<Integer> hiddenTabs(JTabbedPane tabs) {
        List<Integer> hidden = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A tab laid out with empty bounds is one that did not fit in the strip.
            if (tabs.getBoundsAt(i).isEmpty()) {
                hidden.add(i);
            }
        }
        return hidden;
    }

    private static TabOverflowPopup shownPopup() {
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        // The popup must be the first element of the menu selection path, which holds it only
        // while it is open.
        assertTrue("a popup is shown", path.length > 0 && path[0] instanceof TabOverflowPopup);
        return (TabOverflowPopup) path[0];
    }

    @Test
    public void overflowButtonListsTheHiddenTabsAndSelectsTheChosenOne() throws Exception {
        JTabbedPane tabs = showTabs(30, 400);
        assertTrue(tabs.getUI() instanceof LafTabbedPaneUI);
        List<Integer> hidden = onEdt(() -> hiddenTabs(tabs));
        assertTrue(hidden.contains(29));
        assertFalse(hidden.contains(0));
        Rectangle first = onEdt(() -> tabs.getBoundsAt(0));
        // Tabs 0 and 1 share a y, so the tabs stay in one row instead of wrapping.
        assertEquals(first.y, (int) onEdt(() -> tabs.getBoundsAt(1).y));

        onEdt(() -> {
            // The click lands 30 pixels in from the right edge at the middle of the tab row, where
            // it opens the overflow popup.
            click(tabs, tabs.getWidth() - 30, first.y + first.height / 2);
            return null;
        });
        idle();
        TabOverflowPopup popup = shownPopup();
        List<Integer> listed = new ArrayList<>();
        for (int i = 0; i < popup.getItemCount(); i++) {
            listed.add(popup.getItemAt(i));
        }
        // Every hidden tab is listed; visible ones may be listed too.
        assertTrue(listed.containsAll(hidden));

        int row = listed.indexOf(25);
        JList<?> list = DelegateFixture.find(popup, JList.class).get(0);
        Rectangle cell = onEdt(() -> {
            // Selecting the row first and then clicking its cell chooses tab 25 through the list.
            popup.setSelectedItem(row);
            return list.getCellBounds(row, row);
        });
        idle();
        onEdt(() -> {
            click(list, cell.x + 5, cell.y + cell.height / 2);
            return null;
        });
        idle();
        assertEquals(25, tabs.getSelectedIndex());
        assertFalse(onEdt(() -> tabs.getBoundsAt(25).isEmpty()));
        assertFalse(popup.isVisible());
        // Tab 25 comes into the strip, which pushes tab 0 out, and the popup closes.
        assertTrue(onEdt(() -> hiddenTabs(tabs)).contains(0));
    }

    @Test
    public void releaseOnTheListWithNoRowSelectedOnlyClosesThePopup() throws Exception {
        JTabbedPane tabs = showTabs(30, 400);
        Rectangle first = onEdt(() -> tabs.getBoundsAt(0));
        onEdt(() -> {
            click(tabs, tabs.getWidth() - 30, first.y + first.height / 2);
            return null;
        });
        idle();
        TabOverflowPopup popup = shownPopup();
        JList<?> list = DelegateFixture.find(popup, JList.class).get(0);
        onEdt(() -> {
            list.clearSelection();
            // A release with no list row selected closes the popup and leaves tab 0 selected.
            DelegateFixture.mouse(list, MouseEvent.MOUSE_RELEASED, 5, 5);
            return null;
        });
        idle();
        assertEquals(0, tabs.getSelectedIndex());
        assertFalse(popup.isVisible());
    }

    @Test
    public void arrowKeysOpenAndWalkThePopupEnterSelectsEscapeCloses() throws Exception {
        JTabbedPane tabs = showTabs(30, 400);
        onEdt(() -> {
            key(tabs, KeyEvent.VK_DOWN);
            return null;
        });
        idle();
        TabOverflowPopup popup = shownPopup();
        // DOWN on the pane opens the popup with its first item selected; DOWN, DOWN, UP then
        // leaves item 1, and ENTER selects tab 1 and closes the popup.
        assertEquals(0, popup.getSelectedIndex());
        onEdt(() -> {
            key(tabs, KeyEvent.VK_DOWN);
            key(tabs, KeyEvent.VK_DOWN);
            key(tabs, KeyEvent.VK_UP);
            key(tabs, KeyEvent.VK_ENTER);
            return null;
        });
        idle();
        assertEquals(1, tabs.getSelectedIndex());
        assertFalse(popup.isVisible());

        onEdt(() -> {
            key(tabs, KeyEvent.VK_DOWN);
            return null;
        });
        idle();
        // DOWN opens the closed popup again, and ESCAPE closes it.
        assertTrue(popup.isVisible());
        onEdt(() -> {
            key(tabs, KeyEvent.VK_ESCAPE);
            return null;
        });
        idle();
        assertFalse(popup.isVisible());
    }

    @Test
    public void closableTabIsClosedByItsCloseButtonUnlessAListenerVetoes() throws Exception {
        JTabbedPane tabs = showTabs(3, 500);
        int plainWidth = onEdt(() -> tabs.getBoundsAt(1).width);
        List<Integer> closed = new ArrayList<>();
        Set<TabCloseListener> listeners = new LinkedHashSet<>();
        listeners.add(new TabCloseListener() {
            public boolean canCloseTab(TabEvent event) {
                // The listener vetoes closing the tab titled "Tab 0" and records the index of
                // every tab it lets close.
                return !"Tab 0".equals(tabs.getTitleAt(event.getTabIndex()));
            }

            public void tabClosed(TabEvent event) {
                closed.add(event.getTabIndex());
            }
        });
        onEdt(() -> {
            tabs.putClientProperty("JTabbedPane.closableTabs", Boolean.TRUE);
            tabs.putClientProperty("JTabbedPane.tabCloseListeners", listeners);
            // After revalidate the closable tabs are wider than plain ones, which leaves room for
            // a close button.
            tabs.revalidate();
            return null;
        });
        idle();
        Rectangle second = onEdt(() -> tabs.getBoundsAt(1));
        assertTrue(second.width > plainWidth);

        onEdt(() -> {
            // A click 5 pixels in from the left only selects the tab; the tab count stays 3.
            click(tabs, second.x + 5, second.y + second.height / 2);
            return null;
        });
        assertEquals(3, tabs.getTabCount());
        onEdt(() -> {
            // A click 6 pixels in from the right edge hits the close button: "Tab 1" goes, "Tab 2"
            // moves to index 1, and the listener saw index 1.
            click(tabs, second.x + second.width - 6, second.y + second.height / 2);
            return null;
        });
        assertEquals(Arrays.asList("Tab 0", "Tab 2"), Arrays.asList(tabs.getTitleAt(0), tabs.getTitleAt(1)));
        assertEquals(Arrays.asList(1), closed);

        idle();
        Rectangle first = onEdt(() -> tabs.getBoundsAt(0));
        onEdt(() -> {
            // The same click on "Tab 0" is vetoed, so two tabs remain.
            click(tabs, first.x + first.width - 6, first.y + first.height / 2);
            return null;
        });
        assertEquals(2, tabs.getTabCount());
    }
}
