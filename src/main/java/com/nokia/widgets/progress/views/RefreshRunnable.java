package com.nokia.widgets.progress.views;

import java.util.List;

import com.nokia.widgets.progress.models.ProgressItem;

/**
 * Rebuilds the rows of a step list from its model, starting the page at the running step, and
 * asks the window to lay out again when the number of rows changed.
 */
class RefreshRunnable implements Runnable {

    private final ProgressListView view;

    RefreshRunnable(ProgressListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int rows = view.labels.size();
        List items = view.model.getItems();
        int first = -1;
        for (int i = 0; i < items.size() && first == -1; i++) {
            if (view.model.getDisplayState((ProgressItem) items.get(i)) == ProgressItem.RUNNING) {
                first = i;
            }
        }
        view.rebuildRows(first);
        view.updateDisplay();
        if (view.labels.size() != rows) {
            view.completeLayout();
        }
    }
}
