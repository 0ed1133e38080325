package com.nokia.widgets.table;

/**
 * A group of rows of a {@link CheckBoxTableModel}: the rows it accepts. A group that
 * is not active accepts every row.
 */
public interface RowGroup {

    boolean isActive();

    /**
     * @param model the model being filtered
     * @param row a row of the model's source model
     * @return whether the row belongs to this group
     */
    boolean accept(CheckBoxTableModel model, int row);
}
