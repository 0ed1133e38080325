package com.nokia.widgets.table;

import java.util.EventObject;

/**
 * Tells a {@link TableListener} that the structure or the data of a model changed.
 */
public class TableEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public TableEvent(Object source) {
        super(source);
    }
}
