package com.nokia.widgets.datepicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

/**
 * Moves the month shown by a {@link DatePopup} by a number of months.
 */
class MonthScrollListener implements ActionListener {

    private final DatePopup popup;
    private final int delta;

    MonthScrollListener(DatePopup popup, int delta) {
        this.popup = popup;
        this.delta = delta;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        popup.displayed.add(Calendar.MONTH, delta);
        popup.refresh();
    }
}
