package com.nokia.widgets.table;

import java.util.EventListener;

/**
 * Saves the selection of a table before its model reorders or filters the rows and
 * restores it afterwards.
 */
public interface SelectionStateListener extends EventListener {

    void saveSelection(SelectionEvent event);

    void restoreSelection(SelectionEvent event);
}
