package com.nokia.widgets.table;

/**
 * A table model that reports changes of its structure and data, and the updates
 * that reorder or filter its rows.
 */
public interface ObservableTableModel {

    void addListener(TableListener listener);

    void removeListener(TableListener listener);

    void addTableUpdateListener(TableUpdateListener listener);

    void removeTableUpdateListener(TableUpdateListener listener);
}
