package com.nokia.widgets.folderbrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Polls a folder tree while it loads the children of a folder and stops its
 * timer once the loading is over.
 */
class ExpandTimerAction implements ActionListener {

    private final FolderBrowserTree tree;

    ExpandTimerAction(FolderBrowserTree tree) {
        this.tree = tree;
    }

    public void actionPerformed(ActionEvent e) {
        if (!tree.loading) {
            tree.stopTimer();
        }
    }
}
