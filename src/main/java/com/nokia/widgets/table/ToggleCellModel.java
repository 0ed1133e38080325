package com.nokia.widgets.table;

/**
 * A table model whose cells may show a sort or a filter icon. Rows and columns are
 * model indices.
 */
public interface ToggleCellModel {

    boolean isSortIconShown(int row, int column);

    boolean isFilterIconShown(int row, int column);
}
