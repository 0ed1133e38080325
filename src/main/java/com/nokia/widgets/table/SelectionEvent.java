package com.nokia.widgets.table;

import java.util.EventObject;

/**
 * Sent to a {@link SelectionStateListener} around a row update. The type tells
 * whether the rows were only reordered ({@link #SORT}) or also filtered
 * ({@link #RESTORE}), in which case selected rows may no longer be visible.
 */
public class SelectionEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public static final int SORT = 0;

    public static final int RESTORE = 1;

    private final int type;

    public SelectionEvent(Object source, int type) {
        super(source);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
