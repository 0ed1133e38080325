package com.nokia.widgets.table;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * Exports the selected cells of a table as text: the cells of a row separated by
 * tabs, the rows by line breaks. Whole rows are copied where the table selects rows
 * only, whole columns where it selects columns only.
 */
public class CopyTransferHandler extends TransferHandler {

    private static final long serialVersionUID = 1L;

    @Override
    public int getSourceActions(JComponent c) {
        return COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        JTable table = (JTable) c;
        int[] rows = table.getRowSelectionAllowed() ? table.getSelectedRows() : allIndices(table.getRowCount());
        int[] columns = table.getColumnSelectionAllowed() ? table.getSelectedColumns() : allIndices(table.getColumnCount());
        if (rows.length == 0 || columns.length == 0) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int r = 0; r < rows.length; r++) {
            if (r > 0) {
                text.append('\n');
            }
            for (int col = 0; col < columns.length; col++) {
                if (col > 0) {
                    text.append('\t');
                }
                Object value = table.getValueAt(rows[r], columns[col]);
                text.append(value == null ? "" : value.toString());
            }
        }
        return new StringSelection(text.toString());
    }

    private static int[] allIndices(int count) {
        int[] indices = new int[count];
        for (int i = 0; i < count; i++) {
            indices[i] = i;
        }
        return indices;
    }
}
