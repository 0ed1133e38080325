package com.nokia.widgets.table;

import javax.swing.table.TableModel;

/**
 * A table model whose cells may be locked, carry an edit handle or hold no value
 * yet. Rows and columns are model indices.
 */
public interface EditableTableModel extends TableModel {

    boolean isCellLocked(int row, int column);

    boolean canUnlockCell(int row, int column);

    boolean isCellUnlocked(int row, int column);

    boolean hasEditHandle(int row, int column);

    boolean isEditHandleVisible(int row, int column);

    boolean isValueSet(int row, int column);
}
