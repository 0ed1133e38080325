package com.nokia.widgets.table;

import java.util.EventListener;

/**
 * Listens to an {@link ObservableTableModel} for the start and the end of an update
 * that reorders or filters its rows.
 */
public interface TableUpdateListener extends EventListener {

    void updateStarted(TableUpdateEvent event);

    void updateFinished(TableUpdateEvent event);
}
