package com.nokia.widgets.progress;

/**
 * Hides the window of a presenter on the event dispatch thread.
 */
class HideRunnable implements Runnable {

    private final ProgressPresenter presenter;

    HideRunnable(ProgressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.getWindow().setVisible(false);
    }
}
