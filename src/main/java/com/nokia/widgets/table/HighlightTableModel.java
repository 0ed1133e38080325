package com.nokia.widgets.table;

/**
 * A table model whose cells may be drawn disabled.
 */
public interface HighlightTableModel {

    boolean isCellDisabled(int row, int column);
}
