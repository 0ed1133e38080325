package com.nokia.widgets.datepicker;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Takes the day selected in the calendar of a {@link DatePopup} and closes the popup.
 */
class ConfirmAction extends AbstractAction {

    private final DatePopup popup;

    ConfirmAction(DatePopup popup, String name) {
        super(name);
        this.popup = popup;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        popup.applySelection();
        popup.close();
    }
}
