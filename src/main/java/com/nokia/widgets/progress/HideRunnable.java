package com.nokia.widgets.progress;

/**
 * Hides the window of a presenter on the event dispatch thread.
 */
class HideRunnable extends ShowRunnable {

    HideRunnable(ProgressPresenter presenter) {
        super(presenter, false);
    }
}
