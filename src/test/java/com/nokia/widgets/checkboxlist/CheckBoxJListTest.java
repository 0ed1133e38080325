/*
 * Checks that clicks near the left edge of a check-box list row toggle that row's check, and that
 * a click further right only changes the ordinary list selection. Afterwards the check state is
 * read back from the check-box selection model and from a freshly rendered cell. Everything runs
 * inside one invokeAndWait block, so each click is handled before the next one.
 */
package com.nokia.widgets.checkboxlist;

import static com.nokia.widgets.PanelsFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CheckBoxJListTest {

    @Test
    public void checksItemsByTheirCheckBoxAndReadsThemBack() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DefaultListModel<String> items = new DefaultListModel<String>();
            items.addElement("one");
            items.addElement("two");
            items.addElement("three");
            CheckBoxJList list = new CheckBoxJList(items);
            // Sizing the list to its preferred size gives the cells real bounds, so the clicks
            // computed from getCellBounds land inside the component.
            list.setSize(list.getPreferredSize());
            Rectangle second = list.getCellBounds(1, 1);
            Rectangle third = list.getCellBounds(2, 2);
            // The x offset of 5 aims at the check box at the left of the cell, and the y offset
            // aims at the row's vertical middle.
            click(list, second.x + 5, second.y + second.height / 2);
            click(list, third.x + 5, third.y + third.height / 2);
            // The second click on the third row toggles it back, so only index 1 stays checked.
            click(list, third.x + 5, third.y + third.height / 2);
            // a click on the text selects the item without checking it
            click(list, second.x + second.width - 2, second.y + second.height / 2);
            assertTrue(list.getCheckBoxSelectionModel().isSelectedIndex(1));
            assertFalse(list.getCheckBoxSelectionModel().isSelectedIndex(2));
            // Min and max both equal 1, so index 1 is the only checked index in the model.
            assertEquals(1, list.getCheckBoxSelectionModel().getMinSelectionIndex());
            assertEquals(1, list.getCheckBoxSelectionModel().getMaxSelectionIndex());
            assertEquals(1, list.getSelectedIndex());

            // The cell is rendered with list selection and focus both false, so the selected box
            // reflects the check state and not list selection.
            Component cell = list.getCellRenderer().getListCellRendererComponent(list, "two", 1, false, false);
            assertTrue(((JCheckBox) ((JPanel) cell).getComponent(0)).isSelected());
        });
    }
}
