/*
 * Verifies that a row-count panel under a table shows the model's total row count and, only while
 * a row group filter is active, a second "Shown:" count. It also checks that the panel tracks rows
 * added to the model and a new model set on the table. Every step runs in one invokeAndWait block,
 * and the counts are read back from the value label that follows each caption.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.table.GroupRegistry;
import com.nokia.widgets.table.RowGroup;

public class TableRowCountPanelTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    /** The value label that follows a caption. */
    private static String valueAfter(TableRowCountPanel panel, JLabel caption) {
        // The loop stops one short of the end so that i + 1 is always a valid index; it throws if
        // the caption is missing or is the last child.
        for (int i = 0; i < panel.getComponentCount() - 1; i++) {
            if (panel.getComponent(i) == caption) {
                return ((JLabel) panel.getComponent(i + 1)).getText();
            }
        }
        throw new AssertionError("no caption");
    }

    @Test
    public void countsRowsAndFollowsChangesAndFiltering() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DefaultTableModel data = new DefaultTableModel(new Object[][] { { "apple" }, { "pear" }, { "avocado" } },
                    new Object[] { "Fruit" });
            // Groups act through this wrapper, so the panel sees filtering only via the
            // CheckBoxTableModel.
            CheckBoxTableModel model = new CheckBoxTableModel(data);
            JTable table = new JTable(model);
            TableRowCountPanel panel = new TableRowCountPanel(table);
            assertEquals("Total:", panel.rowCountCaption.getText());
            assertEquals("3", valueAfter(panel, panel.rowCountCaption));
            // With no filter the shown count is hidden, as it would equal the total.
            assertFalse(panel.visibleCountCaption.isVisible());

            data.addRow(new Object[] { "banana" });
            assertEquals("4", valueAfter(panel, panel.rowCountCaption));

            // A one-element array serves as a mutable flag the anonymous group can read after the
            // test flips it.
            boolean[] active = { false };
            RowGroup startsWithA = new RowGroup() {
                public boolean isActive() {
                    return active[0];
                }

                public boolean accept(CheckBoxTableModel m, int row) {
                    // Reads the fruit from the wrapped model by row: apple and avocado match, so 2
                    // of the 4 rows pass.
                    return ((String) data.getValueAt(row, 0)).startsWith("a");
                }
            };
            GroupRegistry registry = new GroupRegistry();
            registry.register(startsWithA);
            model.setGroupRegistry(registry);
            // Registering a group that is not active does not reveal the shown count.
            assertFalse(panel.visibleCountCaption.isVisible());
            active[0] = true;
            // Flipping the flag raises no event, so refresh is needed before the panel can show
            // the new count.
            model.refresh();
            assertTrue(panel.visibleCountCaption.isVisible());
            assertEquals("Shown:", panel.visibleCountCaption.getText());
            assertEquals("2", valueAfter(panel, panel.visibleCountCaption));
            assertEquals("4", valueAfter(panel, panel.rowCountCaption));

            // a new model of the table is followed, the old one no longer
            DefaultTableModel other = new DefaultTableModel(2, 1);
            // The replacement model has 2 rows of 1 column, and the shown count disappears with
            // the old grouping model.
            table.setModel(other);
            assertEquals("2", valueAfter(panel, panel.rowCountCaption));
            assertFalse(panel.visibleCountCaption.isVisible());
            // Adding to the old model must leave the count alone; only the row added to the new
            // one counts, giving 3, not 4 or 5.
            data.addRow(new Object[] { "cherry" });
            other.addRow(new Object[] { "x" });
            assertEquals("3", valueAfter(panel, panel.rowCountCaption));
        });
    }
}
