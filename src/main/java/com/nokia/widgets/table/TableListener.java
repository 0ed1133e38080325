package com.nokia.widgets.table;

import java.util.EventListener;

/**
 * Listens to an {@link ObservableTableModel} for changes of its structure and data.
 */
public interface TableListener extends EventListener {

    void structureChanged(TableEvent event);

    void dataChanged(TableEvent event);
}
