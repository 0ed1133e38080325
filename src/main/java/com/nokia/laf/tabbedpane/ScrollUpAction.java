package com.nokia.laf.tabbedpane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Timer action moving the selection of the overflow popup one row up.
 */
class ScrollUpAction implements ActionListener {

    private final TabOverflowPopup popup;

    ScrollUpAction(TabOverflowPopup popup) {
        this.popup = popup;
    }

    public void actionPerformed(ActionEvent e) {
        popup.selectPrevious();
    }
}
