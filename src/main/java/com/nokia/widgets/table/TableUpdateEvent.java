package com.nokia.widgets.table;

import java.util.EventObject;

/**
 * Marks the start or the end of a row update of an {@link ObservableTableModel}.
 */
public class TableUpdateEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public TableUpdateEvent(Object source) {
        super(source);
    }
}
