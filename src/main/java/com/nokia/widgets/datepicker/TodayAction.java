/*
 * A named action for a date popup that, when performed, only asks the popup to select today and
 * does not close it.
 */
package com.nokia.widgets.datepicker;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Selects today in a {@link DatePopup}.
 */
class TodayAction extends AbstractAction {

    private final DatePopup popup;

    TodayAction(DatePopup popup, String name) {
        super(name);
        this.popup = popup;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        popup.selectToday();
    }
}
