package com.nokia.widgets.datepicker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on the today button of a {@link DatePopup} takes today
 * (the first click did) and closes the popup.
 */
class PrimaryButtonMouseHandler extends MouseAdapter {

    private final DatePopup popup;

    PrimaryButtonMouseHandler(DatePopup popup) {
        this.popup = popup;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            popup.close();
        }
    }
}
