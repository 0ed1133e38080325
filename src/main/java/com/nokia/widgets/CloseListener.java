package com.nokia.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Collapses a {@link MessagePanel} when its close button is pressed.
 */
class CloseListener implements ActionListener {

    private final MessagePanel panel;

    CloseListener(MessagePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.collapse();
    }
}
