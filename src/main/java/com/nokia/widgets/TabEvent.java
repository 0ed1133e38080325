package com.nokia.widgets;

import java.util.EventObject;

import javax.swing.JTabbedPane;

/**
 * Event naming a tab of a tabbed pane.
 */
public class TabEvent extends EventObject {

    private final int tabIndex;

    public TabEvent(JTabbedPane tabbedPane, int tabIndex) {
        super(tabbedPane);
        this.tabIndex = tabIndex;
    }

    /** @return the index of the tab */
    public int getTabIndex() {
        return tabIndex;
    }
}
