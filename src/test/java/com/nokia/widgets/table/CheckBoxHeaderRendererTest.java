/*
 * Tests a header renderer that puts a check box in a table column header. When the editable rows
 * of its column hold mixed values, the box shows a pending mark. One click sets every editable row
 * of the column and skips the read-only row; a second click clears them. The header is painted
 * again before each check of the box, and mouse events are sent to the header at the centre of the
 * box's bounds.
 */
package com.nokia.widgets.table;

import static com.nokia.widgets.PanelsFixture.mouse;
import static com.nokia.widgets.PanelsFixture.paint;
import static com.nokia.widgets.checkboxtree.CheckStatesPaintTest.showsPendingMark;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class CheckBoxHeaderRendererTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    @Test
    public void togglesEveryEditableRowOfItsColumn() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Four rows: the editable ones hold true, false and true, and row 2, named locked,
            // holds false and cannot be edited.
            DefaultTableModel model = new DefaultTableModel(
                    new Object[][] { { true, "a" }, { false, "b" }, { false, "locked" }, { true, "c" } },
                    new Object[] { "", "Name" }) {
                @Override
                public Class<?> getColumnClass(int column) {
                    return column == 0 ? Boolean.class : String.class;
                }

                @Override
                public boolean isCellEditable(int row, int column) {
                    // Only row 2 is read-only, and it is read-only in every column.
                    return row != 2;
                }
            };
            JTable table = new JTable(model);
            CheckBoxHeaderRenderer renderer = new CheckBoxHeaderRenderer(table);
            table.getColumnModel().getColumn(0).setHeaderRenderer(renderer);
            JTableHeader header = table.getTableHeader();
            JFrame frame = new JFrame();
            frame.add(new JScrollPane(table));
            frame.pack();
            frame.setSize(300, 200);
            // The frame is packed, sized and validated but never made visible; the layout gives
            // the header real bounds for painting and for the mouse coordinates.
            frame.validate();

            // mixed editable rows: the header check box is pending
            paint(header);
            // The editable rows hold true, false and true, a mix, so the box is neither checked
            // nor clear and shows the pending mark.
            assertTrue(showsPendingMark(renderer.getCheckBox()));

            // move onto the check box, then click it: every editable row is checked, the locked one stays
            Rectangle box = renderer.getCheckBox().getBounds();
            int x = box.x + box.width / 2;
            int y = box.y + box.height / 2;
            // The mouse first moves onto the box and the header is painted, then the click follows
            // at the same point, as when a user hovers before clicking.
            mouse(header, MouseEvent.MOUSE_MOVED, x, y);
            paint(header);
            mouse(header, MouseEvent.MOUSE_CLICKED, x, y);
            for (int row = 0; row < 4; row++) {
                // After the first click, rows 0, 1 and 3 are true, and the locked row 2 keeps its
                // false.
                assertEquals(row != 2, model.getValueAt(row, 0));
            }
            paint(header);
            assertFalse(showsPendingMark(renderer.getCheckBox()));
            assertTrue(renderer.getCheckBox().isSelected());

            mouse(header, MouseEvent.MOUSE_CLICKED, x, y);
            for (int row = 0; row < 4; row++) {
                // The second click clears every editable row; row 2 was already false, so all four
                // rows read false.
                assertEquals(false, model.getValueAt(row, 0));
            }
            paint(header);
            assertFalse(renderer.getCheckBox().isSelected());
        });
    }
}
