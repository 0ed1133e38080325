/*
 * Checks the table header delegate of an ExtendedTable by sending mouse events to the header,
 * choosing sort items from its popup, and typing into or choosing from the filter combo boxes it
 * places over the columns. The table wraps four rows of names and counts in a CheckBoxTableModel,
 * whose primary and secondary sort settings the popup test reads. Results are read as view-ordered
 * column values through column, and idle waits give sorting, filtering and popups time to settle.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.idle;
import static com.nokia.laf.DelegateFixture.onEdt;
import static com.nokia.laf.DelegateFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.nokia.laf.table.TableComboBox;
import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.table.ExtendedTable;

public class TableHeaderUITest
{
    @Rule
    public final DelegateFixture fixture = new DelegateFixture();
    private ExtendedTable table;
    private CheckBoxTableModel model;

    @Before
    public void showTable() throws Exception
    {
        JScrollPane pane = onEdt(() -> {
            DefaultTableModel source = new DefaultTableModel(
                    new Object[][] { { "pear", 2 }, { "apple", 3 }, { "plum", 1 }, { "pear", 1 } },
                    new Object[] { "Name", "Count" })
            {
                @Override
                public Class<?> getColumnClass(int column)
                {
                    // Column 1 reports Integer, so counts sort as numbers.
                    return column == 1 ? Integer.class : String.class;
                }
            };
            model = new CheckBoxTableModel(source);
            table = new ExtendedTable(model);
            return new JScrollPane(table);
        });
        DelegateFixture.show(pane, 400, 300);
        idle(100);
    }

    @After
    public void restoreMetal() throws Exception
    {
        UIManager.setLookAndFeel(new MetalLookAndFeel());
    }

    @Test
    public void headerClickSortsByTheColumnAndAnotherClickReverses() throws Exception
    {
        assertTrue(onEdt(() -> table.getTableHeader().getUI()) instanceof TableHeaderUI);
        onEdt(() -> press(MouseEvent.MOUSE_CLICKED, 1, false));
        // One click sorts the counts ascending, and a second click on the same column reverses
        // them.
        assertEquals("[1, 1, 2, 3]", column(1));
        onEdt(() -> press(MouseEvent.MOUSE_CLICKED, 1, false));
        assertEquals("[3, 2, 1, 1]", column(1));
    }

    @Test
    public void popupSetsPrimaryAndSecondarySort() throws Exception
    {
        onEdt(() -> chooseFromPopup(0, 0, 1));
        // Column 0, menu 0, item 1 makes it primary with sort mode 2; column 1, menu 1, item 0
        // makes it secondary with mode 1. Names then run descending, and the two pears break their
        // tie by count ascending, 1 before 2.
        onEdt(() -> chooseFromPopup(1, 1, 0));
        assertEquals(0, model.getPrimarySortColumn());
        assertEquals(2, model.getSortMode(0));
        assertEquals(1, model.getSecondarySortColumn());
        assertEquals(1, model.getSortMode(1));
        assertEquals("[plum, pear, pear, apple]", column(0));
        assertEquals("[1, 1, 2, 3]", column(1));
    }

    @Test
    public void popupOverAMovedColumnOffersTheSecondarySortByItsModelColumn() throws Exception
    {
        onEdt(() -> chooseFromPopup(0, 0, 1));
        boolean enabled = onEdt(() -> {
            // After column 0 moves to index 1, view column 0 shows model column 1, the counts,
            // which is not the primary sort column, so the secondary sort item (popup component 1)
            // is enabled.
            table.moveColumn(0, 1);
            press(MouseEvent.MOUSE_PRESSED, 0, true);
            boolean secondary = table.getTableHeader().getComponentPopupMenu().getComponent(1).isEnabled();
            MenuSelectionManager.defaultManager().clearSelectedPath();
            return secondary;
        });
        assertTrue(enabled);
    }

    @Test
    public void filterRowFiltersRowsByTypedText() throws Exception
    {
        onEdt(() -> {
            table.setSimpleFilteringEnabled(true);
            return null;
        });
        idle(100);
        onEdt(() -> {
            // Typing "pe" in the names filter leaves only the two "pear" rows; the long wait lets
            // the filter apply before the rows are read.
            type((JTextField) filterCombo(0).getEditorField(), "pe");
            return null;
        });
        idle(800);
        assertEquals("[pear, pear]", column(0));
    }

    @Test
    public void filterDropDownListsColumnValuesAndTheChosenOneFilters() throws Exception
    {
        onEdt(() -> {
            table.setSimpleFilteringEnabled(true);
            return null;
        });
        idle(100);
        onEdt(() -> {
            filterCombo(1).setPopupVisible(true);
            return null;
        });
        idle(500);
        List<Object> items = onEdt(() -> {
            JList list = ((NokiaComboBoxUI) filterCombo(1).getUI()).getCustomPopup().getList();
            List<Object> values = new ArrayList<Object>();
            // Index 0 of the drop-down list is skipped; from index 1 on, it holds the distinct
            // counts in ascending order.
            for (int i = 1; i < list.getModel().getSize(); i++)
            {
                values.add(list.getModel().getElementAt(i));
            }
            filterCombo(1).setPopupVisible(false);
            // Element 2 is the count 2, and choosing it leaves the single row with that count.
            filterCombo(1).setSelectedItem(list.getModel().getElementAt(2));
            return values;
        });
        assertEquals("[1, 2, 3]", items.toString());
        idle(800);
        assertEquals("[2]", column(1));
    }

    /**
     * Returns Void so that onEdt can take it as the value of its lambda.
     */
    private Void press(int id, int column, boolean popupTrigger)
    {
        JTableHeader header = table.getTableHeader();
        Rectangle r = header.getHeaderRect(column);
        // The event is aimed at the middle of the column's header cell; as a popup trigger it
        // carries button 3 and its down mask, otherwise button 1 with no modifiers.
        header.dispatchEvent(new MouseEvent(header, id, System.currentTimeMillis(),
                popupTrigger ? InputEvent.BUTTON3_DOWN_MASK : 0, r.x + r.width / 2, r.y + r.height / 2, 1,
                popupTrigger, popupTrigger ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
        return null;
    }

    /** Opens the header popup over a column (the press is the popup trigger) and picks an item. */
    private Void chooseFromPopup(int column, int menu, int item)
    {
        press(MouseEvent.MOUSE_PRESSED, column, true);
        JMenu sortMenu = (JMenu) table.getTableHeader().getComponentPopupMenu().getComponent(menu);
        sortMenu.getItem(item).doClick();
        // Clearing the selection path closes the popup before the next step.
        MenuSelectionManager.defaultManager().clearSelectedPath();
        return null;
    }

    private TableComboBox filterCombo(int column)
    {
        // The header delegate keeps one filter combo per column, indexed here by column.
        return ((TableHeaderUI) table.getTableHeader().getUI()).getColumnComponents().get(column);
    }

    private String column(int column) throws Exception
    {
        return onEdt(() -> {
            List<Object> values = new ArrayList<Object>();
            // Values are read in view order, so the list shows the effect of sorting and
            // filtering.
            for (int row = 0; row < table.getRowCount(); row++)
            {
                values.add(table.getValueAt(row, column));
            }
            return values.toString();
        });
    }
}
