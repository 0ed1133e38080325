package com.nokia.widgets.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the selected cells of a {@link PopupCopyTable} when its Copy menu item
 * is chosen.
 */
public class CopyActionListener implements ActionListener {

    private final PopupCopyTable table;

    public CopyActionListener(PopupCopyTable table) {
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        table.copyIfRequested(e);
    }
}
