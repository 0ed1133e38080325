/*
 * Covers table parts. The first is an ExtendedTable with simple filtering, whose scroll-pane
 * corner holds a button that clears the filters. The second is HeaderCellRenderer, which draws
 * each column's icon, text, sort arrow, enabled state and mnemonic. The third is the auxiliary
 * component slot of HeaderFilterPanel. Event-thread work goes through DelegateFixture helpers,
 * while the rule and the polling come from PanelsFixture.
 */
package com.nokia.widgets.table;

import static com.nokia.laf.DelegateFixture.find;
import static com.nokia.laf.DelegateFixture.onEdt;
import static com.nokia.laf.DelegateFixture.type;
import static com.nokia.widgets.PanelsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.plaf.UIResource;
import javax.swing.table.DefaultTableModel;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.laf.DelegateFixture;
import com.nokia.laf.TableHeaderUI;
import com.nokia.laf.table.HeaderFilterPanel;
import com.nokia.widgets.PanelsFixture;

public class ExtendedTableTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    @Test
    public void clearFiltersButtonShowsWhenFilteringIsOnBeforeShowingAndClears() throws Exception {
        // Of pear, apple and plum, only pear contains "pe", so typing it must leave one row.
        ExtendedTable table = onEdt(() -> new ExtendedTable(new CheckBoxTableModel(
                new DefaultTableModel(new Object[][] { { "pear" }, { "apple" }, { "plum" } }, new Object[] { "Name" }))));
        JScrollPane pane = onEdt(() -> {
            // Filtering is turned on before the table is put in a scroll pane or shown, and the
            // corner button must still appear.
            table.setSimpleFilteringEnabled(true);
            return new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        });
        DelegateFixture.show(pane, 300, 200);
        onEdt(() -> {
            // Types into the editor field of column 0's filter component, taken from the header
            // UI.
            type((JTextField) ((TableHeaderUI) table.getTableHeader().getUI()).getColumnComponents().get(0)
                    .getEditorField(), "pe");
            return null;
        });
        waitFor("filtered", () -> table.getRowCount() == 1);
        onEdt(() -> {
            HeaderFilterPanel corner = (HeaderFilterPanel) pane.getCorner(JScrollPane.UPPER_TRAILING_CORNER);
            JButton clear = find(corner, JButton.class).get(0);
            // The clear button must be showing with a non-zero width, meaning it was laid out in
            // the upper-trailing corner. Clicking it must bring back all 3 rows.
            assertTrue(clear.isShowing() && clear.getWidth() > 0);
            clear.doClick();
            return null;
        });
        waitFor("all rows", () -> table.getRowCount() == 3);
    }

    @Test
    public void headerRendererShowsEachColumnsOwnIconTextAndSortArrow() throws Exception {
        onEdt(() -> {
            CheckBoxTableModel model = new CheckBoxTableModel(new DefaultTableModel(new Object[][] { { "a", "b", "c" } },
                    new Object[] { "Name", "Kind", "Size" }));
            // Puts the sort on column 2, Size. The Size header must then show an arrow icon.
            model.setPrimarySort(1, 2);
            JTable table = new JTable(model);
            Icon kind = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB));
            table.getColumnModel().getColumn(1).setHeaderValue(kind);
            HeaderCellRenderer renderer = new HeaderCellRenderer();
            // One renderer is reused across columns, so it must reset its text and icon for each
            // one. For the column whose header value is an icon, the text must be null.
            renderer.getTableCellRendererComponent(table, "Name", false, false, -1, 0);
            renderer.getTableCellRendererComponent(table, kind, false, false, -1, 1);
            assertNull(renderer.getText());
            renderer.getTableCellRendererComponent(table, "Size", false, false, -1, 2);
            // The sort arrow is a UIResource icon with a positive width.
            assertTrue(renderer.getIcon() instanceof UIResource);
            assertTrue(renderer.getIcon().getIconWidth() > 0);
            return null;
        });
    }

    @Test
    public void headerRendererTakesAMovedColumnsStateFromItsModelColumn() throws Exception {
        onEdt(() -> {
            CheckBoxTableModel model = new CheckBoxTableModel(new DefaultTableModel(new Object[][] { { "a", null } },
                    new Object[] { "Name", "Col&or" }) {
                @Override
                public Class<?> getColumnClass(int column) {
                    return column == 1 ? Icon.class : Object.class;
                }
            });
            JTable table = new JTable(model);
            // Model column 1 now sits at view column 0. The renderer is called for view column 0
            // but must take its disabled state and mnemonic from model column 1, which is the
            // column whose class is Icon.
            table.moveColumn(1, 0);
            HeaderCellRenderer renderer = new HeaderCellRenderer();
            renderer.getTableCellRendererComponent(table, "Color", false, false, -1, 0);
            assertFalse(renderer.isEnabled());
            assertEquals(3, renderer.getDisplayedMnemonicIndex());
            return null;
        });
    }

    @Test
    public void auxiliaryComponentReplacesTheOneBefore() throws Exception {
        onEdt(() -> {
            HeaderFilterPanel corner = new HeaderFilterPanel();
            JLabel first = new JLabel("first");
            JLabel second = new JLabel("second");
            corner.setAuxiliaryComponent(first);
            // Setting a second component detaches the first. Passing null then leaves the panel
            // with no children.
            corner.setAuxiliaryComponent(second);
            assertNull(first.getParent());
            assertSame(corner, second.getParent());
            corner.setAuxiliaryComponent(null);
            assertEquals(0, corner.getComponentCount());
            return null;
        });
    }
}
