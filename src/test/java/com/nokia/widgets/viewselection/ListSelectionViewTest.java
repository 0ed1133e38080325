/*
 * Checks that a list-driven view panel shows the component of whichever item is selected, puts
 * that item's title in its title label, and fires one lookup property change per selection change.
 * Items are anonymous ViewItem objects whose toString gives the list label while the title and
 * component come from their own methods. The whole test runs on the Swing event thread through
 * invokeAndWait, because it builds and inspects Swing components.
 */
package com.nokia.widgets.viewselection;

import static com.nokia.widgets.PanelsFixture.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class ListSelectionViewTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    /**
     * The list text from toString is kept apart from the title, so the title assertions show which
     * of the two strings reaches the title label.
     */
    private static ViewItem item(String label, String title, Component view) {
        return new ViewItem() {
            public Component getViewComponent() {
                return view;
            }

            public String getViewTitle() {
                return title;
            }

            @Override
            public String toString() {
                return label;
            }
        };
    }

    /**
     * True when target is among the components that the fixture's find collects from c.
     */
    private static boolean contains(Container c, Component target) {
        return find(c, Component.class).contains(target);
    }

    @Test
    public void showsTheViewOfTheSelectedItem() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JLabel general = new JLabel("general settings");
            JLabel network = new JLabel("network settings");
            DefaultListModel<ViewItem> items = new DefaultListModel<ViewItem>();
            items.addElement(item("General", "General settings", general));
            items.addElement(item("Network", "Network settings", network));
            ListSelectionView view = new ListSelectionView("Views", items);
            List<Object> selected = new ArrayList<Object>();
            // Records each new value of the lookup property; the single selection change below
            // should leave exactly one entry, the newly selected item.
            view.addPropertyChangeListener(SelectionPanel.lookupKey, e -> selected.add(e.getNewValue()));

            // the first item is selected at start; the list sits above the view
            assertTrue(contains(view, general));
            assertEquals("General settings", ((JLabel) view.getViewTitleLabel()).getText());
            Component north = ((BorderLayout) view.getLayout()).getLayoutComponent(BorderLayout.NORTH);
            assertTrue(contains((Container) north, view.getList()));
            assertSame(view.getScrollPane(), SwingUtilities.getAncestorOfClass(JScrollPane.class, view.getList()));

            // Index 1 must replace the general view rather than sit beside it, hence the check
            // that general is gone after the switch.
            view.setSelectedIndex(1);
            assertTrue(contains(view, network));
            assertFalse(contains(view, general));
            assertEquals("Network settings", ((JLabel) view.getViewTitleLabel()).getText());
            assertEquals(1, selected.size());
            assertSame(items.get(1), selected.get(0));
        });
    }
}
