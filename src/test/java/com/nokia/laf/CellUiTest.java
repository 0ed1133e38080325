/*
 * Checks the table delegate by painting a four-row, two-column table into images and reading
 * single pixels, and by driving its editors with key presses. Each test starts from the table
 * built in showTable, shown in a 300 by 200 scroll pane, with the string column first and the
 * integer column second; background picks the sample point inside a cell. Work on the components
 * goes through onEdt, whose value is the result of its lambda. restoreMetal puts Metal back after
 * every test so later tests in the same JVM do not inherit this look and feel.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.focus;
import static com.nokia.laf.DelegateFixture.idle;
import static com.nokia.laf.DelegateFixture.mouse;
import static com.nokia.laf.DelegateFixture.onEdt;
import static com.nokia.laf.DelegateFixture.paint;
import static com.nokia.laf.DelegateFixture.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import com.nokia.widgets.table.HighlightTableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Tables under CellUi paint striped rows, the row under the mouse and the focus cell, and edit
 * cells with their editors.
 */
public class CellUiTest {

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();
    private JTable table;

    @Before
    public void showTable() throws Exception {
        // Column 1 reports Integer, so JTable gives it its number renderer and editor, which is
        // why the edit test expects a right-aligned editor there and an Integer value back.
        table = onEdt(() -> new JTable(new DefaultTableModel(
                new Object[][] { { "a", 1 }, { "b", 2 }, { "c", 3 }, { "d", 4 } }, new Object[] { "Name", "Count" }) {
            @Override
            public Class<?> getColumnClass(int column) {
                return column == 0 ? String.class : Integer.class;
            }
        }));
        // Showing the pane gives the table a real size, so getCellRect and paint work on laid-out
        // cells.
        DelegateFixture.show(onEdt(() -> new JScrollPane(table)), 300, 200);
    }

    @After
    public void restoreMetal() throws Exception {
        UIManager.setLookAndFeel(new MetalLookAndFeel());
    }

    @Test
    public void paintsStripedRowsRolloverAndTheFocusCell() throws Exception {
        assertTrue(table.getUI() instanceof CellUi);
        BufferedImage image = onEdt(() -> paint(table));
        // Row 0 takes the alternate stripe colour and row 1 plain white, so the stripes start on
        // the first row.
        assertEquals(UIManager.getColor("Table.alternateRowColor").getRGB(), background(image, 0, 0));
        assertEquals(Color.WHITE.getRGB(), background(image, 1, 0));

        Rectangle cell = onEdt(() -> table.getCellRect(1, 1, false));
        onEdt(() -> {
            // Moving over cell (1,1) marks the whole of row 1 as rolled over: its column 0 turns
            // grey while row 3, never touched, stays white.
            mouse(table, MouseEvent.MOUSE_MOVED, cell.x + 2, cell.y + 2);
            return null;
        });
        image = onEdt(() -> paint(table));
        assertEquals(new Color(225, 225, 225).getRGB(), background(image, 1, 0));
        assertEquals(Color.WHITE.getRGB(), background(image, 3, 0));

        focus(table);
        onEdt(() -> {
            // The exit clears the rollover from row 1, so only selection and focus colour row 2
            // below.
            mouse(table, MouseEvent.MOUSE_EXITED, -1, -1);
            // This selects row 2 with (2,0) as the lead cell: with the table focused, that cell
            // takes the editable background while the rest of the row takes the selection
            // gradient.
            table.changeSelection(2, 0, false, false);
            return null;
        });
        image = onEdt(() -> paint(table));
        assertEquals(UIManager.getColor("Table.editableBackground").getRGB(), background(image, 2, 0));
        Color[] gradient = (Color[]) UIManager.get("Table.selectionGradient");
        Color selected = new Color(background(image, 2, 1));
        // The sampled colour must lie between the two gradient ends in blue and green, with the
        // first end the brighter, so any point of the gradient passes.
        assertTrue(selected.getBlue() <= gradient[0].getBlue() && selected.getBlue() >= gradient[1].getBlue());
        assertTrue(selected.getGreen() <= gradient[0].getGreen() && selected.getGreen() >= gradient[1].getGreen());
    }

    @Test
    public void unstripedTableShowsPlainRowsAndGridLines() throws Exception {
        BufferedImage image = onEdt(() -> {
            table.putClientProperty("JTable.striped", Boolean.FALSE);
            return paint(table);
        });
        // Turning the stripes off gives rows one pixel of vertical spacing for the grid lines, and
        // every row is white.
        assertEquals(1, table.getIntercellSpacing().height);
        assertEquals(Color.WHITE.getRGB(), background(image, 0, 0));
        assertEquals(Color.WHITE.getRGB(), background(image, 1, 0));
    }

    @Test
    public void editsACellAndCommitsOnEnter() throws Exception {
        onEdt(() -> {
            table.editCellAt(0, 0);
            ((JTextField) table.getEditorComponent()).setText("z");
            // ENTER is sent through the table's ancestor input map, the one that acts while the
            // editor holds focus, and commits "z" to the model.
            press(table, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, "ENTER");
            assertFalse(table.isEditing());
            assertEquals("z", table.getValueAt(0, 0));

            table.editCellAt(0, 1);
            JTextField editor = (JTextField) table.getEditorComponent();
            assertEquals(JTextField.RIGHT, editor.getHorizontalAlignment());
            editor.setText("many");
            // "many" does not parse as an Integer, so ENTER leaves the editor open and marks its
            // text with the invalid foreground; "12" then commits as the Integer 12.
            press(table, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, "ENTER");
            assertTrue(table.isEditing());
            assertEquals(UIManager.getColor("Table.invalidForeground"), editor.getForeground());
            editor.setText("12");
            press(table, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, "ENTER");
            assertEquals(12, table.getValueAt(0, 1));
            return null;
        });
    }

    @Test
    public void disabledTablePaintsTheDisabledBackground() throws Exception {
        BufferedImage image = onEdt(() -> {
            table.setEnabled(false);
            return paint(table);
        });
        int disabled = UIManager.getColor("Table.disabledBackground").getRGB();
        // Both a stripe row and a plain row take the disabled background, so it overrides the
        // stripes.
        assertEquals(disabled, background(image, 0, 0));
        assertEquals(disabled, background(image, 1, 1));
    }

    @Test
    public void rightToLeftTablePaintsTheFirstColumnOnTheRight() throws Exception {
        BufferedImage image = onEdt(() -> {
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setBackground(Color.GREEN);
            table.getColumnModel().getColumn(0).setCellRenderer(renderer);
            // Applying right-to-left after setting the green renderer puts column 0 on the table's
            // right side.
            table.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            return paint(table);
        });
        idle();
        // Sampled 6 pixels in from the right edge and 5 from the left, halfway down the first row,
        // only the right one is green.
        assertEquals(Color.GREEN.getRGB(), image.getRGB(table.getWidth() - 6, table.getRowHeight() / 2));
        assertFalse(Color.GREEN.getRGB() == image.getRGB(5, table.getRowHeight() / 2));
    }

    @Test
    public void highlightModelDisablesItsCellsWhenSortedAndReordered() throws Exception {
        onEdt(() -> {
            class Model extends DefaultTableModel implements HighlightTableModel {
                Model() {
                    super(new Object[][] { { "a", 1 }, { "b", 2 } }, new Object[] { "Name", "Count" });
                }

                @Override
                public boolean isCellDisabled(int row, int column) {
                    // Only model cell (0,0) reports disabled.
                    return row == 0 && column == 0;
                }
            }
            table.setModel(new Model());
            table.setAutoCreateRowSorter(true);
            // Two toggles sort column 0 ascending and then descending, so model rows "b" and "a"
            // appear as view rows 0 and 1; moving column 0 to index 1 then puts model column 0 at
            // view column 1.
            table.getRowSorter().toggleSortOrder(0);
            table.getRowSorter().toggleSortOrder(0);
            table.moveColumn(0, 1);
            paint(table);
            CellUi ui = (CellUi) table.getUI();
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            // View cell (1,1) maps to model (0,0), the disabled one; (0,1) is model row 1 and
            // (1,0) is model column 1, so both stay enabled, which shows the delegate converts
            // both view indices before asking the model.
            assertFalse(ui.prepareRendererComponent(renderer, 1, 1, false).isEnabled());
            assertTrue(ui.prepareRendererComponent(renderer, 0, 1, false).isEnabled());
            assertTrue(ui.prepareRendererComponent(renderer, 1, 0, false).isEnabled());
            return null;
        });
    }

    /** The colour near the trailing edge of a cell, away from its text. */
    private int background(BufferedImage image, int row, int column) {
        Rectangle r = table.getCellRect(row, column, false);
        // Column 0 holds left-aligned text, so it is sampled 4 pixels in from its right edge;
        // other columns hold right-aligned numbers and are sampled 4 in from the left. For cells
        // at x 0 and x 150, both 150 wide, the points are x 146 and x 154, on the cell's middle
        // row of pixels.
        return image.getRGB(column == 0 ? r.x + r.width - 4 : r.x + 4, r.y + r.height / 2);
    }
}
