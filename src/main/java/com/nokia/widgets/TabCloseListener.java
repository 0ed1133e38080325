package com.nokia.widgets;

import java.util.EventListener;

/**
 * Listens to the closing of tabs of a tabbed pane. Listeners are kept in a
 * <code>Set</code> stored as the tabbed pane's client property
 * <code>"JTabbedPane.tabCloseListeners"</code>.
 */
public interface TabCloseListener extends EventListener {

    /**
     * Asks whether the tab may be closed.
     *
     * @param event the tab about to be closed
     * @return false to keep the tab
     */
    boolean canCloseTab(TabEvent event);

    /**
     * Tells that the tab has been closed.
     *
     * @param event the closed tab
     */
    void tabClosed(TabEvent event);
}
