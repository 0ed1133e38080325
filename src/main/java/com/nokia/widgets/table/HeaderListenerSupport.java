package com.nokia.widgets.table;

/**
 * A table model that asks the table header to save the table selection before its
 * rows are reordered or filtered, and to restore it afterwards.
 */
public interface HeaderListenerSupport {

    void addHeaderListener(SelectionStateListener listener);

    void removeHeaderListener(SelectionStateListener listener);
}
