package com.nokia.laf.tabbedpane;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * The list of the overflow popup; it shows as many rows as the popup allows.
 */
class OverflowList extends JList {

    OverflowList(TabOverflowPopup popup, ListModel model) {
        super(model);
        setVisibleRowCount(popup.getMaxRowCount());
    }
}
